// Stand-in for the ASAM MCD-3D API: the database locations of an ECU.
package asam.d;

public class MCDDbLocations extends MCDCollection<MCDDbLocation>
{
    public MCDDbLocations(MCDDbLocation... items)
    {
        super(items);
    }
}
