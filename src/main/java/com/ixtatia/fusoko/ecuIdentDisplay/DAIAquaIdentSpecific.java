/*
 * Holds the settings of an ident specific (a function reference, an item reference and two flags)
 * and exposes them as bound properties. The values live in the nucleus created by createNucleus.
 * Each setter writes through that nucleus, which hands back the previous value, and then fires a
 * property change with the old and new values. getEcuSpecificAsQuantityObserverBean wraps the
 * inherited observer bean in a DAIAquaIdentSpecificQuantityObserverBean, which reads function,
 * item and removeWhiteSpace from this object when it logs observed values.
 */
package com.ixtatia.fusoko.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentSpecific;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameterQuantitySupport;
import com.teradyne.ds.gradex.message.MessageModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * EcuIdentSpecifics specialize or override the appearance, behaviour or available EcuObservers of an Ecu, 
 * an Ecu memory or a data area for EcuIdent diagnosis.
 * They are continents of EcuIdent and therefore instances are not mandatory to perform a custom diagnosis. 
 * But they provide additional information to generate even custom GUIs, that can pass values back to GradeX logic.
 */
public class DAIAquaIdentSpecific
	extends EcuIdentSpecific
{
	/*
	 ************************************************************************************************
	 * Members
	 ************************************************************************************************
	 */

	static final Logger LOGGER = LogManager.getLogger(DAIAquaIdentSpecific.class);
	/**
	 * These are the property names passed to firePropertyChange by the matching setters, so
	 * listeners registered for a single property must use these exact strings.
	 */
	public static final String PROPERTY_FUNCTION = "function";
	public static final String PROPERTY_ITEM = "item";
	public static final String PROPERTY_HIDEONIDENTSCREEN = "hideOnIdentScreen";
	public static final String PROPERTY_REMOVEWHITESPACE = "removeWhiteSpace";

	/*
	 ************************************************************************************************
	 * GrAtom implementation
	 ************************************************************************************************
	 */	

	protected Nucleus createNucleus()
	{
		// Every accessor below casts getNucleus() to this type, so the nucleus must be created
		// here.
		return new DAIAquaIdentSpecificNucleus();
	}

	/*
	 ************************************************************************************************
	 * EcuIdentSpecific implementation
	 ************************************************************************************************
	 */

	@Override
	public QuantityObserverBean getEcuSpecificAsQuantityObserverBean()
	{
		QuantityObserverBean observer = super.getEcuSpecificAsQuantityObserverBean();
		// With no inherited observer there is nothing to wrap. The warning names the specific by
		// its URL, and null is passed on to the caller.
		if (observer == null)
		{
			LOGGER.warn("DAIAquaIdentSpecific: observer not available (null): " + getUrlString());
			return null;
		}
		// The wrapper forwards to the inherited observer and adds one log entry per observation.
		return new DAIAquaIdentSpecificQuantityObserverBean(observer, this);
	}	

	//////////////////////////////////////////////////////////////////
	// Tactic implementation
	//////////////////////////////////////////////////////////////////

	public String getXmlTag()
	{
		return "DAI-AquaIdentSpecific";
	}

	//////////////////////////////////////////////////////////////////
	// DAI-AquaIdentSpecific implementation
	//////////////////////////////////////////////////////////////////	
 
	public Object getFunction()
	{
		return ((DAIAquaIdentSpecificNucleus)getNucleus()).getFunction();
	}

	public MessageModel getFunctionAsMessageModel()
	{
		// Resolves the stored function reference to a MessageModel; its localised string is the
		// first argument of each manual log entry written by the wrapper bean.
		return (MessageModel)getRefObject(getFunction(), MessageModel.class);
	}

	public void setFunction(Object function)
	{
		// The nucleus setter returns the replaced value, which becomes the old value of the change
		// event.
		Object old = ((DAIAquaIdentSpecificNucleus)getNucleus()).setFunction(function);
		firePropertyChange(PROPERTY_FUNCTION, old, function);
	}

	public Object getItem()
	{
		return ((DAIAquaIdentSpecificNucleus)getNucleus()).getItem();
	}

	public MessageModel getItemAsMessageModel()
	{
		// Resolves the item reference the same way; its localised string is the second argument of
		// each log entry.
		return (MessageModel)getRefObject(getItem(), MessageModel.class);
	}

	public void setItem(Object item)
	{
		Object old = ((DAIAquaIdentSpecificNucleus)getNucleus()).setItem(item);
		firePropertyChange(PROPERTY_ITEM, old, item);
	}
	
	/**
	 * Returns false in every case, so the item property is never reported as disabled.
	 */
	public boolean disableItemProperty()
	{
		boolean responseParameter = (super.getEcuSpecificAsQuantityObserverBean() instanceof ICAsam3dResponseParameterQuantitySupport);
		return false;
	}

	public boolean getHideOnIdentScreen()
	{
		return ((DAIAquaIdentSpecificNucleus)getNucleus()).getHideOnIdentScreen();
	}

	public void setHideOnIdentScreen(boolean hideOnIdentScreen)
	{
		boolean old = ((DAIAquaIdentSpecificNucleus)getNucleus()).setHideOnIdentScreen(hideOnIdentScreen);
		firePropertyChange(PROPERTY_HIDEONIDENTSCREEN, old, hideOnIdentScreen);
	}

	public boolean getRemoveWhiteSpace()
	{
		return ((DAIAquaIdentSpecificNucleus)getNucleus()).getRemoveWhiteSpace();
	}

	public void setRemoveWhiteSpace(boolean removeWhiteSpace)
	{
		boolean old = ((DAIAquaIdentSpecificNucleus)getNucleus()).setRemoveWhiteSpace(removeWhiteSpace);
		firePropertyChange(PROPERTY_REMOVEWHITESPACE, old, removeWhiteSpace);
	}

}
