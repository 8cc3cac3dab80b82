/*
 * Adapts an IRequest to IConnectorRequest by serializing it as XML onto the connector's output
 * stream in UTF-8.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.api.IRequest;
import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class JaltazoConnectorRequest implements IConnectorRequest {
	private static ILoggingService _logger = LoggingServiceFactory.getService(JaltazoConnectorRequest.class);
	
	private IRequest _request;	

	public JaltazoConnectorRequest(IRequest request) {
		this.setRequest(request);
	}
	
	private static ILoggingService getLogger() {
		return _logger;
	}	
	
	private void setRequest(IRequest request) {
		_request = request;
	}

	private IRequest getRequest() {
		return _request;
	}
	
	public void writeRequest(OutputStream outStream) throws IOException {
		// open the writer
		Writer requestWriter = new BufferedWriter(new OutputStreamWriter(outStream,"UTF-8"));
		
		try {
			this.getRequest().writeXml(requestWriter);	
		} catch (IOException except) {
			String errorMsg = "Exception writing serialized TaxCalcRequest";
			this.getLogger().error(errorMsg, except);
			throw except;
		} catch (JaltazoException jaltazoExcept) {
			String errorMsg = "Exception serializing TaxCalcRequest, ";
			this.getLogger().error(errorMsg, jaltazoExcept);
			// The interface only allows IOException. Only the message of the JaltazoException is
			// kept, not the exception itself.
			throw new IOException(errorMsg + jaltazoExcept.getMessage());
		}
	}		
}
