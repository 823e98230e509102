// Stand-in for GRADEX: a model that the presentation shows through its presenter.
package com.teradyne.ds.gradex.presentation;

public interface PresenterModel
{
}
