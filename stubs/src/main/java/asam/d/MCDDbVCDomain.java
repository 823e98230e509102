// Stand-in for the ASAM MCD-3D API: a var coding domain of the database.
package asam.d;

public class MCDDbVCDomain
{
    private final String shortName;

    public MCDDbVCDomain(String shortName)
    {
        this.shortName = shortName;
    }

    public String getShortName()
    {
        return shortName;
    }
}
