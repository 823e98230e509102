// Stand-in for GRADEX (core): a text-table parameter; its value is the identifier of one of its element children.
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableElement;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableParameter;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

public class DcxTextTableParameter extends StringVariableAtom implements ICTextTableParameter
{
    private MessageModel name;

    @Override
    public String getXmlTag()
    {
        return "DcxTextTableParameter";
    }

    @Override
    public Implementor getImplementor()
    {
        return Implementor.CORE;
    }

    @Override
    public String getValueAsString()
    {
        return getStringValue();
    }

    @Override
    public MessageModel getName()
    {
        return name;
    }

    public void setName(MessageModel name)
    {
        this.name = name;
    }

    @Override
    public ICTextTableElement getReadTextTableElement()
    {
        GrAtom element = getStringValue() == null ? null : findChild(getStringValue());
        return element instanceof ICTextTableElement ? (ICTextTableElement) element : null;
    }

    public boolean isPresentInRuntimeSelectedVariant()
    {
        Asam3dDcxVarCodingDomain domain = getAncestor(Asam3dDcxVarCodingDomain.class);
        return domain == null || domain.isPresentInRuntimeSelectedVariant();
    }
}
