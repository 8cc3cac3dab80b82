package com.jaltazo.integration.api;

/**
 * Purpose:   This class defines a company Registration
 * <BR>Remarks: 
 * <BR>Implements a single Registration container
 */
public class Registration {

    /**
     * Define the registration value
     */
    private String _registration;

    /**
     * Define the company country 
     */
    private String _country;

    /**
     * Define the registration type
     */
    private String _registrationType;

    /**
     * Define the registration role
     */
    private String _registrationRole;

    /**
    * Get _registration
    */
    public String getRegistration() {
        // A plain holder of four strings with no checks. Each getter returns exactly what was set,
        // or null if nothing was set.
        return _registration;
    }

    /**
     * Set _registration
     */
    public void setRegistration(String registration) {
        // Unlike the other containers here, this class is not Serializable and writes no XML of
        // its own.
        _registration = registration;
    }    

    /**
     * Get _country
     */
    public String getCountry() {
        return _country;
    }

    /**
     * Set _country
     */
    public void setCountry(String country) {
        _country = country;
    }    

    /**
     *Get _registrationType
     */
    public String getRegistrationType() {
        return _registrationType;
    }

    /**
     * Set _registrationType
     */
    public void setRegistrationType(String registrationType) {
        _registrationType = registrationType;
    }

    /**
     * Get _registrationRole
     */
    public String getRegistrationRole() {
        return _registrationRole;
    }

    /**
     * Set _registrationRole
     */
    public void setRegistrationRole(String registrationRole) {
        _registrationRole = registrationRole;
    } 
   
}
