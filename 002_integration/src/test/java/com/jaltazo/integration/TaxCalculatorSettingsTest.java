/*
 * Checks that the shipped settings, loaded by a plain new TaxCalculator, start the connector and
 * integration services even after an earlier TaxCalculator failed to start. It also checks that
 * TaxService and the named connectors get the providers and URLs the file sets. provider reads the
 * private _connectorProvider field by reflection, so that ConnectorService objects can be compared
 * by the provider they hold. The services are stopped and terminated at the end.
 */
package com.jaltazo.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaltazo.integration.configuration.ConfigurationServiceFactory;
import com.jaltazo.integration.connector.ConnectorService;
import com.jaltazo.integration.connector.ConnectorServiceFactory;
import com.jaltazo.integration.connector.JaltazoHttpConnectorProvider;
import com.jaltazo.integration.connector.JaltazoJavaHttpConnectorProvider;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.services.IntegrationServiceFactory;
import com.jaltazo.integration.services.TaxService;
import com.jaltazo.integration.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/**
 * The shipped JaltazoJavaSDKConfig.xml starts every service.
 */
public class TaxCalculatorSettingsTest
{
    static Object provider(ConnectorService service) throws Exception
    {
        Field field = ConnectorService.class.getDeclaredField("_connectorProvider");
        field.setAccessible(true);
        return field.get(service);
    }

    /**
     * Holds the altered settings that the anonymous subclass's getConfigStream returns during
     * construction.
     */
    private static byte[] _settings;

    @Test
    public void shippedSettingsStartEveryServiceAfterAFailedStart() throws Exception
    {
        // Renaming the ConversationService entry to TaxService gives two services of one name, so
        // building with these settings must throw IntegrationException.
        _settings = StringUtil.getResourceAsString(TaxCalculator.DEFAULT_CONFIG_FILE_NAME)
            .replace("name=\"ConversationService\"", "name=\"TaxService\"").getBytes("UTF-8");
        try
        {
            new TaxCalculator()
            {
                protected InputStream getConfigStream()
                {
                    return new ByteArrayInputStream(_settings);
                }
            };
            fail("started with two services of one name");
        }
        catch (IntegrationException e)
        {
            // the next calculator starts the services again
        }

        // A second calculator with the default settings must start every service, despite the
        // failed start before it.
        new TaxCalculator();

        // One success message for each group: the connector services first, then the integration
        // services.
        assertEquals(Arrays.asList(new String[] {"Connector Service: Success", "Integration Service: Success"}),
            ConfigurationServiceFactory.getStatusMessages());
        TaxService taxService = (TaxService) IntegrationServiceFactory.getService(TaxCalculator.TAX_SERVICE);
        Object calcProvider = provider(taxService.getCalcConnectorService());
        // The comparison is by identity: the TaxService's calc connector must hold the very
        // provider object of jaltazoHttpConnector, not an equal copy.
        assertTrue(calcProvider == provider(ConnectorServiceFactory.getService("jaltazoHttpConnector")));
        assertEquals("http://localhost:47800/calc", ((JaltazoHttpConnectorProvider) calcProvider).getUrl());
        assertTrue(provider(ConnectorServiceFactory.getService("jaltazoJavaHttpConnector"))
            instanceof JaltazoJavaHttpConnectorProvider);
        // The address connector has its own provider with the address URL from the file.
        assertEquals("http://localhost:47800/address", ((JaltazoHttpConnectorProvider)
            provider(ConnectorServiceFactory.getService("jaltazoAddressHttpConnector"))).getUrl());

        // Services are stopped and then terminated, in that order, so none keeps running after the
        // test.
        ConfigurationServiceFactory.stopConfiguredServices();
        ConfigurationServiceFactory.terminateConfiguredServices();
    }
}
