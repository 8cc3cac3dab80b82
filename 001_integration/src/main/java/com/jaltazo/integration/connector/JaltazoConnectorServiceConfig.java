/*
 * Holds a version string, a map of services and the list of configured types, which it exposes
 * under the names connectorServices. The list is stored by the ConfiguredTypeCollection
 * superclass, so these accessors and the superclass ones read and write the same data.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.configuration.ConfiguredTypeCollection;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Represents a Jaltazo TaxConnector service configuration.
 * This class extends ConfiguredTypeCollection for ease of access.
 * 
 */
public class JaltazoConnectorServiceConfig extends ConfiguredTypeCollection {
    
    private String _version;
    /**
     * Starts as an empty Hashtable, so getServicesMap is non-null until a setter passes null; a
     * Hashtable rejects null keys and values.
     */
    private Map _servicesMap = new Hashtable();
    
    public void setVersion(String version) {
        _version = version;
    }
    
    public String getVersion() {
        return _version;
    }
    
    public void setConnectorServices(ArrayList connectorServices) {
        setConfiguredTypes(connectorServices);
    }
    
    public List getConnectorServices() {
        return getConfiguredTypes();
    }
    
    public void setServicesMap(Map servicesMap) {
        _servicesMap = servicesMap;
    }
    
    public Map getServicesMap() {
        return _servicesMap;
    }
}
