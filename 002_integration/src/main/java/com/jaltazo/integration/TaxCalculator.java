package com.jaltazo.integration;

import com.jaltazo.integration.api.Address;
import com.jaltazo.integration.api.InputInvoice;
import com.jaltazo.integration.api.InputLine;
import com.jaltazo.integration.api.OutputInvoice;
import com.jaltazo.integration.api.TaxCalcRequest;
import com.jaltazo.integration.api.TaxCalcResponse;
import com.jaltazo.integration.configuration.ConfigurationServiceFactory;
import com.jaltazo.integration.connector.IConnectorRequest;
import com.jaltazo.integration.connector.IConnectorResponse;
import com.jaltazo.integration.connector.JaltazoConnectorRequest;
import com.jaltazo.integration.connector.JaltazoConnectorResponse;
import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.services.IntegrationServiceFactory;
import com.jaltazo.integration.services.TaxService;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class is a client usage example for the Jaltazo Tax Connector SDK.
 */
public class TaxCalculator
{
	
	/** Calculation Service */
	public static final String TAX_SERVICE = "TaxService";
	
	/**
	 * Constant for the name of our default configuration xml file in the classpath.
	 */
	static final String DEFAULT_CONFIG_FILE_NAME = "JaltazoJavaSDKConfig.xml";

	/**
	 * Boolean to indicate if a configuration has been read in yet
	 */
	private static boolean _isConfigured = false;

	/**
	 * Declare static logger
	 */
	private static ILoggingService _logger =
		LoggingServiceFactory.getService(TaxCalculator.class);

	/**
	 * Convenience method for getting the logger
	 * @return _logger
	 */
	private static ILoggingService getLogger()
	{
		return _logger;
	}

	/**
	 * Object lock used for thread safety on instantiation of services
	 */
	private static Object _configurationLock = new Object();

	/** Holds value of property _configFileName. */
	private String _configFileName;

	/**
	 * Constructor
	 * This constructor uses the default config file in the classpath
	 * If you wish to use a different name use the constructor below
	 * @throws IntegrationException
	 */
	public TaxCalculator() throws IntegrationException, JaltazoException
	{
		this(DEFAULT_CONFIG_FILE_NAME);
	}

	/**
	 * Constructor
	 * This constructor takes the filename of a config file available in the classpath
	 * If null is passed as the filename the default name will be used
	 * @param configFileName - Name of the config file in your classpath
	 * @throws IntegrationException
	 */
	public TaxCalculator(String configFileName) throws IntegrationException, JaltazoException
	{
		// Null falls back to the default name, so both constructors leave a non-null file name.
		_configFileName = (configFileName != null) ? configFileName : DEFAULT_CONFIG_FILE_NAME;
		// The setup is static and shared, so once an instance in the JVM has started the services
		// from its config file, later instances with another file name change nothing.
		initialize();
	}

	/**
	 * Retrieves the configuration file name
	 * @return The configuration file name
	 */
	protected String getConfigFileName()
	{
		return _configFileName;
	}

	/**
	 * Sets the configuration file name
	 * @param configFile The configuration file name
	 */
	protected void setConfigFileName(String configFile)
	{
		// The new name affects only later getConfigStream calls; services configured at
		// construction are not reloaded.
		_configFileName = configFile;
	}

	/**
	 * Calculates tax given an invoice to calculate
	 * This method will call the configured TaxService, and pass the calc
	 * request and response to its calc connector
	 * @param request The TaxCalcRequest object that contains the invoices to calculate
	 * @return The TaxCalcResponse object that contains the calculation result
	 * @throws IntegrationException
	 */
	public TaxCalcResponse calculateTax(TaxCalcRequest request) throws IntegrationException, JaltazoException
	{
		// The ID both starts the stop watch and names the response document.
		String id = generateId();
		Context.getStopWatch().initialize(id, "Receipt");
		
		TaxCalcResponse response = new TaxCalcResponse();
		IConnectorRequest connectorRequest = new JaltazoConnectorRequest(request);
		// "OUTDATA" is the response name used for tax calculation; address validation passes a
		// different one.
		IConnectorResponse connectorResponse = new JaltazoConnectorResponse(response, id, "OUTDATA");
	
		// The service is fetched by the TAX_SERVICE key on every call. The cast throws
		// ClassCastException if that key is bound to another service type.
		TaxService taxService = (TaxService) IntegrationServiceFactory.getService(TAX_SERVICE);
		taxService.getCalcConnectorService().processRequest(connectorRequest, connectorResponse);
	
		// The timing is logged only when info logging is enabled.
		if (getLogger().isInfoEnabled()) getLogger().info(Context.getStopWatch());
	
		return response;
	}

