package com.jaltazo.integration;

import com.jaltazo.integration.api.Address;
import com.jaltazo.integration.api.InputInvoice;
import com.jaltazo.integration.api.InputLine;
import com.jaltazo.integration.api.OutputInvoice;
import com.jaltazo.integration.api.TaxCalcRequest;
import com.jaltazo.integration.api.TaxCalcResponse;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.error.JaltazoException;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class is a client usage example for the Jaltazo Tax Connector SDK.
 * It loads its configuration through the ClassLoader of this class.
 */
public class WebTaxCalculator extends TaxCalculator {
	
	/**
	 * Constructor
	 * This constructor uses the default config file in the classpath
	 * If you wish to use a different name use the constructor below
	 * @throws IntegrationException
	 */
	public WebTaxCalculator() throws IntegrationException, JaltazoException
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
	public WebTaxCalculator(String configFileName) throws IntegrationException, JaltazoException
	{
		// The parent constructor calls getConfigStream, so the override below is already in effect
		// while the services are configured.
		super(configFileName);
	}

    /**
     * Retrieves the configuration stream to use for configuring the services.
     * It does so thru the ClassLoader of this class.
     * @return The input stream.
     */
    @Override
    protected InputStream getConfigStream() {
    	// This reads through the loader that loaded this class rather than the system class
    	// loader, so a config visible only to that loader (as in a web container) is found.
    	// getClass() is the runtime class, so a subclass uses its own loader. The method returns
    	// null when the file is not found.
    	return getClass().getClassLoader().getResourceAsStream(getConfigFileName());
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

		// This is the same sample as the parent but loads config through this class's loader;
		// still only the first configuring instance in the JVM counts.
		TaxCalcResponse response = new WebTaxCalculator("JaltazoJavaSDKConfig.xml").calculateTax(request);

		OutputInvoice outputInvoice = response.getOutputInvoice(0);
		if (!response.hasSevereError())
		{
			System.out.println(outputInvoice.getTotalTaxAmount());
		}
	}

}
