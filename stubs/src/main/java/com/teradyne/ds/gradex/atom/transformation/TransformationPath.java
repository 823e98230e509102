// Stand-in for GRADEX: one offer of the authoring assistant, the atom it would insert.
package com.teradyne.ds.gradex.atom.transformation;

public class TransformationPath
{
    private final Object object;
    private String title;

    public TransformationPath(Object object)
    {
        this.object = object;
    }

    public Object getObject()
    {
        return object;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
