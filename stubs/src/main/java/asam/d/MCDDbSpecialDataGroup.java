// Stand-in for the ASAM MCD-3D API: a special data group.
package asam.d;

public class MCDDbSpecialDataGroup extends MCDCollection<MCDDbSpecialData>
{
    public MCDDbSpecialDataGroup(MCDDbSpecialData... items)
    {
        super(items);
    }
}
