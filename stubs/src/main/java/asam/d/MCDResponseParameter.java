// Stand-in for the ASAM MCD-3D API: a response parameter: a value, or a structure of child parameters.
package asam.d;

public class MCDResponseParameter
{
    private final String name;
    private final int type;
    private final MCDValue value;
    private final MCDResponseParameters parameters;

    /** Short and long name are the name; the data type is the value's, or the type for a structure. */
    public MCDResponseParameter(String name, int type, MCDValue value, MCDResponseParameter... parameters)
    {
        this.name = name;
        this.type = type;
        this.value = value;
        this.parameters = new MCDResponseParameters(parameters);
    }

    public String getShortName() throws MCDException
    {
        return name;
    }

    public String getLongName() throws MCDException
    {
        return name;
    }

    public int getType() throws MCDException
    {
        return type;
    }

    public int getDataType() throws MCDException
    {
        return value == null ? type : value.getDataType();
    }

    public MCDValue getValue() throws MCDException
    {
        return value;
    }

    public MCDResponseParameters getParameters() throws MCDException
    {
        return parameters;
    }

    /** The simulated ECUs answer errors as error results, never on a single parameter. */
    public boolean hasError() throws MCDException
    {
        return false;
    }
}
