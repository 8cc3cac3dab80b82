/*
 * Contract every connector provider meets: set up and tear down the connector and carry one
 * request to a service, writing through an IConnectorRequest and reading through an
 * IConnectorResponse. It also defines the param names that providers read and shared log message
 * texts.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.error.JaltazoException;

public interface IConnectorProvider {
	/*
	 * required configuration properties 
	 * url of calc service
	 */
	public static final String SERVICE_URL_PARAM_NAME = "serviceUrl";
	/**
	 * Read by ConnectorProvider, where any case of "true" disables gzip.
	 */
	public static final String SERVICE_GZIP_DISABLED_PARAM_NAME = "gzipDisabled";

	/*
	 *	Logging Messages 
	 */
	public static final String OPENING_CONNECTION = "Opening connection";
	public static final String WRITING_OUTPUTSTREAM =  "Writing to output stream";
	public static final String READING_INPUTSTREAM =  "Reading input stream";
	public static final String CONNECTION_DISCONNECTED = "Connection disconnected";
	public static final String LOGGING_HEADERS = "Logging headers";
	public static final String GET_INPUT_STREAM = "Getting input stream";
	public static final String GET_GZIP_STREAM = "Getting GZIP stream";
	public static final String GET_LOGGING_STREAM = "Getting logging stream";
	public static final String RETURN_INPUT_STREAM = "Returning input stream";
	public static final String CHECKING_RESPONSE = "Checking response";
		
	public void initializeConnector() throws IntegrationException;
	public void terminateConnector() throws IntegrationException;
	/**
	 * Failures surface as JaltazoException rather than the IntegrationException used for setup and
	 * teardown.
	 */
	public void processRequest(IConnectorRequest connectorRequest, IConnectorResponse connectorResponse) throws JaltazoException;
}
