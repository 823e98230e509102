/*
 * Collects firmware and status values from a set of ECU components and writes them as a
 * semicolon-separated CSV into the logging folder. execute only registers this object as a
 * presenter model; the presenter later calls runInternals. For each component in the referenced
 * folder whose "#SG" folder exists and is enabled, runInternals runs a ReadFWInfo tactic and waits
 * for it to finish. It then copies the variables of five context subfolders into one map per ECU.
 * writeResults turns these maps into one row per value identifier and one column per ECU, and
 * stores the file path in the optional file-name variable.
 */
package com.ixtatia.fusoko.ecuInfos.debug;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.URLHelper;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

public class EcuContextDumper extends ContainerTacticSupport implements PresenterModel, Executable
{
	private static final Logger LOGGER = Logger.getLogger(EcuContextDumper.class);

	/**
	 * Property names shared by the bean descriptors and the property-change events fired in the
	 * setters below.
	 */
	public static final String PROPERTY_ECUFOLDER = "ecuFolder";
	public static final String PROPERTY_FILENAME = "fileName";
	public static final String PROPERTY_USEPING = "usePing";

	/**
	 * Supplies the nucleus type that getNucleus casts to, so the two must stay in step.
	 */
	protected Nucleus createNucleus()
	{
		return new EcuContextDumperNucleus();
	}

	@Override
	public EcuContextDumperNucleus getNucleus()
	{
		return (EcuContextDumperNucleus) super.getNucleus();
	}

	public String getXmlTag()
	{
		return "EcuContextDumper";
	}

	/**
	 * Nothing is dumped here: the model goes to the presentation, whose presenter calls
	 * runInternals, and the tactic listener is wrapped in a SimplePresenterListener.
	 */
	public void execute(TacticContext context, TacticListener listener)
	{
		Presentation pres = context.getPresentation();
		pres.addPresenterModel(this, new SimplePresenterListener(pres, this, listener));
	}

	void runInternals(TacticContext context)
	{
		// Keyed by ECU in folder order; the LinkedHashMap keeps that order, which becomes the CSV
		// column order.
		Map<String, Map<String, String>> allvalues = new LinkedHashMap<>();

		//get the ECUs from the folder
		InternalFolder folder = getRefObject(getEcuFolder(), InternalFolder.class);
		// Read once so that the tactic mode and the "_PING"/"_NORMAL" file suffix agree.
		boolean isUsePing = BooleanObjectPropertyDescriptor.get_boolean(this, PROPERTY_USEPING);
		// With no folder the map stays empty and writeResults writes only a hint line instead of a
		// header.
		if (folder != null)
		{
			//first take all the ecus only
			Collection<Component> allEcus = folder.getContents(Component.class);
			for (Component component : allEcus)
			{
				//check if sp compatible
				SimpleInternalFolder swFolder = FuSoKoCommon.getAtomFromUrl(component.getUrlString() + "#SG",
						SimpleInternalFolder.class, true);
				// ECUs without an enabled "#SG" folder get no column at all.
				if (swFolder != null && swFolder.isEnabled())
				{
					//first execute the context to populate all internals
					executeContext(component, context, isUsePing);

					//now read the value in the InternalFolders
					Map<String, String> ecuValues = new LinkedHashMap<>();
					// These calls set the row order taken from the first ECU; an identifier that
					// appears in a later folder replaces the earlier value but keeps its first
					// position.
					dumpEcuVersionFolder(component, ecuValues);
					dumpSWNumbersFolder(component, ecuValues);
					dumpSWVersionFolder(component, ecuValues);
					dumpBooleanFolder(component, ecuValues);
					dumpStatusinfoFolder(component, ecuValues);

					//now add to the overall map
					allvalues.put(URLHelper.getRelativeComponentURL(swFolder, FuSoKoCommon.DATA_FORMAT.XML), ecuValues);
				}
			}
		}

		// Called even when no ECU was dumped, so a file with the hint line is still produced.
		writeResults(allvalues, isUsePing );
	}

