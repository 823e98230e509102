// Stand-in for GRADEX (core, the D-server "GAL"): the link of the CAESAR stand-in with runtime variants.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDDbLocation;
import asam.d.MCDException;

import java.util.HashMap;
import java.util.Map;

public class Asam3dLink extends com.teradyne.ds.gradex.asam3d.Asam3dLink implements IAsam3dLink
{
    private final Map<String, MCDDbLocation> variants = new HashMap<>();
    private String selectedRuntimeVariant;

    @Override
    public String getXmlTag()
    {
        return "CoreAsam3dLink";
    }

    @Override
    public Implementor getImplementor()
    {
        return Implementor.CORE;
    }

    public void addRuntimeVariant(String variant, MCDDbLocation location)
    {
        variants.put(variant, location);
    }

    @Override
    public String getSelectedRuntimeVariant()
    {
        return selectedRuntimeVariant;
    }

    public void setSelectedRuntimeVariant(String selectedRuntimeVariant)
    {
        this.selectedRuntimeVariant = selectedRuntimeVariant;
    }

    @Override
    public MCDDbLocation getMCDDbLocationForVariant(String variant) throws MCDException
    {
        MCDDbLocation location = variants.get(variant);
        if (location == null)
        {
            throw new MCDException("No runtime variant " + variant);
        }
        return location;
    }

    @Override
    protected MCDDbLocation dbLocation() throws MCDException
    {
        return getMCDDbLocationForVariant(selectedRuntimeVariant);
    }

    public String getProtocolAsString() throws MCDException
    {
        return dbLocation().getAccessKey().getProtocol();
    }

    @Override
    public Asam3dLink getAsam3dLink()
    {
        return this;
    }
}
