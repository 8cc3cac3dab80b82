/*
 * Holds a generic response message (location, category, code, text and severity) and exposes it in
 * the property-context tree under the element name MESSAGE. Five property names map one-to-one
 * onto the fields through setProperty and getProperty, so parsing code can fill a Message by name
 * while callers use the typed accessors. isSevereError reads the severity field to decide whether
 * the message marks a severe error. The copy constructor duplicates a message field by field.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;

/**
 * Base Message
 */
public class Message
    extends PropertyContextProvider
    implements Serializable
{

    private static final long serialVersionUID = -5412412536057083049L;

    /** The Constant Message Name */
    private static final String MESSAGE_PROPERTY_NAME = "MESSAGE";

    /* Message Property Names */
    public static final String SEVERITY_PROPERTY_NAME = "SEVERITY";

    /**
     * Differs from ErrorMessage, which keys its location as ERROR_LOCATION_PATH.
     */
    public static final String LOCATION_PROPERTY_NAME = "LOCATION";

    public static final String CODE_PROPERTY_NAME = "CODE";

    public static final String MESSAGE_TEXT_PROPERTY_NAME = "MESSAGE_TEXT";

    public static final String CATEGORY_PROPERTY_NAME = "CATEGORY";

    /**
     * Only this exact string counts as severe; see isSevereError.
     */
    private static final String SEVERITY_2 = "2";

    private String _location;
    private String _category;
    private String _code;
    private String _messageText;
    private String _severity;

    // Constructors
    public Message(Message message)
    {
        super();
        setElementNames(MESSAGE_PROPERTY_NAME);
        // A null source is allowed and yields a message with all five fields null. In either case
        // the source's parent is not copied, so the new message has no parent until setParent is
        // called.
        if (null != message) {
            _location = message.getLocation();
            _category = message.getCategory();
            _code = message.getCode();
            _messageText = message.getMessageText();
            _severity = message.getSeverity();
        }
    }

    public Message()
    {
        super();
        setElementNames(MESSAGE_PROPERTY_NAME);
    }

    public Message(IPropertyContextProvider parentPropertyContextProvider)
    {
        super();
        setElementNames(MESSAGE_PROPERTY_NAME);
        setParent(parentPropertyContextProvider);
    }

    // Constructor
    public Message(String messageText,
                   String severity,
                   String code,
                   String location,
                   String category)
    {
        super();
        setElementNames(MESSAGE_PROPERTY_NAME);
        // Values go through the setters unchanged, so null arguments leave the matching fields
        // null; no parent is linked.
        setMessageText(messageText);
        setSeverity(severity);
        setCode(code);
        setLocation(location);
        setCategory(category);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Public Attribute Accessors

    /**
     * @return The Message Location Tag from the Response.
     */
    public String getLocation()
    {
        return _location;
    }

    public void setLocation(String location)
    {
        _location = location;
    }

    /**
     * @return The Message Category from the Response.
     */
    public String getCategory()
    {
        return _category;
    }

    public void setCategory(String category)
    {
        _category = category;
    }

    /**
     * @return The Message Code from the Response.
     */
    public String getCode()
    {
        return _code;
    }

    public void setCode(String code)
    {
        _code = code;
    }

    /**
     * @return The Message Text from the Response.
     */
    public String getMessageText()
    {
        return _messageText;
    }

    public void setMessageText(String messageText)
    {
        _messageText = messageText;
    }

    /**
     * @return The Message Severity from the Response.
     */
    public String getSeverity()
    {
        return _severity;
    }

    public void setSeverity(String severity)
    {
        _severity = severity;
    }

    /**
     * @return <b>true</b> if Severity equals "2" (severe error).
     */
    public boolean isSevereError()
    {
        // Plain string equality with the constant on the left: severity "2" gives true, while
        // null, "02" or " 2" give false.
        if (SEVERITY_2.equals(getSeverity())) {
            return true;
        }

        return false;
    }

    /**
     * Returns the same MESSAGE name that the constructors pass to setElementNames.
     */
    @Override
    public String getName()
    {
        return MESSAGE_PROPERTY_NAME;
    }

    /**
     * @see PropertyContextProvider#setProperty
     */
    @Override
    public void setProperty(String propertyName, String propertyValue)
    {
        // The five names are matched exactly and case-sensitively; a null name matches none and
        // goes to missing.
        if (CATEGORY_PROPERTY_NAME.equals(propertyName)) {
            setCategory(propertyValue);
        }
        else if (CODE_PROPERTY_NAME.equals(propertyName)) {
            setCode(propertyValue);
        }
        else if (LOCATION_PROPERTY_NAME.equals(propertyName)) {
            setLocation(propertyValue);
        }
        else if (MESSAGE_TEXT_PROPERTY_NAME.equals(propertyName)) {
            setMessageText(propertyValue);
        }
        else if (SEVERITY_PROPERTY_NAME.equals(propertyName)) {
            setSeverity(propertyValue);
        }
        else {
            // Unknown names are handed to the inherited missing handler with the SET tag and leave
            // all fields unchanged.
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }

    /**
     * @see PropertyContextProvider#getProperty
     */
    @Override
    public String getProperty(String propertyName)
    {
        // Returned as null for unknown names when missing returns normally, the same result as an
        // unset known property.
        String propertyValue = null;
        if (CATEGORY_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getCategory();
        }
        else if (CODE_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getCode();
        }
        else if (LOCATION_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getLocation();
        }
        else if (MESSAGE_TEXT_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getMessageText();
        }
        else if (SEVERITY_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getSeverity();
        }
        else {
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }

        return propertyValue;
    }
}
