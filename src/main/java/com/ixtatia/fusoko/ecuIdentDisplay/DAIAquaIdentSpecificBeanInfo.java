package com.ixtatia.fusoko.ecuIdentDisplay;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentSpecificBeanInfo;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The four added properties are appended to the inherited descriptors instead of replacing them.
 */
public class DAIAquaIdentSpecificBeanInfo
	extends EcuIdentSpecificBeanInfo // NOTE inherit directly from EcuIdentSpecificBeanInfo
{
	/*
	 ************************************************************************************************
	 * Members
	 ************************************************************************************************
	 */	

	private static final int CLSID = 10182;
	/**
	 * Resolved once at class load; the manipulator uses it as its check error text.
	 */
	static final Logger LOGGER = LogManager.getLogger(DAIAquaIdentSpecificBeanInfo.class);
	public static final String TEXT_CHECKERROR_DEPRECATED_NOTWORKING = Res.get(CLSID, 8);

	protected Class<DAIAquaIdentSpecific> getBeanClass()
	{
		return DAIAquaIdentSpecific.class;
	}

	/*
	 ************************************************************************************************
	 * NON-DUMMY implementation of methods of BeanInfo
	 ************************************************************************************************
	 */

	/**
	 * Gets the property descriptors.
	 *
	 * @return the property descriptors
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// All four descriptors throw on construction, so one bad property drops the whole set.
			return addPropertyDescriptors
				(super.getPropertyDescriptors(), 
						new PropertyDescriptor[] 
								{
										new FunctionPropertyDescriptor(getBeanClass()),
										new ItemPropertyDescriptor(getBeanClass()),
										new HideOnIdentScreenPropertyDescriptor(getBeanClass()),
										new RemoveWhiteSpacePropertyDescriptor(getBeanClass())
								});	
		}
		catch (Exception e)
		{
			LOGGER.warn("Error adding property descriptors", e);
			// In java.beans a null array means no explicit descriptors, so the introspector falls
			// back to automatic analysis.
			return null;
		}
	}	

	public BeanDescriptor getBeanDescriptor()
	{
		// Display name comes from the resource table of this CLSID; the same table supplies all
		// property labels.
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_TACTIC_TOOL);
		return bd;
	}


	/*
	 ************************************************************************************************
	 * Inner classes for PropertyDescriptors
	 ************************************************************************************************
	 */

	// NOTE Make the classes private as far as possible in order to restrict access.
	private static class FunctionPropertyDescriptor
	extends MessagePropertyDescriptor
	{
		FunctionPropertyDescriptor(Class<DAIAquaIdentSpecific> beanClass) throws Exception
		{
			super(DAIAquaIdentSpecific.PROPERTY_FUNCTION, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(MessageModel.class);
		}
	}

	private static class ItemPropertyDescriptor
	extends MessagePropertyDescriptor
	{
		@SuppressWarnings("unchecked")
		ItemPropertyDescriptor(Class<DAIAquaIdentSpecific> beanClass) throws Exception
		{
			super(DAIAquaIdentSpecific.PROPERTY_ITEM, beanClass);
			setDisplayName(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			try 
			{
				// The read-only state is decided per bean at runtime by disableItemProperty. If
				// the lookup fails, the error is only logged and the descriptor is still built.
				setIsReadOnlyMethod(beanClass.getMethod("disableItemProperty", (Class[]) null));
			}
			catch (Exception e)
			{
				LOGGER.error(e,e);
			}
			setReferenceClass(MessageModel.class);
		}
	}

	private static class HideOnIdentScreenPropertyDescriptor
	extends BoolPropertyDescriptor
	{
		HideOnIdentScreenPropertyDescriptor(Class<DAIAquaIdentSpecific> beanClass) throws Exception
		{
			super(DAIAquaIdentSpecific.PROPERTY_HIDEONIDENTSCREEN, beanClass);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			// Hidden from the property sheet but still declared so it is stored and can be
			// checked.
			setHidden(true);
			setMandatory(2);
		}
	}

	private static class RemoveWhiteSpacePropertyDescriptor
	extends BoolPropertyDescriptor
	{
		RemoveWhiteSpacePropertyDescriptor(Class<DAIAquaIdentSpecific> beanClass) throws Exception
		{
			super(DAIAquaIdentSpecific.PROPERTY_REMOVEWHITESPACE, beanClass);
			setDisplayName(Res.get(CLSID, 6));
			// Hidden like hideOnIdentScreen; it only changes how the observer bean formats logged
			// values.
			setHidden(true);
			setMandatory(2);
		}
	}
}
