/*
 * Reads a variant-coding domain and copies its fragment values into enumeration atoms held in a
 * context folder. execute resolves the folder and the domain, clears the domain's value and calls
 * readAndStoreFragments. That method starts an asynchronous observation of the domain through
 * FuSoKoCommon. When the result arrives, each enumeration whose identifier names a text-table
 * parameter of the domain selects the boolean child named by that parameter's value. Enumerations
 * that cannot be matched are reset to a "not yet read" meaning. Each shown path ends by calling
 * the tactic listener once, either tacticComplete or tacticException.
 */
package com.dc.tactic;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.asam3d.Asam3dApplicationException;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.paramtype.DcxTextTableParameter;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableParameter;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BasicObserverListener;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetCodingContext extends ContainerTacticSupport {
	
    public static final String PROPERTY_CONTEXTFOLDER = "ContextFolder";
    public static final String PROPERTY_VARCODEDOMAIN = "VarCodeDomain";
		
	/**
	 * Identifier of the non-persistent boolean child that resetMeanings looks up or creates to
	 * mark an enumeration as not read.
	 */
	public static final String VCD_NOCH_NICHT_GELESEN = "VCD noch nicht gelesen";
	
    static final Logger LOGGER = LogManager.getLogger(GetCodingContext.class);    
		
	@Override
	protected Nucleus createNucleus() {
		return new GetCodingContextNucleus();
		}
	
	@Override
	public String getXmlTag() {
		return "DC-GetCodingContext";
		}
	
	/**
	 * A null enumeration is ignored. If the marker child already exists, the reset depends on the
	 * enumeration's default value: a BooleanVariableAtom default is set to TRUE in place, a String
	 * default becomes the enumeration's value again, and anything else sets the marker itself to
	 * TRUE. If the marker is missing, it is created with persistence off, added as a child and set
	 * to TRUE; the enumeration's current value is left untouched in that case.
	 */
	protected static void resetMeanings(EnumerationVariableAtom eva) {
		if (eva!=null) {
			var bva = (BooleanVariableAtom) eva.findChild(VCD_NOCH_NICHT_GELESEN);			
			if (bva!=null) {	
				var evaDefaultVal = eva.getDefaultValue();
				if (evaDefaultVal instanceof BooleanVariableAtom) {
					((BooleanVariableAtom)evaDefaultVal).setValue(Boolean.TRUE);					
					}
				else if (evaDefaultVal instanceof String) {
					eva.setValue(eva.getDefaultValue());
					}
				else {
					bva.setValue(Boolean.TRUE);
					}
				}
			else {
				bva = new BooleanVariableAtom();
				bva.setIdentifier(VCD_NOCH_NICHT_GELESEN);
				bva.setPersistent(false);
				eva.add(bva);
				bva.setBooleanValue(Boolean.TRUE);
				}
			}
		}
	
	/**
	 * Applies resetMeanings to every EnumerationVariableAtom directly in the folder; it is used
	 * when the whole folder must show "not read".
	 */
	protected static void resetFragments(SimpleInternalFolder sif) {
		Collection<EnumerationVariableAtom> col = sif.getContents(EnumerationVariableAtom.class);	
		for (EnumerationVariableAtom eva : col) {
			resetMeanings(eva);
			}
		}
	
	/**
	 * Clears the same two flag bits, first on the domain and then on each DcxTextTableParameter it
	 * contains. The debug lines read presence and enabled state after the bits are cleared. If the
	 * domain has no such parameters, only the domain itself is handled.
	 */
	protected static void invalidateEnableCache(Asam3dDcxVarCodingDomain vcd) {
		vcd.setFlag((short) 4096, false);
		vcd.setFlag((short) 8192, false);		
		LOGGER.debug("" + vcd.getIdentifier() + "  isPresent=" + vcd.isPresentInRuntimeSelectedVariant() + "  isEnabled=" + vcd.isEnabled());
		
		var allContent = vcd.asContainerAtom().getContents(DcxTextTableParameter.class);		
		if (allContent==null || allContent.isEmpty())
			return;
		
		for (DcxTextTableParameter ttp : allContent) {
			ttp.setFlag((short) 4096, false);
			ttp.setFlag((short) 8192, false);			
			LOGGER.debug("" + ttp.getIdentifier() + "  isPresent=" + ttp.isPresentInRuntimeSelectedVariant() + "  isEnabled=" + ttp.isEnabled());
			}
		}
	
	/**
	 * Both callbacks below capture sif, vcd and listener as final values, because the result may
	 * arrive after this method has returned. Runtime-variant filtering applies only to the CORE
	 * implementor; other implementors are observed without that check.
	 */
	protected void readAndStoreFragments(final SimpleInternalFolder sif, final ICAsam3dVarCodingDomain vcd, TacticContext context, final TacticListener listener) {

		if(vcd.getImplementor() == ICAsam3d.Implementor.CORE) {
			// Nur VCDs lesen, die in der zur Laufzeit gewählten Variante vorhanden sind
			if( !((Asam3dDcxVarCodingDomain) vcd).isPresentInRuntimeSelectedVariant() ) {
				LOGGER.info("Skipping VCD not available in selected runtime variant. VCD: " + vcd.getIdentifier() );
				// A domain that is absent from the selected variant is never read: the folder is
				// reset and the tactic completes normally, not with an exception.
				resetFragments(sif);
				listener.tacticComplete(defaultResult);
				return;
				}
			invalidateEnableCache((Asam3dDcxVarCodingDomain)vcd);
			}
		
		LOGGER.info("GetCodingContext: Codierung lesen gestartet...");
		// The default attributes pass this tactic and the context to the observer; the listener
		// decides which of the two callbacks runs.
		FuSoKoCommon.observe
			(
			vcd
			,new DefaultObserverAttributes(context, this, null) 
			,new BasicObserverListener() 
				{
				@Override
				public void observationException(Exception e)
					{
					LOGGER.error("Failed to observe", e);
					// A failed read leaves no partial values behind, because the whole folder is
					// reset before the exception is reported.
					resetFragments(sif);
					listener.tacticException(new ExceptionEvent(this, e));
					}
				
				@Override
				public void observation(ObserverAttributes oa)	
					{
					LOGGER.debug("Result available, getting enabled fragments...");					
					Collection<EnumerationVariableAtom> col = sif.getContents(EnumerationVariableAtom.class);						
					for (EnumerationVariableAtom eva : col) {		
						// Matching is by identifier. For example, an enumeration "FragA" with
						// children "On" and "Off" against a text-table parameter "FragA" whose
						// string value is "On" ends with eva set to its "On" atom.
						GrAtom fragment = vcd.asContainerAtom().findChild(eva.getIdentifier()); 
						if (fragment instanceof ICTextTableParameter) {										
							ICTextTableParameter ttp = (ICTextTableParameter) fragment;
							String ttpValue = ttp.getStringValue();
							var bva = (BooleanVariableAtom) eva.findChild(ttpValue);
							if (bva!=null) {
								LOGGER.debug("Setting: " + eva.getIdentifier() + "." + ttpValue);
								eva.setValue(bva);
								}
							else {
								// The parameter value does not name any child of the enumeration,
								// so it falls back to the "not read" meaning instead of keeping a
								// stale selection.
								resetMeanings(eva);
								LOGGER.debug("BooleanVariableAtom not found: " + ttpValue + " at URL: " + eva.getUrlString());
								}
							}
						else {
							LOGGER.debug("TextTableParameter not found or not an instance of ICTextTableParameter: " + eva.getIdentifier());
							resetMeanings(eva);
							}
						}	
					// Logging runs only after every enumeration has been updated, and before the
					// tactic is reported as complete.
					doAquaLogging(vcd, context);
					listener.tacticComplete(defaultResult);
					}
				}
			);
		}

	/**
	 * Follows primitive, then database request, then default PDU, then its byte field. The method
	 * returns null for a null primitive, for a null request or PDU (both logged as errors) and for
	 * an MCDException (logged as a warning). It never throws an MCDException.
	 */
	public static byte[] getByteArrayValue(MCDDbDiagComPrimitive prim) {
		try {
			if (prim==null)
				return null;
			var dbr = prim.getDbRequest();
			if (dbr==null) {
				LOGGER.error("DAIGetServicePDU: getMCDDbRequest was null");
				return null;
				}
			var val = dbr.getDefaultPDU();
			if (val==null) {
				LOGGER.error("DAIGetServicePDU: getDefaultPDU was null");
				return null;
				}
			return val.getBytefield();
		} catch (MCDException e) {
			LOGGER.warn("DAIGetServicePDU: failed to retrieve DefaultPDU", e);
			}
		return null;
		}
	
	/**
	 * Builds a log item and a log value and passes both to FuSoKoCommon.logManually. The value is
	 * the domain's coding string. The item is the link name plus the domain identifier, optionally
	 * extended by segment number, SID and DID. For example, link "L1", domain "V1", segment "3"
	 * and PDU bytes 2E 01 02 give "L1.V1.SEGNUM=3.SID=2E.DID=0102".
	 */
	protected static void doAquaLogging(final ICAsam3dVarCodingDomain vcd, TacticContext context) 
		{
		String logValue = null;
		if (vcd.getImplementor() == ICAsam3d.Implementor.CAESAR) {
			logValue =  ((Asam3dVarCodingDomain) vcd ).getCurrentValue();			
			}
		else {
			logValue =  ((Asam3dDcxVarCodingDomain) vcd ).getStringValue();			
			}
		
		LOGGER.info("GetCodingContext: CodingString=" + logValue);
		
		String logItem = null;
		if (vcd.getImplementor() == ICAsam3d.Implementor.CAESAR) {
			try {
				logItem = ((Asam3dVarCodingDomain)vcd).getActiveAsam3dLink().getMCDLogicalLink().getDbObject().getShortName() +
										 "." +							
										((Asam3dVarCodingDomain)vcd).getAsam3dIdentifier();
				
				try {
					// A missing segment number only drops the ".SEGNUM" suffix; the three catches
					// below keep the name already built.
					int segnum = ((Asam3dVarCodingDomain)vcd).getActiveAsam3dLink().getMCDLogicalLink().getDbObject().getDbLocation().getDbVarCoding().getSegmentNumberByDomain( ((Asam3dVarCodingDomain)vcd).getMCDDbVCDomain() );
					logItem+= ".SEGNUM=" +  String.valueOf(segnum);
					} 
				catch (MCDException e) {
					LOGGER.debug("AQUA Logging: VCD without Segnum", e);
					}
				catch (Asam3dApplicationException e) {
					LOGGER.debug("AQUA Logging: VCD without Segnum", e);
					}
				catch (NullPointerException e) {
					LOGGER.debug("AQUA Logging: VCD without Segnum", e);
					}
					
			} catch (MCDException e) {
				// A failure while building the name itself returns early, so nothing is passed to
				// logManually for CAESAR domains in that case.
				LOGGER.error("AQUA Logging failed" , e);
				return;
				} 
			catch (Asam3dApplicationException e) {
				LOGGER.error("AQUA Logging failed" , e);
				return;
				}
		}
		else {
			// Without an ancestor link, the item falls back to the bare domain identifier.
			ICAsam3dLink link = (ICAsam3dLink) vcd.asContainerAtom().getAncestor(ICAsam3dLink.class);
			if(link == null) {
				logItem = vcd.getIdentifier();
				}
			else {
				logItem = link.getMCDShortId() + "." + vcd.getIdentifier();
				}
			try {			
				String writeService = ((Asam3dDcxVarCodingDomain)vcd).getWriteDumpServiceAsDiagService().getIdentifier();
				
				String variant = ((Asam3dDcxVarCodingDomain)vcd).getWriteDumpServiceAsDiagService().getAsam3dLink().getSelectedRuntimeVariant();
				// The special-data groups are taken from the write-dump service's primitive in the
				// database location of the link's selected runtime variant.
				MCDDbSpecialDataGroups sdgs = ((Asam3dDcxVarCodingDomain)vcd).getWriteDumpServiceAsDiagService().getAsam3dLink().getMCDDbLocationForVariant(variant).getDbDataPrimitives().getItemByName(writeService).getDbSDGs();
				
				long sdgsCount = sdgs.getCount();
				for (long groupIndex = 0; groupIndex < sdgsCount; groupIndex++) {
					MCDDbSpecialDataGroup sdg = sdgs.getItemByIndex(groupIndex);						
					long sdgCount = sdg.getCount();
					for (long dataIndex = 0; dataIndex < sdgCount; dataIndex++) {
						MCDDbSpecialData data = sdg.getItemByIndex(dataIndex);
						if (!(data instanceof MCDDbSpecialDataElement)) {
							continue;
							}
						MCDDbSpecialDataElement dataElement = (MCDDbSpecialDataElement) data;
						String semantic = data.getSemanticInformation();
						String segnum = dataElement.getContent();
						// Every element whose semantic is "SegmentNumber" appends its own suffix,
						// so two such elements give two ".SEGNUM" parts.
						if (semantic != null && "SegmentNumber".equals(semantic) && segnum != null) {
							logItem += ".SEGNUM=" +  segnum;
							}
						}
					}
				
				try {
					MCDDbDiagComPrimitive prim = ((Asam3dDcxVarCodingDomain)vcd).getWriteDumpServiceAsDiagService().getMCDDbDiagComPrimitive();
					byte[] pdu = getByteArrayValue(prim);
					if (pdu!=null) {
						String protocol = ((Asam3dDcxVarCodingDomain)vcd).getIAsam3dLink().getAsam3dLink().getProtocolAsString();
						// The SID/DID suffix is added only when the protocol string is null, blank
						// or contains "UDS". Each byte prints as two uppercase hex digits, and the
						// DID is taken from bytes 1 and 2.
						if (protocol==null || protocol.isBlank() || protocol.matches(".*UDS.*")) { // Protokoll ist unbekannt oder UDS
							logItem += ".SID=" +  String.format("%02X", pdu[0]);
							// add DID only if SID=22/2E
							switch(pdu[0]) {
								case (byte)0x22:
								case (byte)0x2E:
									logItem += ".DID=" +  String.format("%02X%02X", pdu[1], pdu[2]);
									break;
								default:
									break;
								}
							}
						}
					} 
				catch (NullPointerException e) {
					// A null pointer here drops only the SID/DID part; the segment number already
					// appended is kept.
					LOGGER.debug("AQUA Logging: VCD without SID / DID", e);
					}								
				} 
			catch (MCDException e) {
				// Errors in the segment lookup also skip the SID/DID step, but the item built so
				// far is still logged below.
				LOGGER.debug("AQUA Logging: VCD without Segnum", e);
				} 
			catch (NullPointerException e) {
				LOGGER.debug("AQUA Logging: VCD without Segnum", e);
				}
			}			
		
		FuSoKoCommon.logManually("GetCodingContext", logItem, logValue);
		}
	
	/**
	 * If either reference cannot be resolved, the tactic completes with the default result instead
	 * of failing. Otherwise the domain's value is cleared before the asynchronous read begins.
	 */
	public void execute(TacticContext context,	TacticListener listener) throws Exception {
		SimpleInternalFolder sif = this.getContextFolderAsSimpleInternalFolder();
		final ICAsam3dVarCodingDomain vcd = getVarCodeDomainAsAsam3dVarCodingDomain();
		if( sif == null || vcd == null ) {
			listener.tacticComplete(defaultResult);
			return;
			}	
				
		vcd.clearValue();
		LOGGER.info("VCD: " + vcd.asContainerAtom().getUrlString());			
		readAndStoreFragments(sif, vcd, context, listener);
		}
    
    public Object getContextFolder() {
        // Returns the raw reference stored in the nucleus; the ...As... variant below resolves it
        // to a typed object.
        return ((GetCodingContextNucleus) this.getNucleus()).getContextFolder();
    }

    public SimpleInternalFolder getContextFolderAsSimpleInternalFolder () {
        return (SimpleInternalFolder)this.getRefObject(this.getContextFolder(),
                                                               SimpleInternalFolder.class);
    }

    public void setContextFolder(Object newContextFolder) {
        // The nucleus returns the previous reference, so listeners receive the real old and new
        // values.
        Object old = ((GetCodingContextNucleus) this.getNucleus()).setContextFolder(newContextFolder);
        this.firePropertyChange(PROPERTY_CONTEXTFOLDER, old, newContextFolder);
    }

    public Object getVarCodeDomain() {
        return ((GetCodingContextNucleus) this.getNucleus()).getVarCodeDomain();
    }

    public ICAsam3dVarCodingDomain getVarCodeDomainAsAsam3dVarCodingDomain() {
        return (ICAsam3dVarCodingDomain)this.getRefObject(this.getVarCodeDomain(),
                                                          ICAsam3dVarCodingDomain.class);
    }

    public void setVarCodeDomain (Object newVarCodeDomain) {
        Object old = ((GetCodingContextNucleus) this.getNucleus()).setVarCodeDomain(newVarCodeDomain);
        this.firePropertyChange ( PROPERTY_VARCODEDOMAIN, old, newVarCodeDomain);
    }

	}
