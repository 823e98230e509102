/*
 * Describes the bean properties of EcuContextDumper for the authoring tool. It adds three
 * properties to those of the superclass: the ECU folder, restricted to InternalFolder references;
 * the result file name, restricted to StringVariable; and the usePing flag. Display names and
 * descriptions come from Res under this class's CLSID, indexed 1 to 7.
 */
package com.ixtatia.fusoko.ecuInfos.debug;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.StringVariable;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;

public class EcuContextDumperBeanInfo extends ContainerTacticSupportBeanInfo
{
	private static final int CLSID = 10587;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			PropertyDescriptor descriptorList[] = new PropertyDescriptor[] { new EcuFolderPropertyDescriptor(getBeanClass()),
					new FileNamePropertyDescriptor(getBeanClass()), new UsePingPropertyDescriptor(getBeanClass()) };
			// The new descriptors are combined with the inherited ones.
			return addPropertyDescriptors(super.getPropertyDescriptors(), descriptorList);
		}
		catch (Exception ex)
		{
			org.apache.logging.log4j.Logger LOGGER = LogManager.getLogger(EcuContextDumperBeanInfo.class);
			LOGGER.warn("Error adding property descriptors", ex); //$NON-NLS-1$
			return null;
		}
	}

	protected Class<EcuContextDumper> getBeanClass()
	{
		return EcuContextDumper.class;
	}

	public BeanDescriptor getBeanDescriptor()
	{
		// Index 1 is the bean's name text, while indexes 2 to 7 are the display name and
		// description of each property in turn.
		BeanDescriptor desc = getBeanDescriptor(Res.get(CLSID, 1));

		// Places the tactic in the authoring group.
		desc.setValue("BeanGroup1", GROUP_AUTHORING); //$NON-NLS-1$
		return desc;
	}

	// property descriptors

	private static class EcuFolderPropertyDescriptor extends ObjectPropertyDescriptor
	{
		EcuFolderPropertyDescriptor(Class<EcuContextDumper> bc) throws Exception
		{
			super(EcuContextDumper.PROPERTY_ECUFOLDER, bc);

			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			// Limits what the editor accepts to folders, matching the InternalFolder lookup in
			// EcuContextDumper.runInternals.
			setReferenceClass(InternalFolder.class);
		}
	}

	private static class FileNamePropertyDescriptor extends ObjectPropertyDescriptor
	{
		FileNamePropertyDescriptor(Class<EcuContextDumper> bc) throws Exception
		{
			super(EcuContextDumper.PROPERTY_FILENAME, bc);

			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(StringVariable.class);
		}
	}

	private static class UsePingPropertyDescriptor extends BooleanObjectPropertyDescriptor
	{
		UsePingPropertyDescriptor(Class<EcuContextDumper> bc) throws Exception
		{
			super(EcuContextDumper.PROPERTY_USEPING, bc);

			setDisplayName(Res.get(CLSID, 6));
			setShortDescription(Res.get(CLSID, 7));
			setPreferred(true);
			setMandatory(0);
		}
	}

}
