/*
 * Collects the result of an address validation as a list of ValidAddress entries and a list of
 * Message entries. A property-context parser builds both lists as it meets ADDRESS and MESSAGE
 * elements. createContainer is the entry point during parsing: it creates the child with this
 * response as parent and appends it, so list order follows the order in which elements arrive. The
 * response itself takes no scalar properties. hasSevereError and getErrorMessage then scan the
 * messages to report failure.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Address validation response.
 */
public class AddressValidationResponse extends PropertyContextProvider implements IResponse, Serializable {

	private static final long serialVersionUID = -4578249759368448329L;

	private static final String ADDRESS_VALIDATION_RESPONSE_PROPERTY_NAME = "ADDRESS_VALIDATION_RESPONSE";
    
    private static final String ADDRESS_PROPERTY_NAME = "ADDRESS";

    private static final String MESSAGE_PROPERTY_NAME = "MESSAGE";

    /**
     * One logger is shared by all instances; it records only the createContainer names that are
     * not recognised.
     */
    private static ILoggingService _logger = LoggingServiceFactory.getService(AddressValidationResponse.class);

    private List<ValidAddress> _addresses = new ArrayList<ValidAddress>();

    /**
     * Raw list: getMessage and hasSevereError cast each element to Message, so only Message
     * objects should be added.
     */
    private List _messages = new ArrayList();

    public AddressValidationResponse() {
        String[] names = { ADDRESS_PROPERTY_NAME, MESSAGE_PROPERTY_NAME,
                ADDRESS_VALIDATION_RESPONSE_PROPERTY_NAME };
        setElementNames(names);

    }
    
    private ILoggingService getLogger() {
        return _logger;
    }
    
    public List<ValidAddress> getAddresses() {
        return _addresses;
    }

    /**
     * Replaces the list itself rather than copying into it, so later addAddress calls change the
     * caller's list.
     */
    public void setAddresses(List addresses) {
        this._addresses = addresses;
    }
    
    public ValidAddress getAddress(int i) {
        return _addresses.get(i);
    }
    
    public void addAddress(ValidAddress address) {
        _addresses.add(address);
    }

    public List getMessages() {
        return _messages;
    }

    public void setMessages(List messages) {
        this._messages = messages;
    }

    public Message getMessage(int i) {
        return (Message) _messages.get(i);
    }

    public void addMessage(Message message) {
        _messages.add(message);
    }

    /**
     * Stops at the first severe message; with no messages it returns false.
     */
    public boolean hasSevereError() {
        for (int i = 0; i < _messages.size(); i++) {
            Message message = (Message) _messages.get(i);
            if (message.isSevereError()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the first severe message in list order, or null when none is severe or the list is
     * empty. For example, with messages [info, severe A, severe B] it returns A.
     */
    public Message getErrorMessage() {

        for (int i = 0; i < this.getMessages().size(); i++) {
            if (getMessage(i).isSevereError()) {
                return this.getMessage(i);
            }
        }
        return null;
    }

    public String getName() {
        return ADDRESS_VALIDATION_RESPONSE_PROPERTY_NAME;
    }
    
    /**
     * No scalar property belongs to this element, so every name is handed to missing.
     */
    public void setProperty(String propertyName, String propertyValue) {
        missing(propertyName, propertyValue, this.getClass().getName(), "SET");
    }

    @Override
    public String getProperty(String propertyName) {
        String propertyValue = null;
        missing(propertyName, propertyValue, this.getClass().getName(), "GET");
        return propertyValue;
    }
    
    @Override
    public IPropertyContextProvider createContainer(String propertyName) {
        IPropertyContextProvider child = null;
        // The child is added to its list before it is returned, so the parser fills an object that
        // is already part of the response.
        if (ADDRESS_PROPERTY_NAME.equals(propertyName)) {
            child = new ValidAddress(this);
            addAddress((ValidAddress)child);
        } else if (MESSAGE_PROPERTY_NAME.equals(propertyName)) {
            child = new Message(this);
            addMessage((Message)child);
        } else {
            // Unknown names are logged and null is returned, so the caller gets no container for
            // that element.
            getLogger().error("Invalid createPropertyContext request for: " + propertyName);
        }
        return child;
    }
}
