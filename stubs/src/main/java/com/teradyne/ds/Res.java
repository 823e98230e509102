// Stand-in for GRADEX: the texts of the authoring system, key "clsid.n", from the bundles of every IResourceBundleSource.
package com.teradyne.ds;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

public final class Res
{
    private Res()
    {
    }

    /** The text, or a visible placeholder when no bundle has it. */
    public static String get(int clsid, int n)
    {
        String key = clsid + "." + n;
        for (IResourceBundleSource source : ServiceLoader.load(IResourceBundleSource.class))
        {
            for (ResourceBundle bundle : source.getBundles(Locale.getDefault()))
            {
                if (bundle.containsKey(key))
                {
                    return bundle.getString(key);
                }
            }
        }
        return "!" + key + "!";
    }
}
