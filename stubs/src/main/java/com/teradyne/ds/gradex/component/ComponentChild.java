// Stand-in for GRADEX: marks an atom that belongs to a component.
package com.teradyne.ds.gradex.component;

public interface ComponentChild
{
}
