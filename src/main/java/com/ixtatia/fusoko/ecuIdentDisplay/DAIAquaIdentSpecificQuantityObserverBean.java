/*
 * Decorates a QuantityObserverBean so that each observed value is also written to a manual log as
 * a function, item and value triple. Each interface method forwards to the wrapped observer and,
 * when that observer is null, returns null or 0 or does nothing. observe wraps the caller's
 * listener in DAIAquaIdentObserverListener, which logs first and then forwards. observeAndWait
 * logs the returned observation itself. getLogValue turns an observation into a message, and
 * writeLogValue resolves function and item from the owning specific and hands all three strings to
 * FuSoKoCommon.logManually.
 */
package com.ixtatia.fusoko.ecuIdentDisplay;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.authoring.protocol.LocalisedInformationValueProvider;
import com.teradyne.ds.gradex.authoring.quantity.ConverterBean;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.Trigger;
import com.teradyne.ds.gradex.interactor.TriggerLockedException;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.quantity.Converter;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.QuantityType;

import java.awt.Image;
import java.beans.PropertyChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DAIAquaIdentSpecificQuantityObserverBean
implements QuantityObserverBean
{

	/*
	 ************************************************************************************************
	 * Members
	 ************************************************************************************************
	 */			

	private final QuantityObserverBean observer; 
	/**
	 * This is the owning specific. It supplies the removeWhiteSpace flag, the function and item
	 * log values, and the URL shown in warnings.
	 */
	final DAIAquaIdentSpecific specific; 
	static final Logger LOGGER = LogManager.getLogger(DAIAquaIdentSpecificQuantityObserverBean.class);

	/*
	 ************************************************************************************************
	 * Constructor
	 ************************************************************************************************
	 */	

	public DAIAquaIdentSpecificQuantityObserverBean(QuantityObserverBean _observer, DAIAquaIdentSpecific _specific)
	{
		// observer may be null here; every delegating method checks for that before use.
		this.observer = _observer;
		this.specific = _specific;
	}

	/*
	 ************************************************************************************************
	 * Inner Classes
	 ************************************************************************************************
	 */	

	public class DAIAquaIdentObserverListener 	implements QuantityListener
	{
		/*
		 ************************************************************************************************
		 * Members
		 ************************************************************************************************
		 */		

		private final QuantityListener listener;

		/*
		 ************************************************************************************************
		 * Constructor
		 ************************************************************************************************
		 */	

		DAIAquaIdentObserverListener(QuantityListener _listener)
		{
			// This is the caller's listener; it is notified only after the log entry has been
			// attempted.
			this.listener = _listener;
		}	

		/*
		 ************************************************************************************************
		 * QuantityListener implementation
		 ************************************************************************************************
		 */	

		@Override
		public void observation(QuantityObservation observation)
		{
			try 
			{
				// Each observation leads to one log attempt: an error text for null, the formatted
				// value on success, or an error text when the observation carries an exception.
				if (observation == null)
				{
					LOGGER.warn("DAIAquaIdentSpecific: ERROR: observe() failed: observation=null (maybe EcuRefusal) - Specific: " + specific.getUrlString());
					writeLogValue(createMessageFromString("ERROR: observe() failed: observation=null (maybe EcuRefusal)"));
				}
				else if (observation.getException() == null)
				{
					writeLogValue(getLogValue(observation));
					// hideOnIdentScreen no longer changes behaviour here; it only produces a debug
					// message.
					if (specific.getHideOnIdentScreen())
						LOGGER.debug("DAIAquaIdentSpecific: HideOnIdent is deprecated and not supported anymore" + "- Specific: " + specific.getUrlString());
				}
				else
				{
					LOGGER.warn("DAIAquaIdentSpecific: ERROR: observe() failed", observation.getException());
					writeLogValue(createMessageFromString("ERROR: observe() failed"));
				}
			}
			catch (Exception e)
			{
				// Catches failures from formatting or logging, so the wrapped listener below is
				// still reached.
				LOGGER.warn("DAIAquaIdentSpecific: ERROR: observe() failed" + " - Specific: " + specific.getUrlString(), e);
				writeLogValue(createMessageFromString("ERROR: observe() failed"));
			}		
			// This call sits outside the try, so the original observation, null included, is
			// forwarded whatever happened during logging.
			this.listener.observation(observation);
		}
	}

	/*
	 ************************************************************************************************
	 * DAIAquaIdentSpecificQuantityObserverBean implementation
	 ************************************************************************************************
	 */	

	// NOTE Use MessageModel (com.teradyne.ds.gradex.message) wherever possible in GUI, APIs and interfaces! (Not for the internal implementation/ data structure.)
	static MessageModel createMessageFromString(String string)
	{
		return new SimpleMessage(string);
	}

	// NOTE Use MessageModel (com.teradyne.ds.gradex.message) wherever possible in GUI, APIs and interfaces! (Not for the internal implementation/ data structure.)
	@SuppressWarnings("deprecation")
	MessageModel getLogValue(QuantityObservation observation)
	{
		// A null observation gives a null message; writeLogValue then fails on it and only logs a
		// warning.
		if (observation == null)
			return null;
		try 
		{
			// The converters are fetched before the branch. If the array is null and the observer
			// is not a LocalisedInformationValueProvider, the length check throws and the catch
			// returns the error message.
			Converter[] converter = observer.getQuantityConverters();
			// A localised information provider supplies its own message; the observation's
			// quantity and the converters are not consulted.
			if (observer instanceof LocalisedInformationValueProvider)
				return ((LocalisedInformationValueProvider)observer).getInformationValueAsMessageModel();
			else if (converter.length > 0)
			{
				// Only the first converter is applied. With removeWhiteSpace set, every run of
				// whitespace is deleted, so "12 34 V" becomes "1234V".
				Quantity result = converter[0].convert(observation.getQuantity());
				if (specific.getRemoveWhiteSpace())
					return new SimpleMessage(result.toString().replaceAll("\\s+",""));
				else
					return new SimpleMessage(result.toString());
			}
			else
			{
				Quantity value = observation.getQuantity();
				// Without converters, a missing quantity yields null rather than a message.
				if (value == null)
					return null;
				if (specific.getRemoveWhiteSpace())
					return new SimpleMessage(value.toString().replaceAll("\\s+",""));
				else
					return new SimpleMessage(value.toString());

			}
		}	
		catch (Exception e)
		{
			// ********************************************************
			// * This method can throw various exceptions, 
			// * so lets catch them all in order not to abort 
			// * applet execution...
			// ********************************************************
			LOGGER.warn("DAIAquaIdentSpecific: ERROR: getLogValue() failed", e);
			// On any failure the caller still receives a message, so the log records that
			// formatting failed.
			return new SimpleMessage("ERROR: getLogValue() failed");
		}
	}

	/**
	 * Writes the log file.
	 */
	void writeLogValue(MessageModel value)
	{
		try 
		{
			// Function, item and value are passed as localised strings in that order. If the value
			// or either resolved message is null, the resulting exception is only logged, so
			// logging never interrupts an observation.
			FuSoKoCommon.logManually(
					specific.getFunctionAsMessageModel().getLocalisedString(), 
					specific.getItemAsMessageModel().getLocalisedString(), 
					value.getLocalisedString());			
		}
		catch (Exception e)
		{
			LOGGER.warn("DAIAquaIdentSpecific: ERROR: logManually() failed" + " - Specific: " + specific.getUrlString(), e);
		}
	}


	/*
	 ************************************************************************************************
	 * QuantityObserverBean implementation
	 ************************************************************************************************
	 */	

	@Override
	public MessageModel getDescription() 
	{
		if (observer != null)
			return observer.getDescription();
		return null;
	}

	@Override
	public MessageModel getName() 
	{
		if (observer != null)
			return observer.getName();
		return null;
	}

	@Override
	public void relinquishTrigger(Object holder)
	{
		if (observer != null)
			observer.relinquishTrigger(holder);
	}

	@Override
	public Trigger requestTrigger(Class triggerType, ObserverAttributes attributes, Object holder)
	throws TriggerLockedException
	{
		// Without a wrapped observer no trigger is requested, and null is returned instead of a
		// TriggerLockedException.
		if (observer != null)
			return observer.requestTrigger(triggerType,attributes,holder);
		return null;
	}	
	@Override
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		if (observer != null)
			observer.addPropertyChangeListener(propertyName, listener);
	}

	@Override
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		if (observer != null)
			observer.removePropertyChangeListener(propertyName, listener);
	}

	@Override
	public Quantity getQuantityValue()
	{
		if (observer != null)
			return observer.getQuantityValue();
		return null;
	}
	@Override
	public Quantity getQuantityValueAsType(QuantityType type)
	{
		if (observer != null)
			return observer.getQuantityValueAsType(type);		
		return null;
	}

	@Override
	public Object getValue()
	{
		if (observer != null)
			return observer.getValue();	
		return null;
	}

	@Override
	public QuantityType getQuantityType()
	{
		if (observer != null)
			return observer.getQuantityType();
		return null;
	}

	@Override
	public Image getIcon(int kind)
	{
		if (observer != null)
			return observer.getIcon(kind);
		return null;
	}

	@Override
	public int getComparison()
	{
		if (observer != null)
			return observer.getComparison();
		return 0;
	}

	@Override
	public Quantity getObservationRange()
	{
		if (observer != null)
			return observer.getObservationRange();
		return null;
	}

	@Override
	public ConverterBean[] getQuantityConverterBeans()
	{
		if (observer != null)
			return observer.getQuantityConverterBeans();
		return null;
	}

	@Override
	public Converter[] getQuantityConverters()
	{
		if (observer != null)
			return observer.getQuantityConverters();
		return null;

	}

	@Override
	public QuantityObservation getQuantityObservation()
	{
		if (observer != null)
			return observer.getQuantityObservation();
		return null;
	}		

	@Override
	public void observe(ObserverAttributes attributes, QuantityListener listener)
	{
		if (observer != null)
		{
			LOGGER.info("DAIAquaIdentSpecific: using observe()" + " - Specific: " + specific.getUrlString());
			// The caller's listener is wrapped so that logging happens before it is notified. With
			// no wrapped observer, the listener is never called.
			observer.observe(attributes, new DAIAquaIdentObserverListener(listener));
		}
	}

	@Override
	public QuantityObservation observeAndWait(ObserverAttributes attributes) throws Exception
	{
		if (observer != null)
		{
			try 
			{
				LOGGER.info("DAIAquaIdentSpecific: using observeAndWait()" + " - Specific: " + specific.getUrlString());
				// Exceptions from the wrapped call are caught below and logged, and the caller
				// gets null rather than the exception that the throws clause allows.
				QuantityObservation observation = observer.observeAndWait(attributes);
				// There is no listener on this path, so the value is logged here before being
				// returned.
				writeLogValue(getLogValue(observation));
				return observation;
			}	
			catch (Exception e)
			{
				LOGGER.warn("DAIAquaIdentSpecific: ERROR: observeAndWait() failed - Specific URL: " + specific.getUrlString(), e);
				writeLogValue(createMessageFromString("ERROR: observeAndWait() failed"));
				return null;
			}
		}
		return null;
	}
}
