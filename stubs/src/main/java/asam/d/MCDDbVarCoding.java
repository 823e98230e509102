// Stand-in for the ASAM MCD-3D API: the var coding part of a database location: segment numbers by domain.
package asam.d;

import java.util.HashMap;
import java.util.Map;

public class MCDDbVarCoding
{
    private final Map<String, Integer> segmentNumbers = new HashMap<>();

    public void setSegmentNumber(String domain, int segmentNumber)
    {
        segmentNumbers.put(domain, segmentNumber);
    }

    public int getSegmentNumberByDomain(MCDDbVCDomain domain) throws MCDException
    {
        Integer segmentNumber = segmentNumbers.get(domain.getShortName());
        if (segmentNumber == null)
        {
            throw new MCDException("No segment number for " + domain.getShortName());
        }
        return segmentNumber;
    }
}
