/*
 * Holds a customer's license number, type and number type as plain strings and writes them out as
 * one LICENSE XML element through XmlStringUtil. Values come in through the setters or are copied
 * from another instance, and writeXml then emits whatever is currently held.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

public class CustomerLicense implements Serializable
{
    private static final long serialVersionUID = 1L;

    private static final String LICENSE_PROPERTY_NAME = "LICENSE";
    private static final String NUMBER_PROPERTY_NAME = "NUMBER";
    private static final String NUMBER_TYPE_PROPERTY_NAME = "NUMBER_TYPE";
    private static final String TYPE_PROPERTY_NAME = "TYPE";

    
    private String _number;
    private String _type;
    private String _numberType;
    
    /**
     * There is no null check here, so passing null throws NullPointerException; the three strings
     * are shared with the source, which is harmless because strings are immutable.
     */
    public CustomerLicense(CustomerLicense in)
    {
        _number = in.getNumber();
        _type = in.getType();
        _numberType = in.getNumberType();
    }

    public CustomerLicense()
    {
    }

    public String getNumber()
    {
        return _number;
    }

    public void setNumber(String number)
    {
        this._number = number;
    }

    public String getNumberType()
    {
        return _numberType;
    }

    public void setNumberType(String numberType)
    {
        this._numberType = numberType;
    }

    public String getType()
    {
        return _type;
    }

    public void setType(String type)
    {
        this._type = type;
    }
    
    /**
     * Writes the opening LICENSE tag, then NUMBER, TYPE and NUMBER_TYPE children in that order,
     * then the closing tag; the child order is fixed by these calls, not by field order, so
     * reordering them changes the output document.
     */
    public void writeXml(Writer requestWriter) throws IOException 
    {
        XmlStringUtil.addOpenTag(requestWriter, LICENSE_PROPERTY_NAME);
        XmlStringUtil.addTag(requestWriter, NUMBER_PROPERTY_NAME, getNumber());
        XmlStringUtil.addTag(requestWriter, TYPE_PROPERTY_NAME, getType());
        XmlStringUtil.addTag(requestWriter, NUMBER_TYPE_PROPERTY_NAME, getNumberType());
        XmlStringUtil.addCloseTag(requestWriter, LICENSE_PROPERTY_NAME);
    }
}
