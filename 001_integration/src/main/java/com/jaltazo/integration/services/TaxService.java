/*
 * Keeps the calculation connector that TaxService uses. The constructor finds it through
 * ConnectorServiceFactory, by the name given under "connectorServiceName" in the parameters. The
 * connector service must therefore be available when TaxService is built. If the lookup throws, no
 * TaxService is created.
 */
package com.jaltazo.integration.services;

import com.jaltazo.integration.connector.ConnectorService;
import com.jaltazo.integration.connector.ConnectorServiceFactory;
import com.jaltazo.integration.error.IntegrationException;

import java.util.Map;

public class TaxService
   extends BaseService
{
   private static final String CONNECTOR_SERVICE_PARAM_NAME = "connectorServiceName";
   
   private ConnectorService _calcConnectorService;
   
   // Methods

   public TaxService(Map params)
   	throws IntegrationException
   {
      // Stores the parameter map first, so getParams works even though the lookup below runs
      // later.
      super(params);
      
      String calcServiceName = (String)params.get(CONNECTOR_SERVICE_PARAM_NAME);
      setCalcConnectorService(ConnectorServiceFactory.getService(calcServiceName));
   }
   
   public void setCalcConnectorService(ConnectorService connectorService)
   {
      _calcConnectorService = connectorService;
   }

   public ConnectorService getCalcConnectorService()
   {
      return _calcConnectorService;
   }
     
   
}
