// Stand-in for the ASAM MCD-3D API: the request of a database primitive.
package asam.d;

public class MCDDbRequest
{
    private final byte[] defaultPdu;

    public MCDDbRequest(byte[] defaultPdu)
    {
        this.defaultPdu = defaultPdu;
    }

    public MCDValue getDefaultPDU() throws MCDException
    {
        return new MCDValue(0, defaultPdu.clone());
    }
}
