// Stand-in for the ASAM MCD-3D API: the responses of a result.
package asam.d;

public class MCDResponses extends MCDCollection<MCDResponse>
{
    public MCDResponses(MCDResponse... items)
    {
        super(items);
    }
}