	/**
	 * Generate our response document ID
	 * @return The ID for this transaction
	 */
	String generateId()
	{
		// The ID is the millisecond clock value, so two calls in the same millisecond get the same
		// ID.
		return String.valueOf(System.currentTimeMillis());
	}

    /**
     * Initialize the Integration SDK configuration
     * @throws IntegrationException
     */
    private void initialize() throws IntegrationException
    {
        // The lock is static, so concurrent constructors of this class and its subclasses wait
        // here and see a consistent _isConfigured.
        synchronized(_configurationLock)
        {
			if (!_isConfigured)
			{
				// This call runs before the try, so if it throws, the flag stays false and the
				// next constructor tries again.
				ConfigurationServiceFactory.configureAndWatch(getConfigStream(), getConfigFileName());
				try
				{
					//something like a "system.start"
					ConfigurationServiceFactory.initializeConfiguredServices();
					ConfigurationServiceFactory.startConfiguredServices();
					System.out.println("All ConfiguredServices Started...");
					// Set only once the services started, so a failed start is tried again by the
					// next instance.
					_isConfigured = true;
				}
				catch (IntegrationException ie)
				{
					getLogger().fatal("Failure initializing and starting configuredServices", ie);
					throw ie;
				}
			}
        }
    }
    
    /**
     * Retrieves the configuration stream to use for configuring the services.
     * It does so thru the Classloader.
     * @return The input stream.
     */
    protected InputStream getConfigStream() {
    	// This is called from the constructor through initialize, so overrides run before subclass
    	// constructor bodies and must not rely on subclass fields. It reads through the system
    	// class loader.
    	return ClassLoader.getSystemResourceAsStream(getConfigFileName());
    }


	/**
	 * Sample client to illustrate how the Tax Connector can be used
	 * @param args a String[] of command line arguments. First argument
	 * should be the company id to use when sending the calc request.
	 * @throws IntegrationException in case of error
	 */
	public static void main(String[] args) throws IntegrationException, JaltazoException
	{
		int grossAmount = 100;
		int lineNumber = 10;
		if (args.length < 1)
		{
			System.err.println("Please pass in the company id as a command line argument.");
			// Exiting here keeps args[0] from being read, which would otherwise throw
			// ArrayIndexOutOfBoundsException.
			System.exit(1);
		}
		String companyId = args[0];

		InputInvoice invoice = new InputInvoice();
		invoice.setExternalCompanyId(companyId);
		invoice.setCompanyRole("B");
		invoice.setCurrencyCode("USD");
		invoice.setTransactionType("GS");
		invoice.setInvoiceDate(new Date());

		InputLine line = new InputLine();
		// new BigDecimal(int) is exact with scale 0, so 100 stays 100 and 10 stays 10.
		line.setGrossAmount(new BigDecimal(grossAmount));
		line.setLineNumber(new BigDecimal(lineNumber));
		line.setPointOfTitleTransfer("PREPAY & ADD");
		invoice.addInputLine(line);

		Address shipTo = new Address("SHIP_TO");
		shipTo.setPostcode("94583");
		shipTo.setCountry("US");
		Address shipFrom = new Address("SHIP_FROM");
		shipFrom.setPostcode("11201");
		shipFrom.setCountry("US");
		shipFrom.setState("NY");
		shipFrom.setCity("New York");

		line.setShipTo(shipTo);
		line.setShipFrom(shipFrom);

		List invoices = new ArrayList();
		invoices.add(invoice);
		TaxCalcRequest request = new TaxCalcRequest(invoices);

		TaxCalcResponse response = new TaxCalculator("JaltazoJavaSDKConfig.xml").calculateTax(request);

		OutputInvoice outputInvoice = response.getOutputInvoice(0);
		if (!response.hasSevereError())
		{
			System.out.println(outputInvoice.getTotalTaxAmount());
		}
	}

}
