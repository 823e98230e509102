// Stand-in for GRADEX (core): a response of a job (its PosResponse child), filled when the job runs.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDResponse;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Asam3dResponse extends ContainerAtom
{
    private volatile MCDResponse mcdResponse;

    @Override
    public String getXmlTag()
    {
        return "Asam3dResponse";
    }

    public MCDResponse getMCDResponse()
    {
        return mcdResponse;
    }

    public void setMCDResponse(MCDResponse mcdResponse)
    {
        this.mcdResponse = mcdResponse;
    }
}
