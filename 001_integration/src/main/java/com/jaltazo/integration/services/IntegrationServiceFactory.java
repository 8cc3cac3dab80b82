/*
 * Reads "integrationService" elements from the configuration into a static
 * IntegrationServicesConfig and indexes the entries by name. A duplicate name is rejected.
 * getService then looks up entries by name. initialize must run before getService, or the static
 * config is still null. The config is static, so every instance of the factory shares it, and a
 * second initialize replaces it. The status stays "Error" unless initialize gets all the way
 * through.
 */
package com.jaltazo.integration.services;

import com.jaltazo.integration.configuration.ConfigurationServiceFactory;
import com.jaltazo.integration.configuration.ConfiguredType;
import com.jaltazo.integration.configuration.IConfiguredService;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IntegrationServiceFactory
	implements IConfiguredService
{
	// Consts
    public static final String PERSISTENCE_SERVICE_NAME = "persistenceService";

   private static final String CONFIG_XPATH = "integrationServicesService";
   private static final String INTEGRATION_SERVICE_ELEMENT_NAME= "integrationService";

	// Vars
	private static ILoggingService _logger = LoggingServiceFactory.getService(IntegrationServiceFactory.class);
	private static IntegrationServicesConfig _servicesConfig;
	private String _status = "Error";

	// Methods
	private static ILoggingService getLogger() {return _logger;}

	public String getStatus() {return _status;}
	public void setStatus(String status) {_status = status;}

	private static void setIntegrationServicesConfig(IntegrationServicesConfig servicesConfig) {_servicesConfig = servicesConfig;}
	private static IntegrationServicesConfig getIntegrationServicesConfig() {return _servicesConfig;}

	public void initialize()
		throws IntegrationException
	{
		getLogger().debug("Start - Initializing IntegrationServices");

		// The configuration object under this key must be an IntegrationServicesConfig, or the
		// cast throws ClassCastException.
		setIntegrationServicesConfig((IntegrationServicesConfig)ConfigurationServiceFactory.getServiceConfiguration(CONFIG_XPATH));

		Element serviceRoot = 
            ConfigurationServiceFactory.getServiceConfigRoot();
		NodeList integrationServicesConfig = 
            serviceRoot.getElementsByTagName(INTEGRATION_SERVICE_ELEMENT_NAME);
		// Fills the configured-type list that the loop below reads.
		getIntegrationServicesConfig().parseConfiguredTypeCollection(integrationServicesConfig);

		// Validate integration services for unique name and store name in hashtable for quick access.
		List integrationServices =
			getIntegrationServicesConfig().getIntegrationServices();
		for (int idx=0; idx < integrationServices.size(); idx++)
		{
			ConfiguredType serviceConfig = (ConfiguredType)integrationServices.get(idx);
			// The first entry with a name wins. Example: two "TaxService" entries cause the second
			// to throw. The first stays in the map, and the status stays "Error" because setStatus
			// is never reached.
			if (!getIntegrationServicesConfig().getServicesMap().containsKey(serviceConfig.getName()))
			{
				getIntegrationServicesConfig().getServicesMap().put(serviceConfig.getName(), serviceConfig);
			}
			else
			{
				String errorMsg =
					"Duplicate Service Name: " + serviceConfig.getName() + " for className: " + serviceConfig.getClassName();
				getLogger().error(errorMsg);
				throw new IntegrationException(errorMsg);
			}
		}
		setStatus("Integration Service: Success");
		getLogger().debug("End - Initializing IntegrationServices");
	}

	public void terminate()
		throws IntegrationException
	{
	}

	public void startProcessing()
		throws IntegrationException 
	{
	}

	public void stopProcessing()
		throws IntegrationException 
	{   
	}

	/**
	* Returns the configured service instance, creating it on first use.
	*/
	public static BaseService getService(String serviceName)
		throws IntegrationException
	{
		BaseService integrationService = null;
		ConfiguredType integrationConfig =
			(ConfiguredType)getIntegrationServicesConfig().getServicesMap().get(serviceName);

		if (integrationConfig != null)
		{
			// A cached instance is returned as it is, so every caller shares one object per
			// configured name.
			integrationService = (BaseService)integrationConfig.getInstance();
		
			if (integrationService == null)
			{
                getLogger().debug(
                   "Creating Instance of IntegrationService: " + serviceName);
				integrationService = (BaseService)integrationConfig.createInstance();
				// Caching the new instance in its ConfiguredType makes later calls for this name
				// skip creation.
				integrationConfig.setInstance(integrationService);
			}
		}
		else
		{
			// The error lists the known names using keySet().toString(), for example
			// "CurrentServices[[A, B]]"; the order depends on the Hashtable.
			String errorMsg =
				"Unknown serviceName: " + serviceName + " CurrentServices[" +
            getIntegrationServicesConfig().getServicesMap().keySet().toString() + "]";
			getLogger().error(errorMsg);
			throw new IntegrationException(errorMsg);
		}
		return integrationService;
	}

}
