// Stand-in for the ASAM MCD-3D API: the database side of a logical link.
package asam.d;

public class MCDDbLogicalLink
{
    private final String shortName;
    private final MCDDbLocation location;

    public MCDDbLogicalLink(String shortName, MCDDbLocation location)
    {
        this.shortName = shortName;
        this.location = location;
    }

    public String getShortName() throws MCDException
    {
        return shortName;
    }

    public MCDDbLocation getDbLocation() throws MCDException
    {
        return location;
    }
}
