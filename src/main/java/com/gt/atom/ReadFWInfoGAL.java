/*
 * Reads firmware and ECU identification from a diagnostic response by walking a tree of MCD
 * response parameters and storing each recognised value in a ReadFWInfo through keyed
 * ReadFWInfoUtil setters. getEcuInfoFromGAL resets the per-module counters and starts a recursive
 * walk that dispatches each parameter by data type to the ECU-level, software-module, status-byte
 * or structure handlers; structures recurse into their children. IDBlockType entries and
 * Fingerprint_Structure advance module counters, and the code/data/boot flags chosen by
 * IDBlockType decide which keys later part numbers and versions use, so the walk depends on
 * response order and on instance state. Separately, setGALDynamicProperties overwrites three job
 * request parameters and keeps their prior values, which setPresetGALDynamicProperties restores;
 * getSmrdVersion reads a version from the selected variant's database location.
 */
package com.gt.atom;

import asam.d.MCDDbEcu;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.softing.dts.DtsDbLocationImpl;
import com.softing.dts.DtsVersionImpl;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultJob;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.value.StringVariable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * GAL Version<BR>
 */
public final class ReadFWInfoGAL {

	/**
	 * Response short names are matched exactly and case-sensitively, unlike request parameter
	 * identifiers, which are upper-cased before comparison.
	 */
	private static final String STATUS_INFORMATION_BYTE = "StatusInformationByte";

	private static final String HARDWARE_SUPPLIER_NAME = "HardwareSupplierName";

	private static final String ID_BLOCK_TYPE = "IDBlockType";

	private static final String SOFTWARE_SUPPLIER_NAME = "SoftwareSupplierName";

	private static final String SOFTWARE_VERSION = "SoftwareVersion";

	private static final String PART_NUMBER = "PartNumber";

	
	private static final Logger LOGGER = LogManager.getLogger(ReadFWInfoGAL.class);
	
	/**
	 * Module counters start at -1 and are incremented before any value is stored, so the first
	 * module seen gets index 0 in the generated keys.
	 */
	private int iGALSWModuleCode = -1;

	private int iGALSWModuleData = -1;

	private int iGALSWModuleBoot = -1;

	/**
	 * Flags chosen by the latest IDBlockType; they decide which counter and key prefix the
	 * following PartNumber and SoftwareVersion entries use.
	 */
	private boolean bCode;
	
	private boolean bData;
	
	private boolean bBoot;
	
	/**
	 * Stays null until setGALDynamicProperties has run; the preset restore depends on it.
	 */
	private SavedDynamicProperties saved;
	
	/**
	 * Each matched request parameter has its current value captured before being overwritten; the
	 * log lines print that prior value, not the new one.
	 */
	public void setGALDynamicProperties(final ReadFWInfo rFWInfo, final ICAsam3dDiagComPrimitive pService)  {
		 
		// The primitive must be an ICAsam3dDefaultJob, or this cast throws.
		ICAsam3dParameter[] properties = ((ICAsam3dDefaultJob)pService).getRequestParameters();
		String businessUnit = "";
		String department = "";
		String iDBlockType = "";
		
		for (int i = 0; i < properties.length; i++) {

			// Identifiers are upper-cased, so "BusinessUnit" and "BUSINESSUNIT" both match.
			String id = properties[i].getIdentifier().toUpperCase();

			if ("BUSINESSUNIT".equals(id)) {
				businessUnit = properties[i].getValueAsString();

				((StringVariable)properties[i]).setStringValue(rFWInfo.getBusinessUnitasString());
				
				LOGGER.info("Set businessUnit: " + businessUnit);

			} else if ("DEPARTMENT".equals(id)) {
				department = properties[i].getValueAsString();
				
				((StringVariable)properties[i]).setStringValue("AfterSales");
				
				LOGGER.info("Set department: " + department);

			} else if ("IDBLOCKTYPE".equals(id)) {
				iDBlockType = properties[i].getValueAsString();
				
				((StringVariable)properties[i]).setStringValue("All");		
				
				LOGGER.info("Set iDBlockType :" + iDBlockType );
			}
		}
		// A parameter not present in the job leaves its saved value as the empty string, which the
		// restore then writes back.
		saved = new SavedDynamicProperties(businessUnit, department, iDBlockType);
	}
	
