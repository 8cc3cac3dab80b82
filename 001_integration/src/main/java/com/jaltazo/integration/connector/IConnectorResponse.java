/*
 * Reads a connector's response from the service's input stream.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.error.JaltazoException;

import java.io.InputStream;

public interface IConnectorResponse {
	public void readRequest(InputStream inStream) throws JaltazoException;
}
