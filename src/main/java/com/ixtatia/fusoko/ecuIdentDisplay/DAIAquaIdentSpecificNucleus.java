/*
 * Stores the four values of a DAIAquaIdentSpecific and serialises them after the inherited
 * members. Each setter returns the value it replaces, so the owning specific can fire a property
 * change without a separate read. The read and write methods must agree on field order.
 */
package com.ixtatia.fusoko.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentSpecificNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DAIAquaIdentSpecificNucleus
extends EcuIdentSpecificNucleus
{
	/*
	 ************************************************************************************************
	 * Members
	 ************************************************************************************************
	 */

	// NOTE Make all Members private. Work with getters and setters!
	private Object function;
	private Object item;
	private boolean hideOnIdentScreen;
	private boolean removeWhiteSpace;

	/*
	 ************************************************************************************************
	 * DAIAquaIdentSpecificNucleus implementation
	 ************************************************************************************************
	 */ 	

	// NOTE Getters and Setters: Getter immer in UpperCamelCase, Setter als returns old
	public Object getFunction()
	{
		return function;
	}

	/**
	 * Returning the old value lets DAIAquaIdentSpecific pass it straight into firePropertyChange.
	 */
	public Object setFunction(Object function)
	{
		Object old = this.function;
		this.function = function;
		return old;
	}

	public Object getItem()
	{
		return item;
	}

	public Object setItem(Object item)
	{
		Object old = this.item;
		this.item = item;
		return old;
	}

	public boolean getHideOnIdentScreen()
	{
		return hideOnIdentScreen;
	}

	public boolean setHideOnIdentScreen(boolean hideOnIdentScreen)
	{
		boolean old = this.hideOnIdentScreen;
		this.hideOnIdentScreen = hideOnIdentScreen;
		return old;
	}

	public boolean getRemoveWhiteSpace()
	{
		return removeWhiteSpace;
	}

	public boolean setRemoveWhiteSpace(boolean removeWhiteSpace)
	{
		boolean old = this.removeWhiteSpace;
		this.removeWhiteSpace = removeWhiteSpace;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner)
	throws IOException 
	{
		// The stream order is function, hideOnIdentScreen, item, removeWhiteSpace, written after
		// the parent's members. readObject must consume the same order, and a new member has to be
		// added at the same position in both methods or older and newer streams misalign.
		super.writeObject(out, owner);  // first write parents members
		// write own members...
		writeReference(out, owner, function);
		out.writeBoolean(hideOnIdentScreen);	
		writeReference(out, owner, item);
		out.writeBoolean(removeWhiteSpace);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) 
	throws IOException 
	{
		super.readObject(in, owner);  // first call parents read()
		// Values written with writeReference are read back with readObject, in exactly the order
		// writeObject used.
		function = in.readObject();
		hideOnIdentScreen = in.readBoolean();
		item = in.readObject();
		removeWhiteSpace = in.readBoolean();
	}	

}
