/*
 * Renders the item for output by returning getValueAsString, so printed output reads the coding
 * string live, or shows "---".
 */
package com.ixtatia.authoring;

import com.teradyne.ds.gradex.authoring.PresenterFieldItemFOPRenderer;

public class PresenterVCDFieldItemFOPRenderer extends PresenterFieldItemFOPRenderer
{
	  /** {@inheritDoc} */
    @Override
    protected Object getVariable()
    {
        PresenterVCDFieldItem item = (PresenterVCDFieldItem) getObject();
        return item.getValueAsString();
    }
}
