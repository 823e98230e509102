/*
 * Describes GetCodingContext to the bean framework. The bean descriptor takes its display name
 * from resource entry 1 of this class's resource block and puts the bean in the communication
 * group. The property list is the inherited one plus two preferred object references: a folder
 * that must be a SimpleInternalFolder and a coding domain that must be an ICAsam3dVarCodingDomain.
 * The class also publishes the label that GetCodingContextManipulator gives to its refresh action.
 */
package com.dc.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetCodingContextBeanInfo extends ContainerTacticSupportBeanInfo {

static private class ContextFolderPropertyDescriptor extends ObjectPropertyDescriptor {
 
  ContextFolderPropertyDescriptor(Class<GetCodingContext> beanClass) throws Exception {

    super("ContextFolder", beanClass);
    setDisplayName(Res.get(CLSID, 2));
    setPreferred(true);
    setMandatory(1);
    // Restricts the reference to SimpleInternalFolder, the type that the refresh action later asks
    // the bean for when it rebuilds the structure.
    setReferenceClass(SimpleInternalFolder.class);
  }
}

static private class VarCodeDomainPropertyDescriptor extends ObjectPropertyDescriptor {
 
  VarCodeDomainPropertyDescriptor(Class<GetCodingContext> beanClass) throws Exception {

    super("VarCodeDomain", beanClass);
    setDisplayName(Res.get(CLSID, 3));
    setPreferred(true);
    setMandatory(1);
    // Restricts the reference to ICAsam3dVarCodingDomain, whose text-table parameters the refresh
    // action walks.
    setReferenceClass(ICAsam3dVarCodingDomain.class);
  }
}

  private static final Logger LOGGER = LogManager.getLogger(GetCodingContextBeanInfo.class);
  private static final int CLSID = 10051;
  /**
   * Resolved once, when the class loads, and used by RefreshCodingContextStructure as its action
   * name.
   */
  public static final java.lang.String STR_REFRESH_CODING_CONTEXT_STRUCTURE = Res.get(CLSID, 4);

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    // Set display group(s) for DOM customizer
    bd.setValue("BeanGroup1", GROUP_COMMUNICATION); 
    return bd;
  }


  public PropertyDescriptor[] getPropertyDescriptors() {

    try {
      // Appends the two new descriptors to the inherited ones. If any descriptor constructor
      // throws, the error is logged and null is returned instead of a partial array.
      return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {

      new ContextFolderPropertyDescriptor(getBeanClass()),
      new VarCodeDomainPropertyDescriptor(getBeanClass())});
    } catch(Exception e) {

      LOGGER.error("Error adding property descriptors", e);
      return null;
    }
  }

  protected Class<GetCodingContext> getBeanClass() {

    return GetCodingContext.class;
  }

}
