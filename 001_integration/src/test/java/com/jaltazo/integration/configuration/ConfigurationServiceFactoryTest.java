/*
 * Checks the error messages and lookups of ConfigurationServiceFactory by building a settings
 * document from string pieces, loading it with configureAndWatch and initializeConfiguredServices,
 * and asserting either on the IntegrationException text or on the services found afterwards.
 * settings puts the connector and integration service elements inside one serviceConfig under
 * ROOT_ELEMENT. failure runs configure and returns the exception message, and fails the test when
 * configuration goes through. Each test starts from a fresh settings text, so an expected message
 * can be traced to the one element that a test changes or leaves out.
 */
package com.jaltazo.integration.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jaltazo.integration.connector.ConnectorServiceFactory;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.services.IntegrationServiceFactory;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The errors that configuration reports, each from a small settings text.
 */
public class ConfigurationServiceFactoryTest
{
    /**
     * The root element is left open, with no closing configuration tag: each caller appends a
     * serviceConfig and "</configuration>" itself. The two configuredService entries name the
     * factories that the later getService lookups go through.
     */
    private static final String ROOT_ELEMENT =
        "<configuration className='com.jaltazo.integration.configuration.Configuration'"
        + " mappingFile='ConfigurationMapping.xml'>"
        + "<configuredService name='ConnectorServiceFactory'"
        + " className='com.jaltazo.integration.connector.ConnectorServiceFactory'/>"
        + "<configuredService name='IntegrationServiceFactory'"
        + " className='com.jaltazo.integration.services.IntegrationServiceFactory'/>";

    private static final String CONNECTOR_CLASS =
        "com.jaltazo.integration.connector.JaltazoJavaHttpConnectorProvider";

    private static final String INTEGRATION_CLASS =
        "com.jaltazo.integration.services.ConversationService";

    /**
     * Each connector element carries a serviceUrl param; no test in this class calls the
     * connector, so the URL is only a configured value here.
     */
    private static String connector(String name)
    {
        return "<connectorService name='" + name + "' className='" + CONNECTOR_CLASS + "'>"
            + "<param name='serviceUrl' value='http://localhost:1/calc'/></connectorService>";
    }

    private static String integration(String name)
    {
        return "<integrationService name='" + name + "' className='" + INTEGRATION_CLASS + "'/>";
    }

    /**
     * The connector config className is a parameter so that the refusal test can pass an empty one
     * and leave everything else as in a valid file.
     */
    private static String serviceConfig(String connectorsClassName, String connectors, String integrations)
    {
        return "<serviceConfig>"
            + "<connectorServicesService className='" + connectorsClassName + "'"
            + " mappingFile='ConnectorServicesMapping.xml'>" + connectors + "</connectorServicesService>"
            + "<integrationServicesService className='com.jaltazo.integration.services.IntegrationServicesConfig'"
            + " mappingFile='IntegrationServicesMapping.xml'>" + integrations + "</integrationServicesService>"
            + "</serviceConfig>";
    }

    private static String settings(String connectors, String integrations)
    {
        return ROOT_ELEMENT + serviceConfig("com.jaltazo.integration.connector.JaltazoConnectorServiceConfig",
            connectors, integrations) + "</configuration>";
    }

    /**
     * The text is turned into UTF-8 bytes, and "test settings" is the name that error messages
     * give as the configurationFile. Services are initialized right after loading, so errors
     * raised while starting a service also come out of this call.
     */
    private static void configure(String settings) throws Exception
    {
        ConfigurationServiceFactory.configureAndWatch(
            new ByteArrayInputStream(settings.getBytes("UTF-8")), "test settings");
        ConfigurationServiceFactory.initializeConfiguredServices();
    }

    /**
     * Only an IntegrationException is caught; any other exception goes on and fails the test. fail
     * always throws, so the return after it is there only because the compiler needs one.
     */
    private static String failure(String settings) throws Exception
    {
        try
        {
            configure(settings);
        }
        catch (IntegrationException e)
        {
            return e.getMessage();
        }
        fail("configured without an error");
        return null;
    }

    @Test
    public void duplicateServiceNamesAreRefused() throws Exception
    {
        // The message names the duplicated name and the className of the element. The second case
        // keeps a single connector, so that only the integration list holds a duplicate.
        assertEquals("Duplicate Service Name: calc for className: " + CONNECTOR_CLASS,
            failure(settings(connector("calc") + connector("calc"), "")));
        assertEquals("Duplicate Service Name: store for className: " + INTEGRATION_CLASS,
            failure(settings(connector("calc"), integration("store") + integration("store"))));
    }

    @Test
    public void unknownServiceNameListsTheKnownOnes() throws Exception
    {
        configure(settings(connector("calc"), integration("store")));
        try
        {
            ConnectorServiceFactory.getService("nope");
            fail();
        }
        catch (IntegrationException e)
        {
            // The message lists the names that are configured, in the form
            // "CurrentServices[[calc]]". Each factory lists only its own services.
            assertEquals("Unknown serviceName: nope CurrentServices[[calc]]", e.getMessage());
        }
        try
        {
            IntegrationServiceFactory.getService("nope");
            fail();
        }
        catch (IntegrationException e)
        {
            assertEquals("Unknown serviceName: nope CurrentServices[[store]]", e.getMessage());
        }
    }

    @Test
    public void paramsNestedInAParamValueAreNotTheServicesOwn() throws Exception
    {
        // The layout param has child elements instead of a value attribute. The sourceDir param
        // nested inside it must not replace the service's own sourceDir of "a/".
        configure(settings(connector("calc"), "<integrationService name='store' className='" + INTEGRATION_CLASS + "'>"
            + "<param name='sourceDir' value='a/'/>"
            + "<param name='layout'><dirs><param name='sourceDir' value='b/'/></dirs></param>"
            + "</integrationService>"));

        Map params = IntegrationServiceFactory.getService("store").getParams();
        assertEquals("a/", params.get("sourceDir"));
        // A param with element content gives its first child element, here dirs, as its value
        // instead of a string.
        assertEquals("dirs", ((Element) params.get("layout")).getTagName());
    }

    @Test
    public void elementWithoutClassNameOrMappingFileIsRefused() throws Exception
    {
        // Only the mappingFile attribute is cut from the root, so the error can come from nothing
        // else.
        String noMappingFile = settings("", "").replace(" mappingFile='ConfigurationMapping.xml'", "");
        assertEquals("Failure locating attribute (mappingFile) in documentElement of configurationFile: test settings",
            failure(noMappingFile));

        // An empty className on connectorServicesService is refused. Its message has the same
        // documentElement form as the one for the root attribute.
        String noClassName = ROOT_ELEMENT + serviceConfig("", "", "") + "</configuration>";
        assertEquals("Failure locating attribute (className) in documentElement of configurationFile: test settings",
            failure(noClassName));
    }

    @Test
    public void exactlyOneServiceConfigIsNeeded() throws Exception
    {
        String expected = "Failure locating serviceConfigRoot: serviceConfig";
        // Both zero and two serviceConfig elements give the same message, so exactly one is
        // needed.
        assertEquals(expected, failure(ROOT_ELEMENT + "</configuration>"));
        String one = serviceConfig("com.jaltazo.integration.connector.JaltazoConnectorServiceConfig", "", "");
        assertEquals(expected, failure(ROOT_ELEMENT + one + one + "</configuration>"));
    }
}
