// Stand-in for GRADEX: the presentation of a tactic context; it runs the presenter "<model class>SwingPresenter".
package com.teradyne.ds.gradex.presentation;

import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;

public class Presentation
{
    private final TacticContext tacticContext;

    public Presentation(TacticContext tacticContext)
    {
        this.tacticContext = tacticContext;
    }

    public TacticContext getTacticContext()
    {
        return tacticContext;
    }

    /** Makes the model's presenter and presents on the calling thread. */
    public void addPresenterModel(PresenterModel model, SimplePresenterListener listener)
    {
        PresenterSupport presenter;
        try
        {
            presenter = (PresenterSupport) Class.forName(model.getClass().getName() + "SwingPresenter")
                    .getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("No presenter for " + model.getClass(), e);
        }
        presenter.show(model, this, listener);
    }
}
