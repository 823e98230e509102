/*
 * Describes PresenterVCDFieldItem to the authoring bean framework: a display name, the authoring
 * group and one extra preferred, mandatory property for the variant coding domain reference,
 * appended after the inherited descriptors. Display strings come from the resource table under
 * this class's CLSID.
 */
package com.ixtatia.authoring;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.authoring.PresenterFieldItemBeanInfo;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Basic bean info implementation for {@link com.ixtatia.authoring.PresenterVCDFieldItem}
 *
 */
public class PresenterVCDFieldItemBeanInfo extends PresenterFieldItemBeanInfo
{
	
	private static final Logger LOGGER = LogManager.getLogger(PresenterVCDFieldItemBeanInfo.class);
	/* Constants */
	private static final int CLSID = 10100;
	
	/** {@inheritDoc} */
	@Override
	protected Class<PresenterVCDFieldItem> getBeanClass()
	{
		return PresenterVCDFieldItem.class;
	}

	/** {@inheritDoc} */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // If building the descriptor throws, the error is logged and null is returned instead
            // of the array.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
            {
                new Asam3DVarCodingDomainPropertyDescriptor( getBeanClass() ) 
            });
        }
        catch( Exception e )
        {
        	LOGGER.error("Error adding property descriptors", e);
        }
        return null;
    }
	
	/** {@inheritDoc} */
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}
	
	private static class Asam3DVarCodingDomainPropertyDescriptor extends ObjectPropertyDescriptor
    {
		Asam3DVarCodingDomainPropertyDescriptor( Class<PresenterVCDFieldItem> beanClass )
            throws Exception
        {
            // Built on the item's property-name constant, which is also the name the item fires on
            // change; ICAsam3dVarCodingDomain is set as the reference class.
            super(PresenterVCDFieldItem.PROPERTY_ASAM3DVARCODINGDOMAIN, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(ICAsam3dVarCodingDomain.class);
        }
    }
}
