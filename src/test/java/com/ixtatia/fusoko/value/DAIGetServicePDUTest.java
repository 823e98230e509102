/*
 * Tests DAIGetServicePDU, which gives the default request PDU of its diag service as a byte array
 * and as a hex dump with single spaces between bytes. One service comes from the UDS link
 * (GFN_ReadEcuID) and one from the core gal link (WriteCoding_Licht). The second test checks that
 * having no service, or a service whose database entry has no request, gives null bytes and an
 * empty dump.
 */
package com.ixtatia.fusoko.value;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import asam.d.MCDDbService;

import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagServiceSupport;

import example.Vehicle;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DAIGetServicePDUTest
{
    @Test
    void givesTheDefaultRequestPduOfACaesarAndOfACoreService() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        DAIGetServicePDU caesar = Vehicle.add(vehicle.uds, "PDU", new DAIGetServicePDU());
        caesar.setDiagService(vehicle.udsLink.findChild("GFN_ReadEcuID"));
        DAIGetServicePDU core = Vehicle.add(vehicle.gal, "PDU", new DAIGetServicePDU());
        core.setDiagService(vehicle.galLink.findChild("WriteCoding_Licht"));
        // stringValue is read through the read method of its bean descriptor, so the test also
        // covers the property under the name the bean info gives it.
        PropertyDescriptor stringValue = Arrays.stream(Introspector.getBeanInfo(DAIGetServicePDU.class).getPropertyDescriptors())
                .filter(descriptor -> descriptor.getName().equals("stringValue")).findFirst().orElseThrow();

        assertArrayEquals(new byte[] {0x22, (byte) 0xF1, 0x11}, (byte[]) caesar.getValue());
        assertEquals("22 F1 11", stringValue.getReadMethod().invoke(caesar));
        assertArrayEquals(new byte[] {0x2E, 0x01, 0x03, 0x01, 0x20}, core.getByteArrayValue());
        assertEquals("2E 01 03 01 20", core.getByteArrayValueAsDump());
    }

    @Test
    void noServiceOrNoRequestGivesNothing() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        DAIGetServicePDU none = Vehicle.add(vehicle.gal, "None", new DAIGetServicePDU());
        DAIGetServicePDU noRequest = Vehicle.add(vehicle.gal, "NoRequest", new DAIGetServicePDU());
        // A database service with a null PDU has no request in the stub, which is the case
        // noRequest must handle.
        vehicle.galLink.getMCDDbLocationForVariant("IC213_Serie").getDbServices().add(new MCDDbService("Reset", null));
        noRequest.setDiagService(Vehicle.add(vehicle.galLink, "Reset", new Asam3dDiagServiceSupport()));

        for (DAIGetServicePDU pdu : new DAIGetServicePDU[] {none, noRequest})
        {
            // Both the atom without a service and the service without a request give null bytes
            // and an empty string, not an exception.
            assertNull(pdu.getByteArrayValue());
            assertEquals("", pdu.getByteArrayValueAsDump());
        }
    }
}
