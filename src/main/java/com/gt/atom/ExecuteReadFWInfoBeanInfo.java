/*
 * Describes ExecuteReadFWInfo to the bean framework. The bean descriptor takes its display name
 * from resource entry 1 of this class's resource block and puts the bean in the communication
 * group. Two properties are added to the inherited ones: an enumerated "action" and the boolean
 * usePingResult switch that controls whether ping results are used.
 */
package com.gt.atom;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExecuteReadFWInfoBeanInfo extends ContainerTacticSupportBeanInfo
{
  private static final Logger LOGGER = LogManager.getLogger(ExecuteReadFWInfoBeanInfo.class);

  private static final int CLSID=10040;

	private static class ActionPropertyDescriptor extends EnumPropertyDescriptor
	{
		ActionPropertyDescriptor(Class<ExecuteReadFWInfo> beanClass) throws Exception 
		{
			super("action", beanClass);
			this.setDisplayName(Res.get(CLSID, 2));
			this.setPreferred(true);
			this.setMandatory(1);
			// xmlTags and tags are paired by index, so both must have the same length (seven here)
			// and the same order. Display texts come from resource entries out of numeric order;
			// for example, "DC-ReadAll" pairs with entry 8 and "DC-FWCode" with entry 3.
			String[] xmlTags=new String[]{"DC-ReadAll", "DC-ReadOnlyEcuID",
					"DC-ReadAllFWs", "DC-FWCode", "DC-FWData",
					"DC-FWBoot", "DC-Protokoll"};
			String[] tags=new String[]{Res.get(CLSID, 8), Res.get(CLSID, 7), Res.get(CLSID, 9), Res.get(CLSID, 3), Res.get(CLSID, 4), Res.get(CLSID, 5), Res.get(CLSID, 6)}; 		
			
			this.setTags(tags);
			this.setXmlTags(xmlTags);
		}
	};

  public PropertyDescriptor[] getPropertyDescriptors()
  {
		try {
		    // If either descriptor constructor throws, the error is logged and null is returned
		    // instead of a partial array.
		    return addPropertyDescriptors(super.getPropertyDescriptors(),new PropertyDescriptor[] {
		      new ActionPropertyDescriptor(getBeanClass()),
		  	  new UsePingResultPropertyDescriptor(getBeanClass())
		    });		
		} catch (Exception e) {
      LOGGER.error("Error adding property descriptors", e);    
			return null;
		}

  }

  private static class UsePingResultPropertyDescriptor extends BooleanObjectPropertyDescriptor
  {
    UsePingResultPropertyDescriptor(Class<ExecuteReadFWInfo> beanClass) throws Exception 
    {
    	super(ExecuteReadFWInfo.PROPERTY_USEPINGRESULT, beanClass);
    	this.setDisplayName(Res.get(CLSID, 10));
    	this.setShortDescription(Res.get(CLSID, 11));
    	this.setPreferred(true);
    	// Passes 0, whereas the action property passes 1.
    	this.setMandatory(0);
    }
  };

  protected Class<ExecuteReadFWInfo> getBeanClass() 
  {
    return ExecuteReadFWInfo.class;
  }
	

  public BeanDescriptor getBeanDescriptor() 
  {
    BeanDescriptor bd=getBeanDescriptor(Res.get(CLSID, 1));
    
    //Set display group(s) for DOM customizer
    bd.setValue("BeanGroup1", GROUP_COMMUNICATION);    
    return bd;
  }
	

}
