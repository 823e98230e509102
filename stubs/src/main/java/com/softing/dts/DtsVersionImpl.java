// Stand-in for the Softing D-server: the version of a database location.
package com.softing.dts;

public class DtsVersionImpl
{
    private final long major;
    private final long minor;
    private final long revision;

    public DtsVersionImpl(long major, long minor, long revision)
    {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    public long getMajor()
    {
        return major;
    }

    public long getMinor()
    {
        return minor;
    }

    public long getRevision()
    {
        return revision;
    }
}
