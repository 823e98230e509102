/*
 * Exposes the default request PDU of a referenced diagnostic service as a byte-array value. The
 * service reference lives in DAIGetServicePDUNucleus and is resolved through getRefObject.
 * getValue, the hex dump and getByteArrayValue all read the bytes from the database on each call;
 * nothing is cached. Any missing link in the chain yields null bytes, and the dump then yields an
 * empty string.
 */
package com.ixtatia.fusoko.value;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.asam3d.Asam3dDiagServiceSupport;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagServiceSupport;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.ValueAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DAIGetServicePDU extends ValueAtom implements ComponentChild, Value, ByteArrayValue {

	public static final String PROPERTY_DIAGSERVICE = "diagService";

	
	private static final Logger LOGGER = LogManager.getLogger(DAIGetServicePDU.class);
	
	protected Nucleus createNucleus() {
		return new DAIGetServicePDUNucleus();
		}
	
	@Override
	public String getXmlTag() {
		return "DAI-GetServicePDU";
		}
	
	@Override
    public String getMessageArgumentHtml () { return null; }

    @Override
    public String getMessageArgumentString () { return null; }
	
	@Override
	public byte[] getByteArrayValue() {
		try {
			ICAsam3dDiagServiceSupport dss = getDiagServiceAsAsam3dDiagServiceSupport();
			if (dss==null) {
				LOGGER.error("DAIGetServicePDU: Asam3dDiagServiceSupport == null");
				return null;
				}
			MCDDbDiagComPrimitive mcdDbDiagComPrimitive = null;
			// CAESAR services return the primitive directly. Every other implementor is cast to
			// the core support class and the primitive is looked up with
			// findMCDDbDiagComPrimitive.
			if (dss.getImplementor() == ICAsam3d.Implementor.CAESAR) {
				mcdDbDiagComPrimitive = ((Asam3dDiagServiceSupport) dss).getMCDDbDiagComPrimitive();
				}
			else {
				mcdDbDiagComPrimitive = (MCDDbDiagComPrimitive) ((com.teradyne.ds.gradex.core.asam3d.Asam3dDiagServiceSupport)dss).findMCDDbDiagComPrimitive();
				}
			// A missing primitive returns null without logging, unlike the null request or PDU
			// cases below.
			if (mcdDbDiagComPrimitive==null)
				return null;
			var dbr = mcdDbDiagComPrimitive.getDbRequest();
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
	
	@Override
	public String getByteArrayValueAsDump() {
		// The boolean argument to toHexChars is passed through unchanged; a null byte array gives
		// "" rather than null.
		var b = getByteArrayValue();		
	    if(b!=null)
	    	return FuSoKoCommon.toHexChars(b, true);
		return "";
        }
	
	@Override
	public Object getValue() {
		return getByteArrayValue();
		}
	
    public Object getDiagService() {
        return((DAIGetServicePDUNucleus) this.getNucleus()).getDiagService();
    }

    public ICAsam3dDiagServiceSupport getDiagServiceAsAsam3dDiagServiceSupport () {
        return(ICAsam3dDiagServiceSupport ) this.getRefObject(this.getDiagService(),
                                                              ICAsam3dDiagServiceSupport.class);
    }

    public void setDiagService(Object newDiagService) {
        // The property-change event uses the same name as the bean descriptor for the diagnostic
        // service.
        Object old = ((DAIGetServicePDUNucleus) this.getNucleus()).setDiagService(newDiagService);
        this.firePropertyChange(PROPERTY_DIAGSERVICE, old, newDiagService);
    }
}
