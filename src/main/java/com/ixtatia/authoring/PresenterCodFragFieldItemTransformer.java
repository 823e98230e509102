/*
 * Adds a path that creates a PresenterCodFragFieldItem whenever a transformation links to a text
 * table parameter, on top of the inherited transformations. The new item's identifier is taken
 * from the resolved parameter.
 */
package com.ixtatia.authoring;

import com.teradyne.ds.gradex.atom.ContainerAtomTransformer;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableParameter;

import java.util.Collection;

public class PresenterCodFragFieldItemTransformer extends ContainerAtomTransformer<PresenterCodFragFieldItem>
{
    /**
     * This method registers for every ICTextTableParameter an object making a presenter for this one.
     * {@inheritDoc}
     */
    @Override
    public Collection getTransformations( Transformation trans )
        throws Exception
    {      
        Collection<TransformationPath> paths = super.getTransformations(trans);
        
        if( trans.isLinkTo( ICTextTableParameter.class ) )
        {
            PresenterCodFragFieldItem pcffi = (PresenterCodFragFieldItem)trans.instantiate( PresenterCodFragFieldItem.class );
            // The item keeps the source exactly as given, so a selector or shortcut stays the
            // stored reference and is resolved again each time the item is used.
            pcffi.setTextTableParameter( trans.getSource() );
            // if the source object is a selector or a shortcut,
            // getRefObject is used to retrieve the final target.
            Object oSource = trans.getSource();
            ICTextTableParameter ttp = null;

            // The final parameter is looked up only for a selector or shortcut, so the new item is
            // named by the target's identifier rather than the wrapper's. Any other source is cast
            // directly.
            if(oSource instanceof Selector ||
              (oSource instanceof GrShortcut))
            {
            	ttp = (ICTextTableParameter)((GrAtom)oSource).getRefObject(oSource, ICTextTableParameter.class);
            }
            else
            {
                ttp = (ICTextTableParameter)oSource;
            }

            pcffi.setIdentifier(ttp.getIdentifier());            
            paths.add( new TransformationPath(pcffi));
        }

        
        return paths;
    }
}
