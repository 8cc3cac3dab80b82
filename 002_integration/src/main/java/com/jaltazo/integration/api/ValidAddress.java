package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;

/**
 * Serializable representation of a valid and geocoded address
 * 
 * 
 */
public class ValidAddress extends PropertyContextProvider implements Serializable {

    /**
     * The name of the ADDRESS Property.
     */
    public static final String ADDRESS_PROPERTY_NAME = "ADDRESS";

    /**
     * The name of the COUNTRY Property.
     */
    public static final String COUNTRY_PROPERTY_NAME = "COUNTRY";

    /**
     * The name of the STATE Property.
     */
    public static final String STATE_PROPERTY_NAME = "STATE";

    /**
     * The name of the PROVINCE Property.
     */
    public static final String PROVINCE_PROPERTY_NAME = "PROVINCE";

    /**
     * The name of the CITY Property.
     */
    public static final String CITY_PROPERTY_NAME = "CITY";

    /**
     * The name of the DISTRICT Property.
     */
    public static final String DISTRICT_PROPERTY_NAME = "DISTRICT";

    /**
     * The name of the COUNTY Property.
     */
    public static final String COUNTY_PROPERTY_NAME = "COUNTY";

    /**
     * The name of the POSTCODE Property.
     */
    public static final String POSTCODE_PROPERTY_NAME = "POSTCODE";

    /**
     * The name of the GEOCODE Property.
     */
    public static final String GEOCODE_PROPERTY_NAME = "GEOCODE";

    /**
     * The ID used during serialization
     */
    private static final long serialVersionUID = -5627253788381149664L;

    /**
     * The country codes.
     */
    private AddressCodes _country = new AddressCodes();

    /**
     * The state codes.
     */
    private AddressCodes _state = new AddressCodes();

    /**
     * The province codes.
     */
    private AddressCodes _province = new AddressCodes();

    /**
     * The city codes.
     */
    private AddressCodes _city = new AddressCodes();

    /**
     * The district codes.
     */
    private AddressCodes _district = new AddressCodes();

    /**
     * The county codes.
     */
    private AddressCodes _county = new AddressCodes();

    /**
     * The post codes.
     */
    private AddressCodes _postcode = new AddressCodes();

    /**
     * The geocode codes.
     */
    private AddressCodes _geocode = new AddressCodes();

    /**
     * No parent is set, so this address starts as a root provider.
     */
    public ValidAddress() {
        // The element names are the ADDRESS name returned by getName() followed by the eight code
        // containers that createContainer() can build.
        String[] names = {ADDRESS_PROPERTY_NAME, COUNTRY_PROPERTY_NAME, STATE_PROPERTY_NAME, PROVINCE_PROPERTY_NAME,
                CITY_PROPERTY_NAME, DISTRICT_PROPERTY_NAME, COUNTY_PROPERTY_NAME, POSTCODE_PROPERTY_NAME,
                GEOCODE_PROPERTY_NAME};
        setElementNames(names);
    }

    /**
     * Same element names as the no-argument constructor. This one also links the new address to
     * its enclosing provider.
     */
    public ValidAddress(IPropertyContextProvider parentPropertyContextProvider) {
        String[] names = {ADDRESS_PROPERTY_NAME, COUNTRY_PROPERTY_NAME, STATE_PROPERTY_NAME, PROVINCE_PROPERTY_NAME,
                CITY_PROPERTY_NAME, DISTRICT_PROPERTY_NAME, COUNTY_PROPERTY_NAME, POSTCODE_PROPERTY_NAME,
                GEOCODE_PROPERTY_NAME};
        setElementNames(names);
        setParent(parentPropertyContextProvider);
    }

    /**
     * @param country The country codes.
     */
    public void setCountry(AddressCodes country) {

        // The argument is stored as given, and a null value replaces the default empty codes.
        this._country = country;
    }

    /**
     * @return The country codes.
     */
    public AddressCodes getCountry() {

        // The getters return the empty AddressCodes created with the object until a setter or
        // createContainer() replaces it. They return null only if null was passed to the setter,
        // since setters store their argument without checking it.
        return this._country;
    }

