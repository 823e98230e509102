/*
 * Describes PresenterCodFragFieldItem to the authoring bean framework: its display name, its group
 * and two extra preferred, mandatory properties appended after the inherited descriptors. These
 * are the text table parameter reference and the hidden localisation choice. Display strings come
 * from the resource table under this class's CLSID, using entries 1 to 7.
 */
package com.ixtatia.authoring;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.authoring.PresenterFieldItemBeanInfo;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableParameter;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Basic bean info implementation for {@link com.ixtatia.authoring.PresenterCodFragFieldItem}
 *
 */
public class PresenterCodFragFieldItemBeanInfo extends PresenterFieldItemBeanInfo
{
	private static final Logger LOGGER = LogManager.getLogger(PresenterCodFragFieldItemBeanInfo.class);
	/* Constants */
	private static final int CLSID = 10099;

	/** {@inheritDoc} */
    @Override
    protected Class<PresenterCodFragFieldItem> getBeanClass()
    {
        return PresenterCodFragFieldItem.class;
    }

    /** {@inheritDoc} */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // If building either descriptor throws, the error is logged and null is returned
            // instead of an array.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
            {
                new TextTableParameterPropertyDescriptor( getBeanClass() ) ,
                new LocalisationPropertyDescriptor( getBeanClass() ) 
    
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
        // Places the bean in the display-field group.
        bd.setValue("BeanGroup1", GROUP_DISPLAY_FIELD);
        return bd;
    }

    private static class TextTableParameterPropertyDescriptor extends ObjectPropertyDescriptor
    {
        TextTableParameterPropertyDescriptor( Class<PresenterCodFragFieldItem> beanClass )
            throws Exception
        {
            // Built on the item's own property-name constant; the reference class is set to
            // ICTextTableParameter.
            super(PresenterCodFragFieldItem.PROPERTY_TEXTTABLEPARAMETER, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(ICTextTableParameter.class);
        }
    }

    private static class LocalisationPropertyDescriptor extends EnumPropertyDescriptor
    {
        LocalisationPropertyDescriptor( Class<PresenterCodFragFieldItem> beanClass )
            throws Exception
        {
            super(PresenterCodFragFieldItem.PROPERTY_LOCALISATION, beanClass);
            setDisplayName(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(1);

            // Four XML tags, listed in the same order as the display tags below. Keep this order
            // in step with the integer cases the item tests: 0 for raw, 2 for German, 3 for
            // English, and 1 for the lookup without a locale.
            String[] xmlTags =
            {

                "DAI-PCFFI-LOCALE-NONE",
                "DAI-PCFFI-LOCALE-SYSTEM",
                "DAI-PCFFI-LOCALE-DE",
                "DAI-PCFFI-LOCALE-EN" 
            };

            String[] tags =
                {
                    Res.get(CLSID, 4),
                    Res.get(CLSID, 5),
                    Res.get(CLSID, 6),                
                    Res.get(CLSID, 7)
                };

            setTags(tags);
            setXmlTags(xmlTags);
            // The localisation choice is marked hidden, although it is still preferred and
            // mandatory.
            setHidden(true);
            setMandatory(1);         
            
        }
    }
}
