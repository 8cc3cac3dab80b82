/*
 * Checked exception that carries a string error code. The code defaults to "1", and SAP_FAILURE
 * defines the value "2".
 */
package com.jaltazo.integration.error;

public class IntegrationException extends 
Exception {

	private static final long serialVersionUID = 1L;
	public static final String SAP_FAILURE = "2";
	/**
	 * Constructors that take no error code keep this default of "1".
	 */
	private String _errorCode = "1";

	public IntegrationException(final String message) {
		super(message);
	}

	public IntegrationException(final Throwable t) {
		super(t);
	}

	public IntegrationException(final String message, final String errorCode) {
		super(message);
		_errorCode = errorCode;
	}

	public IntegrationException(final String message, final Throwable e) {
		super(message, e);
	}

	public IntegrationException(final Throwable e, final String message, final String error_code) {
		super(message, e);
		_errorCode = error_code;
	}

	public String getErrorCode() {
		return _errorCode;
	}

	public void setErrorCode(String errorCode) {
		_errorCode = errorCode;
	}


}
