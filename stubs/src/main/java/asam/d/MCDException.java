// Stand-in for the ASAM MCD-3D API: a failed call, with its error.
package asam.d;

public class MCDException extends Exception
{
    private final transient MCDError error;

    public MCDException(MCDError error)
    {
        super(error.getCodeDescription());
        this.error = error;
    }

    public MCDException(String description)
    {
        this(new MCDError(description, 0, description));
    }

    public MCDError getError()
    {
        return error;
    }
}
