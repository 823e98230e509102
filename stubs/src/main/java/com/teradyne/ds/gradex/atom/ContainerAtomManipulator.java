// Stand-in for GRADEX: the manipulator of container atoms, with the classes an author may insert.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.LinkedHashSet;
import java.util.Set;

public class ContainerAtomManipulator extends GrAtomManipulator
{
    public Set<Class<? extends Model>> getInsertClasses(EditContext context)
    {
        return new LinkedHashSet<>();
    }
}
