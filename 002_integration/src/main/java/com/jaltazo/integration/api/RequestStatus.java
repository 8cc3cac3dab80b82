package com.jaltazo.integration.api;

import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;
import com.jaltazo.integration.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The REQUEST_STATUS element in the output XML indicates whether or not the
 * roundtrip was successful and includes additional messages from the call.
 * <br>
 * Purpose:   This class defines a RequestStatus and Errors, if any
 * <BR>Remarks: 
 * <BR>Implements a RequestStatus container and an error list
 */
public class RequestStatus extends PropertyContextProvider {

    // Attribute constants
    public static final String IS_SUCCESS_PROPERTY_NAME = "IS_SUCCESS";
    public static final String IS_PARTIAL_SUCCESS_PROPERTY_NAME = "IS_PARTIAL_SUCCESS";
    public static final String ERROR_PROPERTY_NAME = "ERROR";
    public static final String REQUEST_STATUS_PROPERTY_NAME = "REQUEST_STATUS";

    private static final long serialVersionUID = 1L;

    /**
     * A single logger is shared by all instances.
     */
    private static ILoggingService _logger = LoggingServiceFactory.getService(RequestStatus.class);

    /**
     * List of _error messages
     * List contains ErrorMessage containers
     */
    private List _errors = new ArrayList();

    /**
     * The _isSuccess field
     */
    private Boolean _isSuccess;

    /**
     * The _isPartialSuccess field
     */
    private Boolean _isPartialSuccess;

    /**
     * Creates a new RequestStatus object.
     */
    public RequestStatus() {
        String[] elementNames = {ERROR_PROPERTY_NAME, REQUEST_STATUS_PROPERTY_NAME};
        // Must match the element names registered in the parent constructor below.
        setElementNames(elementNames);
    }

    /**
     * Get the class logger
     *
     * @return Logging service
     */
    private ILoggingService getLogger() {
        return _logger;
    }

    /**
     * Does the container contain any errors objects?
     *
     * @return boolean for true if failure occurred
     */
    public boolean hasErrors() {
        // Also tests for null, because setErrors can replace the list with null.
        return (getErrors() != null) && (getErrors().size() > 0);
    }

    /**
     * Get the partial success flag
     * <BR>
     * Indicates if a roundtrip had partial success
     *<BR>
     * @return boolean for true if the roundtrip had partial success
     */
    public Boolean getPartialSuccess() {
        return _isPartialSuccess;
    }

    /**
     * Set is partial success flag
     * <BR>
     * Indicates whether or not a roundtrip had partial success
     *<BR>
     * @param isPartialSuccess the partial success flag
     */
    public void setPartialSuccess(Boolean isPartialSuccess) {
        _isPartialSuccess = isPartialSuccess;
    }

    /**
     * Get the request success flag
     * <BR>
     * Indicates whether or not a roundtrip was successful
     *<BR>
     * @return boolean for true if roundtrip was successful
     */
    public Boolean getSuccess() {
        return _isSuccess;
    }

   /**
    * Set is success flag
    * <BR>
    * Indicates whether or not a roundtrip was successful
    *<BR>
    * @param isSuccess the success flag
    */
   public void setSuccess(Boolean isSuccess) {
       _isSuccess = isSuccess;
   }

   /**
    * Get a list of Errors
    * <BR>
    * RequestStatus structure containing Errors, ErrorMessage objects
    *<BR>
    * @return List of errors
    */
   public List getErrors() {
       return _errors;
   }

   public void setErrors(List errors) {
       _errors = errors;
   }

   /**
    * Returns the name of the REQUEST_STATUS container
    *
    * @return name
    */
   public String getName() {
       return REQUEST_STATUS_PROPERTY_NAME;
   }

   /**
    * This method will create a nested container in this container based upon the name of the container.  All new containers are 
    * added to the appropriate list in this container.
    *
    * @param propertyName The name of the nested container you wish to create
    */
   public IPropertyContextProvider createContainer(String propertyName) {
       IPropertyContextProvider childPropertyContext = null;

       if (ERROR_PROPERTY_NAME.equals(propertyName)) {
           // Each ERROR creates an ErrorMessage with this container as its parent. It is appended
           // to the list at once, before it is filled, so the list keeps creation order.
           childPropertyContext = new ErrorMessage(this);
           getErrors().add(childPropertyContext);
       } else {
           // Any other name is only logged, and the caller receives null.
           getLogger().error("Invalid createPropertyContext request for: " + propertyName);
       }
       return childPropertyContext;
   }

    /**
     * Retrieves the requested property value based on the property name
     * @param propertyName a String representing property name
     * @return property value or null
     */
    public String getProperty(String propertyName) {
        String propertyValue = null;
        if (IS_PARTIAL_SUCCESS_PROPERTY_NAME.equals(propertyName)) {
             // The flag is returned as the text of Boolean.toString, "true" or "false", or null
             // when unset.
             propertyValue = (getPartialSuccess() == null) ? null : getPartialSuccess().toString();
        } else if (IS_SUCCESS_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = (getSuccess() == null) ? null : getSuccess().toString();
        } else {
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }
        return propertyValue;
    }

    /**
     * Sets a property value based on the property name
     * @param propertyName a String representing the property name
     * @param propertyValue a String representing the property value
     */
    public void setProperty(String propertyName, String propertyValue) {
        if (IS_PARTIAL_SUCCESS_PROPERTY_NAME.equals(propertyName)) {
             // The text is converted through StringUtil.stringAsBooleanObject.
             setPartialSuccess(StringUtil.stringAsBooleanObject(propertyValue));
        } else if (IS_SUCCESS_PROPERTY_NAME.equals(propertyName)) {
            setSuccess(StringUtil.stringAsBooleanObject(propertyValue));
            // IS_SUCCESS is also stored in Context under the same name, as the raw string rather
            // than the converted Boolean. IS_PARTIAL_SUCCESS is not stored.
            Context.put(IS_SUCCESS_PROPERTY_NAME, propertyValue);
        } else {
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }

    }

    /**
     * Creates a new RequestStatus object nested in a parent container.
     *
     * @param parentPropertyContextProvider the parent container
     */
    public RequestStatus(IPropertyContextProvider parentPropertyContextProvider) {
        String[] elementNames = {ERROR_PROPERTY_NAME, REQUEST_STATUS_PROPERTY_NAME};
        setElementNames(elementNames);
        // The parent is needed by pop, which saves this container into it.
        setParent(parentPropertyContextProvider);
    }

    /**
     * Saves this container in its parent and returns the parent
     *
     * @throws IntegrationException - If save operations fails on the parent this is considered system error 
     * @return the parent container
     */
    public IPropertyContextProvider pop() throws IntegrationException {
        // The child is saved first. If saveChild throws IntegrationException, the parent is not
        // returned.
        getParent().saveChild(this);
        return getParent();
    }
}
