// Stand-in for the Softing D-server: its database location, with a version.
package com.softing.dts;

import asam.d.MCDAccessKey;
import asam.d.MCDDbEcu;
import asam.d.MCDDbLocation;

public class DtsDbLocationImpl extends MCDDbLocation
{
    private final DtsVersionImpl version;

    public DtsDbLocationImpl(MCDAccessKey accessKey, MCDDbEcu dbEcu, DtsVersionImpl version)
    {
        super(accessKey, dbEcu);
        this.version = version;
    }

    public DtsVersionImpl getVersion()
    {
        return version;
    }
}
