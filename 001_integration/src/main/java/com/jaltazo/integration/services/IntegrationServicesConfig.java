/*
 * Gives a typed view of ConfiguredTypeCollection. The integration-service list is the inherited
 * configured-type list. It adds a version string and a name-to-type map, which the factory fills
 * during initialize. The map is a Hashtable, so a null name or entry cannot be put.
 */
package com.jaltazo.integration.services;

import com.jaltazo.integration.configuration.ConfiguredTypeCollection;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class IntegrationServicesConfig
   extends ConfiguredTypeCollection 
{
   private String _version;
   private Map _servicesMap = new Hashtable();
   
   public IntegrationServicesConfig()
   {
   }

   public void setVersion(String version) 
   {
      _version = version;
   }

   public String getVersion() 
   {
      return _version;
   }

   public void setIntegrationServices(ArrayList integrationServices)
   {
      setConfiguredTypes(integrationServices);
   }

   public List getIntegrationServices()
   {
      return getConfiguredTypes ();
   }

   public void setServicesMap(Map servicesMap)
   {
      _servicesMap = servicesMap;
   }

   public Map getServicesMap()
   {
      return _servicesMap;
   }
}
