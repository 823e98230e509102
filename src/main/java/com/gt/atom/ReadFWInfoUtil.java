/*
 * Supplies the identifiers, counts and default text for the ReadFWInfo child tree, plus static
 * helpers that write into it and a few conversions. Each setter finds a folder under the
 * ReadFWInfo by identifier, then a variable of the wanted type by identifier, sets it and logs at
 * debug. A missing variable is logged as an error, while a missing folder is skipped without any
 * log. callJob runs an ASAM job through the work manager on the work thread and turns its outcome
 * into a result or one of three declared exceptions. The other helpers pad numbers, check software
 * numbers and reshape version strings.
 */
package com.gt.atom;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.URLHelper;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecutable;
import com.teradyne.ds.gradex.core.asam3d.Asam3dJobSupport;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.LongVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ReadFWInfoUtil 
{
	private final static Logger LOGGER = LogManager.getLogger(ReadFWInfoUtil.class);
	
	public final static String ECU_VERSION_FOLDER = "ECU_Version";
	public final static String SW_NUMBERS_FOLDER = "FW_Numbers";
	public final static String BOOLEAN_FOLDER = "Boolean";
	public final static String SW_VERSION_FOLDER = "FW_Version";
	public final static String FINGERPRINT_FOLDER = "FW_Fingerprint";
	public final static String STATUS_INFO_FOLDER = "StatusInformation";
	/**
	 * Folder and variable identifiers. They must match the names the manipulator gives the
	 * children, since every lookup goes by identifier.
	 */
	public final static String BOOT_SOFTWARE_SWVERSION_YYWWPP_ID = "BOOT_SOFTWARE_SWVERSION_YYWWPP_ID";
	public final static String BOOT_SOFTWARE_SWVERSION_ID = "BOOT_SOFTWARE_SWVERSION_ID";
	public final static String DATA_SOFTWARE_SWVERSION_YYWWPP_ID = "DATA_SOFTWARE_SWVERSION_YYWWPP_ID";
	public final static String DATA_SOFTWARE_SWVERSION_ID = "DATA_SOFTWARE_SWVERSION_ID";
	public final static String CODE_SOFTWARE_SWVERSION_YYWWPP_ID = "CODE_SOFTWARE_SWVERSION_YYWWPP_ID";
	public final static String CODE_SOFTWARE_SWVERSION_ID = "CODE_SOFTWARE_SWVERSION_ID";
	public final static String BOOT_SOFTWARE_MODULE_NUMBER = "BOOT_SOFTWARE_MODULE_NUMBER";
	/**
	 * The *_SW_NR_ prefixes end in an underscore and get the module index appended, e.g.
	 * BOOT_SW_NR_4.
	 */
	public final static String BOOT_SW_NR = "BOOT_SW_NR_";
	public final static String BOOT_SOFTWARE_MBNUMBER_ID = "BOOT_SOFTWARE_MBNUMBER_ID";
	public final static String CODE_SOFTWARE_MODULE_NUMBER = "CODE_SOFTWARE_MODULE_NUMBER";
	public final static String DATA_SW_NR = "DATA_SW_NR_";
	public final static String CODE_SW_NR = "CODE_SW_NR_";
	public final static String DATA_SOFTWARE_MODULE_NUMBER = "DATA_SOFTWARE_MODULE_NUMBER";
	public final static String DATA_SOFTWARE_MBNUMBER_ID = "DATA_SOFTWARE_MBNUMBER_ID";
	public final static String CODE_SOFTWARE_MBNUMBER_ID = "CODE_SOFTWARE_MBNUMBER_ID";
	public final static String KWP = "KWP";
	public final static String DIOVAR = "DIOVAR";
	public final static String DIOVAR_HEX = "DIOVAR_HEX";
	public final static String ECU_NAME = "ECU_NAME";
	public final static String HW = "HW";
	public final static String HW_YYWWPP = "HW_YYWWPP";
	public final static String DIAGVERSION = "DIAGVERSION";
	public final static String STATUSINFORMATION_ID = "STATUSINFORMATION_ID";
	public final static String NISSAN = "NISSAN";
	public final static String BOOTLOADER = "BOOTLOADER";
	public final static String CBF_VERSION = "CBF_VERSION";
	public final static String SW = "SW";
	public final static String SW_YYWWPP = "SW_YYWWPP";
	public final static String BOOT_SOFTWARE_SWVERSION = "BOOT_SOFTWARE_SWVERSION";
	public final static String BOOT_SOFTWARE_SWVERSION_YYWWPP = "BOOT_SOFTWARE_SWVERSION_YYWWPP";
	public final static String MANUFACTORING_DATE = "MANUFACTORING_DATE";
	public final static String SOFTWARE_MBNUMBER = "SOFTWARE_MBNUMBER";
	public final static String SMRD_VERSION = "SMRD_VERSION";
	public final static String SUPPLIER = "SUPPLIER";
	public final static String PROTOCOL = "PROTOCOL";
	public final static String RENAULTP = "RENAULTP";
	public final static String UNKNOWN_VARIANT = "UNKNOWN_VARIANT";
	public final static String BOOT_SOFTWARE_MBNUMBER = "BOOT_SOFTWARE_MBNUMBER";
	
	public final static String MBNUMBER = "MBNUMBER";
	public final static String UDS = "UDS";
	
	/**
	 * Module counts used by the manipulator's loops: indices 0 to 4 for data and boot, 0 to 29 for
	 * code. An instance that already has children is not rebuilt, so a change here reaches only
	 * newly filled instances.
	 */
	public final static int ANZAHL_SW_MODULES = 5;
	public final static int ANZAHL_SW_MODULES_CODE = 30;
	
	/**
	 * Default text of every created string variable; setStringVariable treats it as no earlier
	 * value when checking ECU_NAME changes.
	 */
	public final static String NO_VALUE = "NO_VALUE";
	
	private ReadFWInfoUtil()
	{
	}
	
	
	/**
	 * Left-pads with '0' until length is reached, e.g. ("42", 5) gives "00042". A string already
	 * that long or longer comes back unchanged and is never cut. A null s throws from the
	 * StringBuilder constructor.
	 */
	public static String addZeroBefore(String s, int length)
	{
		StringBuilder sNewString = new StringBuilder(s);
		if(sNewString.length()<length)
		{
			while(sNewString.length()<length)
			{
				sNewString.insert(0, "0");
			}
		}
		return sNewString.toString();
	}
	
		
		
		/**
		 * Thin wrappers that only fix the folder. The variable must exist there as a string, or an
		 * error is logged.
		 */
		public static void setStringEcuVersion(ReadFWInfo rFWInfo, String pID, String pValue)
		{
			setStringVariable(rFWInfo, ReadFWInfoUtil.ECU_VERSION_FOLDER, pID, pValue);
		}
		
		
		
	public static void setStringSwNumber(ReadFWInfo rFWInfo, String pID, String pValue) 
	{
		setStringVariable(rFWInfo, ReadFWInfoUtil.SW_NUMBERS_FOLDER, pID, pValue);
	}
	
	public static void setStringFWVersion(ReadFWInfo rFWInfo, String pID, String pValue)
	{
		setStringVariable(rFWInfo, ReadFWInfoUtil.SW_VERSION_FOLDER, pID, pValue);
	}
		
		
	
	/**
	 * Does the same as setBooleanInEcuVersion below.
	 */
	public static void setBooleanEcuVersion(ReadFWInfo rFWInfo, String pID, boolean pValue)
	{
		setBoolean(rFWInfo, ReadFWInfoUtil.ECU_VERSION_FOLDER, pID, pValue);
	}
	
		
	
	public static void setBooleanInBooleanFolder(ReadFWInfo rFWInfo, String pID, boolean pValue)
	{
		setBoolean(rFWInfo, ReadFWInfoUtil.BOOLEAN_FOLDER, pID, pValue);
	}
	
	
	public static void setBooleanInEcuVersion(ReadFWInfo rFWInfo, String pID, boolean pValue)
	{
		setBoolean(rFWInfo, ReadFWInfoUtil.ECU_VERSION_FOLDER, pID, pValue);
	}
	
	
	
	/**
	 * Looks up the folder, then a BooleanVariable named pID in it. If the folder is missing,
	 * nothing is set and nothing is logged.
	 */
	private static void setBoolean(ReadFWInfo rFWInfo, String pFolder, String pID, boolean pValue)
	{
		SimpleInternalFolder folder = FuSoKoCommon.findChild(rFWInfo, pFolder, SimpleInternalFolder.class);
		if(folder!=null)
		{
			BooleanVariable b = FuSoKoCommon.findChild(folder, pID, BooleanVariable.class);
			if(b!=null)
			{
				b.setBooleanValue(pValue);
				LOGGER.debug("Set: " + pFolder + "/" + pID + ": " + pValue);
			}
			else
			{
				LOGGER.error("Not set: " + pFolder + "/" + pID + ": " + pValue);
			}
		}
	}
	
	
	/**
	 * Package-private core of the string setters. For ECU_NAME only, a change goes to the manual
	 * log when the old value is non-null, not NO_VALUE and differs from pValue. For example,
	 * NO_VALUE followed by a first name gives no entry, while a later different name does. The
	 * value is set in every case where the variable exists.
	 */
	static void setStringVariable(ReadFWInfo rFWInfo, String pFolder, String pID, String pValue)
	{
		SimpleInternalFolder folder = FuSoKoCommon.findChild(rFWInfo, pFolder, SimpleInternalFolder.class);
		if(folder!=null)
		{
			StringVariable s = FuSoKoCommon.findChild(folder, pID, StringVariable.class);
			if(s!=null)
			{
				if(ReadFWInfoUtil.ECU_NAME.equals(pID))
				{
					String oldValue = s.getStringValue();
					if(oldValue!=null && !ReadFWInfoUtil.NO_VALUE.equals(oldValue))
					{
						if(!oldValue.equals(pValue))
						{
							FuSoKoCommon.logManually("ReadFWInfo", "DiognameChanged", "oldValue: " + oldValue + " newValue: " + pValue + " URL: " + URLHelper.getRelativeComponentURL(rFWInfo, FuSoKoCommon.getDataFormat()));
						}
					}
				}
			
				s.setStringValue(pValue);
				LOGGER.debug("Set " + pFolder + "/" + pID + ": " + pValue);
			}
			else
			{
				LOGGER.error("Could not set " + pFolder + "/" + pID + ": " + pValue);
			}
		}
	}
	
	

	/**
	 * Walks two folder levels, FW_Fingerprint then StatusInformation; a missing folder at either
	 * level ends the call silently.
	 */
	public static void setLongInStatusInformation(ReadFWInfo rFWInfo, String pID, long pValue) 
	{
		SimpleInternalFolder folder = FuSoKoCommon.findChild(rFWInfo, ReadFWInfoUtil.FINGERPRINT_FOLDER, SimpleInternalFolder.class);
		if(folder!=null)
		{
			SimpleInternalFolder statusFolder = FuSoKoCommon.findChild(folder, ReadFWInfoUtil.STATUS_INFO_FOLDER, SimpleInternalFolder.class);
			if(statusFolder!=null)
			{
				LongVariable l = FuSoKoCommon.findChild(statusFolder, pID, LongVariable.class);
				if(l!=null)
				{
					l.setLongValue(pValue);
					LOGGER.debug("Set FW_Fingerprint/StatusInformation/" + pID + ": " + pValue);
				}
				else
				{
					LOGGER.error("Could not set FW_Fingerprint/StatusInformation/" + pID + ": " + pValue);
				}
			}
		}
	}

	/**
	 * Sets one of the module count integers in FW_Numbers.
	 */
	public static void setIntInFWNumber(ReadFWInfo rFWInfo, String pID, int pValue) 
	{
		SimpleInternalFolder folder = FuSoKoCommon.findChild(rFWInfo, ReadFWInfoUtil.SW_NUMBERS_FOLDER, SimpleInternalFolder.class);
		if(folder!=null)
		{
			IntegerVariable i = FuSoKoCommon.findChild(folder, pID, IntegerVariable.class);
			if(i!=null)
			{
				i.setIntegerValue(pValue);
				LOGGER.debug("Set FW_Numbers/" + pID + ": " + pValue);
			}
			else
			{
				LOGGER.error("Could not set FW_Numbers/" + pID + ": " + pValue);
			}
		}
	}
	
	
	/**
	 * With verification off, any input passes, null included. Otherwise the two fixed
	 * ten-character strings and anything shorter than 10 fail, while longer strings pass; e.g. a
	 * 9-character number returns false. A null number throws at the length check.
	 */
	public static boolean isValidSWNumber(String softwarenumber, boolean isVerifySoftwareNumber)
	{
		if(!isVerifySoftwareNumber)
		{
			return true;
		}
		if("0000000000".equals(softwarenumber))
		{
			return false;
		}
		if("??????????".equals(softwarenumber))
		{
			return false;
		}
		
		if(softwarenumber.length()<10)
		{
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Runs only on the work thread, where it wraps the job with a ResultWrapper, runs it through
	 * runModal, then reads the outcome from that wrapper. Called elsewhere, it logs with a stack
	 * trace and returns null, so callers must handle null.
	 */
	static MCDResult callJob(final Asam3dExecutable executable, final ObserverAttributes oa)
			throws CommunicationException,
			MCDException,
			ControlFlowException
	{
		if(WorkUtilities.isWorkThread())
		{
			final ResultWrapper resultWrapper = new ResultWrapper();
			AsyncWrapper asyncWrapper = new AsyncWrapper(oa, executable, resultWrapper);
			try
			{
				LOGGER.info(asyncWrapper.nr + " - " + "Starting Asam3dExecutable: " + ((GrAtom)executable).getUrlString());
				WorkUtilities.getInstance().runModal(asyncWrapper);
				LOGGER.info(asyncWrapper.nr + " - " + "Asam3dExecutable finished: " + ((GrAtom)executable).getUrlString());
			}
			catch (Exception e)
			{
				LOGGER.error("Workmanager failure", e);
				// A failure of the work manager itself is handed to the wrapper rather than thrown
				// here.
				asyncWrapper.finish(null, e);
			}

			final Exception exception = resultWrapper.getException();

			if(exception != null)
			{
				// The three declared exception types are rethrown as they are. Any other one is
				// wrapped in a CommunicationException with it as the cause, so callers only see
				// declared types. The cast is needed because initCause returns Throwable.
				if(exception instanceof CommunicationException)
				{
					throw (CommunicationException) exception;
				}
				else if(exception instanceof MCDException)
				{
					throw (MCDException) exception;
				}
				else if(exception instanceof ControlFlowException)
				{
					throw (ControlFlowException) exception;
				}
				else
				{
					throw (CommunicationException) new CommunicationException(executable, exception.toString()).initCause(exception);
				}
			}

			MCDResult mcdResult = resultWrapper.getResult();

			// With no exception and no result, the executable's own result is returned if it keeps
			// one; otherwise null is returned.
			if(mcdResult == null)
			{
				LOGGER.error(asyncWrapper.nr + " - " + "Failed to run Job async. No exception and no result. AsyncWrapper: " + asyncWrapper.nr);

				if(executable instanceof Asam3dJobSupport)
				{
					MCDResult currentResult = ((Asam3dJobSupport)executable).getMCDResult();
					LOGGER.info(asyncWrapper.nr + " - " + "Current Job result: " + currentResult);
					if(currentResult != null)
					{
						LOGGER.info(asyncWrapper.nr + " - " + "Returning current result from job object!");
						return currentResult;
					}
				}
			}

			return mcdResult;
		}
		else
		{
			LOGGER.error("Called from outside the WorkManager. Returning null", new Exception("TRACE"));
		}

		return null;
	}
	
	
	/**
	 * Drops the slash and the space from a version. With bIsGAL it expects 9 characters and also
	 * drops the character after the space, e.g. "12/34 567" gives "123467"; otherwise it expects
	 * 8, e.g. "12/34 56" gives "123456". A mismatch is logged and the input is returned unchanged,
	 * null included.
	 */
	static String formatAsYYWWPP(String version, boolean bIsGAL) 
	{
		if(bIsGAL)
		{
			if(version == null || version.length() != 9 || version.charAt(2) != '/' || version.charAt(5) != ' ')
			{
				LOGGER.error("Version does not match expected format YY/WW PPP: " + version);
			}
			else
			{
				return version.substring(0,2) + version.substring(3,5) + version.substring(7);
			}
		}
		else
		{
			if(version == null || version.length() != 8 || version.charAt(2) != '/' || version.charAt(5) != ' ')
			{
				LOGGER.error("Version does not match expected format YY/WW PP: " + version);
			}
			else
			{
				return version.substring(0,2) + version.substring(3,5) + version.substring(6);
			}
		}

		return version;
	}
}
