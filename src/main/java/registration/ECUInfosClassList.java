package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Supplies the resource bundles holding the ECU info texts.
 *
 * @see com.teradyne.ds.IResourceBundleSource
 */
public final class ECUInfosClassList implements IResourceBundleSource
{

    /**
     * Returns the ECU info resource bundles for the given locale.
     *
     * @param locale Locale to use for this request.
     */
    public ResourceBundle[] getBundles(Locale locale)
    {
        ResourceBundle[] ecuInfosBundles = new ResourceBundle[2];
        // getBundle throws MissingResourceException if a bundle is not found, so callers get both
        // bundles or none.
        ecuInfosBundles[0] = ResourceBundle.getBundle(
                "com.ixtatia.fusoko.ecuInfos", locale);
        // The author bundle always sits at index 1.
        ecuInfosBundles[1] = ResourceBundle.getBundle(
                "com.ixtatia.fusoko.ecuInfos_author", locale);

        return ecuInfosBundles;
    }
}
