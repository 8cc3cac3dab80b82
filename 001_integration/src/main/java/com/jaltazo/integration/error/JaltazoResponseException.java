/*
 * JaltazoException subtype that adds a string error code, which is "1" unless the two-string
 * constructor sets it.
 */
package com.jaltazo.integration.error;

public class JaltazoResponseException extends JaltazoException {
	
	private static final long serialVersionUID = 1;
	private String _errorCode = "1";
	
	public JaltazoResponseException(final String message) {
		super(message);
	}
	
	public JaltazoResponseException(final String message, final String errorCode) {
		super(message);
		this._errorCode = errorCode;
	}
	
	public JaltazoResponseException(String message, Throwable cause) {
		super(message, cause);
	}

	public String getErrorCode() {
		return _errorCode;
	}
}
