/*
 * Holds a ReadFWInfo container's extra state, two ints and two object references, and persists it
 * after the superclass state.
 */
package com.gt.atom;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ReadFWInfoNucleus extends ContainerNucleus 
{
	/**
	 * infoType and businessunit are plain ints and stay 0 until set or read.
	 */
	private int infoType;
	private Object asam3d;
	private int businessunit;
	private Object verification;
	
	public ReadFWInfoNucleus() 
	{
		
	}
	
	public Object getVerification() 
	{
		return verification;
	}
	
	/**
	 * Each setter returns the value it replaces.
	 */
	public Object setVerification(Object pVerification) 
	{
		Object old = verification;
		verification = pVerification;
		return old;
	}
	
	public int getInfoType() 
	{
		return infoType;
	}
	
	public int setInfoType(int pInfoType) 
	{
		int old = infoType;
		infoType = pInfoType;
		return old;
	}
	
	public Object getAsam3d() 
	{
		return asam3d;
	}

	public Object setAsam3d(Object pAsam3d) 
	{
		Object old = asam3d;
		asam3d = pAsam3d;
		return old;
	}
	
	public int getBusinessunit() 
	{
		return businessunit;
	}
	
	public int setBusinessunit(int pBusinessunit) 
	{
		int old = businessunit;
		businessunit = pBusinessunit;
		return old;
	}
	
	/**
	 * Field order here must match readObject exactly. The two references go through writeReference
	 * and are read back with readObject(Object.class).
	 */
	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException 
	{
		super.writeObject(out, owner);
		out.writeInteger(infoType);
		writeReference(out, owner, asam3d);
		out.writeInteger(businessunit);
		writeReference(out, owner, verification);
	}
	
	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException 
	{
		super.readObject(in, owner);
		infoType = in.readInteger();
		asam3d = in.readObject(Object.class);
		businessunit = in.readInteger();
		verification = in.readObject(Object.class);
	}
}
