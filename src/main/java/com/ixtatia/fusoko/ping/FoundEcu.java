package com.ixtatia.fusoko.ping;

/**
 * An ECU the ping found, with the variant it identified.
 */
public class FoundEcu
{
    private final String ecuName;
    private final String variantName;

    public FoundEcu(String ecuName, String variantName)
    {
        this.ecuName = ecuName;
        this.variantName = variantName;
    }

    public String getEcuName()
    {
        return ecuName;
    }

    public String getVariantName()
    {
        return variantName;
    }
}
