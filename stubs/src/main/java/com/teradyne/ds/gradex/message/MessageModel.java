// Stand-in for GRADEX: a text in several languages.
package com.teradyne.ds.gradex.message;

import java.util.Locale;

public interface MessageModel
{
    /** The text in the system language. */
    String getLocalisedString();

    String getLocalisedString(Locale locale);
}
