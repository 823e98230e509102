// Stand-in for GRADEX: renders a field item into a report; a renderer is not rebuilt, render() gives what it would print.
package com.teradyne.ds.gradex.authoring;

public abstract class PresenterFieldItemFOPRenderer
{
    private Object object;

    public Object getObject()
    {
        return object;
    }

    public void setObject(Object object)
    {
        this.object = object;
    }

    protected abstract Object getVariable();

    /** The report line: the item's label and value. */
    public String render()
    {
        return ((PresenterFieldItem) object).getTextAsMessage().getLocalisedString() + ": " + getVariable();
    }
}
