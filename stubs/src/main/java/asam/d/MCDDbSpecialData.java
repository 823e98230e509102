// Stand-in for the ASAM MCD-3D API: an entry of a special data group.
package asam.d;

public class MCDDbSpecialData
{
    private final String semanticInformation;

    public MCDDbSpecialData(String semanticInformation)
    {
        this.semanticInformation = semanticInformation;
    }

    public String getSemanticInformation() throws MCDException
    {
        return semanticInformation;
    }
}
