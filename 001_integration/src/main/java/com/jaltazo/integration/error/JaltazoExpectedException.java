/*
 * JaltazoException subtype whose constructors pass straight to the parent's.
 */
package com.jaltazo.integration.error;

public class JaltazoExpectedException extends JaltazoException {
	
	private static final long serialVersionUID = 1;

	public JaltazoExpectedException(final String message) {
		super(message);
	}
	
	public JaltazoExpectedException(final String errorLocation, final String errorNumber) {
		super(errorLocation, errorNumber);
	}
	
	public JaltazoExpectedException(final String errorLocation, final String errorNumber, final String additionalMessage, final AppErrorDefinition appErrorDefinition) {
		super(errorLocation, errorNumber, additionalMessage, appErrorDefinition);
	}
	
	/**
	 * Copies the four fields but neither the cause nor a free-form message. The message is rebuilt
	 * as "number - location", so an exception built with a message only ends up as "null - null".
	 */
	public JaltazoExpectedException(JaltazoException e) {
		super(e.getErrorLocation(), e.getErrorNumber(), e.getAdditionalMessage(), e.getAppErrorDefinition());
	}
}
