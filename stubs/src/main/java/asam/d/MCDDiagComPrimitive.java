// Stand-in for the ASAM MCD-3D API: a primitive created on a logical link, answered by its ECU.
package asam.d;

import java.util.List;

public class MCDDiagComPrimitive
{
    private final MCDLogicalLink link;
    private final String shortName;

    public MCDDiagComPrimitive(MCDLogicalLink link, String shortName)
    {
        this.link = link;
        this.shortName = shortName;
    }

    public MCDResult executeSync() throws MCDException
    {
        return link.getEcu().request(shortName, List.of());
    }
}
