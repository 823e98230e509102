// Stand-in for the ASAM MCD-3D API: a typed value; a getter of the wrong type fails.
package asam.d;

public class MCDValue
{
    private final int dataType;
    private final Object value;

    public MCDValue(int dataType, Object value)
    {
        this.dataType = dataType;
        this.value = value;
    }

    public int getDataType() throws MCDException
    {
        return dataType;
    }

    public String getValueAsString() throws MCDException
    {
        return String.valueOf(value);
    }

    public long getUint32() throws MCDException
    {
        return number().longValue();
    }

    public int getUint16() throws MCDException
    {
        return number().intValue();
    }

    public short getUint8() throws MCDException
    {
        return number().shortValue();
    }

    public String getAsciistring() throws MCDException
    {
        return string();
    }

    public String getUnicode2string() throws MCDException
    {
        return string();
    }

    public byte[] getBytefield() throws MCDException
    {
        if (value instanceof byte[])
        {
            return (byte[]) value;
        }
        throw new MCDException("Not a byte field: " + value);
    }

    /**
     * Only the stored object's Java class is checked, never dataType, so each getUint getter reads
     * any Number; the ASAM API fails when the data type differs.
     */
    private Number number() throws MCDException
    {
        if (value instanceof Number)
        {
            return (Number) value;
        }
        throw new MCDException("Not a number: " + value);
    }

    private String string() throws MCDException
    {
        if (value instanceof String)
        {
            return (String) value;
        }
        throw new MCDException("Not a string: " + value);
    }
}
