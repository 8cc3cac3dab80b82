/*
 * Reads connector definitions from the configuration, builds and initializes one provider per
 * definition, and hands callers a ConnectorService for a provider by name. initialize stores the
 * service configuration in a static field and parses every connectorService element under the
 * config root into it. It then creates each instance and registers it in that configuration's
 * services map. getService is static and reads the same map, so initialize must have run first,
 * and all factory objects share one configuration.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.configuration.ConfigurationServiceFactory;
import com.jaltazo.integration.configuration.ConfiguredType;
import com.jaltazo.integration.configuration.IConfiguredService;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConnectorServiceFactory implements IConfiguredService {
	private static final String CONFIG_XPATH = "connectorServicesService";
	private static final String CONNECTOR_SERVICE_ELEMENT_NAME = "connectorService";
	
	private static ILoggingService _logger = LoggingServiceFactory.getService(ConnectorServiceFactory.class);
	/**
	 * Static, so it is shared by every factory object and replaced on each initialize call.
	 */
	private static JaltazoConnectorServiceConfig _servicesConfig;
	/**
	 * Stays "Error" unless initialize reaches its end.
	 */
	private String _status = "Error";

	private static ILoggingService getLogger() {
		return _logger;
	}			
	
	private static void setConnectorServicesConfig(JaltazoConnectorServiceConfig servicesConfig) {
		_servicesConfig = servicesConfig;
	}		
	
	private static JaltazoConnectorServiceConfig getConnectorServicesConfig() {
		return _servicesConfig;
	}
	
	public String getStatus() {
		return _status;
	}
	
	public void setStatus(String status) {
		_status = status;
	}
	
	public void initialize() throws IntegrationException {
		this.getLogger().debug("Start - Initializing ConnectorServices");
		//set connectorservice config for factory
		setConnectorServicesConfig((JaltazoConnectorServiceConfig) ConfigurationServiceFactory.getServiceConfiguration(CONFIG_XPATH));
		// get the config root
		Element serviceRoot = ConfigurationServiceFactory.getServiceConfigRoot();
		
		// get the connector service configs from config
		NodeList connectorsConfig = serviceRoot.getElementsByTagName(CONNECTOR_SERVICE_ELEMENT_NAME);
		getConnectorServicesConfig().parseConfiguredTypeCollection(connectorsConfig);
		
		//create instances for all services
		List integrationServices = getConnectorServicesConfig().getConnectorServices();
		
		//iterate through connectors
		for (int i = 0; i < integrationServices.size(); i++) {
			ConfiguredType serviceConfig = (ConfiguredType) integrationServices.get(i);

			//check to see if we have already seen a connector service with this name
			if (getConnectorServicesConfig().getServicesMap().containsKey(serviceConfig.getName()) == true) {
				String errorMsg = "Duplicate Service Name: " + serviceConfig.getName() + " for className: " + serviceConfig.getClassName(); 
				this.getLogger().error(errorMsg);
				throw new IntegrationException(errorMsg);
			}
			//create connector instance from config
			IConnectorProvider connectorInstance = (IConnectorProvider) serviceConfig.createInstance();
			serviceConfig.setInstance(connectorInstance);
			
			//initialize the instance
			connectorInstance.initializeConnector();			
			
			//add connector service to the factory
			getConnectorServicesConfig().getServicesMap().put(serviceConfig.getName(), serviceConfig);
			
			// Logs the URL only for services that set the serviceUrl param.
			if (this.getLogger().isDebugEnabled()) {
				Map params = serviceConfig.getParams();
				if (params.containsKey(IConnectorProvider.SERVICE_URL_PARAM_NAME)) {
					this.getLogger().debug("URL for service " + serviceConfig.getName() + " is " + params.get(IConnectorProvider.SERVICE_URL_PARAM_NAME));					
				}		
			}
		}
		this.getLogger().debug("End - Initializing IntegrationServices");
		setStatus("Connector Service: Success");
	}
			
	public void terminate() throws IntegrationException {
	}

	public void startProcessing() throws IntegrationException {
	}

	public void stopProcessing() throws IntegrationException {
	}		
	
	/**
	 * Each call wraps the single registered provider instance in a new ConnectorService; an
	 * unknown name fails with an error listing the registered names.
	 */
	public static ConnectorService getService(String serviceName) throws IntegrationException {
		//name for integration service
		ConfiguredType connectorConfig = (ConfiguredType) getConnectorServicesConfig().getServicesMap().get(serviceName);
		
		if (connectorConfig == null) {
			String errorMsg = "Unknown serviceName: " + serviceName + " CurrentServices[" + getConnectorServicesConfig().getServicesMap().keySet().toString() + "]";
			getLogger().error(errorMsg);
			throw new IntegrationException(errorMsg);
		}
		
		//get instance of connector
		IConnectorProvider connectorProvider = (IConnectorProvider) connectorConfig.getInstance();
		return new ConnectorService(connectorProvider);
	}
}
