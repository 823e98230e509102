// Stand-in for GRADEX (CAESAR): a VCD; observing it reads its coding and its fragments' meanings from the ECU.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDDbVCDomain;
import asam.d.SimulatedEcu;

import com.teradyne.ds.gradex.beans.ByteArrayPropertyDescriptor;
import com.teradyne.ds.gradex.core.asam3d.paramtype.DcxTextTableParameter;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCCoder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.value.BasicObserverListener;
import com.teradyne.ds.gradex.value.ValueAtom;

public class Asam3dVarCodingDomain extends ValueAtom implements ICAsam3dVarCodingDomain, ICAsam3dVCDomainSetter, ICAsam3dVCCoder
{
    private byte[] coding;

    @Override
    public String getXmlTag()
    {
        return "Asam3dVarCodingDomain";
    }

    @Override
    public Implementor getImplementor()
    {
        return Implementor.CAESAR;
    }

    public Asam3dLink getActiveAsam3dLink() throws Asam3dApplicationException
    {
        Asam3dLink link = getAncestor(Asam3dLink.class);
        if (link == null)
        {
            throw new Asam3dApplicationException("No link above " + getUrlString());
        }
        return link;
    }

    public String getAsam3dIdentifier()
    {
        return getIdentifier();
    }

    public MCDDbVCDomain getMCDDbVCDomain()
    {
        return new MCDDbVCDomain(getAsam3dIdentifier());
    }

    @Override
    public Object getValue()
    {
        return coding;
    }

    /** The coding as a hex dump, null before it is read. */
    public String getStringValue()
    {
        return coding == null ? null : ByteArrayPropertyDescriptor.getAsHexDumpString(coding);
    }

    public String getCurrentValue()
    {
        return getStringValue();
    }

    @Override
    public void clearValue()
    {
        coding = null;
        getContents(DcxTextTableParameter.class).forEach(DcxTextTableParameter::clearValue);
    }

    @Override
    public void observe(ObserverAttributes attributes, BasicObserverListener listener)
    {
        try
        {
            read();
        }
        catch (Exception e)
        {
            listener.observationException(e);
            return;
        }
        listener.observation(attributes);
    }

    private byte[] read() throws CommunicationException
    {
        SimulatedEcu ecu = getActiveAsam3dLink().getConnectedEcu();
        byte[] read = ecu.getCoding(getAsam3dIdentifier());
        if (read == null)
        {
            throw new CommunicationException(this, "The ECU has no coding " + getAsam3dIdentifier());
        }
        coding = read;
        for (DcxTextTableParameter fragment : getContents(DcxTextTableParameter.class))
        {
            fragment.setValue(ecu.getMeaning(getAsam3dIdentifier(), fragment.getIdentifier()));
        }
        return read;
    }

    @Override
    public ICAsam3dVCDomainSetter getAsam3dVCDomainSetter()
    {
        return this;
    }

    @Override
    public byte[] getCodingString(ICAsam3dVarCodingDomain domain, ObserverAttributes attributes) throws CommunicationException
    {
        return ((Asam3dVarCodingDomain) domain).read();
    }

    @Override
    public ICAsam3dVCCoder getAsam3dVCCoder()
    {
        return this;
    }

    @Override
    public void finishedCoding()
    {
    }
}
