/*
 * Holds the persistent state behind GetCodingContext, which is two untyped references: the context
 * folder and the coding domain. Each setter returns the previous value, so the caller can report
 * the change. writeObject stores both references after the superclass state, and readObject reads
 * them back in the same order. That order must stay identical on both sides, or the values would
 * be swapped or misread.
 */
package com.dc.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class GetCodingContextNucleus extends ContainerTacticSupportNucleus {

  private Object contextFolder;

  public Object getContextFolder() {
    return contextFolder;
  }

  public Object setContextFolder(Object newContextFolder) {
    Object old = contextFolder;
    contextFolder = newContextFolder;
    return old;
  }

  private Object varCodeDomain;

  public Object getVarCodeDomain() {
    return varCodeDomain;
  }

  public Object setVarCodeDomain(Object newVarCodeDomain) {
    Object old = varCodeDomain;
    varCodeDomain = newVarCodeDomain;
    return old;
  }

  public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
    super.writeObject(out, owner);
    writeReference(out, owner, contextFolder);
    writeReference(out, owner, varCodeDomain);
  }

  public void readObject(ModelInput in, GrAtom owner) throws IOException {
    super.readObject(in, owner);
    // Read in the same order as written: contextFolder first, then varCodeDomain.
    contextFolder=in.readObject(Object.class);
    varCodeDomain=in.readObject(Object.class);
  }

}
