// Stand-in for the ASAM MCD-3D API: a database location (an ECU variant): access key, services, var coding.
package asam.d;

public class MCDDbLocation
{
    private final MCDAccessKey accessKey;
    private final MCDDbEcu dbEcu;
    private final MCDDbServices services = new MCDDbServices();
    private final MCDDbVarCoding varCoding = new MCDDbVarCoding();

    /** Joins the locations of the ECU, if one is given. */
    public MCDDbLocation(MCDAccessKey accessKey, MCDDbEcu dbEcu)
    {
        this.accessKey = accessKey;
        this.dbEcu = dbEcu;
        if (dbEcu != null)
        {
            dbEcu.locations.add(this);
        }
    }

    public MCDAccessKey getAccessKey() throws MCDException
    {
        return accessKey;
    }

    public MCDDbEcu getDbECU() throws MCDException
    {
        return dbEcu;
    }

    public MCDDbServices getDbServices() throws MCDException
    {
        return services;
    }

    public MCDDbServices getDbDataPrimitives() throws MCDException
    {
        return services;
    }

    public MCDDbVarCoding getDbVarCoding() throws MCDException
    {
        return varCoding;
    }
}
