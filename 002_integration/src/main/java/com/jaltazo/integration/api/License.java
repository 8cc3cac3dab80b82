/*
 * Holds a license record of number, type name, category, external identifier and end date, and
 * exposes each field both through typed setters and getters and through string-keyed setProperty
 * and getProperty. The string path maps each property name constant to one field, converts end
 * date text through DateUtil, and sends unknown names to the inherited missing method. Both
 * constructors register the element names LICENSE and LICENSES before anything else, and getName
 * always reports LICENSE.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;
import com.jaltazo.integration.util.DateUtil;

import java.util.Date;

/**
 * This class contains a license
 */
public class License extends PropertyContextProvider
{
    public static final String LICENSE_NUMBER_PROPERTY_NAME = "LICENSE_NUMBER";
    public static final String LICENSE_TYPE_NAME_PROPERTY_NAME = "LICENSE_TYPE_NAME";
    public static final String LICENSE_CATEGORY_PROPERTY_NAME = "LICENSE_CATEGORY";
    public static final String LICENSE_EXTERNAL_IDENTIFIER_PROPERTY_NAME = "LICENSE_EXTERNAL_IDENTIFIER";
    public static final String LICENSE_END_DATE_PROPERTY_NAME = "LICENSE_END_DATE";

    
    private static final long serialVersionUID = 3569356982664667008L;
    
    private static final String LICENSE_PROPERTY_NAME = "LICENSE";
    private static final String LICENSES_PROPERTY_NAME = "LICENSES";


    private String _licenseNumber;
    private String _licenseTypeName;
    private String _licenseCategory;
    private String _licenseExternalIdentifier;
    private Date _endDate;

    /**
     * Copy Constructor
     * @param licIn License object to make a copy of
     */
    public License(License licIn)
    {
        // The element names are set even when licIn is null, so a copy of null is an empty License
        // that still carries LICENSE and LICENSES; this constructor sets no parent.
        String[] names =
        {LICENSE_PROPERTY_NAME, LICENSES_PROPERTY_NAME};
        setElementNames(names);
        if (licIn != null)
        {
            _licenseNumber = licIn.getLicenseNumber();
            _licenseTypeName = licIn.getLicenseTypeName();
            _licenseCategory = licIn.getLicenseCategory();
            _licenseExternalIdentifier = licIn.getLicenseExternalIdentifier();
            // The end date is the same Date object as the source's, so changing it through either
            // instance is seen by both; the strings can be shared because they are immutable.
            _endDate = licIn.getEnddate();
        }
    }


    /**
     * Constructor
     */
    public License(IPropertyContextProvider parentPropertyContextProvider)
    {
        // Uses the same element names as the copy constructor, plus the given parent, which is
        // stored as passed with no null check here.
        super();

        String[] names =
        {LICENSE_PROPERTY_NAME, LICENSES_PROPERTY_NAME};
        setElementNames(names);
        setParent(parentPropertyContextProvider);
    }



    /**
     * Sets the LicenseNumber.
     *
     * @param licenseNumber
     */
    public void setLicenseNumber( String licenseNumber )
    {
        _licenseNumber = licenseNumber;
    }

    /**
     * Gets the LicenseNumber.
     *
     * @return String value of the LicenseNumber
     */
    public String getLicenseNumber()
    {
        return _licenseNumber;
    }
    
    /**
     * Sets the LicenseTypeName.
     *
     * @param licenseType
     */
    public void setLicenseTypeName( String licenseType )
    {
        _licenseTypeName = licenseType;
    }
    
    
    /**
     * Gets the LicenseTypeName.
     *
     * @return String value of the LicenseTypeName
     */
    public String getLicenseTypeName()
    {
        return _licenseTypeName;
    }
    
    /**
     * Sets the LicenseCategory.
     *
     * @param licenseCategory
     */
    public void setLicenseCategory( String licenseCategory )
    {
        _licenseCategory = licenseCategory;
    }
    
    /**
     * Gets the LicenseCategory.
     *
     * @return String value of the LicenseCategory
     */
    public String getLicenseCategory()
    {
        return _licenseCategory;
    }

    /**
     * Sets the LicenseExternalIdentifier.
     *
     * @param licenseExtIdentifier
     */
    public void setLicenseExternalIdentifier( String licenseExtIdentifier )
    {
        _licenseExternalIdentifier = licenseExtIdentifier;
    }
    
    /**
     * Gets the LicenseExternalIdentifier.
     *
     * @return String value of the LicenseExternalIdentifier
     */
    public String getLicenseExternalIdentifier()
    {
        return _licenseExternalIdentifier;
    }
    
    /**
     * Sets the EndDate.
     *
     * @param endDate
     */
    public void setEndDate( Date endDate )
    {
        _endDate = endDate;
    }
    
    /**
     * Gets the EndDate.
     *
     * @return Date value of the EndDate
     */
    public Date getEnddate()
    {
        return _endDate;
    }

    public String getName()
    {
        // Returns the singular name whichever constructor built the instance; LICENSES appears
        // only among the element names.
        return LICENSE_PROPERTY_NAME;
    }

    public void setProperty( String propertyName, String propertyValue )
    {
        // Each recognized name sets exactly one field, and names are matched exactly with equals,
        // so differences in case or spelling fall through to missing; a null propertyName also
        // falls through, since equals on a constant returns false for null.
        if (LICENSE_CATEGORY_PROPERTY_NAME.equals(propertyName))
        {
            setLicenseCategory(propertyValue);
        }
        else if (LICENSE_EXTERNAL_IDENTIFIER_PROPERTY_NAME.equals(propertyName))
        {
            setLicenseExternalIdentifier(propertyValue);
        }
        else if (LICENSE_NUMBER_PROPERTY_NAME.equals(propertyName))
        {
            setLicenseNumber(propertyValue);
        }
        else if (LICENSE_TYPE_NAME_PROPERTY_NAME.equals(propertyName))
        {
            setLicenseTypeName(propertyValue);
        }
        else if (LICENSE_END_DATE_PROPERTY_NAME.equals(propertyName))
        {
            // The raw text is converted by DateUtil.parseAnyDate, and whatever Date it returns is
            // stored.
            setEndDate(DateUtil.parseAnyDate(propertyValue));
        }
        else
        {
            // Unknown names are reported through the inherited missing method tagged SET, and no
            // field changes.
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }

    }

    public String getProperty( String propertyName )
    {
        String propertyValue = null;

        if (LICENSE_CATEGORY_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getLicenseCategory();
        }
        else if (LICENSE_EXTERNAL_IDENTIFIER_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getLicenseExternalIdentifier();
        }
        else if (LICENSE_NUMBER_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getLicenseNumber();
        }
        else if (LICENSE_TYPE_NAME_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getLicenseTypeName();
        }
        else if (LICENSE_END_DATE_PROPERTY_NAME.equals(propertyName))
        {
            // An unset end date gives null. A set one is returned in Date.toString form, not as the
            // text that was originally given to setProperty.
            propertyValue = (getEnddate() == null) ? null : getEnddate().toString();
        }
        else
        {
            // Unknown names are reported with the tag GET and the still-null propertyValue, and
            // the method then returns null, so callers cannot tell an unknown name from an unset
            // field by the return value alone.
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }

        return propertyValue;
    }
}
