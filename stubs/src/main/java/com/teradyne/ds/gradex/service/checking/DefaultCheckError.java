// Stand-in for GRADEX: an error the testplan check reports on an atom.
package com.teradyne.ds.gradex.service.checking;

import com.teradyne.ds.gradex.atom.GrAtom;

public class DefaultCheckError
{
    private final String id;
    private final GrAtom atom;
    private final String text;

    private DefaultCheckError(String id, GrAtom atom, String text)
    {
        this.id = id;
        this.atom = atom;
        this.text = text;
    }

    public static DefaultCheckError createError(String id, GrAtom atom, String text, int kind, int severity)
    {
        return new DefaultCheckError(id, atom, text);
    }

    public String getId()
    {
        return id;
    }

    public GrAtom getAtom()
    {
        return atom;
    }

    public String getText()
    {
        return text;
    }
}
