/*
 * Tests DAIAquaIdentSpecific, which observes an ident value of an ECU, logs each result to the
 * AQUA logger as function;item;value and hands the observation on to the display's observer. The
 * helper at the end makes each specific from a response parameter of the ident service, adds it to
 * the uds component and sets function ECU_IDENT and the parameter's name as item. AquaLog captures
 * the log lines for the length of each try block. The last test covers the manipulator's check of
 * the deprecated hideOnIdentScreen flag.
 */
package com.ixtatia.fusoko.ecuIdentDisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.teradyne.ds.gradex.asam3d.Asam3dResponseParameter;
import com.teradyne.ds.gradex.authoring.QuantityObserverBean;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.quantity.Quantity;

import example.AquaLog;
import example.Example;
import example.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DAIAquaIdentSpecificTest
{
    @Test
    void observingTheIdentValueLogsItForAqua() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        DAIAquaIdentSpecific partNumber = specific(vehicle, "PartnumberHardware");
        DAIAquaIdentSpecific supplier = specific(vehicle, "SupplierName");
        ((Asam3dResponseParameter) vehicle.identService.findChild("SupplierName"))
                .setQuantityConverters(quantity -> new Quantity(quantity + " GmbH"));
        ObserverAttributes attributes = new DefaultObserverAttributes(vehicle.context, null, null);
        // Communication must be started for observing to succeed. The second test leaves this out
        // and gets the failure path.
        vehicle.udsLink.startComm(vehicle.context);
        List<QuantityObservation> shown = new ArrayList<>();

        try (AquaLog aqua = new AquaLog())
        {
            partNumber.getEcuSpecificAsQuantityObserverBean().observe(attributes, shown::add);
            // With white space removal on, the same part number is logged as A2129002100.
            // observeAndWait passes no display observer, so this reading is logged but never added
            // to shown.
            partNumber.setRemoveWhiteSpace(true);
            partNumber.getEcuSpecificAsQuantityObserverBean().observeAndWait(attributes);
            supplier.getEcuSpecificAsQuantityObserverBean().observe(attributes, shown::add);

            assertEquals("Ident_Hardware", partNumber.getIdentifier());
            assertEquals(List.of("ECU_IDENT;PartnumberHardware;A 212 900 21 00", "ECU_IDENT;PartnumberHardware;A2129002100",
                    "ECU_IDENT;SupplierName;Bosch GmbH"), aqua.lines);
            // Only the two observations passed with shown::add reach the list: the part number
            // with its spaces and the supplier name without the converter's suffix.
            assertEquals("A 212 900 21 00 Bosch", shown.stream().map(o -> o.getQuantity().toString()).collect(Collectors.joining(" ")));
        }
    }

    @Test
    void aFailedObservationLogsAnErrorAndStillReachesTheDisplay() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        QuantityObserverBean observer = specific(vehicle, "PartnumberHardware").getEcuSpecificAsQuantityObserverBean();
        List<QuantityObservation> shown = new ArrayList<>();

        try (AquaLog aqua = new AquaLog())
        {
            // The link was never started, so the observation fails. The log gets an ERROR line,
            // and the display observer is still called, with the exception set.
            observer.observe(new DefaultObserverAttributes(vehicle.context, null, null), shown::add);

            assertEquals(List.of("ECU_IDENT;PartnumberHardware;ERROR: observe() failed"), aqua.lines);
            assertNotNull(shown.get(0).getException());
        }
    }

    @Test
    void theCheckReportsTheDeprecatedHideOnIdentScreen() throws Exception
    {
        DAIAquaIdentSpecific specific = specific(new Vehicle(), "SupplierName");
        DAIAquaIdentSpecificManipulator manipulator = new DAIAquaIdentSpecificManipulator();
        manipulator.setObject(specific);
        // A fresh specific yields no check errors. Setting hideOnIdentScreen then yields exactly
        // the deprecation text.
        assertEquals(List.of(), manipulator.checkErrors());

        specific.setHideOnIdentScreen(true);

        assertEquals(List.of(DAIAquaIdentSpecificBeanInfo.TEXT_CHECKERROR_DEPRECATED_NOTWORKING),
                manipulator.checkErrors().stream().map(DefaultCheckError::getText).collect(Collectors.toList()));
    }

    /** The specific the transformer makes from a response parameter of the ident service, with function and item. */
    private static DAIAquaIdentSpecific specific(Vehicle vehicle, String parameter) throws Exception
    {
        DAIAquaIdentSpecific specific = (DAIAquaIdentSpecific) Example.first(new DAIAquaIdentSpecificTransformer(),
                vehicle.identService.findChild(parameter));
        vehicle.uds.add(specific);
        specific.setFunction(new SimpleMessage("ECU_IDENT"));
        specific.setItem(new SimpleMessage(parameter));
        return specific;
    }
}
