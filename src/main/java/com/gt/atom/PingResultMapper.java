package com.gt.atom;

import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.IdentJobResult;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Copies Results from ping library ({@link IdentJobResult}, {@link FoundEcu}
 * and {@link ECU}) to the ReadFWInfo Feature of VCNJ - write results method is
 * the only entry point
 */
public class PingResultMapper {

	private final static Logger LOGGER = LogManager.getLogger(PingResultMapper.class);

	private final IdentJobResult identJobResult;
	private final FoundEcu foundEcu;
	private final ECU pingEcu;

	/**
	 * Only public Constructor; all mandatory fields - no nulls allowed.
	 */
	public PingResultMapper(IdentJobResult identJobResult, FoundEcu foundEcu, ECU pingEcu) {
		// Not null-checked here. A null only fails later, when writeResults reads the field.
		this.identJobResult = identJobResult;
		this.foundEcu = foundEcu;
		this.pingEcu = pingEcu;
	}

	/**
	 * Writes all the relevant or necessary information from the
	 * {@link IdentJobResult}, {@link FoundEcu} and {@link ECU} into the
	 * {@link ReadFWInfo}
	 * 
	 * @param readFWInfo
	 *            - VCNJ result storing atom which can be used in the testplan
	 */
	void writeResults(ReadFWInfo readFWInfo) {
		// Each call writes a separate set of keys into the same readFWInfo.
		writeEcuVersions(readFWInfo);
		writeFlashWares(readFWInfo);
		LOGGER.info("Result written for FoundEcu: " + foundEcu.getEcuName());
	}

