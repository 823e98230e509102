/*
 * Shows the value of a referenced text table parameter as a read-only field item, either as its
 * raw string or as the localised name of the element currently read from it. The reference and an
 * integer localisation mode are stored in a PresenterCodFragFieldItemNucleus made by
 * createNucleus. Each getter and setter here casts getNucleus() to that type, and the setters fire
 * property-change events with the previous value. The stored reference is resolved again on every
 * call through getRefObject: to a StringValue for the raw mode, or to an ICTextTableParameter for
 * the label, localised text, hidden, enabled and value-atom logic. When the reference cannot be
 * resolved, the item is hidden and disabled and is displayed as "---".
 */
package com.ixtatia.authoring;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.PresenterFieldItem;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableElement;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableParameter;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.ValueObserverModel;

import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This presenter class presents for each instance an information of the following formats as FieldItem<br>
 * <ul>
 * <li> IAS
 * <li> DE
 * <li> EN
 * </ul>
 * This Item is not editable
 *
 */

public class PresenterCodFragFieldItem extends PresenterFieldItem
{

    private static final Logger LOGGER = LogManager.getLogger(PresenterCodFragFieldItem.class);
    /**
     * Property name passed to firePropertyChange and used by PresenterCodFragFieldItemBeanInfo to
     * build its descriptor, so both sides must use this same constant.
     */
    public static final String  PROPERTY_TEXTTABLEPARAMETER = "textTableParameter";
    /**
     * Property name for the integer mode: 0 shows the raw string, 2 and 3 localise to German and
     * UK, and any other value uses the lookup without a locale.
     */
    public static final String  PROPERTY_LOCALISATION       = "localisation";

    /** {@inheritDoc} */
    @Override
    protected Nucleus createNucleus()
    {
        return new PresenterCodFragFieldItemNucleus();
    }

    /** {@inheritDoc} */
    @Override
    public String getXmlTag()
    {
        return "DAI-PresenterCodFragFieldItem";
    }

