// Stand-in for the ASAM MCD-3D API: an ECU of the database, with its locations.
package asam.d;

public class MCDDbEcu
{
    final MCDDbLocations locations = new MCDDbLocations();

    public MCDDbLocations getDbLocations() throws MCDException
    {
        return locations;
    }
}
