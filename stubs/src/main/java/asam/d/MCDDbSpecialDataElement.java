// Stand-in for the ASAM MCD-3D API: a special data entry with content.
package asam.d;

public class MCDDbSpecialDataElement extends MCDDbSpecialData
{
    private final String content;

    public MCDDbSpecialDataElement(String semanticInformation, String content)
    {
        super(semanticInformation);
        this.content = content;
    }

    public String getContent() throws MCDException
    {
        return content;
    }
}
