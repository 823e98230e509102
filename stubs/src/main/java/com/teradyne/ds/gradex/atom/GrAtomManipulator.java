// Stand-in for GRADEX: the manipulator of an atom (authoring: checks and actions).
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GrAtomManipulator
{
    protected GrAtom atom;
    private final List<DefaultCheckError> errors = new ArrayList<>();

    public void setObject(Object object)
    {
        atom = (GrAtom) object;
    }

    protected void check()
    {
    }

    protected void addError(DefaultCheckError error)
    {
        errors.add(error);
    }

    /** Runs the check and returns what it reported. */
    public List<DefaultCheckError> checkErrors()
    {
        errors.clear();
        check();
        return errors;
    }

    public Collection<Object> getActions(EditContext editContext)
    {
        return new ArrayList<>();
    }
}
