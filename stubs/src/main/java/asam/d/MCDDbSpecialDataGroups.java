// Stand-in for the ASAM MCD-3D API: the special data groups of a database object.
package asam.d;

public class MCDDbSpecialDataGroups extends MCDCollection<MCDDbSpecialDataGroup>
{
    public MCDDbSpecialDataGroups(MCDDbSpecialDataGroup... items)
    {
        super(items);
    }
}
