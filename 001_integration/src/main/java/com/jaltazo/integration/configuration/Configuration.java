package com.jaltazo.integration.configuration;

import java.util.List;

/**
 * The Class Configuration.
 */
public class Configuration
{

    /** The Version. */
    private String _version;

    /** The Configured Services. */
    private List _configuredServices;

    /**
     * Sets the Version.
     * 
     * @param version The Version.
     */
    public void setVersion(String version)
    {
        _version = version;
    }

    /**
     * Gets the Version.
     * 
     * @return version
     */
    public String getVersion()
    {
        return (_version);
    }

    /**
     * Gets the Configured Services.
     * 
     * @return Configured Services
     */
    public List getConfiguredServices()
    {
        return _configuredServices;
    }

    /**
     * Sets the Configured Services.
     * 
     * @param configuredServices The Configured Services.
     */
    public void setConfiguredServices(List configuredServices)
    {
        // The list is stored and returned by reference. ConfigurationServiceFactory casts each
        // element to ConfiguredType and keeps this same list for starting, stopping and
        // terminating services.
        _configuredServices = configuredServices;
    }
}