	/**
	 * Lombok lets checked exceptions escape without a throws clause; IOExceptions from writing are
	 * caught below and only logged.
	 */
	@SneakyThrows
	private void writeResults(Map<String, Map<String, String>> allvalues, boolean usePing )
	{
		String fileName;
		String vin = StdValuesUtil.getVIN("UNKNOWN_VIN");
		//build the file name to write to
		LocalDateTime now = LocalDateTime.now();
		String dateTime = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(now);

		// Without a logging folder nothing is written and the file-name variable is left
		// untouched.
		File loggingFolder = FuSoKoCommon.getLogggingFolder();
		if (loggingFolder != null)
		{
			// Gives a name of the form <VIN>_<14-digit yyyyMMddHHmmss
			// stamp>_ECUContextDump_PING.csv in ping mode, or with _NORMAL otherwise.
			fileName = loggingFolder.getAbsolutePath() + File.separator + vin + "_" + dateTime + "_ECUContextDump" + (usePing ? "_PING" : "_NORMAL") + ".csv"; //$NON-NLS-1$
			LOGGER.info("Writing CSV: " + fileName);
			//now finally write the results
			try (FileOutputStream fos = new FileOutputStream(fileName);
					OutputStreamWriter streamwriter = new OutputStreamWriter(fos, "UTF-8");
					BufferedWriter out = new BufferedWriter(streamwriter))
			{

				//first write the header
				out.write(buildHeader(allvalues));

				//now write all the values
				List<String> valueKeys = buildValueKeys(allvalues);
				List<String> ecuKeys = buildEcuKeys(allvalues);

				// With ECUs A holding {x=1, y=2} and B holding {x=3}, the header is "Value;A;B"
				// and the rows are "x;1;3" and "y;2;Var_not_found".
				for (String singleLine : valueKeys)
				{
					StringBuilder bld = new StringBuilder();
					bld.append(singleLine);

					for (String ecuName : ecuKeys)
					{
						// The map lookup cannot return null, because ecuKeys come from this same
						// map.
						String result = allvalues.get(ecuName).get(singleLine);
						if (result != null)
						{
							bld.append(";" + result);
						}
						else
						{
							bld.append(";Var_not_found");
						}
					}
					bld.append("\r\n");

					out.write(bld.toString());
				}
			}
			catch (IOException e)
			{
				LOGGER.error("Failed to write file!", e); //$NON-NLS-1$
			}

			//now write the values to the variable
			StringVariable file = getRefObject(getFileName(), StringVariable.class);
			if (file != null)
			{
				file.setStringValue(fileName);
			}
		}
	}

	/**
	 * Rows come only from the first ECU's identifiers; identifiers that exist only on later ECUs
	 * are not written.
	 */
	private List<String> buildValueKeys(Map<String, Map<String, String>> allvalues)
	{
		Iterator<Map.Entry<String, Map<String, String>>> iterator = allvalues.entrySet().iterator();
		if (iterator.hasNext())
		{
			//take the first map and return the keyset
			return List.copyOf(iterator.next().getValue().keySet());
		}
		return Collections.emptyList();
	}

	private List<String> buildEcuKeys(Map<String, Map<String, String>> allvalues)
	{
		return List.copyOf(allvalues.keySet());
	}

	/**
	 * The header lists the ECU keys in map order, matching the value order of every row.
	 */
	private String buildHeader(Map<String, Map<String, String>> allvalues)
	{
		String ret = "";
		if (allvalues.size() > 0)
		{
			ret += "Value;" + allvalues.keySet().stream().collect(Collectors.joining(";")) + "\r\n";
		}
		else
		{
			//obviously something is wrong, a hint is returned instead of a header
			ret = "Something went wrong there is nothing to display. See India_debug.log for details\r\n";
		}
		return ret;
	}

