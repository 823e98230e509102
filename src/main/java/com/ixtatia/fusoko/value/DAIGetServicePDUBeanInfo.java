/*
 * Describes the PDU value atom to the bean-based editor. It adds two descriptors: a read-only text
 * property backed by getByteArrayValueAsDump, and a mandatory reference to a diagnostic service.
 * Display names come from Res under one class id.
 */
package com.ixtatia.fusoko.value;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagServiceSupport;
import com.teradyne.ds.gradex.value.ValueAtomBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class DAIGetServicePDUBeanInfo extends ValueAtomBeanInfo
	{	
	private static final int CLSID = 10209;
		
    /** The local logger */
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DAIGetServicePDUBeanInfo.class);

	
	@Override
	protected Class<DAIGetServicePDU> getBeanClass() {
		return DAIGetServicePDU.class;
		}
	
	/**
	 * Appends the two descriptors to those of ValueAtomBeanInfo. If either constructor throws, the
	 * warning is logged and null is returned instead of the inherited descriptors.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] superPds = super.getPropertyDescriptors();		
			return addPropertyDescriptors(superPds, 
											new PropertyDescriptor[] {											
												new StringValueDescriptor(getBeanClass()),
												new DiagServicePropertyDescriptor(getBeanClass())												
											});
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
			}
		}

	public BeanDescriptor getBeanDescriptor () {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_VALUE_CONVERSIONS);
        return bd;
    }
	
    /** 
     * Das Diagnose Service
     */
    private static class DiagServicePropertyDescriptor extends ObjectPropertyDescriptor {
        DiagServicePropertyDescriptor(Class<DAIGetServicePDU> beanClass)
                throws Exception {
            // The property name must match DAIGetServicePDU.PROPERTY_DIAGSERVICE so that the
            // setter's change events reach this descriptor. Reference choices are limited to
            // ICAsam3dDiagServiceSupport.
            super(DAIGetServicePDU.PROPERTY_DIAGSERVICE ,
                  beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setPreferred(true);
            setMandatory(1);            
            setReferenceClass(ICAsam3dDiagServiceSupport.class);
        }
    }
    
    public static class StringValueDescriptor extends StringPropertyDescriptor
		{
		StringValueDescriptor(Class<DAIGetServicePDU> beanClass)
				throws IntrospectionException
			{
			// Passing null as the write method makes "stringValue" readable only; it reads through
			// getByteArrayValueAsDump.
			super("stringValue",
					beanClass,
					"getByteArrayValueAsDump",
					null);
			setDisplayName(Res.get(CLSID, 3));
			setStorageType(1);
			setMandatory(2);
			}

		@Override
		public boolean getCheckEnabled ()
			{
			return false;
			}
		}
    
	/**
	 * Returns null instead of a base value descriptor; the text dump above is the value shown.
	 */
	@Override
	public PropertyDescriptor createValueDescriptor() throws IntrospectionException {
		return null;
		}
	}