	/**
	 * Must follow setGALDynamicProperties on this instance; otherwise it logs a warning and
	 * changes nothing.
	 */
	public void setPresetGALDynamicProperties(final ICAsam3dDiagComPrimitive pService)  {
		
		if(saved == null) {
			LOGGER.warn("No saved Dynamic Properties available");
			return;
		}
		
		ICAsam3dParameter[] properties = ((ICAsam3dDefaultJob)pService).getRequestParameters();

		LOGGER.info("Set preset settings of JobEcuIdentification:");
		
		for (int i = 0; i < properties.length; i++) {

			String id = properties[i].getIdentifier().toUpperCase();

			if ("BUSINESSUNIT".equals(id)) {
				
				properties[i].setValue(saved.businessUnit);

				LOGGER.info("Set businessUnit: " + saved.businessUnit);

			} else if ("DEPARTMENT".equals(id)) {
								
				properties[i].setValue(saved.department);
				
				LOGGER.info("Set department: " + saved.department);

			} else if ("IDBLOCKTYPE".equals(id)) {					
				properties[i].setValue(saved.iDBlockType);
				
				LOGGER.info("Set iDBlockType :" + saved.iDBlockType );
			}
		}
	}	
	
	/**
	 * Returns ReadFWInfoUtil.NO_VALUE unless the link, the selected runtime variant and at least
	 * one database location are present and that location is a DtsDbLocationImpl.
	 */
	public String getSmrdVersion(Asam3dLink pAsam3d)
			throws MCDException {
		String smrdVersion = ReadFWInfoUtil.NO_VALUE;
		if (pAsam3d != null) {
			String selectedRuntimeVariant = pAsam3d
					.getSelectedRuntimeVariant();
			if (selectedRuntimeVariant != null) {
				MCDDbLocation mcdSelectedVariant = pAsam3d
						.getMCDDbLocationForVariant(selectedRuntimeVariant);
				MCDDbEcu mcdDetachedDb = mcdSelectedVariant
						.getDbECU();
	
				MCDDbLocations mcdDbLocations = mcdDetachedDb
						.getDbLocations();

				// Only the first database location is used, even if several exist.
				if (mcdDbLocations.getCount() > 0L) {
					MCDDbLocation mcdLocation = mcdDetachedDb
							.getDbLocations().getItemByIndex(0L);
					if (!(mcdLocation instanceof DtsDbLocationImpl)) {
						LOGGER.error("Could not read smdr version. "
								+ mcdLocation.getClass());
						return smrdVersion;
					}
					DtsDbLocationImpl dbLocation = (DtsDbLocationImpl) mcdLocation;
					DtsVersionImpl version = (DtsVersionImpl) dbLocation
							.getVersion();
					// A version with major 3, minor 1 and revision 0 gives "3.1.0".
					smrdVersion = version.getMajor() + "."
							+ version.getMinor() + "."
							+ version.getRevision();
				}
			}
		}
		return smrdVersion;
	}	
	
	/**
	 * Counters are reset here so each top-level response starts numbering modules from 0 again;
	 * the boolean flags are not reset.
	 */
	void getEcuInfoFromGAL(ReadFWInfo rFWInfo, MCDResponseParameter resParam, int iModule, ReadFWInfo.RuntimeData rtData) throws MCDException {	
		
		iGALSWModuleCode = -1;
		iGALSWModuleData = -1;
		iGALSWModuleBoot = -1;
		
		getSWNumbersFromGAL(rFWInfo, resParam, iModule, rtData);
	}
	
	private void getSWNumbersFromGAL(ReadFWInfo rFWInfo, MCDResponseParameter resParam, int iModule, ReadFWInfo.RuntimeData rtData) throws MCDException {
		// A parameter reporting an error is logged and skipped, together with any children it has.
		if(resParam.hasError()) {
			LOGGER.error("Could not read " + resParam.getShortName());
			return;
		}
	
		// unhandled 14 and 18 values fall through to the structure handling
		switch (resParam.getDataType()) {
			case 11: {
				getStatusInformationByte(rFWInfo, resParam);
				break;
			}
			// getEcuIdentValue returns false for short names it does not know, and the missing
			// break then tries the software-module handler and, failing that, the structure
			// handler, which always returns true.
			case 14: {
				if (getEcuIdentValue(rFWInfo, resParam, rtData)) {
					break;
				}
			}
			case 18: {
				if (getSoftwareModuleValue(rFWInfo, resParam, rtData)) {
					break;
				}
			}
			// Types other than 11, 14, 17, 18 and 22 are ignored.
			case 17:
			case 22: {
				if (getStructureValues(rFWInfo, resParam, iModule, rtData)) {
					break;
				}
			}
		}
	}