	/**
	 * Runs one ExecuteReadFWInfo tactic as a non-persistent child of the component and blocks the
	 * calling thread until it reports completion or an exception.
	 */
	private void executeContext(Component theComponent, TacticContext context, boolean isUsePing)
	{
		//the tactic
		ExecuteReadFWInfo execTactic = new ExecuteReadFWInfo();

		//check if the atom already exists and remove it
		String tacticIdent = "ExecuteReadFWInfo_" + (isUsePing ? "Ping" : "Normal" );
		GrAtom oldChild = theComponent.findChild(tacticIdent);
		if (oldChild != null)
		{
			boolean isRemove = theComponent.remove(oldChild);
			LOGGER.info("Deleting old child: " + tacticIdent + " and creating a new one for comp: " + theComponent.getUrlString() + " removed: " + isRemove); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		execTactic.setIdentifier(tacticIdent);
		execTactic.setPersistent(false);
		theComponent.add(execTactic);
		execTactic.setUsePingResult(isUsePing);

		//there is a binding for the Shortcut
		ReadFWInfo readFWInfo = FuSoKoCommon.getAtomFromUrl(theComponent.getUrlString() + "#SG/SG-Einstieg/Kontext/SG%20Kontext", ReadFWInfo.class, true); //$NON-NLS-1$
		GrShortcut bindingAtom = new GrShortcut();
		bindingAtom.setIdentifier("readFWInfoShortcut"); //$NON-NLS-1$
		bindingAtom.setPersistent(false);
		bindingAtom.setTargetValue(readFWInfo);
		execTactic.add(bindingAtom);

		// Counted down by either callback, so a failed tactic releases the wait just as a
		// completed one does.
		CountDownLatch countDownLatch = new CountDownLatch(1);

		execTactic.execute(context, new TacticListener()
		{
			@Override
			public void tacticComplete(TacticResult paramTacticResult)
			{
				LOGGER.info("Tactic Completed: " + execTactic.getUrlString()); //$NON-NLS-1$
				countDownLatch.countDown();
			}

			@Override
			public void tacticException(ExceptionEvent paramExceptionEvent)
			{
				LOGGER.error("Tactic Exception: " + execTactic.getUrlString()); //$NON-NLS-1$
				countDownLatch.countDown();
			}
		});

		try
		{
			// No timeout: a tactic that never calls back blocks the dump. On interrupt, the flag
			// is restored and the method returns without the tactic having finished.
			countDownLatch.await();
		}
		catch (InterruptedException e)
		{
			LOGGER.error("Interrupted while calling tactic", e); //$NON-NLS-1$
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * The five dump methods differ only in subfolder path: each adds every VariableAtom under its
	 * identifier, String.valueOf writes a null value as "null", and a missing folder is only
	 * logged.
	 */
	private void dumpStatusinfoFolder(Component component, Map<String, String> ecuValues)
	{
		InternalFolder folder = FuSoKoCommon.getAtomFromUrl(component.getUrlString() + "#SG/SG-Einstieg/Kontext/SG%20Kontext/FW_Fingerprint/StatusInformation", //$NON-NLS-1$
				InternalFolder.class, true);
		if (folder != null)
		{
			Collection<VariableAtom> vars = folder.getContents(VariableAtom.class);
			for (VariableAtom variableAtom : vars)
			{
				ecuValues.put(variableAtom.getIdentifier(), String.valueOf(variableAtom.getValue()));
			}
		}
		else
		{
			LOGGER.error("Failed to dump folder for comp: " + component.getUrlString()); //$NON-NLS-1$
		}
	}

	private void dumpBooleanFolder(Component component, Map<String, String> ecuValues)
	{
		InternalFolder folder = FuSoKoCommon.getAtomFromUrl(component.getUrlString() + "#SG/SG-Einstieg/Kontext/SG%20Kontext/Boolean", InternalFolder.class, true); //$NON-NLS-1$
		if (folder != null)
		{
			Collection<VariableAtom> vars = folder.getContents(VariableAtom.class);
			for (VariableAtom variableAtom : vars)
			{
				ecuValues.put(variableAtom.getIdentifier(), String.valueOf(variableAtom.getValue()));
			}
		}
		else
		{
			LOGGER.error("Failed to dump folder for comp: " + component.getUrlString()); //$NON-NLS-1$
		}
	}

	private void dumpSWVersionFolder(Component component, Map<String, String> ecuValues)
	{
		InternalFolder folder = FuSoKoCommon.getAtomFromUrl(component.getUrlString() + "#SG/SG-Einstieg/Kontext/SG%20Kontext/FW_Version", InternalFolder.class, true); //$NON-NLS-1$
		if (folder != null)
		{
			Collection<VariableAtom> vars = folder.getContents(VariableAtom.class);
			for (VariableAtom variableAtom : vars)
			{
				ecuValues.put(variableAtom.getIdentifier(), String.valueOf(variableAtom.getValue()));
			}
		}
		else
		{
			LOGGER.error("Failed to dump folder for comp: " + component.getUrlString()); //$NON-NLS-1$
		}
	}

	private void dumpSWNumbersFolder(Component component, Map<String, String> ecuValues)
	{
		InternalFolder folder = FuSoKoCommon.getAtomFromUrl(component.getUrlString() + "#SG/SG-Einstieg/Kontext/SG%20Kontext/FW_Numbers", InternalFolder.class, true); //$NON-NLS-1$
		if (folder != null)
		{
			Collection<VariableAtom> vars = folder.getContents(VariableAtom.class);
			for (VariableAtom variableAtom : vars)
			{
				ecuValues.put(variableAtom.getIdentifier(), String.valueOf(variableAtom.getValue()));
			}
		}
		else
		{
			LOGGER.error("Failed to dump folder for comp: " + component.getUrlString()); //$NON-NLS-1$
		}
	}

	private void dumpEcuVersionFolder(Component component, Map<String, String> ecuValues)
	{
		InternalFolder folder = FuSoKoCommon.getAtomFromUrl(component.getUrlString() + "#SG/SG-Einstieg/Kontext/SG%20Kontext/ECU_Version", InternalFolder.class, true); //$NON-NLS-1$
		if (folder != null)
		{
			Collection<VariableAtom> vars = folder.getContents(VariableAtom.class);
			for (VariableAtom variableAtom : vars)
			{
				ecuValues.put(variableAtom.getIdentifier(), String.valueOf(variableAtom.getValue()));
			}
		}
		else
		{
			LOGGER.error("Failed to dump folder for comp: " + component.getUrlString()); //$NON-NLS-1$
		}
	}

	// Get-Methoden

	public Object getEcuFolder()
	{
		return getNucleus().getEcuFolder();
	}

	// Set-Methoden

	public void setEcuFolder(Object ecuFolder)
	{
		// The nucleus setter returns the previous value so that the change event carries both old
		// and new values; the other two setters follow the same pattern.
		Object old = getNucleus().setEcuFolder(ecuFolder);
		firePropertyChange(PROPERTY_ECUFOLDER, old, ecuFolder);
	}

	// Get-Methoden

	public Object getFileName()
	{
		return getNucleus().getFileName();
	}

	// Set-Methoden

	public void setFileName(Object fileName)
	{
		Object old = getNucleus().setFileName(fileName);
		firePropertyChange(PROPERTY_FILENAME, old, fileName);
	}

	// Get-Methoden

	public Object getUsePing()
	{
		return getNucleus().getUsePing();
	}

	// Set-Methoden

	public void setUsePing(Object usePing)
	{
		Object old = getNucleus().setUsePing(usePing);
		firePropertyChange(PROPERTY_USEPING, old, usePing);
	}
}
