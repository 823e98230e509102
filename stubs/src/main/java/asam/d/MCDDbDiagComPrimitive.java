// Stand-in for the ASAM MCD-3D API: a diag-com primitive of the database, with its request and special data groups.
package asam.d;

public class MCDDbDiagComPrimitive
{
    private final String shortName;
    private final byte[] defaultPdu;
    private final MCDDbSpecialDataGroups sdgs;

    /** A null PDU means the primitive has no request. */
    public MCDDbDiagComPrimitive(String shortName, byte[] defaultPdu, MCDDbSpecialDataGroup... sdgs)
    {
        this.shortName = shortName;
        this.defaultPdu = defaultPdu;
        this.sdgs = new MCDDbSpecialDataGroups(sdgs);
    }

    public String getShortName()
    {
        return shortName;
    }

    public MCDDbRequest getDbRequest() throws MCDException
    {
        return defaultPdu == null ? null : new MCDDbRequest(defaultPdu);
    }

    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException
    {
        return sdgs;
    }
}