    /** {@inheritDoc} */
    @Override
    public ValueObserverModel getObserver()
    {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public ServiceSelector getServiceSelector()
    {
        return null;
    }

    public StringValue getTextTableParameterAsStringValue()
    {
        // Resolves the stored reference through getRefObject to a StringValue target;
        // getValueAsString treats a null result as unresolved and shows the placeholder.
        return (StringValue) getRefObject(getTextTableParameter(), StringValue.class);
    }

    public ICTextTableParameter getTextTableParameterAsTTP()
    {
        // Same resolution as above, but to the text table parameter type; every other method that
        // needs the parameter goes through this call.
        return (ICTextTableParameter) getRefObject(getTextTableParameter(), ICTextTableParameter.class);
    }

    private Locale getLocale()
    {
        // Maps the mode to a locale: 2 gives Locale.GERMANY, 3 gives Locale.UK, and every other
        // value, including 0 and 1, gives null, which callers take as the cue to call
        // getLocalisedString() without a locale.
        Locale l = null;
        switch( getLocalisation() )
        {
        // German
        case 2:
            l = Locale.GERMANY;
            break;
        // English
        case 3:
            l = Locale.UK;
            break;
        default:
            break;
        }
        return l;

    }

    @Override
    public String getValueAsString()
    {
        // localisation 0: no localisation, the raw string value is shown
        if( getLocalisation() == 0 )
        {
            // In mode 0 the parameter is read as a StringValue; the info log adds the target's URL
            // only when it is also a GrAtom, otherwise an empty string.
            StringValue sv = getTextTableParameterAsStringValue();
            if( sv != null )
            {
                String stringValue = sv.getStringValue();
                LOGGER.info("Returning String value: " + stringValue + " from URL: " +
                    (sv instanceof GrAtom ? ((GrAtom)sv).getUrlString() : ""));
                return stringValue;
            }
            // "---" is the placeholder returned whenever the value cannot be obtained.
            return "---";
        }
        else
        {
            Locale locale = getLocale();
            ICTextTableParameter ttp = getTextTableParameterAsTTP();
            if( ttp != null )
            {
                // Only the element currently read from the parameter is shown; a null parameter,
                // element or name ends at "---" below.
                ICTextTableElement tte = ttp.getReadTextTableElement();
                if( tte != null )
                {
                    MessageModel name = tte.getName();
                    if( name != null )
                    {
                        String localised = "";
                        if( locale == null )
                        {
                            localised = name.getLocalisedString();
                        }
                        else
                        {
                            localised = name.getLocalisedString(locale);
                        }
                        // An empty localised name falls back to the element identifier, so with
                        // mode 3 and no UK text the identifier is shown.
                        if( localised.equals("") )
                        { return tte.getIdentifier(); }
                        return localised;
                    }
                }
            }
            return "---";
        }
    }

    /**
     * Retrieves the reference
     * @return the referenced text table parameter or null
     */
    public Object getTextTableParameter()
    {
        return ((PresenterCodFragFieldItemNucleus) getNucleus()).getTextTableParameter();
    }

    /**
     * Sets the reference
     * @param textTableParameter the referenced text table parameter
     */
    public void setTextTableParameter( Object textTableParameter )
    {
        Object old = ((PresenterCodFragFieldItemNucleus) getNucleus()).setTextTableParameter(textTableParameter);
        // The nucleus setter returns the previous reference, so listeners get the correct old and
        // new values.
        firePropertyChange(PROPERTY_TEXTTABLEPARAMETER, old, textTableParameter);
    }

    public MessageModel getTextAsMessage()
    {
        // Text set explicitly on the item wins; the label is derived from the parameter only when
        // that text is absent or localises to an empty string.
        MessageModel mm = MessagePropertyDescriptor.getMessageModel(this, getText());
        if( mm == null || mm.getLocalisedString().equals("") )
        {
            ICTextTableParameter ttp = getTextTableParameterAsTTP();
            if( ttp != null )
            {
                // In mode 0 the label is the parameter identifier, while getValueAsString shows
                // the raw value in that mode.
                if( getLocalisation() == 0 )
                { return new SimpleMessage(ttp.getIdentifier()); }
                Locale locale = getLocale();
                String localised = "";
                if( locale == null )
                {
                    localised = ttp.getName().getLocalisedString();
                }
                else
                {
                    localised = ttp.getName().getLocalisedString(locale);
                }
                // An empty localised parameter name falls back to the parameter identifier.
                if( localised.equals("") )
                {
                    localised = ttp.getIdentifier();
                }
                return new SimpleMessage(localised);
            }
            return new SimpleMessage("---");
        }
        else
        { return mm; }
    }

    @Override
    public boolean isHidden()
    {
        // Hidden when the reference does not resolve, or when the parameter's container atom or
        // the inherited state is hidden.
        ICTextTableParameter ttp = getTextTableParameterAsTTP();
        if( ttp != null )
        {
            boolean hidden = ttp.asContainerAtom().isHidden();
            if( hidden || super.isHidden() )
            {
                return true;
            }
            else
            { return false; }
        }
        else
        {
            return true;
        }
    }

    @Override
    public boolean isEnabled()
    {
        // Enabled only when the reference resolves and both the parameter's container atom and the
        // inherited state are enabled.
        ICTextTableParameter ttp = getTextTableParameterAsTTP();
        if( ttp != null )
        {
            boolean enabled = ttp.asContainerAtom().isEnabled();
            if( enabled && super.isEnabled() )
            {
                return true;
            }
            else
            { return false; }
        }
        else
        {
            return false;
        }
    }

    @Override
    public GrAtom getValueAtom()
    {
        // The presenter field item is based on a textTableParameters.
        ICTextTableParameter textTableParameter = this.getTextTableParameterAsTTP();
        if( textTableParameter == null )
        { return null; }

        // The parameter's container atom serves as the value atom; null is returned when the
        // reference is unresolved.
        return textTableParameter.asContainerAtom();
    }

    public int getLocalisation()
    {
        return ((PresenterCodFragFieldItemNucleus) getNucleus()).getLocalisation();
    }

    public void setLocalisation( int localisation )
    {
        int old = ((PresenterCodFragFieldItemNucleus) getNucleus()).setLocalisation(localisation);
        // The nucleus returns the old mode, so the change event carries both the old and the new
        // integer.
        firePropertyChange(PROPERTY_LOCALISATION, old, localisation);
    }

}
