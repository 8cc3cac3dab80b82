/*
 * JaltazoException subtype with message and message-plus-cause constructors only.
 */
package com.jaltazo.integration.error;

public class JaltazoIOException extends JaltazoException {
	
	private static final long serialVersionUID = 1;

	public JaltazoIOException(final String message) {
		super(message);
	}
	
	public JaltazoIOException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
