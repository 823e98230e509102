/*
 * Shows the coding string of a referenced variant coding domain as a read-only field item, read
 * live through the domain's setter each time the value is requested. The reference is stored in a
 * PresenterVCDFieldItemNucleus, and getAsam3DVarCodingDomainAsVCD resolves it through
 * getRefObject. Hiding, enabling, the label and the value atom all depend on that resolution.
 * getValueAsString builds a tactic context on the current session, calls ensureCommsStarted to get
 * communication on the domain's link running, and only then reads and formats the coding bytes.
 * Failures leave the result at "---" after logging.
 */
package com.ixtatia.authoring;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.PresenterFieldItem;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.beans.ByteArrayPropertyDescriptor;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDataPrimitiveSupport;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCDomainSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.protocol.ProtocolVariantChangedException;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.tactic.SimpleTacticContext;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.timer.DelayTactic;
import com.teradyne.ds.gradex.value.ValueObserverModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This presenter class presents for each instance an information provided by an Asam3DVarCodingDomain as FieldItem.<br>
 * This Item is not editable
 *
 */

public class PresenterVCDFieldItem extends PresenterFieldItem
{

    private static final Logger LOGGER = LogManager.getLogger(PresenterVCDFieldItem.class);
    public static final String  PROPERTY_ASAM3DVARCODINGDOMAIN = "asam3DVarCodingDomain";
    /**
     * Retry budget for protocol variant changes in ensureCommsStarted; with 5, at most six
     * attempts are made.
     */
    private static final int MAX_PROTOCOL_VARIANT_EXCEPTION_COUNT = 5;

    /** {@inheritDoc} */
    @Override
    protected Nucleus createNucleus()
    {
        return new PresenterVCDFieldItemNucleus();
    }

