// Stand-in for the ASAM MCD-3D API: the base of its collections.
package asam.d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MCDCollection<T>
{
    protected final List<T> items = new ArrayList<>();

    @SafeVarargs
    protected MCDCollection(T... items)
    {
        this.items.addAll(Arrays.asList(items));
    }

    public long getCount()
    {
        return items.size();
    }

    public T getItemByIndex(long index) throws MCDException
    {
        if (index < 0 || index >= items.size())
        {
            throw new MCDException("Index out of range: " + index);
        }
        return items.get((int) index);
    }

    public void add(T item)
    {
        items.add(item);
    }
}