	/**
	 * Top level copy Method for all usable information from the
	 * {@link IdentJobResult}, {@link FoundEcu} and {@link ECU} classes.<br>
	 * uses detailed Setters from {@link ReadFWInfoUtil}
	 */
	private void writeEcuVersions(ReadFWInfo readFWInfo) {

		// Prepare FoundEcu info
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "ECU_NAME", foundEcu.getEcuName());
		String variantName = foundEcu.getVariantName();
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "DIAGVERSION", foundEcu.getVariantName());
		// Set only on an exact, case-sensitive match of the whole variant name.
		ReadFWInfoUtil.setBooleanEcuVersion(readFWInfo, "UNKNOWN_VARIANT", "UNKNOWN_VARIANT".equals(variantName));
		// bootloader is derived from the variant name
		ReadFWInfoUtil.setBooleanEcuVersion(readFWInfo, "BOOTLOADER",
				StringUtils.containsIgnoreCase(variantName, "BOOT")
						|| StringUtils.containsIgnoreCase(variantName, "FLASHLOADER"));

		// Prepare ECU info
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "SMRD_VERSION", pingEcu.getDbVersion());
		String protocol = pingEcu.getAsamProtocol();
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "PROTOCOL", protocol);
		// Only the first matching branch sets a flag, so the order of checks decides. A protocol
		// containing both "UDS" and "KWP" is flagged UDS only. An unmatched protocol sets no flag
		// and is only logged.
		if (protocol.contains("UDS"))
			ReadFWInfoUtil.setBooleanInBooleanFolder(readFWInfo, "UDS", true);
		else if (protocol.contains("KW2C3PE") || protocol.contains("KWP"))
			ReadFWInfoUtil.setBooleanInBooleanFolder(readFWInfo, "KWP", true);
		else if (protocol.contains("RENAULT"))
			ReadFWInfoUtil.setBooleanInBooleanFolder(readFWInfo, "RENAULTP", true);
		else if (protocol.contains("NISSAN"))
			ReadFWInfoUtil.setBooleanInBooleanFolder(readFWInfo, "NISSAN", true);
		else
			LOGGER.error(pingEcu.getEcuName() + " - Unknown Protocol: " + protocol);

		// Prepare IdentJob info

		String diagID = identJobResult.getDiagID();
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "DIOVAR_HEX", diagID);
		try {
			// diagID is read as hex, so "1A" is written as "26". If parsing fails, or the value
			// exceeds int range, DIOVAR is left unset while DIOVAR_HEX still holds the raw text.
			ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "DIOVAR", String.valueOf(Integer.parseInt(diagID, 16)));
		} catch (NumberFormatException e) {
			LOGGER.error("DiagnosticVersion could not convert to int " + diagID);
		}
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "BOOT_SOFTWARE_SWVERSION", identJobResult.getBootSWVersionRaw());
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "BOOT_SOFTWARE_SWVERSION_YYWWPP",
				identJobResult.getBootSWVersionYWP());
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "MBNUMBER", identJobResult.getHardwarePartNumberRaw());
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "HW", identJobResult.getHardwareVersionRaw());
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "HW_YYWWPP", identJobResult.getHardwareYwpVersion());
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "SUPPLIER", identJobResult.getSupplier());
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "SW", identJobResult.getSwVersionRaw());
		ReadFWInfoUtil.setStringEcuVersion(readFWInfo, "SW_YYWWPP", identJobResult.getSwVersionYWP());
	}

	/**
	 * Writes the software modules (flashwares) with their status information
	 * and the module counts<br>
	 * writes data in order of lists
	 */
	private void writeFlashWares(ReadFWInfo readFWInfo) {
		// The testplan's verification flag is passed to every software number check below.
		boolean isVerifySoftwareNumber = readFWInfo.isBoolVerification();
		List<IdentJobResult.FlashWare> flashWares = identJobResult.getFlashWares();
		Iterator<IdentJobResult.Fingerprint> fingerPrintsIterator = identJobResult.getFingerprints().iterator();

		// Zero-based suffix shared by all keys of one flashware. It ends as the flashware count:
		// three flashwares give keys ID0 to ID2 and a count of 3.
		int codeIDx = 0;

		for (IdentJobResult.FlashWare flashWare : flashWares) {
			ReadFWInfoUtil.setStringSwNumber(readFWInfo, "CODE_SOFTWARE_MBNUMBER_ID" + codeIDx,
					flashWare.softwarePartNumberRaw);
			ReadFWInfoUtil.setBooleanInBooleanFolder(readFWInfo, "CODE_SW_NR_" + codeIDx,
					ReadFWInfoUtil.isValidSWNumber(flashWare.softwarePartNumberRaw, isVerifySoftwareNumber));
			ReadFWInfoUtil.setStringFWVersion(readFWInfo, "CODE_SOFTWARE_SWVERSION_YYWWPP_ID" + codeIDx,
					flashWare.ywpVersion);
			ReadFWInfoUtil.setStringFWVersion(readFWInfo, "CODE_SOFTWARE_SWVERSION_ID" + codeIDx, flashWare.versionRaw);

			// Fingerprints are paired with flashwares by position. If there are fewer
			// fingerprints, later modules get no STATUSINFORMATION key. Surplus fingerprints are
			// ignored.
			if (fingerPrintsIterator.hasNext()) {
				ReadFWInfoUtil.setLongInStatusInformation(readFWInfo, "STATUSINFORMATION_ID" + codeIDx,
						fingerPrintsIterator.next().statusInformationByte);
			}

			codeIDx++;
		}

		// Assumes only one set Boot Version
		if (identJobResult.getBootSWVersionRaw() != null)
			ReadFWInfoUtil.setIntInFWNumber(readFWInfo, "BOOT_SOFTWARE_MODULE_NUMBER", 1);
		else
			ReadFWInfoUtil.setIntInFWNumber(readFWInfo, "BOOT_SOFTWARE_MODULE_NUMBER", 0);

		// number of Flashwares itself
		ReadFWInfoUtil.setIntInFWNumber(readFWInfo, "CODE_SOFTWARE_MODULE_NUMBER", codeIDx);

		// Datawares are not reported
		ReadFWInfoUtil.setIntInFWNumber(readFWInfo, "DATA_SOFTWARE_MODULE_NUMBER", 0);

	}

}
