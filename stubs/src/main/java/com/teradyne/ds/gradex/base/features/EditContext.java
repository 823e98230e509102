// Stand-in for GRADEX: the context of an authoring action.
package com.teradyne.ds.gradex.base.features;

import com.teradyne.ds.gradex.base.Session;

public interface EditContext
{
    Session getSession();
}
