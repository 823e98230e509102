/*
 * Builds and guards the child tree of a ReadFWInfo container atom. getInsertClasses widens the set
 * of allowed child types to internal folders and boolean, string, integer and long variables. On
 * the work thread only, setObject fills a ReadFWInfo that has an owner and loaded but empty
 * children by calling createChildren. That method first creates the folders, then per-module
 * enable flags in the Boolean folder and the string, integer and long variables that those flags
 * enable. All identifiers come from ReadFWInfoUtil, whose setters later look children up by the
 * same folder and variable names.
 */
package com.gt.atom;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReadFWInfoManipulator extends ContainerAtomManipulator
{
	private final static Logger LOGGER = LogManager.getLogger(ReadFWInfoManipulator.class);
	
	@Override
	public Set<Class<? extends Model>> getInsertClasses(EditContext context) {
		Set<Class<? extends Model>> classes = super.getInsertClasses(context);
		// Adds the types that createChildren creates, so those children fit under this container.
		classes.add(SimpleInternalFolder.class);
		classes.add(BooleanVariableAtom.class);
		classes.add(StringVariableAtom.class);
		classes.add(IntegerVariableAtom.class);
		classes.add(LongVariableAtom.class);
		return classes;
	}
	
	@Override
	public void setObject(Object object) {
		super.setObject(object);
		
		if (WorkUtilities.isWorkThread() && object instanceof ReadFWInfo) {
			ReadFWInfo readFWInfo = (ReadFWInfo) object;
			if(readFWInfo.getOwner() != null)
			{
				// Only a fresh instance, loaded and with no children at all, is built. One that
				// already has any child, even a partial set, is left as it is.
				if(readFWInfo.isChildrenLoaded() && readFWInfo.childrenCount() == 0)
				{
					LOGGER.info("Creating required children. URL: " + readFWInfo.getUrlString());
					createChildren(readFWInfo);
				}
			}
		}
		
		
	}
	
	/**
	 * The variable is added to the folder before its enable flag is set, and a null pEnable leaves
	 * the enable as the atom has it by default. The default text is NO_VALUE, which
	 * setStringVariable treats as no earlier value.
	 */
	private void createStringVariable(String pIdentifier, SimpleInternalFolder pfolder, BooleanVariableAtom pEnable)
	{
		StringVariableAtom stringVar = new StringVariableAtom();
		stringVar.setIdentifier(pIdentifier);
		stringVar.setPersistent(true);
		stringVar.setIgnoreParentEnable(true);
		stringVar.setDefaultValue(ReadFWInfoUtil.NO_VALUE);
		pfolder.add(stringVar);
		if(pEnable!=null)
		{
			stringVar.setEnable(pEnable);
		}
	}
	
	/**
	 * The atom is returned so callers can pass it as pEnable to other variables. A null default
	 * keeps the atom's own default, though every call here passes false.
	 */
	private BooleanVariableAtom createBooleanVariable(String pIdentifier, ContainerAtom pFolder, Boolean pDefaultValue)
	{
		BooleanVariableAtom boolvar = new BooleanVariableAtom();
		boolvar.setPersistent(true);
		boolvar.setIgnoreParentEnable(true);
		boolvar.setIdentifier(pIdentifier);
		if(pDefaultValue!=null)
		{
			boolvar.setDefaultValue(pDefaultValue);
		}
		pFolder.add(boolvar);
		return boolvar;
	}
	
	/**
	 * Default 0; no call here passes an enable flag.
	 */
	private void createIntegerVariable(String pIdentifier, SimpleInternalFolder pFolder, BooleanVariableAtom pEnable)
	{
		IntegerVariableAtom integerVar = new IntegerVariableAtom();
		integerVar.setIdentifier(pIdentifier);
		integerVar.setPersistent(true);
		integerVar.setIgnoreParentEnable(true);
		integerVar.setDefaultValue(0);
		pFolder.add(integerVar);
		if(pEnable!=null)
		{
			integerVar.setEnable(pEnable);
		}
	}
	
	/**
	 * Default -1; used only for the status words of code modules, each gated by its module's flag.
	 */
	private void createLongVariable(String pIdentifier, SimpleInternalFolder pfolder, BooleanVariableAtom pEnable)
	{
		LongVariableAtom longVar = new LongVariableAtom();
		longVar.setIdentifier(pIdentifier);
		longVar.setPersistent(true);
		longVar.setDefaultValue(-1L);
		longVar.setIgnoreParentEnable(true);
		pfolder.add(longVar);
		if(pEnable!=null)
		{
			longVar.setEnable(pEnable);
		}
	}
	
	private SimpleInternalFolder createFolder(String pIdentifier, ContainerAtom pFolder)
	{
		SimpleInternalFolder ecuFolder = new SimpleInternalFolder();
		ecuFolder.setIdentifier(pIdentifier);
		ecuFolder.setPersistent(true);
		ecuFolder.setIgnoreParentEnable(true);
		pFolder.add(ecuFolder);
		return ecuFolder;
	}
	
	/**
	 * Folders are created first because each variable helper needs its target folder. The status
	 * folder is nested inside the fingerprint folder, matching the two-step lookup in
	 * setLongInStatusInformation.
	 */
	private void createChildren(ReadFWInfo readFW)
	{
		SimpleInternalFolder ecuFolder = createFolder(ReadFWInfoUtil.ECU_VERSION_FOLDER, readFW);
		
		SimpleInternalFolder fwFolder = createFolder(ReadFWInfoUtil.SW_NUMBERS_FOLDER, readFW);
		
		SimpleInternalFolder fwVersionFolder = createFolder(ReadFWInfoUtil.SW_VERSION_FOLDER, readFW);
		
		SimpleInternalFolder fwFingerprint = createFolder(ReadFWInfoUtil.FINGERPRINT_FOLDER, readFW);
		
		SimpleInternalFolder booleanFolder = createFolder(ReadFWInfoUtil.BOOLEAN_FOLDER, readFW);
	
		SimpleInternalFolder fwStatusInfo = createFolder(ReadFWInfoUtil.STATUS_INFO_FOLDER, fwFingerprint);
		
		
		
		
		/*
		 * Anlegen der Module Codes
		 */
		createIntegerVariable(ReadFWInfoUtil.CODE_SOFTWARE_MODULE_NUMBER, fwFolder, null);
		createIntegerVariable(ReadFWInfoUtil.DATA_SOFTWARE_MODULE_NUMBER, fwFolder, null);
		createIntegerVariable(ReadFWInfoUtil.BOOT_SOFTWARE_MODULE_NUMBER, fwFolder, null);
		
		
		
		/*
		 * Jedes Code Modul kann eine Software Number + einen Software Versions-String haben
		 */
		for(int i=0; i<ReadFWInfoUtil.ANZAHL_SW_MODULES_CODE; i++)
		{
			// Each pass appends the index to the identifiers. Pass 0 yields CODE_SW_NR_0 in
			// Boolean and CODE_SOFTWARE_MBNUMBER_ID0 in FW_Numbers, since the *_ID constants have
			// no trailing underscore. With 30 code modules this makes 30 flags, 30 number strings,
			// 60 version strings and 30 status longs, each enabled by its module's flag.
			BooleanVariableAtom codeSWEnable = createBooleanVariable(ReadFWInfoUtil.CODE_SW_NR + i, booleanFolder, false);
			
			createStringVariable(ReadFWInfoUtil.CODE_SOFTWARE_MBNUMBER_ID + i, fwFolder, codeSWEnable);
			
			createStringVariable(ReadFWInfoUtil.CODE_SOFTWARE_SWVERSION_ID + i, fwVersionFolder, codeSWEnable);
			createStringVariable(ReadFWInfoUtil.CODE_SOFTWARE_SWVERSION_YYWWPP_ID + i, fwVersionFolder, codeSWEnable);
			
			createLongVariable(ReadFWInfoUtil.STATUSINFORMATION_ID + i, fwStatusInfo, codeSWEnable);
		}
		
		
		
		/*
		 * Fuer Data und Bootmodule gilt das Gleiche bis auf den fehlenden Statuswort-Parameter
		 */
		for(int i=0; i<ReadFWInfoUtil.ANZAHL_SW_MODULES; i++)
		{
			// Data and boot modules get the same flag and three strings as code modules but no
			// status long; there are 5 of each, indices 0 to 4.
			BooleanVariableAtom dataSWEnable = createBooleanVariable(ReadFWInfoUtil.DATA_SW_NR + i, booleanFolder, false);
			
			createStringVariable(ReadFWInfoUtil.DATA_SOFTWARE_MBNUMBER_ID + i, fwFolder, dataSWEnable);
			
			createStringVariable(ReadFWInfoUtil.DATA_SOFTWARE_SWVERSION_ID + i, fwVersionFolder, dataSWEnable);
			createStringVariable(ReadFWInfoUtil.DATA_SOFTWARE_SWVERSION_YYWWPP_ID + i, fwVersionFolder, dataSWEnable);
		}
		
		
		for(int i=0; i<ReadFWInfoUtil.ANZAHL_SW_MODULES; i++)
		{
			BooleanVariableAtom bootSWEnable = createBooleanVariable(ReadFWInfoUtil.BOOT_SW_NR + i, booleanFolder, false);
			
			createStringVariable(ReadFWInfoUtil.BOOT_SOFTWARE_MBNUMBER_ID + i, fwFolder, bootSWEnable);
			
			createStringVariable(ReadFWInfoUtil.BOOT_SOFTWARE_SWVERSION_ID + i, fwVersionFolder, bootSWEnable);
			createStringVariable(ReadFWInfoUtil.BOOT_SOFTWARE_SWVERSION_YYWWPP_ID + i, fwVersionFolder, bootSWEnable);
		}
		
		
		
		// The UDS and KWP flags are kept to gate ECU fields below; the next two flags are created
		// but not linked to anything here.
		BooleanVariableAtom udsEnable = createBooleanVariable(ReadFWInfoUtil.UDS, booleanFolder, false);
		BooleanVariableAtom kwpEnable = createBooleanVariable(ReadFWInfoUtil.KWP, booleanFolder, false);
		
		createBooleanVariable(ReadFWInfoUtil.RENAULTP, booleanFolder, false);
		createBooleanVariable(ReadFWInfoUtil.NISSAN, booleanFolder, false);
		
		
	//zusätzliche Parameter für ecuVersionNode
				createStringVariable(ReadFWInfoUtil.MBNUMBER, ecuFolder, null);
		
		// Diovar beziehungsweise Diovar Hex
				createStringVariable(ReadFWInfoUtil.DIOVAR, ecuFolder, null);
				createStringVariable(ReadFWInfoUtil.DIOVAR_HEX, ecuFolder, null);
		
		// Diagnosename
				createStringVariable(ReadFWInfoUtil.DIAGVERSION, ecuFolder, null);
		
		// HW Version und SW Version
				createStringVariable(ReadFWInfoUtil.HW, ecuFolder, null);
				createStringVariable(ReadFWInfoUtil.HW_YYWWPP, ecuFolder, null);
				createStringVariable(ReadFWInfoUtil.SW, ecuFolder, null);
				createStringVariable(ReadFWInfoUtil.SW_YYWWPP, ecuFolder, null);
		
		// UDS HW 
				createStringVariable(ReadFWInfoUtil.SUPPLIER, ecuFolder, null);
				// These two boot version strings follow the UDS flag, and the manufacturing date
				// below follows the KWP flag; every other ECU field has no enable flag.
				createStringVariable(ReadFWInfoUtil.BOOT_SOFTWARE_SWVERSION, ecuFolder, udsEnable);
				createStringVariable(ReadFWInfoUtil.BOOT_SOFTWARE_SWVERSION_YYWWPP, ecuFolder, udsEnable);
		
		// KWP HW
				createStringVariable(ReadFWInfoUtil.MANUFACTORING_DATE, ecuFolder, kwpEnable);
		
				createStringVariable(ReadFWInfoUtil.ECU_NAME, ecuFolder, null);
				createStringVariable(ReadFWInfoUtil.CBF_VERSION, ecuFolder, null);
				createStringVariable(ReadFWInfoUtil.SMRD_VERSION, ecuFolder, null);
				createStringVariable(ReadFWInfoUtil.PROTOCOL, ecuFolder, null);
		
		// eigenschaften
				createBooleanVariable(ReadFWInfoUtil.UNKNOWN_VARIANT, ecuFolder, false);
				// These two flags live in the ECU_Version folder, not in Boolean, so they are set
				// through the ECU version boolean setters.
				createBooleanVariable(ReadFWInfoUtil.BOOTLOADER, ecuFolder, false);
		
	}
}
