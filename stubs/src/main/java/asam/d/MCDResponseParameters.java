// Stand-in for the ASAM MCD-3D API: the parameters of a response or a structure.
package asam.d;

public class MCDResponseParameters extends MCDCollection<MCDResponseParameter>
{
    public MCDResponseParameters(MCDResponseParameter... items)
    {
        super(items);
    }
}
