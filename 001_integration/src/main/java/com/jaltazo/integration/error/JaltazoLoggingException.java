/*
 * JaltazoException subtype for logging setup; LoggingServiceFactory throws it.
 */
package com.jaltazo.integration.error;

public class JaltazoLoggingException extends JaltazoException {
	
	private static final long serialVersionUID = 1;

	public JaltazoLoggingException() {
		super();
	}
	
	public JaltazoLoggingException(final String message) {
		super(message);
	}
}
