/*
 * A single name/value pair registered under the element name AUTHORITY_ATTRIBUTE. It is filled
 * either by the property-context framework through setProperty or by the direct setters. The NAME
 * and VALUE keys map to the two fields, and any other key goes to missing.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

public class AuthorityAttribute extends PropertyContextProvider {

    public static final String  NAME_PROPERTY_NAME = "NAME";

    public static final String  VALUE_PROPERTY_NAME = "VALUE";

	private static final long serialVersionUID = 2144180808573196877L;

	private static final String AUTHORITY_ATTRIBUTE_PROPERTY_NAME = "AUTHORITY_ATTRIBUTE";

    private String _name;

    private String _value;

    /**
     * Copy constructor: takes the name and value of the source, and with a null source both stay
     * null. It calls super() without a parent, unlike the other constructor.
     */
    public AuthorityAttribute(AuthorityAttribute authIn) {
        super();
        setElementNames(AUTHORITY_ATTRIBUTE_PROPERTY_NAME);
        if (authIn != null) {
            this._name = authIn.getName();
            this._value = authIn.getValue();
        }
    }

    public AuthorityAttribute(IPropertyContextProvider parentPropertyContextProvider) {
        super(parentPropertyContextProvider);
        setElementNames(AUTHORITY_ATTRIBUTE_PROPERTY_NAME);
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getName() {
        return this._name;
    }

    public void setValue(String value) {
        this._value = value;
    }

    public String getValue() {
        return this._value;
    }

    /**
     * Keys must match NAME or VALUE exactly; values are stored unchanged, including null.
     */
    @Override
    public void setProperty(String propertyName, String propertyValue) {
        if (NAME_PROPERTY_NAME.equals(propertyName)) {
            setName(propertyValue);
        } else if (VALUE_PROPERTY_NAME.equals(propertyName)) {
            setValue(propertyValue);
        } else {
            missing(propertyName, propertyValue, this.getClass().getName(), "SET");
        }
    }

    @Override
    public String getProperty(String propertyName) {
        String propertyValue = null;
        // An unknown key returns null after it is reported to missing.
        if (NAME_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getName();
        } else if (VALUE_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getValue();
        } else {
            missing(propertyName, propertyValue, this.getClass().getName(), "GET");
        }
        return propertyValue;
    }

}
