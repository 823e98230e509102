/*
 * Holds one ECU entry of the vehicle infos: its name, ASAM protocol and database version, all
 * fixed at construction. PingService stores it by diagnosis name next to the found ECU.
 */
package com.ixtatia.fusoko.ping;

/**
 * An ECU of the vehicle infos the ping works with.
 */
public class ECU
{
    private final String ecuName;
    private final String asamProtocol;
    private final String dbVersion;

    public ECU(String ecuName, String asamProtocol, String dbVersion)
    {
        this.ecuName = ecuName;
        this.asamProtocol = asamProtocol;
        this.dbVersion = dbVersion;
    }

    public String getEcuName()
    {
        return ecuName;
    }

    public String getAsamProtocol()
    {
        return asamProtocol;
    }

    public String getDbVersion()
    {
        return dbVersion;
    }
}
