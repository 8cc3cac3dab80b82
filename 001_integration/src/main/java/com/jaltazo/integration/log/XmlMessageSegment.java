package com.jaltazo.integration.log;

/**
 * One chunk of logged XML. The logger prints it through toString, which gives the text.
 */
public class XmlMessageSegment {

	private String _message;

	public XmlMessageSegment(final String message) {
		this._message = message;
	}

	public String getMessage() {
		return _message;
	}

	public String toString() {
		return _message;
	}
}
