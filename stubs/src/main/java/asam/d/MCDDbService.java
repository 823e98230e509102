// Stand-in for the ASAM MCD-3D API: a service of the database.
package asam.d;

public class MCDDbService extends MCDDbDiagComPrimitive
{
    public MCDDbService(String shortName, byte[] defaultPdu, MCDDbSpecialDataGroup... sdgs)
    {
        super(shortName, defaultPdu, sdgs);
    }
}
