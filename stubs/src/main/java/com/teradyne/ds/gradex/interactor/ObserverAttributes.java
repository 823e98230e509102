// Stand-in for GRADEX: the attributes of one observation (read) of a value from an ECU.
package com.teradyne.ds.gradex.interactor;

import com.teradyne.ds.gradex.tactic.DeviceContext;
import com.teradyne.ds.gradex.tactic.TacticContext;

public interface ObserverAttributes
{
    TacticContext getTacticContext();

    DeviceContext getDeviceContext();

    void setRequestParameters(Object[] requestParameters);
}
