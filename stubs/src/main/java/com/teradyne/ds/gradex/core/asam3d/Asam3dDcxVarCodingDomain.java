// Stand-in for GRADEX (core): a VCD of a core link; present when the selected variant's database has a service of its name.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;

public class Asam3dDcxVarCodingDomain extends Asam3dVarCodingDomain
{
    private Object readDumpService;
    private Object writeDumpService;

    @Override
    public String getXmlTag()
    {
        return "Asam3dDcxVarCodingDomain";
    }

    @Override
    public Implementor getImplementor()
    {
        return Implementor.CORE;
    }

    public IAsam3dLink getIAsam3dLink()
    {
        return getAncestor(IAsam3dLink.class);
    }

    public boolean isPresentInRuntimeSelectedVariant()
    {
        IAsam3dLink link = getIAsam3dLink();
        try
        {
            link.getMCDDbLocationForVariant(link.getSelectedRuntimeVariant()).getDbServices().getItemByName(getIdentifier());
            return true;
        }
        catch (MCDException e)
        {
            return false;
        }
    }

    @Override
    public boolean isEnabled()
    {
        return super.isEnabled() && isPresentInRuntimeSelectedVariant();
    }

    public void setDumpServices(Object readDumpService, Object writeDumpService)
    {
        this.readDumpService = readDumpService;
        this.writeDumpService = writeDumpService;
    }

    public Asam3dDataPrimitiveSupport getReadDumpServiceAsDiagService()
    {
        return getRefObject(readDumpService, Asam3dDataPrimitiveSupport.class);
    }

    public Asam3dDataPrimitiveSupport getWriteDumpServiceAsDiagService()
    {
        return getRefObject(writeDumpService, Asam3dDataPrimitiveSupport.class);
    }
}
