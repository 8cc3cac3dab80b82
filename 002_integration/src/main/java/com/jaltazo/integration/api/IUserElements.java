package com.jaltazo.integration.api;

import java.util.Map;

/**
 * Implemented by classes that contain users elements.
 */
public interface IUserElements
{

    /**
     * This method retrieves a value for the user defined attributes
     * @return String value of the attribute at the given index
     */
    public String getUserElementAttribute( int attIndex );
    
    /**
     * This method sets the value for the user defined attributes
     * @param name attribute value to set at the given index
     */
    public void setUserElementAttribute( String name, int attIndex );
    
    
    /**    
     * This method adds a key for the user defined values
     */
    public void addUserElementMapKey( String key );
    
    /**
     * This method sets a key value pair for user defined values
     */
    public void setUserElementMapValue( String key, String value );
    

    /**
     * This method retrieves the user defined values
     * @return a map of user defined values
     */
    public Map getUserElementsMapEntries();

    /**
     * This method adds a user element read from the response
     */
    public void addUserElement( UserElement userElement );

}
