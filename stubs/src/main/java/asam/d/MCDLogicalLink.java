// Stand-in for the ASAM MCD-3D API: a logical link of the server to one (simulated) ECU; it must be opened to communicate.
package asam.d;

public class MCDLogicalLink
{
    /** The primitive type of the variant identification, and the service the ECU answers it as. */
    public static final int VARIANT_IDENTIFICATION_TYPE = 1205;
    public static final String VARIANT_IDENTIFICATION = "VariantIdentification";

    private final MCDDbLogicalLink dbObject;
    private final SimulatedEcu ecu;
    private volatile boolean online;

    public MCDLogicalLink(MCDDbLogicalLink dbObject, SimulatedEcu ecu)
    {
        this.dbObject = dbObject;
        this.ecu = ecu;
    }

    public MCDDbLogicalLink getDbObject() throws MCDException
    {
        return dbObject;
    }

    /** Fails when no ECU answers. */
    public void open() throws MCDException
    {
        if (ecu == null)
        {
            throw new MCDException("No ECU answers on " + dbObject.getShortName());
        }
        online = true;
    }

    public void close()
    {
        online = false;
    }

    public boolean isOnline()
    {
        return online;
    }

    public SimulatedEcu getEcu() throws MCDException
    {
        if (!online)
        {
            throw new MCDException("Logical link " + dbObject.getShortName() + " is not open");
        }
        return ecu;
    }

    public MCDDiagComPrimitive createDiagComPrimitiveByType(int type) throws MCDException
    {
        if (type != VARIANT_IDENTIFICATION_TYPE)
        {
            throw new MCDException("Primitive type not supported: " + type);
        }
        return new MCDDiagComPrimitive(this, VARIANT_IDENTIFICATION);
    }
}
