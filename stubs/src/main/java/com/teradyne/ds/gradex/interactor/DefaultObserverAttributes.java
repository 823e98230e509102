// Stand-in for GRADEX: the observer attributes of a tactic in its context.
package com.teradyne.ds.gradex.interactor;

import com.teradyne.ds.gradex.tactic.DeviceContext;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

public class DefaultObserverAttributes implements ObserverAttributes
{
    private final TacticContext context;
    private Object[] requestParameters;

    public DefaultObserverAttributes(TacticContext context, TacticModel model, Object holder)
    {
        this.context = context;
    }

    @Override
    public TacticContext getTacticContext()
    {
        return context;
    }

    @Override
    public DeviceContext getDeviceContext()
    {
        return context.getDeviceContext();
    }

    @Override
    public void setRequestParameters(Object[] requestParameters)
    {
        this.requestParameters = requestParameters;
    }
}
