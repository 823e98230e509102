// Stand-in for GRADEX: the key of a session service.
package com.teradyne.ds.gradex.service;

public class ServiceSelector
{
    private final String name;

    public ServiceSelector(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
