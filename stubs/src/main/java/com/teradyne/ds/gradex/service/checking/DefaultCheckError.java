// Stand-in for GRADEX: an error the testplan check reports on an atom.
package com.teradyne.ds.gradex.service.checking;

import com.teradyne.ds.gradex.atom.GrAtom;

public class DefaultCheckError
{
    private final String text;

    private DefaultCheckError(String text)
    {
        this.text = text;
    }

    public static DefaultCheckError createError(String id, GrAtom atom, String text, int kind, int severity)
    {
        return new DefaultCheckError(text);
    }

    public String getText()
    {
        return text;
    }
}