	/**
	 * When rtData.isNotKWP is set the name is not looked at: bCode is forced on and bData and
	 * bBoot keep whatever values they had.
	 */
	private void setModulName(ReadFWInfo rFWInfo, String pModulName, ReadFWInfo.RuntimeData rtData) {
	
		if(rtData.isNotKWP) {
			bCode = true;
			return;
		}
	
		String modul = pModulName.toUpperCase();
	
		// Any name other than CODE, DATA or BOOT, compared case-insensitively, clears all three
		// flags, so following part numbers and versions are not stored.
		bCode = false;
		bData = false;
		bBoot = false;
	
		if ("CODE".equals(modul)) {
			bCode = true;
		} else if ("DATA".equals(modul)) {
			bData = true;
		} else if ("BOOT".equals(modul)) {
			bBoot = true;
		}
	}
		
	private boolean getStatusInformationByte(ReadFWInfo rFWInfo, MCDResponseParameter resParam) throws MCDException {
	
		String sGALShortname = resParam.getShortName();
	
		if(STATUS_INFORMATION_BYTE.equals(sGALShortname)) {
			long lvalue = resParam.getValue().getUint32();
			LOGGER.debug("StatusInformationByte: " + lvalue);
					
			// The key takes the current code-module index, e.g. counter 1 gives
			// "STATUSINFORMATION_ID1".
			ReadFWInfoUtil.setLongInStatusInformation(rFWInfo, "STATUSINFORMATION_ID" + iGALSWModuleCode, lvalue);
			
			return true;
		}
		
		return false;
	}
	
	private boolean getStructureValues(final ReadFWInfo rFWInfo, final MCDResponseParameter resParam, final int pIModule, final ReadFWInfo.RuntimeData rtData) throws MCDException {
	
		String sGALShortname = resParam.getShortName();
	
		MCDResponseParameters resParams = resParam.getParameters();
	
		// A fingerprint structure counts as a new code module, so values inside it use the next
		// code index.
		if("Fingerprint_Structure".equals(sGALShortname)) {
			iGALSWModuleCode++;
		}
	
		long lCount = resParams.getCount();
	
		// A failing child is logged and the loop moves on, so one bad entry does not stop its
		// siblings from being read.
		for (long i = 0; i < lCount; i++) {
			try {
				getSWNumbersFromGAL(rFWInfo, resParams.getItemByIndex(i), pIModule, rtData);
			} catch (MCDException ex) {
				// Reading the child's short name can itself throw; that failure is swallowed so
				// the error details below are still logged.
				try {
					LOGGER.error("Could not read " + resParams.getItemByIndex(i).getShortName());
				} catch (MCDException exc) {
					// do nothing
				}
				LOGGER.error("Description: " + ex.getError().getCodeDescription());
				LOGGER.error("Vendorcode: " + ex.getError().getVendorCode());
				LOGGER.error("Vendorcodedescription: " + ex.getError().getVendorCodeDescription());
			}
		}
		// Always reports the parameter as handled, which ends the fall-through chain in the
		// dispatch switch.
		return true;
	}
	
