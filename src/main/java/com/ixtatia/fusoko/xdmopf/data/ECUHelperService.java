package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.gradex.service.ServiceSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * The session service that knows the ECUs of the vehicle.
 */
public class ECUHelperService
{
    public static final ServiceSelector SERVICE_SELECTOR = new ServiceSelector("ECUHelperService");

    private final List<ECU> ecus = new ArrayList<>();

    public void addECU(ECU ecu)
    {
        ecus.add(ecu);
    }

    /** The ECU of the component a relative component URL ("component id#path") starts with, null if none. */
    public ECU getECUFromURL(String relativeComponentUrl)
    {
        String componentId = relativeComponentUrl.split("#", 2)[0].replace("%20", " ");
        return ecus.stream().filter(ecu -> ecu.componentId.equals(componentId)).findFirst().orElse(null);
    }
}
