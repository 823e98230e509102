// Stand-in for GRADEX: what a running tactic gets from the runtime.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.presentation.Presentation;

public interface TacticContext
{
    Session getSession();

    Presentation getPresentation();

    DeviceContext getDeviceContext();
}
