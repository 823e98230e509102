/*
 * Holds the persistent state of a PresenterVCDFieldItem: an untyped reference to its variant
 * coding domain. The setter returns the previous reference, which the item passes on in its change
 * event. writeObject and readObject handle the inherited state first and the reference second, so
 * both must keep that order.
 */
package com.ixtatia.authoring;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.authoring.PresenterFieldItemNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PresenterVCDFieldItemNucleus extends PresenterFieldItemNucleus
{
  
	  private Object asam3DVarCodingDomain;

	  public Object getAsam3DVarCodingDomain()
	    {
	        return asam3DVarCodingDomain;
	    }
	 
	    public Object setAsam3DVarCodingDomain( Object newAsam3DVarCoding )
	    {
	        Object old = asam3DVarCodingDomain;
	        asam3DVarCodingDomain = newAsam3DVarCoding;
	        return old;
	    }
	    
	    /** {@inheritDoc} */
	    @Override
	    public void writeObject( ModelOutput out, GrAtom owner ) throws IOException
	    {
	        super.writeObject(out, owner);
	        writeReference(out, owner, asam3DVarCodingDomain);
	    }

	    /** {@inheritDoc} */
	    @Override
	    public void readObject( ModelInput in, GrAtom owner ) throws IOException
	    {
	        super.readObject(in, owner);
	        asam3DVarCodingDomain = in.readObject(Object.class);
	    }	
}
