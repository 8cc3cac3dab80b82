/*
 * Holds one exchange's data: an id, the raw input, the response provider, the request, and text
 * copies of the request XML and the engine response. The constructor writes the request's XML to a
 * string at once, so the XML text is fixed when the object is built. Later calls to setRequest do
 * not rewrite that text.
 */
package com.jaltazo.integration.conversation;

import com.jaltazo.integration.api.IRequest;
import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.propertycontext.IPropertyContextProvider;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;

public class Conversation implements Serializable {

	private static final long serialVersionUID = -4403573057452095304L;
	
	private String _conversationId;
	
	private Object _systemInput;
	private IPropertyContextProvider _response;
	private IRequest _request;
	private String _writtenRequest;
	private String _taxEngineReponse;
	
	public Conversation(String conversationId, Object systemInput, IPropertyContextProvider response, IRequest request) throws IOException, JaltazoException {
		_conversationId = conversationId;
		
		_systemInput = systemInput;
		_response = response;
		_request = request;
		
		
		//Need to cache the xml now
		if(_request != null)
		{
			Writer writer = new StringWriter();
			_request.writeXml(writer);
			_writtenRequest = writer.toString();
		}
	}
	
	public IRequest getRequest() {
		return _request;
	}

	/**
	 * Replaces only the request object; getWrittenRequest still returns the XML cached by the
	 * constructor or by setWrittenRequest.
	 */
	public void setRequest(IRequest request) {
		_request = request;
	}

	public String getConversationId() {
		return _conversationId;
	}

	public void setConversationId(String conversationId) {
		_conversationId = conversationId;
	}

	public Object getSystemInput() {
		return _systemInput;
	}

	public void setSystemInput(Object systemInput) {
		_systemInput = systemInput;
	}

	public IPropertyContextProvider getResponse() {
		return _response;
	}

	public void setResponse(IPropertyContextProvider response) {
		_response = response;
	}

	public String getWrittenRequest() {
		return _writtenRequest;
	}

	public void setWrittenRequest(String writtenRequest) {
		_writtenRequest = writtenRequest;
	}

	public String getTaxEngineResponse() {
		return _taxEngineReponse;
	}

	public void setTaxEngineResponse(String response) {
		_taxEngineReponse = response;
	}
}
