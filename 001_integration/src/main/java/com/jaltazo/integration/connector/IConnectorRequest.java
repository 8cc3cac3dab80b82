/*
 * Writes a serialized request onto a connector's output stream.
 */
package com.jaltazo.integration.connector;

import java.io.IOException;
import java.io.OutputStream;

public interface IConnectorRequest {
	public void writeRequest(OutputStream outStream)throws IOException;
}
