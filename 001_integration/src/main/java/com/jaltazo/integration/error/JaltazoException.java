/*
 * Base checked exception that can carry an error number, an error location, an extra message and
 * an AppErrorDefinition. Subclasses pass these fields through the constructors below.
 */
package com.jaltazo.integration.error;

import com.jaltazo.integration.util.StringUtil;

public class JaltazoException extends Exception {
	
	private static final long serialVersionUID = 1;
	private String _errorNumber;
	private String _errorLocation;
	private String _additionalMessage;
	private AppErrorDefinition _appErrorDefinition;
	
	public JaltazoException() {
		
	}
	
	public JaltazoException(final String message) {
		super(message);
	}
	
	public JaltazoException(final String message, final Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * The location comes first and the number second, but the message puts the number first:
	 * location "Parser" with number "E12" gives the message "E12 - Parser".
	 */
	public JaltazoException(final String errorLocation, final String errorNumber) {
		super(errorNumber + " - " + errorLocation);
		setErrorNumber(errorNumber);
		setErrorLocation(errorLocation);
	}
	
	/**
	 * Uses the same message format as the two-string constructor; the extra message is kept out of
	 * getMessage and appears only in toString.
	 */
	public JaltazoException(final String errorLocation, final String errorNumber, final String additionalMessage, final AppErrorDefinition appErrorDefinition) {
		super(errorNumber + " - " + errorLocation);
		setErrorNumber(errorNumber);
		setErrorLocation(errorLocation);
		setAdditionalMessage(additionalMessage);
		setAppErrorDefinition(appErrorDefinition);
	}

	public String getErrorNumber() {
		return _errorNumber;
	}

	public void setErrorNumber(final String errorNumber) {
		_errorNumber = errorNumber;
	}

	public String getErrorLocation() {
		return _errorLocation;
	}

	public void setErrorLocation(final String errorLocation) {
		_errorLocation = errorLocation;
	}

	public String getAdditionalMessage() {
		return _additionalMessage;
	}

	public void setAdditionalMessage(final String additionalMessage) {
		_additionalMessage = additionalMessage;
	}

	public AppErrorDefinition getAppErrorDefinition() {
		return _appErrorDefinition;
	}

	public void setAppErrorDefinition(final AppErrorDefinition appErrorDefinition) {
		_appErrorDefinition = appErrorDefinition;
	}
	
	/**
	 * Appends the additional message after the standard Throwable text only when StringUtil does
	 * not report it empty. Otherwise the output matches Throwable.toString.
	 */
	public String toString() {
		if(StringUtil.isEmptyString(getAdditionalMessage())) {
			return super.toString();
		} else {
			return super.toString() + " " + getAdditionalMessage();
		}
	}
}
