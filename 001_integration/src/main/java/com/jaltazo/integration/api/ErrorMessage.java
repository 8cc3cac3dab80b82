/*
 * Holds one error reported in a response (code, location path, description, severity and batch id)
 * as an element named ERROR in the property-context tree. Generic access through setProperty and
 * getProperty maps only the CODE, ERROR_LOCATION_PATH and DESCRIPTION names onto the typed fields.
 * Severity and batch id are reachable only through their own accessors, and every instance starts
 * with severity "2".
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Error Message
 */
public class ErrorMessage
    extends PropertyContextProvider
    implements Serializable
{

    private static final long serialVersionUID = -5412412536057083049L;

    /** The Constant Message Name */
    private static final String MESSAGE_PROPERTY_NAME = "ERROR";

    /**
     * Shares the name CODE with Message, but the location key differs: ERROR_LOCATION_PATH here
     * versus LOCATION in Message, so the same location value needs a different property name
     * depending on which class receives it.
     */
    public static final String CODE_PROPERTY_NAME = "CODE";

    public static final String LOCATION_PROPERTY_NAME = "ERROR_LOCATION_PATH";

    public static final String DESCRIPTION = "DESCRIPTION";

    /* The Severity Code for ERROR */
    private static final String ERROR_SEVERITY = "2";

    /**
     * Not part of the property-name dispatch, so it is set only via setBatchId and stays null
     * otherwise.
     */
    private BigDecimal _batchId;
    private String _location;
    private String _code;
    private String _description;
    private String _severity;

    // Constructors
    public ErrorMessage()
    {
        super();
        setElementNames(MESSAGE_PROPERTY_NAME);
        // Default severity "2" is the value Message.isSevereError treats as severe; setSeverity
        // can replace it.
        _severity = ERROR_SEVERITY;
    }

    public ErrorMessage(IPropertyContextProvider parentPropertyContextProvider)
    {
        super();
        setElementNames(MESSAGE_PROPERTY_NAME);
        _severity = ERROR_SEVERITY;
        // Unlike the no-argument constructor, this one also links the message under the given
        // provider.
        setParent(parentPropertyContextProvider);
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

    public BigDecimal getBatchId()
    {
        return _batchId;
    }

    public void setBatchId(BigDecimal batchId)
    {
        _batchId = batchId;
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
     * @return The Message Description from the Response.
     */
    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        _description = description;
    }

    /**
     * @return The Message Severity.
     */
    public String getSeverity()
    {
        return _severity;
    }

    public void setSeverity(String severity)
    {
        _severity = severity;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // Abstract overrides

    /**
     * @see PropertyContextProvider#getName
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
        // The constants sit on the left of equals, so a null propertyName matches nothing and
        // falls through to missing instead of throwing.
        if (CODE_PROPERTY_NAME.equals(propertyName)) {
            setCode(propertyValue);
        }
        else if (LOCATION_PROPERTY_NAME.equals(propertyName)) {
            setLocation(propertyValue);
        }
        else if (DESCRIPTION.equals(propertyName)) {
            setDescription(propertyValue);
        }
        else {
            // Any other name, including SEVERITY, is passed to the inherited missing handler
            // tagged SET, and no field changes.
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }

    /**
     * @see PropertyContextProvider#getProperty
     */
    @Override
    public String getProperty(String propertyName)
    {
        // Stays null for unrecognized names, so if missing returns normally the caller gets null,
        // the same result as a known property that is unset.
        String propertyValue = null;
        if (CODE_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getCode();
        }
        else if (LOCATION_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getLocation();
        }
        else if (DESCRIPTION.equals(propertyName)) {
            propertyValue = getDescription();
        }
        else {
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }

        return propertyValue;
    }
}
