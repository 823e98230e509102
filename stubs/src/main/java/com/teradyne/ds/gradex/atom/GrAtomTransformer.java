// Stand-in for GRADEX: a transformer offers the atoms the authoring assistant can make from a source.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;

import java.util.ArrayList;
import java.util.Collection;

public class GrAtomTransformer<T>
{
    public Collection<TransformationPath> getTransformations(Transformation trans) throws Exception
    {
        return new ArrayList<>();
    }
}
