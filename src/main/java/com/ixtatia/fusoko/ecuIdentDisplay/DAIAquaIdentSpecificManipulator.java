/*
 * Validates a DAIAquaIdentSpecific: when hideOnIdentScreen is set, it adds a check error carrying
 * the deprecation text from the bean info, then runs the inherited checks.
 */
package com.ixtatia.fusoko.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.GrAtomManipulator;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;

public class DAIAquaIdentSpecificManipulator
extends GrAtomManipulator
{

	/*
	************************************************************************************************
	* NON-DUMMY implementation of GrAtomManipulator
	************************************************************************************************
	*/

	@Override
	protected void check()
	{
		// The cast requires the manipulated atom to be a DAIAquaIdentSpecific.
		DAIAquaIdentSpecific tactic = (DAIAquaIdentSpecific)atom;
		if (tactic.getHideOnIdentScreen()) {
			addError(
					DefaultCheckError.createError(
							"DAIAquaIdent_1",
							tactic,
							DAIAquaIdentSpecificBeanInfo.TEXT_CHECKERROR_DEPRECATED_NOTWORKING,
							0,
							2));
		}
		// The inherited checks run afterwards, so the deprecation error is added before any of
		// theirs.
		super.check();
	}

}