    /**
     * @param state The state codes.
     */
    public void setState(AddressCodes state) {

        this._state = state;
    }

    /**
     * @return The state codes.
     */
    public AddressCodes getState() {

        return this._state;
    }

    /**
     * @param province The province codes.
     */
    public void setProvince(AddressCodes province) {

        this._province = province;
    }

    /**
     * @return the province codes
     */
    public AddressCodes getProvince() {

        return this._province;
    }

    /**
     * @param city The city codes.
     */
    public void setCity(AddressCodes city) {

        this._city = city;
    }

    /**
     * @return The city codes.
     */
    public AddressCodes getCity() {

        return this._city;
    }

    /**
     * @param district The district codes.
     */
    public void setDistrict(AddressCodes district) {

        this._district = district;
    }

    /**
     * @return The district codes.
     */
    public AddressCodes getDistrict() {

        return this._district;
    }

    /**
     * @param county The county codes.
     */
    public void setCounty(AddressCodes county) {

        this._county = county;
    }

    /**
     * @return The county codes.
     */
    public AddressCodes getCounty() {

        return this._county;
    }

    /**
     * @param postCode The postal codes.
     */
    public void setPostcode(AddressCodes postCode) {

        this._postcode = postCode;
    }

    /**
     * @return The postal codes.
     */
    public AddressCodes getPostcode() {

        return this._postcode;
    }

    /**
     * @param geocode The geocode codes.
     */
    public void setGeocode(AddressCodes geocode) {

        this._geocode = geocode;
    }

    /**
     * @return The geocode codes.
     */
    public AddressCodes getGeocode() {

        return this._geocode;
    }

    /**
     * This implementation returns ADDRESS_PROPERTY_NAME
     * 
     * 
     * @return ADDRESS_PROPERTY_NAME
     */
    public String getName() {

        // The name is fixed and does not depend on the parent or on which codes are filled in.
        return ADDRESS_PROPERTY_NAME;
    }

    /**
     * This implementation is not used because all the properties in this type are containers.
     * 
     * 
     * @param propertyName the name of the property
     * @param propertyValue the value to set
     */
    public void setProperty(String propertyName, String propertyValue) {

    }

    /**
     * This method returns null because all properties of ValidAddress are containers.
     * 
     * 
     * @param propertyName the name of the property
     * @return null
     */
    public String getProperty(String propertyName) {

        // Always null for every name, because all values live in the AddressCodes children and not
        // on this object.
        return null;
    }

    /**
     * This method creates a child container based on the property name.
     * 
     * 
     * @param propertyName the name of the property
     * @return the a container of the appropriate type
     */
    public IPropertyContextProvider createContainer(String propertyName) {

        // Stays null unless one of the recognized names below matches.
        IPropertyContextProvider childPropertyContext = null;

        // Matching is exact and case-sensitive. Calling equals on the constant means a null
        // propertyName falls through to the else branch instead of throwing. Every recognized name
        // builds a new AddressCodes with this address as its parent and stores it in the matching
        // field. Any codes already held for that name are replaced, so calling this twice for
        // "CITY" keeps only the second container.
        if (COUNTRY_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setCountry((AddressCodes) childPropertyContext);
        } else if (STATE_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setState((AddressCodes) childPropertyContext);
        } else if (PROVINCE_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setProvince((AddressCodes) childPropertyContext);
        } else if (CITY_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setCity((AddressCodes) childPropertyContext);
        } else if (DISTRICT_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setDistrict((AddressCodes) childPropertyContext);
        } else if (COUNTY_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setCounty((AddressCodes) childPropertyContext);
        } else if (POSTCODE_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setPostcode((AddressCodes) childPropertyContext);
        } else if (GEOCODE_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new AddressCodes(this);
            setGeocode((AddressCodes) childPropertyContext);
        } else {
            // Any other name, including null and ADDRESS itself, has no child container here. The
            // name is reported through missing() and the method returns null.
            missing(propertyName, null, getClass().getName(), "CREATE");
        }

        return childPropertyContext;
    }
}
