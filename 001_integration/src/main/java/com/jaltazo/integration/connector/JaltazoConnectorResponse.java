/*
 * Fills a property-context model by parsing an XML response stream. The constructor only stores
 * the provider, conversation id and root element name. readRequest then needs the provider and
 * root element to be set. It wraps the provider in a new RootPropertyContext, makes that root the
 * provider's parent, and runs a PropertyContextParser from the root over the stream. Parse
 * failures are logged and rethrown as Jaltazo exception types, and the original cause appears only
 * in the log.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.error.JaltazoIOException;
import com.jaltazo.integration.error.JaltazoResponseException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextParser;
import com.jaltazo.integration.propertycontext.RootPropertyContext;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Implementation of a Jaltazo specific <code>IConnectorResponse</code>.
 * As it is assumed that all of the jaltazo calcs use a property context
 * to model the request/response an internal IPropertyContextProvider 
 * is wrapped up and support accessing its value
 */
public class JaltazoConnectorResponse implements IConnectorResponse {
    /**
     * One logger shared by every instance of the class.
     */
    private static ILoggingService _logger = LoggingServiceFactory.getService(JaltazoConnectorResponse.class);


    /**
     * Kept for callers; readRequest does not read it.
     */
    private String _conversationId;

    /**
     * Used by readRequest as the name of the RootPropertyContext it builds around the response.
     */
    private String _rootElement;
    private IPropertyContextProvider _response;

    public JaltazoConnectorResponse(IPropertyContextProvider response, String conversationId, String rootElement) {
        setResponse(response);
        setConversationId(conversationId);
        setRootElement(rootElement);
    }

    private static ILoggingService getLogger() {
        return _logger;
    }

    public String getConversationId() {
        return _conversationId;
    }

    public void setConversationId(String id) {
        _conversationId = id;
    }

    public String getRootElement() {
        return _rootElement;
    }

    public void setRootElement(String rootElement) {
        _rootElement = rootElement;
    }

    public void setResponse(IPropertyContextProvider response) {
        _response = response;
    }

    public IPropertyContextProvider getResponse() {
        return _response;
    }

    /**
	 * Reads the data from the input stream and deserializes it into the
	 * property context model.
	 * 
	 */
    public void readRequest(InputStream inStream) throws JaltazoException {
        try {
            // A new root is built on every call, so parsing the same response twice replaces its
            // parent with a fresh root.
            IPropertyContextProvider rootProvider = new RootPropertyContext(getRootElement(), getResponse());
            // The link goes both ways: the root holds the response, and the response points back
            // to the root as its parent.
            getResponse().setParent(rootProvider);
            // The parser is driven from the root, not from the response, so the stream is matched
            // against the named root element first.
            PropertyContextParser parser = new PropertyContextParser(rootProvider);
            parser.parse(inStream);
        } catch (IOException ioExcept) {
            String errMsg = "Error reading TaxCalcResponse";
            getLogger().error(errMsg, ioExcept);
            // Only the message is carried over; the IOException itself is in the log alone.
            throw new JaltazoIOException(errMsg);
        } catch (XmlPullParserException parsingException) {
            String errMsg = "Failure parsing TaxCalcResponse: " + parsingException.getMessage();
            getLogger().error(errMsg, parsingException);
            // The parser's own message is appended, so the thrown JaltazoResponseException says
            // where parsing failed.
            throw new JaltazoResponseException(errMsg);
        } catch (Exception parseExcept) {
            String errMsg = "Unknown Failure Parsing TaxCalcResponse";
            getLogger().error(errMsg, parseExcept);
            // Any other failure, runtime exceptions included, becomes a plain JaltazoException.
            throw new JaltazoException(errMsg);
        }
    }
}
