/*
 * Stores, by diagnosis name, what the vehicle ping found: the found ECU, its vehicle infos entry
 * and its ident job result. These are held in three HashMaps that addFoundEcu always fills
 * together. Lookups of a name that was never added give an empty Optional or null.
 * SERVICE_SELECTOR names this service for session lookups.
 */
package com.ixtatia.fusoko.services.ping;

import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.IdentJobResult;
import com.teradyne.ds.gradex.service.ServiceSelector;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The session service holding what the ping of the vehicle found, by diagnosis name.
 */
public class PingService
{
    public static final ServiceSelector SERVICE_SELECTOR = new ServiceSelector("PingService");

    private final Map<String, FoundEcu> foundEcus = new HashMap<>();
    private final Map<String, ECU> vehicleInfosEcus = new HashMap<>();
    private final Map<String, IdentJobResult> identJobResults = new HashMap<>();

    /** Records a found ECU; its ident job results may be null. */
    public void addFoundEcu(String diogName, FoundEcu foundEcu, ECU vehicleInfosEcu, IdentJobResult identJobResult)
    {
        // Adding the same diagnosis name again overwrites all three entries, so only the last
        // result for each name is kept.
        foundEcus.put(diogName, foundEcu);
        vehicleInfosEcus.put(diogName, vehicleInfosEcu);
        identJobResults.put(diogName, identJobResult);
    }

    public boolean isEcuFound(String diogName)
    {
        return foundEcus.containsKey(diogName);
    }

    /**
     * A name added with null ident results answers false here, while isEcuFound answers true for
     * it.
     */
    public boolean hasIdentJobResults(String diogName)
    {
        return identJobResults.get(diogName) != null;
    }

    public IdentJobResult getIdentJobResult(String diogName)
    {
        return identJobResults.get(diogName);
    }

    public Optional<FoundEcu> getFoundEcu(String diogName)
    {
        return Optional.ofNullable(foundEcus.get(diogName));
    }

    public Optional<ECU> getVehicleInfosEcu(String diogName)
    {
        return Optional.ofNullable(vehicleInfosEcus.get(diogName));
    }
}
