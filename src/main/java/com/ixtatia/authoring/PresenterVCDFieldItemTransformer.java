/*
 * Builds an extra transformation target for links to an ASAM 3D variant coding domain. The
 * inherited container paths are kept. For such links, one more path is appended holding a new
 * PresenterVCDFieldItem that is bound to the link source and named after the domain's container
 * identifier.
 */
package com.ixtatia.authoring;

import com.teradyne.ds.gradex.atom.ContainerAtomTransformer;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;

import java.util.Collection;

public class PresenterVCDFieldItemTransformer
	extends ContainerAtomTransformer<PresenterVCDFieldItem>
{
	/*
	 ************************************************************************************************
	 * AtomTransformer implementation
	 ************************************************************************************************
	 */

	@Override
	public Collection getTransformations(Transformation trans)
		throws Exception
	{
		// The inherited paths are reused as the result collection, so anything appended below is
		// added to them.
		@SuppressWarnings("unchecked")
		Collection<TransformationPath> paths = super.getTransformations(trans);

		// For any other link type, only the inherited paths are returned.
		if (trans.isLinkTo(ICAsam3dVarCodingDomain.class))
		{
			PresenterVCDFieldItem pvcdfi = (PresenterVCDFieldItem)trans.instantiate(PresenterVCDFieldItem.class);
			// The item stores the raw source, which may still be a selector or shortcut, not the
			// resolved domain.
			pvcdfi.setAsam3DVarCodingDomain(trans.getSource());

			Object oSource = trans.getSource();
			ICAsam3dVarCodingDomain vcd = null;
			// A Selector or GrShortcut is resolved through getRefObject to the domain it refers
			// to; any other source is cast directly to the domain interface.
			if ( (oSource instanceof Selector) || (oSource instanceof GrShortcut) )
				vcd = (ICAsam3dVarCodingDomain)((GrAtom)oSource).getRefObject(oSource, ICAsam3dVarCodingDomain.class);
			else
				vcd = (ICAsam3dVarCodingDomain)oSource;

			// The identifier comes from the resolved domain, so items made through a shortcut get
			// the target's name.
			pvcdfi.setIdentifier(vcd.asContainerAtom().getIdentifier());

			paths.add(new TransformationPath(pvcdfi));
		}

		return paths;
	}


}
