// Stand-in for the ASAM MCD-3D API: the services (data primitives) of a database location.
package asam.d;

public class MCDDbServices extends MCDCollection<MCDDbService>
{
    public MCDDbService getItemByName(String name) throws MCDException
    {
        for (MCDDbService service : items)
        {
            if (service.getShortName().equals(name))
            {
                return service;
            }
        }
        throw new MCDException("No database service " + name);
    }
}
