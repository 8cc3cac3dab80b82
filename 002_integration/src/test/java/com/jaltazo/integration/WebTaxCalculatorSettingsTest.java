package com.jaltazo.integration;

import static org.junit.Assert.assertEquals;

import com.jaltazo.integration.configuration.ConfigurationServiceFactory;

import java.util.Arrays;

import org.junit.Test;

/**
 * WebTaxCalculator reads the settings through its own class loader, in a JVM of its own.
 */
public class WebTaxCalculatorSettingsTest
{
    @Test
    public void settingsReadThroughTheClassLoaderStartEveryService() throws Exception
    {
        new WebTaxCalculator();

        assertEquals(Arrays.asList(new String[] {"Connector Service: Success", "Integration Service: Success"}),
            ConfigurationServiceFactory.getStatusMessages());
    }
}
