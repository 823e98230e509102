// Stand-in for GRADEX: marks an atom that may stand behind a variant selector.
package com.teradyne.ds.gradex.atom;

public interface SupportsSelectorBase
{
}
