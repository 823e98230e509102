/*
 * Collects the values that the ping's ident job read from one ECU. Lombok generates a getter and a
 * setter for each string field, while the two lists are final and only get getters.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * What the ident job of the ping read from one ECU.
 */
@Getter
@Setter
public class IdentJobResult
{
    private String diagID;
    private String bootSWVersionRaw;
    private String bootSWVersionYWP;
    private String hardwarePartNumberRaw;
    private String hardwareVersionRaw;
    private String hardwareYwpVersion;
    private String supplier;
    private String swVersionRaw;
    private String swVersionYWP;
    /**
     * Lombok makes no setter for this final list, so callers fill it through the getter, which
     * returns this same list. It starts empty and is never null.
     */
    private final List<FlashWare> flashWares = new ArrayList<>();
    private final List<Fingerprint> fingerprints = new ArrayList<>();

    /** A software module. */
    public static class FlashWare
    {
        public final String softwarePartNumberRaw;
        public final String ywpVersion;
        public final String versionRaw;

        public FlashWare(String softwarePartNumberRaw, String ywpVersion, String versionRaw)
        {
            this.softwarePartNumberRaw = softwarePartNumberRaw;
            this.ywpVersion = ywpVersion;
            this.versionRaw = versionRaw;
        }
    }

    /** The fingerprint of a software module. */
    public static class Fingerprint
    {
        public final long statusInformationByte;

        public Fingerprint(long statusInformationByte)
        {
            this.statusInformationByte = statusInformationByte;
        }
    }
}
