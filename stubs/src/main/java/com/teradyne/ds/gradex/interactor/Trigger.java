// Stand-in for GRADEX: a trigger of repeated observations.
package com.teradyne.ds.gradex.interactor;

public interface Trigger
{
}
