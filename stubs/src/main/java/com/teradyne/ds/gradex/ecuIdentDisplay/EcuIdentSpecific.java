// Stand-in for GRADEX: what the ECU ident display observes for one value (the ecuSpecific).
package com.teradyne.ds.gradex.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;

public class EcuIdentSpecific extends GrAtom
{
    @Override
    protected Nucleus createNucleus()
    {
        return new EcuIdentSpecificNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "EcuIdentSpecific";
    }

    public Object getEcuSpecific()
    {
        return ((EcuIdentSpecificNucleus) getNucleus()).getEcuSpecific();
    }

    public void setEcuSpecific(Object ecuSpecific)
    {
        Object old = ((EcuIdentSpecificNucleus) getNucleus()).setEcuSpecific(ecuSpecific);
        firePropertyChange("ecuSpecific", old, ecuSpecific);
    }

    public QuantityObserverBean getEcuSpecificAsQuantityObserverBean()
    {
        return getRefObject(getEcuSpecific(), QuantityObserverBean.class);
    }
}
