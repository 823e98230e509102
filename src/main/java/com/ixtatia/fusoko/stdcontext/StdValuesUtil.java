package com.ixtatia.fusoko.stdcontext;

/**
 * The standard values of the vehicle in the session.
 */
public final class StdValuesUtil
{
    private static volatile String vin;

    private StdValuesUtil()
    {
    }

    public static void setVIN(String newVin)
    {
        vin = newVin;
    }

    /** The VIN once it is known, else the default. */
    public static String getVIN(String defaultVin)
    {
        return vin != null ? vin : defaultVin;
    }
}
