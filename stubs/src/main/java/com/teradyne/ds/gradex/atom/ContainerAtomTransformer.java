// Stand-in for GRADEX: the transformer base of container atoms.
package com.teradyne.ds.gradex.atom;

public class ContainerAtomTransformer<T> extends GrAtomTransformer<T>
{
}
