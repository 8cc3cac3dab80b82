/*
 * Holds the naming and code values of one address part (a name, two codes, an ISO code, and a min
 * and max) and exposes them to the property-context framework by string keys. Both constructors
 * register the same eight element names, COUNTRY through GEOCODE, so one class serves every
 * address level. setProperty and getProperty map the six key constants to the fields. Any other
 * key is handed to missing with the operation SET or GET.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;

public class AddressCodes extends PropertyContextProvider implements Serializable {

    public static final String  NAME_PROPERTY_NAME = "NAME";

    public static final String  CODE_PROPERTY_NAME = "CODE";

    public static final String  CODE3_PROPERTY_NAME = "CODE3";

    public static final String  ISOCODE_PROPERTY_NAME = "ISOCODE";
    
    public static final String MIN_PROPERTY_NAME = "MIN";
    
    public static final String MAX_PROPERTY_NAME = "MAX";

	private static final long serialVersionUID = 4804167656646855308L;

	private String _name;

    private String _code;

    private String _code3;

    private String _isocode;
    
    private String _min;
    
    private String _max;



    public AddressCodes() {
        super();
        String[] names = { "COUNTRY", "STATE", "PROVINCE", "CITY",
                "DISTRICT", "COUNTY", "POSTCODE", "GEOCODE" };
        setElementNames(names);

    }
    
    /**
     * Registers the same element names as the no-argument constructor, but attaches the object to
     * the given parent provider.
     */
    public AddressCodes(IPropertyContextProvider parentPropertyContextProvider) {
        super(parentPropertyContextProvider);

        String[] names = { "COUNTRY", "STATE", "PROVINCE", "CITY",
                "DISTRICT", "COUNTY", "POSTCODE", "GEOCODE" };
        setElementNames(names);

    }

    /**
     * Returns null rather than the stored name; the NAME property is read and written through
     * getNameValue and setNameValue.
     */
    public String getName() {
        return null;
    }

    public void setNameValue(String name) {
        this._name = name;
    }
    
    public String getNameValue() {
        return _name;
    }

    public void setCode(String code) {
        this._code = code;
    }

    public String getCode() {
        return _code;
    }

    public void setCode3(String code3) {
        this._code3 = code3;
    }

    public String getCode3() {
        return _code3;
    }

    public void setIsocode(String isocode) {
        this._isocode = isocode;
    }

    public String getIsocode() {
        return _isocode;
    }
    
    public void setMin(String min) {
        this._min = min;
    }
    
    public String getMin() {
        return _min;
    }
    
    public void setMax(String max) {
        this._max = max;
    }
    
    public String getMax() {
        return _max;
    }
    
    /**
     * Keys are matched with exact, case-sensitive equals, so "name" does not reach setNameValue.
     * Values are stored as given, with no trimming or check.
     */
    @Override
    public void setProperty(String propertyName, String propertyValue) {
        if (NAME_PROPERTY_NAME.equals(propertyName)) {
            setNameValue(propertyValue);
        } else if (CODE_PROPERTY_NAME.equals(propertyName)) {
            setCode(propertyValue);
        } else if (CODE3_PROPERTY_NAME.equals(propertyName)) {
            setCode3(propertyValue);
        } else if (ISOCODE_PROPERTY_NAME.equals(propertyName)) {
            setIsocode(propertyValue);
        }  else if (MIN_PROPERTY_NAME.equals(propertyName)) {
            setMin(propertyValue);
        }  else if (MAX_PROPERTY_NAME.equals(propertyName)) {
            setMax(propertyValue);
        } else {
            missing(propertyName, propertyValue, this.getClass().getName(), "SET");
        }
    }

    /**
     * For an unknown key, propertyValue is still null when passed to missing, and null is what the
     * caller gets back.
     */
    @Override
    public String getProperty(String propertyName) {
        String propertyValue = null;
        if (NAME_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getNameValue();
        } else if (CODE_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getCode();
        } else if (CODE3_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getCode3();
        } else if (ISOCODE_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getIsocode();
        } else if (MIN_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getMin();
        } else if (MAX_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getMax();
        } else {
            missing(propertyName, propertyValue, this.getClass().getName(), "GET");
        }
        return propertyValue;
    }

}
