// Stand-in for GRADEX (CAESAR): a response parameter of a service; observing it runs the service and reports its value.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameterQuantitySupport;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.quantity.Converter;
import com.teradyne.ds.quantity.Quantity;

public class Asam3dResponseParameter extends GrAtom
        implements ICAsam3dResponseParameter, ICAsam3dResponseParameterQuantitySupport, QuantityObserverBean
{
    private Converter[] converters = new Converter[0];

    @Override
    public String getXmlTag()
    {
        return "Asam3dResponseParameter";
    }

    @Override
    public ICAsam3dDiagComPrimitive getAsam3dService()
    {
        return getAncestor(ICAsam3dDiagComPrimitive.class);
    }

    @Override
    public Converter[] getQuantityConverters()
    {
        return converters;
    }

    public void setQuantityConverters(Converter... converters)
    {
        this.converters = converters;
    }

    @Override
    public QuantityObservation observeAndWait(ObserverAttributes attributes) throws Exception
    {
        MCDResult result = getAsam3dService().executeSync(attributes);
        MCDResponseParameter parameter = result.hasError() || result.getResponses().getCount() == 0
                ? null : find(result.getResponses().getItemByIndex(0).getResponseParameters());
        if (parameter == null || parameter.getValue() == null)
        {
            throw new CommunicationException(this, "No value for " + getIdentifier());
        }
        return new QuantityObservation(new Quantity(parameter.getValue().getValueAsString()), null);
    }

    @Override
    public void observe(ObserverAttributes attributes, QuantityListener listener)
    {
        QuantityObservation observation;
        try
        {
            observation = observeAndWait(attributes);
        }
        catch (Exception e)
        {
            observation = new QuantityObservation(null, e);
        }
        listener.observation(observation);
    }

    private MCDResponseParameter find(MCDResponseParameters parameters) throws MCDException
    {
        for (long i = 0; i < parameters.getCount(); i++)
        {
            MCDResponseParameter parameter = parameters.getItemByIndex(i);
            MCDResponseParameter found = getIdentifier().equals(parameter.getShortName()) ? parameter : find(parameter.getParameters());
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
