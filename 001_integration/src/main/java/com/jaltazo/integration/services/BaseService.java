/*
 * Holds the raw parameter map for a service, given through the constructor or the setter, and read
 * back by subclasses.
 */
package com.jaltazo.integration.services;

import java.util.Map;

public class BaseService
{
   // Vars
   private Map _params;

   // Methods

   public BaseService()
   {
   }

   public BaseService(Map params)
   {
      setParams(params);
   }
   
   public void setParams(Map params)
   {
      _params = params;
   }

   public Map getParams()
   {
      return _params;
   }
   
}
