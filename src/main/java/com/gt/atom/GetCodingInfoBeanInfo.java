/*
 * Bean metadata for GetCodingInfo: it gives the display name from a resource lookup, puts the bean
 * in the authoring group and keeps the inherited property descriptors unchanged.
 */
package com.gt.atom;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The BeanInfo class for {@link GetCodingInfo}.
 */
public class GetCodingInfoBeanInfo extends GrAtomBeanInfo
{

    /**
     * Resource key passed to Res.get together with index 1 to get the bean descriptor text.
     */
    private static final int CLSID = 10248;
    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger(GetCodingInfoBeanInfo.class);

    @Override
    protected Class<GetCodingInfo> getBeanClass()
    {
        return GetCodingInfo.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    /**
     * No properties are added. If merging fails, it logs and returns null, which the bean
     * introspection API treats as "no explicit descriptors".
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[0]);
        } catch (Exception e)
        {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
}
