// Stand-in for GRADEX: a message atom, a text with translations by language.
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.atom.GrAtom;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleMessage extends GrAtom implements MessageModel
{
    private final String text;
    private final Map<String, String> translations = new HashMap<>();

    public SimpleMessage(String text)
    {
        this.text = text;
    }

    @Override
    public String getXmlTag()
    {
        return "Message";
    }

    public SimpleMessage translate(Locale locale, String translation)
    {
        translations.put(locale.getLanguage(), translation);
        return this;
    }

    @Override
    public String getLocalisedString()
    {
        return getLocalisedString(Locale.getDefault());
    }

    @Override
    public String getLocalisedString(Locale locale)
    {
        return translations.getOrDefault(locale.getLanguage(), text);
    }
}
