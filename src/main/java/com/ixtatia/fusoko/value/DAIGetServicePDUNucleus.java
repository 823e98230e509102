/*
 * Holds the diagnostic-service reference for DAIGetServicePDU and persists it. The reference is
 * written after the superclass data and read back in the same order, so both methods must change
 * together. setDiagService returns the previous value for change events.
 */
package com.ixtatia.fusoko.value;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DAIGetServicePDUNucleus extends Nucleus {
	private Object diagService;

	public Object getDiagService() { return diagService; }

    public Object setDiagService(Object newDiagService) {
        Object old = diagService;
        diagService = newDiagService;
        return(old);
    }

    public void writeObject(ModelOutput stream, GrAtom owner) throws IOException {
    	super.writeObject(stream, owner);
    	this.writeReference(stream, owner, this.diagService);
        }

    public void readObject(ModelInput stream, GrAtom owner) throws IOException {
        super.readObject(stream, owner);
        this.diagService = stream.readObject(Object.class);
        }
	}
