// Stand-in for GRADEX: the type of everything an author can place in a testplan.
package com.teradyne.ds.gradex.base;

public interface Model
{
}
