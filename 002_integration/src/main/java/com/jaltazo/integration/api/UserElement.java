/*
 * Holds one user-defined name and value pair, which can write itself as XML. When a
 * property-context reader fills it, it keeps its parent's user-element map in step. setProperty
 * needs NAME before VALUE, because the value is stored in the parent map under the name already
 * set.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;
import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

public class UserElement extends PropertyContextProvider implements Serializable {
    public static final String USER_ELEMENT_ELEMENT_NAME = "USER_ELEMENT";
    public static final String NAME_ELEMENT_NAME = "NAME";
    public static final String VALUE_ELEMENT_NAME = "VALUE";

    private static final long serialVersionUID = 4214834973699916571L;

    private String _name;
    private String _value;

    public UserElement(final IPropertyContextProvider parentPropertyContextProvider) {
        super();

        setElementNames(USER_ELEMENT_ELEMENT_NAME);

        setParent(parentPropertyContextProvider);
    }

    /**
     * No parent is set here, and setProperty casts the parent to IUserElements, so use setName and
     * setValue on objects built this way.
     */
    public UserElement(final String elementName, final String elementValue) {
        super();

        setElementNames(USER_ELEMENT_ELEMENT_NAME);

        setName(elementName);
        setValue(elementValue);
    }

    /**
     * Returns the user-supplied name, not the USER_ELEMENT element name that sibling classes
     * return from getName.
     */
    public String getName() {
        return _name;
    }

    public void setName(final String name) {
        this._name = name;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(final String value) {
        this._value = value;
    }

    /**
     * Writes the open tag, a newline, the NAME and VALUE tags, then the close tag; any IOException
     * from the writer propagates to the caller.
     */
    public void writeXml(final Writer requestWriter) throws IOException {
        XmlStringUtil.addOpenTag(requestWriter, USER_ELEMENT_ELEMENT_NAME);
        requestWriter.write("\n");

        XmlStringUtil.addTag(requestWriter, NAME_ELEMENT_NAME, getName());
        XmlStringUtil.addTag(requestWriter, VALUE_ELEMENT_NAME, getValue());

        XmlStringUtil.addCloseTag(requestWriter, USER_ELEMENT_ELEMENT_NAME);
    }

    public void setProperty(final String propertyName, final String propertyValue) {
        if (NAME_ELEMENT_NAME.equals(propertyName)) {
            setName(propertyValue);
            // The parent must implement IUserElements, or the cast throws ClassCastException; the
            // new name is then registered as a map key.
            IUserElements userElements = (IUserElements) getParent();
            userElements.addUserElementMapKey(propertyValue);
        }
        else if (VALUE_ELEMENT_NAME.equals(propertyName)) {
            setValue(propertyValue);
            IUserElements userElements = (IUserElements) getParent();
            // Uses the name set earlier as the key; if VALUE arrives before NAME, getName is still
            // null and null is passed as the key.
            userElements.setUserElementMapValue(getName(), propertyValue);
        }
        else {
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }

    public String getProperty(final String propertyName) {
        String propertyValue = null;
        if (NAME_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getName();
        }
        else if (VALUE_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getValue();
        }
        else {
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }
        return propertyValue;
    }
}