	private boolean getSoftwareModuleValue(final ReadFWInfo rFWInfo, final MCDResponseParameter resParam, final ReadFWInfo.RuntimeData rtData) throws MCDException {
	
		// The value is read before the short name is checked, so it is fetched even for names that
		// are not handled.
		String sGALValue = rFWInfo.getStringResParam(resParam.getValue());
		String sGALShortname = resParam.getShortName();
	
		if (PART_NUMBER.equals(sGALShortname)) {
			boolean isVerifySoftwareNumber = rFWInfo.isBoolVerification();
	
			// With no module flag set this branch stores nothing and the method ends up returning
			// false, letting the switch fall through to structure handling.
			if(bCode) {
				LOGGER.debug("SW-PartNumber[" + iGALSWModuleCode + "]: " + sGALValue);
				
				ReadFWInfoUtil.setStringSwNumber(rFWInfo, "CODE_SOFTWARE_MBNUMBER_ID" + iGALSWModuleCode, sGALValue);
							
				if (ReadFWInfoUtil.isValidSWNumber(sGALValue, isVerifySoftwareNumber)) {
					ReadFWInfoUtil.setBooleanInBooleanFolder(rFWInfo, "CODE_SW_NR_" + iGALSWModuleCode, true);
				}
				// The module count is index plus one, e.g. the third code module (index 2) records
				// 3.
				ReadFWInfoUtil.setIntInFWNumber(rFWInfo, "CODE_SOFTWARE_MODULE_NUMBER", iGALSWModuleCode+1);
				return true;
				
			} else if(bData) {
				LOGGER.debug("SW-PartNumber[" + iGALSWModuleData + "]: " + sGALValue);
				
				ReadFWInfoUtil.setStringSwNumber(rFWInfo, "DATA_SOFTWARE_MBNUMBER_ID" + iGALSWModuleData, sGALValue);
				
				if (ReadFWInfoUtil.isValidSWNumber(sGALValue, isVerifySoftwareNumber)) {
					ReadFWInfoUtil.setBooleanInBooleanFolder(rFWInfo, "DATA_SW_NR_" + iGALSWModuleData, true);
				}
				ReadFWInfoUtil.setIntInFWNumber(rFWInfo, "DATA_SOFTWARE_MODULE_NUMBER", iGALSWModuleData+1);
				return true;
				
			} else if(bBoot) {
				LOGGER.debug("SW-PartNumber[" + iGALSWModuleBoot + "]: " + sGALValue);
						
				ReadFWInfoUtil.setStringSwNumber(rFWInfo, "BOOT_SOFTWARE_MBNUMBER_ID" + iGALSWModuleBoot, sGALValue);
				
				if (ReadFWInfoUtil.isValidSWNumber(sGALValue, isVerifySoftwareNumber)) {
					ReadFWInfoUtil.setBooleanInBooleanFolder(rFWInfo, "BOOT_SW_NR_" + iGALSWModuleBoot, true);
				}
				ReadFWInfoUtil.setIntInFWNumber(rFWInfo, "BOOT_SOFTWARE_MODULE_NUMBER", iGALSWModuleBoot+1);
				return true;
			}
			
		} else if (SOFTWARE_VERSION.equals(sGALShortname)) {
			
			if(bCode) {
				LOGGER.debug("SW-DiagnosticVersion[" + iGALSWModuleCode + "]: " + sGALValue);
				
				ReadFWInfoUtil.setStringFWVersion(rFWInfo, "CODE_SOFTWARE_SWVERSION_ID" + iGALSWModuleCode, sGALValue);
				ReadFWInfoUtil.setStringFWVersion(rFWInfo, "CODE_SOFTWARE_SWVERSION_YYWWPP_ID" + iGALSWModuleCode, ReadFWInfoUtil.formatAsYYWWPP(sGALValue, true));
				
				// The first code module's version also becomes the ECU-level SW version, but only
				// when rtData.isNotKWP is set.
				if(rtData.isNotKWP && iGALSWModuleCode == 0) {
					ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "SW", sGALValue);
					ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "SW_YYWWPP", ReadFWInfoUtil.formatAsYYWWPP(sGALValue, true));
				}				
				return true;			
				
			} else if(bData) {
				LOGGER.debug("SW-DiagnosticVersion[" + iGALSWModuleData + "]: " + sGALValue);
				
				ReadFWInfoUtil.setStringFWVersion(rFWInfo, "DATA_SOFTWARE_SWVERSION_ID" + iGALSWModuleData, sGALValue);
				ReadFWInfoUtil.setStringFWVersion(rFWInfo, "DATA_SOFTWARE_SWVERSION_YYWWPP_ID" + iGALSWModuleData, ReadFWInfoUtil.formatAsYYWWPP(sGALValue, true));
				return true;	
				
			} else if(bBoot) {
				LOGGER.debug("SW-DiagnosticVersion[" + iGALSWModuleBoot + "]: " + sGALValue);
				
				ReadFWInfoUtil.setStringFWVersion(rFWInfo, "BOOT_SOFTWARE_SWVERSION_ID" + iGALSWModuleBoot, sGALValue);
				ReadFWInfoUtil.setStringFWVersion(rFWInfo, "BOOT_SOFTWARE_SWVERSION_YYWWPP_ID" + iGALSWModuleBoot, ReadFWInfoUtil.formatAsYYWWPP(sGALValue, true));
				return true;			
			}
					
		} else if (SOFTWARE_SUPPLIER_NAME.equals(sGALShortname)) {
			// The software supplier is only logged, not stored.
			LOGGER.debug("SoftwareSupplierName: " + sGALValue);
			return true;
			
		} else if (ID_BLOCK_TYPE.equals(sGALShortname)) {
			
			LOGGER.debug("IDBlockType: " + sGALValue);
			// The flag has to be set before the counter is chosen, so an IDBlockType must come
			// before the PartNumber and SoftwareVersion it governs in the response.
			setModulName(rFWInfo, sGALValue, rtData);
	
			if (bCode) {
				iGALSWModuleCode++;
				
			} else if (bData) {
				iGALSWModuleData++;
		
			} else if (bBoot) {
				iGALSWModuleBoot++;
			} 
			return true;
			
		} else if  (HARDWARE_SUPPLIER_NAME.equals(sGALShortname)) {
			LOGGER.debug("HardwareSupplierName: " + sGALValue);
			// Stored as the ECU-level SUPPLIER entry, not per module.
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "SUPPLIER", sGALValue);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Handles values that describe the ECU as a whole; it returns false for any other short name
	 * so the caller can try the module handler.
	 */
	private boolean getEcuIdentValue(final ReadFWInfo rFWInfo, final MCDResponseParameter resParam, final ReadFWInfo.RuntimeData rtData) throws MCDException {
		
		// A null parameter is reported as handled so nothing further is tried for it.
		if (resParam == null) {
			return true;
		}
		
		String sGALShortname = resParam.getShortName();
	
		String sGALValue = rFWInfo.getStringResParam(resParam.getValue());
		
		if ("StatusInformation".equals(sGALShortname)) {
			LOGGER.debug("StatusInformation: " + sGALValue);
			return true;
			
		} else if ("VariantName".equals(sGALShortname)) {			
			rFWInfo.readVariantName(resParam.getValue(), rtData);			
			return true;
			
		} else if ("HardwareVersion".equals(sGALShortname)) {
			LOGGER.debug("HardwareVersion: " + sGALValue);
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "HW", sGALValue);
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "HW_YYWWPP", ReadFWInfoUtil.formatAsYYWWPP(sGALValue, true));
			return true;
			
		} else if ("PartNumberEcu".equals(sGALShortname)) {
			LOGGER.debug("PartNumberEcu: " + sGALValue);
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "MBNUMBER", sGALValue);
			return true;
			
		} else if ("DiagnosticVersion".equals(sGALShortname)) {
			LOGGER.debug("DiagnosticVersion_HEX: " + sGALValue);
	
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "DIOVAR_HEX", sGALValue);
			
			String sDiagVersionAsString = "";
			try {
				// The value is read as hexadecimal, e.g. "1A" gives "26"; text that does not
				// parse, including values beyond Integer range such as "FFFFFFFF", leaves DIOVAR
				// as the empty string.
				sDiagVersionAsString = String.valueOf(Integer.parseInt(sGALValue, 16));
			} catch (NumberFormatException ex) {
				LOGGER.error("DiagnosticVersion could not convert to int " + sGALValue);
			}
			LOGGER.debug("DiagnosticVersion: " + sDiagVersionAsString);
			
	
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "DIOVAR", sDiagVersionAsString);
			return true;
			
		} else if ("BootSoftwareVersion".equals(sGALShortname)) {		
			LOGGER.debug("BootSoftwareVersion: " + sGALValue);
			
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "BOOT_SOFTWARE_SWVERSION", sGALValue);
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "BOOT_SOFTWARE_SWVERSION_YYWWPP", ReadFWInfoUtil.formatAsYYWWPP(sGALValue, true));
			// A boot version found at ECU level counts as exactly one boot module.
			ReadFWInfoUtil.setIntInFWNumber(rFWInfo, "BOOT_SOFTWARE_MODULE_NUMBER", 1);
			return true;
			
		} else if (rtData.isKWP && "ApplicationSoftwareVersion".equals(sGALShortname)) {
			LOGGER.debug("ApplicationSoftwareVersion: " + sGALValue + " SW: " + sGALValue);
	
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "SW", sGALValue);
			ReadFWInfoUtil.setStringEcuVersion(rFWInfo, "SW_YYWWPP", ReadFWInfoUtil.formatAsYYWWPP(sGALValue, true));
			return true;
		}
		return false;
	}
	
	/**
	 * Holds the request parameter values captured before they were overwritten, for a later
	 * restore.
	 */
	private static class SavedDynamicProperties {

		final String businessUnit;
		
		final String department;
		
		final String iDBlockType;
		
		public SavedDynamicProperties(String businessUnit, String department, String iDBlockType) {
			this.businessUnit = businessUnit;
			this.department = department;
			this.iDBlockType = iDBlockType;
		}
	}
}
