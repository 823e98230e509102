/*
 * A tactic that reads ECU identification and firmware data through a child ReadFWInfo. execute
 * wraps the listener and calls executeInternal. That method finds the child, reports success
 * without doing anything if the child is disabled, and clears the old values. If requested and
 * available, it takes the identification results already gathered by the ping service. Otherwise
 * it starts communication when none is running, reads the variant identification, passes the
 * result to ReadFWInfo.startECUinfos, and stops communication only if it started it. Exceptions
 * are reported to the listener, and success reports the default result along with the elapsed
 * time.
 */
package com.gt.atom;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.ObserverAttributesFactory;
import com.ixtatia.fusoko.common.URLHelper;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dSupport;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVariantIdentificationService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExecuteReadFWInfo extends ContainerTacticSupport
{
  static final Logger LOGGER = LogManager.getLogger(ExecuteReadFWInfo.class);

  @Override
  protected Nucleus createNucleus()
  {
    return new ExecuteReadFWInfoNucleus();
  }

	@Override
  public String getXmlTag()
  {
    return "DC-ExecuteEcuIDInfo";
  }
	
	public int getAction()
	{
		return getNucleus().getAction();
	}
	
	public void setAction(int action)
	{
		// The nucleus setter returns the previous value, which is used as the old value of the
		// change event.
		int old=getNucleus().setAction(action);
		this.firePropertyChange("action", old, action);
	}
	
	/**
	 * Try to execute the tactic
	 * @param context the tactic context that contains tactic input values
	 * @param listener the notification object for tactic completion or exception
	 */
	@Override
  public void execute(TacticContext context, TacticListener listener)
	{
	  // The wrapper forwards both callbacks unchanged.
	  TacticListener readFWListener=new ReadFWTacticListener(listener);
		executeInternal(context, readFWListener);
	}
	
	public void executeInternal(TacticContext context, TacticListener listener)
	{
		ExecTimer timer=new ExecTimer();
		// Without a ReadFWInfo child there is nothing to read, so a TargetNotFoundException is
		// reported and no further step runs.
		ReadFWInfo readFWInfo=(ReadFWInfo)this.findChild(ReadFWInfo.class);
		if(readFWInfo==null)
		{
			listener.tacticException(new ExceptionEvent(this, 
					new TargetNotFoundException(this, "EcuIDInfo Tactic not found at URL: "+this.getUrlString())));
			return;
		}
		
		if(!readFWInfo.isEnabled())
		{
			LOGGER.warn("Target is disabled! Do not do anything.");
			LOGGER.info("ReadEcuInfo ended.");
			// A disabled target counts as a successful completion with the default result, not as
			// an error.
			listener.tacticComplete(this.defaultResult);
			return;
		}
		
		// Cleared before either path runs, so a failure afterwards leaves the values empty rather
		// than holding stale ones.
		readFWInfo.clearOldFWValues();
    Optional<PingResultMapper> pingResult = buildPingResultIfNeeded(readFWInfo);

    if (pingResult.isPresent()) {
      // The ping path writes its results without opening communication at all.
      pingResult.get().writeResults(readFWInfo);
    } else {

		  try {
		    boolean stopCommRequired=false;
		    ICAsam3dLink asam3dLink = readFWInfo.getAsam3dAsAsam3dLink();

        // stopCommRequired records that this call started communication, so the finally block
        // stops only a session it opened itself.
        if (!FuSoKoComm.isCommStarted(asam3dLink, context, this)) {
          // only start when needed
          LOGGER.debug("ECU Infos: Start Communication with tactics disabled");
          FuSoKoComm.startCommEx(asam3dLink, context, this, true);
          stopCommRequired=true;
        }
      
        try {
          MCDResult readVariantIDResult = myReadVariantID(readFWInfo, context);

          readFWInfo.startECUinfos(this, context, readVariantIDResult);
        } finally {
		      if(stopCommRequired) {
		        LOGGER.debug("ECU Infos: Stopping Communication as we have started it without the init tactics");     
		        FuSoKoComm.stopCommEx(asam3dLink, context, this);
		      }
        }

		  } catch (MCDException e) {
        // MCD errors are converted to an ApplicationException for the link before they are
        // reported.
        ApplicationException translated = translateIC(readFWInfo, e);
        listener.tacticException(new ExceptionEvent(this, translated));
        return;
      } catch (CommunicationException e) {
        listener.tacticException(new ExceptionEvent(this, e));
        return;
      } catch (DisabledTargetException e) {
			  listener.tacticException(new ExceptionEvent(this, e));
			  return;
			} catch (ApplicationDataException e) {
				listener.tacticException(new ExceptionEvent(this, e));
				return;
			} catch (ControlFlowException e) {
				listener.tacticException(new ExceptionEvent(this, e));
		    return;
      }
		}
		
		// Reached only on success, from either the ping path or the communication path.
		LOGGER.info("ReadFWInfo completed in "+timer.currentExecTimeMillis()+"ms for ECU: "+ readFWInfo.getUrlString());
		FuSoKoCommon.logManually(this, "ReadFWInfo", "execTime[ms]", String.valueOf(timer.currentExecTimeMillis()));
		listener.tacticComplete(this.defaultResult);
	}

  /**
   * If translation fails because no ASAM link is authored, the ApplicationDataException from that
   * failure is returned instead.
   */
  private ApplicationException translateIC(ReadFWInfo readFWInfo, MCDException e) {
    ApplicationException translated;
    try {
      translated = ICAsam3dSupport.translateIC(readFWInfo.getAsam3dAsAsam3dLink(), e);
    } catch (ApplicationDataException e1) {
      LOGGER.error("Translate failed no AsamLink authored",e1);
      translated = e1;
    }
    return translated;
  }

  public MCDResult myReadVariantID(ReadFWInfo readFWInfo, TacticContext context) throws CommunicationException, MCDException,DisabledTargetException,ApplicationDataException, ControlFlowException {
    try {
      ICAsam3dLink link = readFWInfo.getAsam3dAsAsam3dLink();
      ICAsam3dVariantIdentificationService service = link.getVariantIdentificationService();
      // With no variant identification service the read cannot proceed, so this is reported as a
      // data error for the link.
      if (service == null) {
        throw new ApplicationDataException(link, "Link was not able to provide a VARIANT IDENTIFICATION SERVICE! URL: " + link.asContainerAtom().getUrlString());
      }

      LOGGER.debug("ECU Infos: Variantenidentifikation");
      ObserverAttributes attr = ObserverAttributesFactory.createObserverAttributes(context, this);

      // CAESAR with a device: run the variant identification directly on the logical link
      if (service.getImplementor() == ICAsam3d.Implementor.CAESAR && attr.getDeviceContext().requiresDevice()) {
        // This branch bypasses service.executeSync and runs a primitive created directly on the
        // MCD logical link, which requires the link to be an Asam3dLink.
        MCDDiagComPrimitive mcdService = ((Asam3dLink) link).getMCDLogicalLink().createDiagComPrimitiveByType(1205);
        return mcdService.executeSync();
      } else {
        return service.executeSync(attr);
      }
    } catch (CommunicationException e) {
      LOGGER.error("ECU Infos: Varident could not be executed");
      throw e;
    }
  }


	private final static class ReadFWTacticListener implements TacticListener 
	{
		private final TacticListener origListener;	

		public ReadFWTacticListener(TacticListener listener) 
		{
			this.origListener=listener;
		}

		@Override
		public void tacticComplete(TacticResult result)
		{
			origListener.tacticComplete(result);
		}


		@Override
		public void tacticException(ExceptionEvent event) 
		{
			origListener.tacticException(event);
		}

	}
	
  @Override
  public ExecuteReadFWInfoNucleus getNucleus() {
    return (ExecuteReadFWInfoNucleus) super.getNucleus();
  }


  /**
   * Used both as the name of the change event and as the key that buildPingResultIfNeeded reads
   * through BooleanObjectPropertyDescriptor.
   */
  public static final String PROPERTY_USEPINGRESULT = "usePingResult";


  public Object getUsePingResult() {
    return getNucleus().getUsePingResult();
  }

  public void setUsePingResult(Object usePingResult) {
    Object old=getNucleus().setUsePingResult(usePingResult);
    this.firePropertyChange(PROPERTY_USEPINGRESULT, old, usePingResult);
  }


  /**
   * Returns a mapper only when the property is on, the link is not CAESAR, both session services
   * exist, the ECU is known, and one of its diog names has ping identification results. Every
   * other case returns empty, and the normal communication path runs instead.
   */
  private Optional<PingResultMapper> buildPingResultIfNeeded(ReadFWInfo readFWInfo)
  {
    boolean usePing=BooleanObjectPropertyDescriptor.get_boolean(this, PROPERTY_USEPINGRESULT);
    
    if(!usePing)
    {
      LOGGER.info("Using Ping result not requested - URL: "+ readFWInfo.getUrlString());
      return Optional.empty();
    }
    
    try
    {
      if(readFWInfo.getAsam3dAsAsam3dLink().getImplementor() == ICAsam3d.Implementor.CAESAR)
      {
        LOGGER.info("Using Ping result disabled for CAESAR - URL: "+ readFWInfo.getUrlString());
        return Optional.empty();
      }
    }
    catch (ApplicationDataException e)
    {
      LOGGER.error("Failed to detect link type", e );
      
    }
    
    LOGGER.info("Requested Ping Result for readFWInfo: "+ readFWInfo.getUrlString());
    Session session = readFWInfo.getSession();
    
    ECUHelperService ecuHelper = FuSoKoCommon.getDiagSessionService(session,ECUHelperService.SERVICE_SELECTOR,ECUHelperService.class).orElse(null);
    if(ecuHelper!=null)
    {
      ECU ecu=ecuHelper.getECUFromURL(URLHelper.getRelativeComponentURL(readFWInfo,FuSoKoCommon.DATA_FORMAT.XML));
      if(ecu!=null)
      {
        PingService pingService = FuSoKoCommon.getDiagSessionService(session,PingService.SERVICE_SELECTOR,PingService.class).orElse(null);
        if(pingService!=null)
        {
          // The first diog name that is both found and has identification results wins; later
          // names are not checked.
          for(String diogName : ecu.diogNames)
          {
            if(pingService.isEcuFound(diogName) && pingService.hasIdentJobResults(diogName))
            {
              LOGGER.info("PingResult found for diogName: "+diogName+" for readFWInfo: "+ readFWInfo.getUrlString());
              return Optional.of(new PingResultMapper(
                  pingService.getIdentJobResult(diogName),
                  pingService.getFoundEcu(diogName).get(),
                  pingService.getVehicleInfosEcu(diogName).get()
                                                        ));
            }
          }
        }
      }
    }
    
    LOGGER.info("ECU not found in Ping Result for readFWInfo: "+ readFWInfo.getUrlString());
    return Optional.empty();
  }

}
