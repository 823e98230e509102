// Stand-in for GRADEX: helpers for ASAM 3D atoms.
package com.teradyne.ds.gradex.ifc.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.CommunicationException;

public final class ICAsam3dSupport
{
    private ICAsam3dSupport()
    {
    }

    /** An ASAM error on the link as a GRADEX exception. */
    public static ApplicationException translateIC(ICAsam3dLink link, MCDException e)
    {
        return new CommunicationException(link, link.getIdentifier() + ": " + e.getMessage());
    }
}
