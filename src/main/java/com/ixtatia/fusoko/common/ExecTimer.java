package com.ixtatia.fusoko.common;

/**
 * Measures the time since it was made.
 */
public class ExecTimer
{
    private final long start = System.currentTimeMillis();

    public long currentExecTimeMillis()
    {
        return System.currentTimeMillis() - start;
    }
}
