// Stand-in for GRADEX (CAESAR): a service of a link; its ECU answers the values of its string children (the request).
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDResult;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagServiceSupport;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.stream.Collectors;

public class Asam3dDiagServiceSupport extends ContainerAtom implements ICAsam3dDiagServiceSupport, ICAsam3dDiagComPrimitive
{
    @Override
    public String getXmlTag()
    {
        return "Asam3dDiagService";
    }

    @Override
    public Implementor getImplementor()
    {
        return getAncestor(Asam3dLink.class).getImplementor();
    }

    @Override
    public MCDResult executeSync(ObserverAttributes attributes) throws CommunicationException
    {
        return getAncestor(Asam3dLink.class).getConnectedEcu().request(getIdentifier(),
                getContents(StringVariableAtom.class).stream().map(StringVariableAtom::getStringValue).collect(Collectors.toList()));
    }

    /** The primitive of this name in the link's database location. */
    public MCDDbDiagComPrimitive getMCDDbDiagComPrimitive() throws MCDException
    {
        return getAncestor(Asam3dLink.class).dbLocation().getDbServices().getItemByName(getIdentifier());
    }
}
