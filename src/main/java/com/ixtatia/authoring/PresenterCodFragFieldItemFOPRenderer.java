/*
 * Renders the item for output by returning its display string, so printed output matches
 * getValueAsString, including its "---" placeholder.
 */
package com.ixtatia.authoring;

import com.teradyne.ds.gradex.authoring.PresenterFieldItemFOPRenderer;

public class PresenterCodFragFieldItemFOPRenderer extends PresenterFieldItemFOPRenderer
{
	  /** {@inheritDoc} */
    @Override
    protected Object getVariable()
    {
        PresenterCodFragFieldItem item = (PresenterCodFragFieldItem) getObject();
        return item.getValueAsString();
    }
}