    /** {@inheritDoc} */
    @Override
    public String getXmlTag()
    {
        return "DAI-PresenterVCDFieldItem";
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

    private boolean ensureCommsStarted(TacticContext context, TacticModel model) throws ControlFlowException {
        // The counter is compared before it is decremented. Exceptions on the first five attempts
        // see 5, 4, 3, 2 and 1 and loop again; the sixth sees 0 and returns false.
        int protocolVariantExceptionCount = MAX_PROTOCOL_VARIANT_EXCEPTION_COUNT;

        // retried while the protocol variant changes, up to the limit above
        while( true )
        { 
            // The domain is re-resolved on every pass, not once before the loop.
            ICAsam3dVarCodingDomain vcd = getAsam3DVarCodingDomainAsVCD();
            if (vcd == null)
            {
              return false;
            }
            try {
                ICAsam3dLink activeAsam3dLink;
                // The link's source depends on the implementor: one kind exposes its active link
                // directly, while any other is cast to the Dcx domain and takes its link from the
                // read-dump service's primitive.
                if (vcd.getImplementor() == ICAsam3d.Implementor.CAESAR) {
                  activeAsam3dLink = ((Asam3dVarCodingDomain) vcd).getActiveAsam3dLink();
                } else {
                  Asam3dDataPrimitiveSupport prim = ((Asam3dDcxVarCodingDomain) vcd).getReadDumpServiceAsDiagService();
                  if (prim == null)
                  {
                    LOGGER.error("Couldn't get Asam Primitive for: " + vcd.asContainerAtom().getUrlString());
                    return false;
                  }
                  activeAsam3dLink = prim.getAsam3dLink();
                }

                // Communication is started only when FuSoKoComm reports that it is not yet
                // running.
                if (!FuSoKoComm.isCommStarted(activeAsam3dLink, context , model))
                  FuSoKoComm.startCommEx(activeAsam3dLink, context, model, true);

                return true;
            } catch (CommunicationException commException) {
                LOGGER.error(this, commException);
                return false;
            }
            catch (ProtocolVariantChangedException variantException) {
                if( protocolVariantExceptionCount-- <1 )
                {
                    LOGGER.error(this, variantException);
                    return false;
                }
            }
        }
    }

    @Override
    public String getValueAsString()
    { 
       // Stays "---" when there is no session, communication could not be started, the domain is
       // absent from the selected runtime variant, there is no setter, or an exception is caught.
       String strReturn = "---";
       
       Session session = getSession();
       if( session != null )
       {
           TacticContext context = new SimpleTacticContext( session );
           // A delay tactic identified as "Delay" is used as the tactic model both for starting
           // communication and for the observer attributes of the read.
           DelayTactic dt = new DelayTactic();   
           dt.setIdentifier( "Delay" );
           try {
             if (ensureCommsStarted(context, dt)) {
               ICAsam3dVarCodingDomain vcd = getAsam3DVarCodingDomainAsVCD();      
               LOGGER.debug("PresenterVCDFieldItem: " + vcd.asContainerAtom().getUrlString());
   
               // Because || short-circuits, the first implementor kind skips the cast and the
               // runtime-variant check; every other kind must be present in the selected runtime
               // variant.
               if (vcd.getImplementor() == ICAsam3d.Implementor.CAESAR ||
                   ((Asam3dDcxVarCodingDomain) vcd).isPresentInRuntimeSelectedVariant()) {
                 ICAsam3dVCDomainSetter asam3dVCDomainSetter = vcd.getAsam3dVCDomainSetter();
                 if( asam3dVCDomainSetter != null )
                 {
                     try
                     {
                         // The coding bytes are read through the setter and converted by
                         // getAsHexDumpString; finishedCoding is reached only after both steps
                         // succeed.
                         byte codingString[] = asam3dVCDomainSetter.getCodingString(vcd, new DefaultObserverAttributes(context, dt, null));
                         strReturn = ByteArrayPropertyDescriptor.getAsHexDumpString(codingString);
                         asam3dVCDomainSetter.getAsam3dVCCoder().finishedCoding();
                     }
                     catch( CommunicationException commException )
                     {
                         LOGGER.error(this, commException);
                     } catch (DisabledTargetException e) {
                       LOGGER.error(this, e);
                     }
                 }           
               }
             }
           }
           catch (ControlFlowException e) {
             // getValueAsString cannot declare ControlFlowException, so it is logged here and the
             // current result is returned.
             LOGGER.error("ControlFlowException caught! Cannot rethrow here.", e);
           }
       }

       return strReturn;
    }


    public ICAsam3dVarCodingDomain getAsam3DVarCodingDomainAsVCD()
    {
        // Resolves the stored reference through getRefObject to a variant coding domain; null
        // means unresolved, and the callers below handle that case.
        return (ICAsam3dVarCodingDomain)getRefObject( getAsam3DVarCodingDomain(), ICAsam3dVarCodingDomain.class );
    }

    
    /**
     * Retrieves the reference
     * @return the referenced variant coding domain or null
     */
    public Object getAsam3DVarCodingDomain()
    {
        return ((PresenterVCDFieldItemNucleus) getNucleus()).getAsam3DVarCodingDomain();
    }

    /**
     * Sets the reference
     * @param asam3DVarCodingDomain the referenced variant coding domain
     */
    public void setAsam3DVarCodingDomain( Object asam3DVarCodingDomain )
    {
        Object old = ((PresenterVCDFieldItemNucleus) getNucleus()).setAsam3DVarCodingDomain(asam3DVarCodingDomain);
        // The nucleus returns the previous reference, so the change event carries both the old and
        // the new value.
        firePropertyChange(PROPERTY_ASAM3DVARCODINGDOMAIN, old, asam3DVarCodingDomain);
    }

    /** {@inheritDoc} */
    @Override
    public MessageModel getTextAsMessage()
    {
        MessageModel mm = MessagePropertyDescriptor.getMessageModel(this, getText());
        // An explicit non-empty text wins; otherwise the label is the domain identifier, or "---"
        // when the domain is unresolved.
        if( mm == null || "".equals( mm.getLocalisedString() ) )
        {
            ICAsam3dVarCodingDomain vcd = getAsam3DVarCodingDomainAsVCD();
            if( vcd != null )
            {
                return new SimpleMessage( vcd.getIdentifier());
            }
            else
            {
                return new SimpleMessage("---");
            }
        }
        else
        {
            return mm;
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isHidden()
    {
        // Hidden when unresolved, or when the domain's container atom or the inherited state is
        // hidden.
        ICAsam3dVarCodingDomain vcd = getAsam3DVarCodingDomainAsVCD();
        if( vcd != null )
        {
            boolean hidden = vcd.asContainerAtom().isHidden();
            if( hidden || super.isHidden() )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return true;
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled()
    {
        // Enabled only when resolved and both the domain's container atom and the inherited state
        // are enabled.
        ICAsam3dVarCodingDomain vcd = getAsam3DVarCodingDomainAsVCD();
        if( vcd != null )
        {
            boolean enabled = vcd.asContainerAtom().isEnabled();
            if( enabled && super.isEnabled() )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public GrAtom getValueAtom()
    {
        // The presenter field item is based on a Asam3DVarCodingDomain.
        ICAsam3dVarCodingDomain variantCodingDomain = this.getAsam3DVarCodingDomainAsVCD();
        if( variantCodingDomain == null )
        {
            return null;
        }
        
        // The domain's container atom is the value atom; null is returned when unresolved.
        return variantCodingDomain.asContainerAtom();
    }

}
