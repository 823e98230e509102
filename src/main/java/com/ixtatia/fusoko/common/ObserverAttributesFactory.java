/*
 * Builds the observer attributes that a value read needs from a tactic's context and model. Each
 * call makes a new DefaultObserverAttributes, with the third argument left null.
 */
package com.ixtatia.fusoko.common;

import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * Makes the observer attributes for a tactic.
 */
public final class ObserverAttributesFactory
{
    private ObserverAttributesFactory()
    {
    }

    public static ObserverAttributes createObserverAttributes(TacticContext context, TacticModel model)
    {
        return new DefaultObserverAttributes(context, model, null);
    }
}
