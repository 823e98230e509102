/*
 * Describes ReadFWInfo to the test-plan editor. It adds three properties to the inherited
 * descriptors: an ASAM3D link reference, a brand enum and a verification flag. It also places the
 * bean in the communication group. Every display name and description is read from Res under
 * CLSID, using entry indices 1 and 8 to 20.
 */
package com.gt.atom;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * BeanInfo class for ReadFWInfo; all Testplan level properties are
 * centralized here.
 */
public class ReadFWInfoBeanInfo extends ContainerAtomBeanInfo {

	private final static Logger LOGGER = LogManager.getLogger(ReadFWInfoBeanInfo.class);

	/**
	 * Resource group key shared by every Res.get call in this class, so all property texts for
	 * this bean come from the same table.
	 */
	private static final int CLSID = 10039;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Any exception from building a descriptor is logged and turns the whole result into
			// null, not a partial array.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new Asam3dPropertyDescriptor(getBeanClass()),
							new BusinessunitPropertyDescriptor(getBeanClass()),
							new VerificationPropertyDescriptor(getBeanClass()) });
		} catch (final Exception e) {
			LOGGER.error("Error adding property descriptors", e);
			return null;
		}
	}

	protected Class<ReadFWInfo> getBeanClass() {
		return ReadFWInfo.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		// Resource entry 1 of CLSID is handed to the inherited bean-descriptor builder.
		final BeanDescriptor bd = this.getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_COMMUNICATION);
		return bd;
	}

	/** Property for ASAM3D Reference for Ping Library */
	private static class Asam3dPropertyDescriptor extends ObjectPropertyDescriptor {

		Asam3dPropertyDescriptor(final Class<ReadFWInfo> beanClass) throws Exception {
			super("asam3d", beanClass);
			this.setDisplayName(Res.get(CLSID, 8));
			this.setShortDescription(Res.get(CLSID, 9));
			this.setPreferred(true);
			this.setMandatory(1);
			this.setReferenceClass(ICAsam3dLink.class);
		}
	}

	/**
	 * Property enabling/disabling Checks of CODE_SOFTWARE_MBNUMBER_IDxxxxx
	 * attributes
	 */
	private static class VerificationPropertyDescriptor extends BooleanObjectPropertyDescriptor {

		VerificationPropertyDescriptor(final Class<ReadFWInfo> beanClass) throws Exception {
			super("verification", beanClass);
			this.setDisplayName(Res.get(CLSID, 19));
			this.setShortDescription(Res.get(CLSID, 20));
			this.setPreferred(true);
			this.setMandatory(1);
		}
	}

	/** Property selecting affected Brand/Businessunit */
	private static class BusinessunitPropertyDescriptor extends EnumPropertyDescriptor {

		BusinessunitPropertyDescriptor(final Class<ReadFWInfo> beanClass) throws Exception {
			super("businessunit", beanClass);
			this.setDisplayName(Res.get(CLSID, 10));
			this.setShortDescription(Res.get(CLSID, 11));
			this.setPreferred(true);
			this.setMandatory(0);

			// Parallel to tags below: position i here pairs with Res entry 12+i, so "Chrysler" at
			// index 2 pairs with Res.get(CLSID, 14). Adding a brand means extending both arrays in
			// the same order and length.
			final String[] xmlTags = new String[] { "Mercedes Benz Cars", "Mercedes Benz Trucks", "Chrysler", "MMC",
					"Smart", "Freightliner", "None" };

			final String[] tags = new String[] { Res.get(CLSID, 12), //
					Res.get(CLSID, 13), //
					Res.get(CLSID, 14), //
					Res.get(CLSID, 15), //
					Res.get(CLSID, 16), //
					Res.get(CLSID, 17), //
					Res.get(CLSID, 18), //
			};
			this.setTags(tags);
			this.setXmlTags(xmlTags);
		}
	}

}
