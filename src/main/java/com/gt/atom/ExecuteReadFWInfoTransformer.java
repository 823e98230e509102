/*
 * Offers the Authoring Assistant a transformation from a ReadFWInfo link into an ExecuteReadFWInfo
 * container tactic. getTransformations keeps the inherited paths and adds one titled path only for
 * that link type. createReadFWIDContainerTactic builds the tactic with the source's identifier and
 * action 0. It then places inside it a persistent shortcut that points back at the source atom.
 */
package com.gt.atom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrAtomTransformer;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.Base;

import java.util.Collection;

/**
 * A transformer is responsible for creating transformations which can then be installed by the Authoring Assistant.
 */
public class ExecuteReadFWInfoTransformer extends GrAtomTransformer<ExecuteReadFWInfo>
{
    public ExecuteReadFWInfoTransformer()
    {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Collection getTransformations(Transformation trans) throws Exception
    {
        Collection<TransformationPath> t = super.getTransformations(trans);
        // Any other link type gets only the transformations from the superclass.
        if (trans.isLinkTo(ReadFWInfo.class))
        {
            TransformationPath path;

            // The action value 0 is stored in the nucleus and saved with the tactic.
            path = new TransformationPath(
                    createReadFWIDContainerTactic(trans, 0));
            path.setTitle("Execute Read ECU ID");
            t.add(path);

        }
        return t;
    }

    /**
     * Both the tactic and the shortcut are created through trans.instantiate rather than new, so
     * the transformation creates them.
     */
    private Object createReadFWIDContainerTactic(Transformation trans,
                                                 int action) throws InstantiationException, IllegalAccessException
    {
        GrAtom source = (GrAtom) trans.getSource();
        String id = source.getIdentifier();

        ExecuteReadFWInfo tactic;
        tactic = (ExecuteReadFWInfo) trans
                .instantiate(ExecuteReadFWInfo.class);

        tactic.setIdentifier(id);
        tactic.setAction(action);
        GrShortcut shortcut;
        shortcut = (GrShortcut) trans.instantiate(GrShortcut.class);

        String shortcutId = Base
                .getIdentifier(source);
        // An empty identifier would give the shortcut no name, so it falls back to "id".
        if ("".equals(shortcutId))
        {
            shortcutId = "id";
        }
        shortcut.setIdentifier(shortcutId);
        shortcut.setPersistent(true);
        // The shortcut resolves to the original source atom, which makes it the child the tactic
        // works on.
        shortcut.setTargetValue(source);

        tactic.add(shortcut);

        return tactic;
    }

}
