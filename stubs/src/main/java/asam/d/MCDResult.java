// Stand-in for the ASAM MCD-3D API: the result of a service: responses, or an error.
package asam.d;

public class MCDResult
{
    private final MCDResponses responses;
    private final MCDError error;

    public MCDResult(MCDResponse... responses)
    {
        this.responses = new MCDResponses(responses);
        this.error = null;
    }

    public MCDResult(MCDError error)
    {
        this.responses = new MCDResponses();
        this.error = error;
    }

    public boolean hasError() throws MCDException
    {
        return error != null;
    }

    public MCDError getError() throws MCDException
    {
        return error;
    }

    public MCDResponses getResponses() throws MCDException
    {
        return responses;
    }
}
