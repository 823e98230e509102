/*
 * Adds a transformation from an ASAM 3D response parameter to a new DAIAquaIdentSpecific. The
 * inherited paths are kept. For such links, a specific is created, bound to the link source as its
 * ECU specific, named after the parameter's service (falling back to the parameter's own
 * identifier), and appended as one more path.
 */
package com.ixtatia.fusoko.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrAtomTransformer;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameter;

import java.util.Collection;

public class DAIAquaIdentSpecificTransformer extends GrAtomTransformer<DAIAquaIdentSpecific>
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
		Collection<TransformationPath> transformations = super.getTransformations(trans);

		if (trans.isLinkTo(ICAsam3dResponseParameter.class))
		{
			DAIAquaIdentSpecific identSpecific = (DAIAquaIdentSpecific)trans.instantiate(DAIAquaIdentSpecific.class);
			// The specific keeps the raw link source, which is not necessarily the response
			// parameter found below.
			identSpecific.setEcuSpecific(trans.getSource());
			// Casting to GrAtom gives access to getInstanceOf, which looks up the response
			// parameter behind the source.
			GrAtom source = (GrAtom)trans.getSource();
			ICAsam3dResponseParameter arp = (ICAsam3dResponseParameter)source.getInstanceOf(ICAsam3dResponseParameter.class);
			String id = getServiceId(arp);
			// Only when the parameter or its service is missing does the parameter's own
			// identifier name the specific.
			if (id == null)
				id = Base.getIdentifier(arp);
			identSpecific.setIdentifier(id);
			transformations.add(new TransformationPath(identSpecific));
		}
		return transformations;
	}

	private String getServiceId(ICAsam3dResponseParameter current)
	{
		// Returns null for a null parameter or one without a service, which triggers the fallback
		// in getTransformations.
		if (current != null)
		{
			ICAsam3dDiagComPrimitive service = current.getAsam3dService();
			if (service != null)
				return service.getIdentifier();
		}
		return null;
	}
}
