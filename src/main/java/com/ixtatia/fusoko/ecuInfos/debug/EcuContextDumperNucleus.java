/*
 * Holds the three property values of EcuContextDumper as untyped references and persists them with
 * the model. Each setter returns the previous value for the caller's change event. writeObject and
 * readObject handle the fields in the same order after the superclass state.
 */
package com.ixtatia.fusoko.ecuInfos.debug;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class EcuContextDumperNucleus extends ContainerTacticSupportNucleus
{
	private Object ecuFolder;
	private Object fileName;
	private Object usePing;

	public EcuContextDumperNucleus()
	{
		super();
	}

	// Get-Methoden

	public Object getEcuFolder()
	{
		return ecuFolder;
	}

	// Set-Methoden

	public Object setEcuFolder(Object ecuFolder)
	{
		Object old = this.ecuFolder;
		this.ecuFolder = ecuFolder;
		return old;
	}

	// Get-Methoden

	public Object getFileName()
	{
		return fileName;
	}

	// Set-Methoden

	public Object setFileName(Object fileName)
	{
		Object old = this.fileName;
		this.fileName = fileName;
		return old;
	}

	// Get-Methoden

	public Object getUsePing()
	{
		return usePing;
	}

	// Set-Methoden

	public Object setUsePing(Object usePing)
	{
		Object old = this.usePing;
		this.usePing = usePing;
		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject(out, owner);
		// The order ecuFolder, fileName, usePing must match readObject, or the values would load
		// into the wrong fields.
		writeReference(out, owner, ecuFolder);
		writeReference(out, owner, fileName);
		writeReference(out, owner, usePing);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject(in, owner);
		ecuFolder = in.readObject(Object.class);
		fileName = in.readObject(Object.class);
		usePing = in.readObject(Object.class);
	}

}
