package com.ixtatia.fusoko.common;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.component.Component;

/**
 * URLs of atoms relative to their component.
 */
public final class URLHelper
{
    private URLHelper()
    {
    }

    /** The URL from the component on, "component id#path", as it stands in the data (blanks as %20). */
    public static String getRelativeComponentURL(GrAtom atom, FuSoKoCommon.DATA_FORMAT format)
    {
        Component component = atom instanceof Component ? (Component) atom : atom.getAncestor(Component.class);
        if (component == null)
        {
            return atom.getUrlString();
        }
        return component.getIdentifier().replace(" ", "%20") + atom.getUrlString().substring(component.getUrlString().length());
    }
}
