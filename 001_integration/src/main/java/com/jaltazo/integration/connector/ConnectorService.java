/*
 * Thin wrapper, created by ConnectorServiceFactory, that forwards each request and response pair
 * to one connector provider.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.error.JaltazoException;

public class ConnectorService {
	private IConnectorProvider _connectorProvider;
	
	protected ConnectorService(IConnectorProvider connectorProvider) {
		_connectorProvider = connectorProvider;
	}

	private IConnectorProvider getConnectorProvider() {
		return _connectorProvider;
	}

	/**
	 * Exceptions from the provider pass through unchanged.
	 */
	public void processRequest(IConnectorRequest connectorRequest, IConnectorResponse connectorResponse) throws JaltazoException {
		this.getConnectorProvider().processRequest(connectorRequest, connectorResponse);
	}	
}
