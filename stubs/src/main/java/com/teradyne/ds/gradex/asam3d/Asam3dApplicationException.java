// Stand-in for GRADEX (CAESAR): an ASAM 3D atom that is not set up to be used.
package com.teradyne.ds.gradex.asam3d;

public class Asam3dApplicationException extends RuntimeException
{
    public Asam3dApplicationException(String message)
    {
        super(message);
    }
}
