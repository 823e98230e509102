/*
 * Adds a context-menu action that builds a coding context from a coding domain. For each
 * text-table parameter in the domain, the action makes sure the context folder holds an
 * enumeration variable with the parameter's identifier. Inside that variable it makes sure there
 * is one boolean per table element, plus a "not yet read" boolean. Existing children are found by
 * identifier and reused, and nothing is ever removed, so running the action again only adds what
 * is missing and resets values. After each enumeration is filled, its value is set back to its
 * default.
 */
package com.dc.tactic;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.atom.customizer.action.ObjectAction;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableElement;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableParameter;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;

import java.util.Collection;

public class GetCodingContextManipulator extends ContainerTacticSupportManipulator {

  @SuppressWarnings({"rawtypes", "unchecked"})
  public Collection getActions(EditContext editContext) {

    // Works on the collection returned by the superclass and adds one entry, so the inherited
    // actions stay in the menu.
    Collection col = super.getActions(editContext);

    col.add(new RefreshCodingContextStructure(editContext.getSession()));
    
    return col;
  }

  
  /**
   * An inner (non-static) class, because actionPerformed reads the enclosing manipulator's atom.
   */
  private class RefreshCodingContextStructure extends ObjectAction {

    private static final long serialVersionUID = 10051;

    private void createAndResetMeanings(EnumerationVariableAtom eva, ICTextTableParameter ttp) {
      
      Collection <ICTextTableElement> col = ttp.asContainerAtom().getContents(ICTextTableElement.class);
      ICTextTableElement[] tte = col.toArray(new ICTextTableElement[col.size()]);

      BooleanVariableAtom bva;
      for (int index = 0; index < tte.length; index++) {
        String strIdentifier=tte[index].getIdentifier();
        // The child is cast blindly, so an existing child with this identifier that is not a
        // BooleanVariableAtom causes a ClassCastException.
        bva = (BooleanVariableAtom)eva.findChild(strIdentifier);
        if (bva==null) {
          bva=new BooleanVariableAtom();
          bva.setIdentifier(strIdentifier);
          bva.setPersistent(true);
          eva.add(bva);
        }
      }
      // The sentinel is handled after all element booleans, so it is added last when the
      // enumeration is new.
      bva = (BooleanVariableAtom)eva.findChild(GetCodingContext.VCD_NOCH_NICHT_GELESEN);
      if (bva==null) {
        bva=new BooleanVariableAtom();
        bva.setIdentifier(GetCodingContext.VCD_NOCH_NICHT_GELESEN);
        bva.setPersistent(true);
        eva.add(bva);
        // A new sentinel becomes the default only when no default exists yet, so a default chosen
        // earlier is kept.
        if (eva.getDefaultValue()==null) {
            eva.setDefaultValue(bva);
        }
      }
      // Runs whether the sentinel was just created or already existed, so every refresh marks it
      // TRUE again.
      bva.setValue(Boolean.TRUE);
    }

    private void createAndResetFragments(SimpleInternalFolder sif, ICAsam3dVarCodingDomain vcd) {

      Collection <ICTextTableParameter> col = vcd.asContainerAtom().getContents(ICTextTableParameter.class);
      ICTextTableParameter[] ttp = col.toArray(new ICTextTableParameter[col.size()]);

      EnumerationVariableAtom eva;
      for (int index = 0; index < ttp.length; index++) {
        String strIdentifier=ttp[index].getIdentifier();
        eva = (EnumerationVariableAtom)sif.findChild(strIdentifier);
        if (eva==null) { //wenn vollständig neu, dann initialisieren/create
          eva=new EnumerationVariableAtom();
          eva.setIdentifier(strIdentifier);
          eva.setPersistent(true);
          sif.add(eva);
        }
        // Fills the enumeration before the default check below, so a brand-new enumeration already
        // has the sentinel as its default by then.
        createAndResetMeanings(eva, ttp[index]);
        // Example: parameter "P" with elements A and B yields enumeration P with children A, B and
        // the sentinel; the default is the sentinel, so P's value is set to it.
        if(eva.getDefaultValue()!=null) { //Wert auf Default setzen
          eva.setValue(eva.getDefaultValue());
        }
      }
    }

    public RefreshCodingContextStructure(Session session) {

      super(session, GetCodingContextBeanInfo.STR_REFRESH_CODING_CONTEXT_STRUCTURE, 120);
      setOnContextMenu();
      putValue("defaultCapable", this);
    }

    protected void actionPerformed() throws Exception {

      GetCodingContext gcc = (GetCodingContext)GetCodingContextManipulator.this.atom;
      SimpleInternalFolder sif = gcc.getContextFolderAsSimpleInternalFolder();
      ICAsam3dVarCodingDomain vcd = gcc.getVarCodeDomainAsAsam3dVarCodingDomain();
      // If either property is unset or does not resolve to the expected type, the action silently
      // does nothing.
      if(sif!=null&&vcd!=null) {
        createAndResetFragments(sif,vcd);
      }
    }
  }
}
