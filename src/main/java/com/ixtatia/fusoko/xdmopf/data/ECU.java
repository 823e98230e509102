package com.ixtatia.fusoko.xdmopf.data;

import java.util.List;

/**
 * An ECU of the vehicle: its component and its diagnosis names.
 */
public class ECU
{
    public final String componentId;
    public final List<String> diogNames;

    public ECU(String componentId, String... diogNames)
    {
        this.componentId = componentId;
        this.diogNames = List.of(diogNames);
    }
}
