package com.jaltazo.integration;

import com.jaltazo.integration.api.Address;
import com.jaltazo.integration.api.AddressValidationRequest;
import com.jaltazo.integration.api.AddressValidationResponse;
import com.jaltazo.integration.api.ValidAddress;
import com.jaltazo.integration.connector.ConnectorService;
import com.jaltazo.integration.connector.ConnectorServiceFactory;
import com.jaltazo.integration.connector.IConnectorRequest;
import com.jaltazo.integration.connector.IConnectorResponse;
import com.jaltazo.integration.connector.JaltazoConnectorRequest;
import com.jaltazo.integration.connector.JaltazoConnectorResponse;
import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

/**
 * Constructing a validator runs the same one-time service setup as the tax calculator, so it also
 * starts the configured services if no earlier instance has.
 */
public class AddressValidator extends TaxCalculator
{
    /**
     * Declare static logger
     */
    private static ILoggingService _logger = LoggingServiceFactory.getService(AddressValidator.class);

    /**
     * Convenience method for getting the logger
     * @return _logger
     */
    private static ILoggingService getLogger()
    {
        return _logger;
    }

    /**
     * Constructor
     * This constructor uses the default config file in the classpath
     * If you wish to use a different name use the constructor below
     * @throws IntegrationException
     */
    public AddressValidator() throws IntegrationException, JaltazoException
    {
        // Passing the default name here has the same effect as passing null, which the parent also
        // maps to the default.
        this(DEFAULT_CONFIG_FILE_NAME);
    }

    /**
     * Constructor
     * This constructor takes the filename of a config file available in the classpath
     * If null is passed as the filename the default name will be used
     * @param configFileName - Name of the config file in your classpath
     * @throws IntegrationException
     */
    public AddressValidator(String configFileName) throws IntegrationException, JaltazoException
    {
        super(configFileName);
    }

    /**
     * Sample client to illustrate how address validation can be used
     * @param args a String[] of command line arguments (not used).
     * @throws IntegrationException in case of error
     */
    public static void main(String[] args) throws IntegrationException, JaltazoException
    {
        // This sample uses a fixed config name, which takes effect only if no earlier instance in
        // this JVM has already configured the services.
        AddressValidator av = new AddressValidator("JaltazoJavaSDKConfig.xml");

        AddressValidationRequest avRequest = new AddressValidationRequest();

        Address address = new Address();
        address.setState("OR");
        address.setPostcode("97201");
        address.setCountry("US");

        avRequest.setAddress(address);

        AddressValidationResponse resp = av.validateAddress(avRequest);

        // Only the first returned address is printed.
        ValidAddress validAddress = resp.getAddress(0);
        System.out.println(validAddress.getCountry().getNameValue());
        System.out.println(validAddress.getCounty().getNameValue());
        System.out.println(validAddress.getCity().getNameValue());
    }

    /**
     * Validates an address through the address connector service
     * @param request The address validation request
     * @return The address validation response
     * @throws IntegrationException
     */
    public AddressValidationResponse validateAddress(AddressValidationRequest request) throws IntegrationException, JaltazoException
    {
        // The same ID starts the stop watch and tags the response, so the timing log line and the
        // response can be matched up.
        String id = generateId();
        Context.getStopWatch().initialize(id, "Receipt");

        AddressValidationResponse response = new AddressValidationResponse();

        IConnectorRequest connectorRequest = new JaltazoConnectorRequest(request);
        // This method returns this same response object after the connector call, so its content
        // is whatever processRequest left in it.
        IConnectorResponse connectorResponse = new JaltazoConnectorResponse(response, id, "ADDRESS_VALIDATION_RESPONSE");

        // Process the service request and response
        ConnectorService avService =
            ConnectorServiceFactory.getService("jaltazoAddressHttpConnector");
        // The connector is looked up by name on every call, not through the TaxService used for
        // tax calculation.
        avService.processRequest(connectorRequest, connectorResponse);

        // The timing is logged only when info logging is enabled.
        if (getLogger().isInfoEnabled()) getLogger().info(Context.getStopWatch());

        return response;
    }
}
