// Stand-in for GRADEX: the diagnosis device a run uses.
package com.teradyne.ds.gradex.tactic;

public interface DeviceContext
{
    /** Whether a (simulated) diagnosis device is attached. */
    boolean requiresDevice();
}
