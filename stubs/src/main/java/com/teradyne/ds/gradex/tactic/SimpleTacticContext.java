// Stand-in for GRADEX: a tactic context for a session, with a presentation and a device context.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.presentation.Presentation;

public class SimpleTacticContext implements TacticContext
{
    private final Session session;
    private final Presentation presentation = new Presentation(this);
    private DeviceContext deviceContext = () -> false;

    public SimpleTacticContext(Session session)
    {
        this.session = session;
    }

    @Override
    public Session getSession()
    {
        return session;
    }

    @Override
    public Presentation getPresentation()
    {
        return presentation;
    }

    @Override
    public DeviceContext getDeviceContext()
    {
        return deviceContext;
    }

    public void setDeviceContext(DeviceContext deviceContext)
    {
        this.deviceContext = deviceContext;
    }
}
