/*
 * Wraps one Address with a username and password and writes the request as an XML document.
 * writeXml emits the XML declaration, an ADDRESS root element and whatever the address writes
 * inside it. The username and password are held for the caller and are not part of that output.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

public class AddressValidationRequest implements IRequest, Serializable {

    public static final String ADDRESS_VALIDATION_REQUEST_DOCUMENT_ELEMENT_NAME = "ADDRESS";
    
	private static final long serialVersionUID = -4571911339775750019L;
	
	private Address _address;

    private String _username;

    private String _password;

    public Address getAddress() {
        return _address;
    }

    public void setAddress(Address address) {
        _address = address;
    }

    public String getUsername() {
        return _username;
    }

    public void setUsername(String username) {
        _username = username;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public void writeXml(Writer requestWriter) throws IOException {
        requestWriter.write( "<?xml version='1.0' encoding='UTF-8' ?>");
        requestWriter.write("\n");
        XmlStringUtil.addOpenTag(requestWriter, ADDRESS_VALIDATION_REQUEST_DOCUMENT_ELEMENT_NAME);
        Address address = this.getAddress();
        // With no address set, the root element is still opened and closed, with nothing between.
        if (address != null) {
            address.writeXml(requestWriter);
        }
        XmlStringUtil.addCloseTag(requestWriter, ADDRESS_VALIDATION_REQUEST_DOCUMENT_ELEMENT_NAME);
        // Flushes the writer so buffered output is pushed on once the document is complete.
        requestWriter.flush();        
    }

}
