// Stand-in for GRADEX (core): a link with runtime variants, each with its database location.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDDbLocation;
import asam.d.MCDException;

public interface IAsam3dLink
{
    String getSelectedRuntimeVariant();

    MCDDbLocation getMCDDbLocationForVariant(String variant) throws MCDException;

    Asam3dLink getAsam3dLink();
}
