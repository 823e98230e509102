// Stand-in for GRADEX (core): a job of the D-server; it answers from another thread, an error result as an exception.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDResult;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dJobSupport extends Asam3dDiagServiceSupport implements Asam3dExecutable
{
    private static final String POS_RESPONSE = "PosResponse";
    private volatile MCDResult mcdResult;

    @Override
    protected void loadChildren() throws Exception
    {
        super.loadChildren();
        Asam3dResponse response = new Asam3dResponse();
        response.setIdentifier(POS_RESPONSE);
        add(response);
    }

    public MCDResult getMCDResult()
    {
        return mcdResult;
    }

    public void setMCDResult(MCDResult mcdResult, ObserverAttributes attributes)
    {
        this.mcdResult = mcdResult;
    }

    @Override
    public void executeAsync(ObserverAttributes attributes, Asam3dExecuteAsyncListener listener)
    {
        Asam3dResponse response = (Asam3dResponse) findChild(POS_RESPONSE);
        response.setMCDResponse(null);
        new Thread(() -> {
            try
            {
                MCDResult result = executeSync(attributes);
                if (result.hasError())
                {
                    throw new CommunicationException(this, getIdentifier() + ": " + result.getError().getCodeDescription());
                }
                if (result.getResponses().getCount() > 0)
                {
                    response.setMCDResponse(result.getResponses().getItemByIndex(0));
                }
                setMCDResult(result, attributes);
                listener.notifyResult(attributes, result);
            }
            catch (Exception e)
            {
                listener.notifyException(attributes, e);
            }
        }, "D-Server job " + getIdentifier()).start();
    }
}
