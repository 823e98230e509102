// Stand-in for GRADEX: a plug-in's source of text bundles, found with java.util.ServiceLoader.
package com.teradyne.ds;

import java.util.Locale;
import java.util.ResourceBundle;

public interface IResourceBundleSource
{
    ResourceBundle[] getBundles(Locale locale);
}
