package com.jaltazo.integration.api;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.util.StringUtil;
import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * Location parts are held as strings; any field may be null, and null means not set.
 */
public class Address implements Serializable {


	public static final String ALL_ELEMENT_NAME = "ALL";

	public static final String COUNTRY_ELEMENT_NAME = "COUNTRY";
	public static final String PROVINCE_ELEMENT_NAME = "PROVINCE";
	public static final String DISTRICT_ELEMENT_NAME = "DISTRICT";
	public static final String STATE_ELEMENT_NAME = "STATE";
	public static final String COUNTY_ELEMENT_NAME = "COUNTY";
	public static final String CITY_ELEMENT_NAME = "CITY";
	public static final String POSTCODE_ELEMENT_NAME = "POSTCODE";
	public static final String GEOCODE_ELEMENT_NAME = "GEOCODE";
	public static final String IS_BONDED_ELEMENT_NAME = "IS_BONDED";
	public static final String COMPANY_BRANCH_ID_ELEMENT = "COMPANY_BRANCH_ID";
	public static final String LOCATION_TAX_CATEGORY = "LOCATION_TAX_CATEGORY";

    public static final String IN_CITY_LIMITS = "0";
    public static final String OUT_OF_CITY_LIMITS = "1";
    public static final String UNINCORPORATED = "UNINCORPORATED";

    public static final String UNITED_STATES  ="US";


	/**
	 * These are the eight names accepted by get and set. AddressBigDecimals.isEmpty walks this
	 * list, so every entry must also be handled by AddressBigDecimals.get.
	 */
	static final String[] ELEMENT_NAMES = { COUNTRY_ELEMENT_NAME, PROVINCE_ELEMENT_NAME, DISTRICT_ELEMENT_NAME, STATE_ELEMENT_NAME, COUNTY_ELEMENT_NAME,
			CITY_ELEMENT_NAME, POSTCODE_ELEMENT_NAME, GEOCODE_ELEMENT_NAME };

	/**
	 * Keep this value unchanged so serialized instances stay readable after compatible changes.
	 */
	private static final long serialVersionUID = -7181293741803567993L;

	private String _elementName;
	private String _all;
	private String _country;
	private String _province;
	private String _district;
	private String _state;
	private String _county;
	private String _city;
	private String _postcode;
	private String _geocode;
	private Boolean _isBonded;
	private String _companyBranchId;
	private String _locationTaxCategory;

	/**
	 * Copy constructor
	 * @param in the entity to be copied
	 */
	public Address(Address in)
	{
		// A null source yields an address with every field null, including the element name.
		// Values are shared, not copied; they are Strings, which cannot change.
		if (in != null)
		{
			_all = in.getAll();
			_city = in.getCity();
			_companyBranchId = in.getCompanyBranchId();
			_country = in.getCountry();
			_county = in.getCounty();
			_district = in.getDistrict();
			_elementName = in.getElementName();
			_geocode = in.getGeocode();
			_isBonded = in.getIsBonded();
			_locationTaxCategory = in.getLocationTaxCategory();
			_postcode = in.getPostcode();
			_province = in.getProvince();
			_state = in.getState();
		}
	}

	public Address()
	{
		// The cast picks the String constructor; a bare null would match both this and the copy
		// constructor and not compile.
		this((String)null);
	}

	/**
	 * Constructor
	 * @param elementName the name of the containing element
	 */
	public Address(String elementName)
	{
		setElementName(elementName);
	}

	/**
	 * Set the name of the containing element
	 * @param elementName
	 */
	private void setElementName(String elementName)
	{
		_elementName = elementName;
	}

	private String getElementName()
	{
		return _elementName;
	}

	/** Getter for property _all.
	 * @return Value of property _all.
	 */
	public String getAll()
	{
		return _all;
	}

	/** Getter for property _city.
	 * @return Value of property city.
	 */
	public String getCity()
	{
		return _city;
	}

	/** Getter for property _companyBranchId.
	 * @return Value of property companyBranchId.
	 */
	public String getCompanyBranchId()
	{
		return _companyBranchId;
	}


	/** Getter for property _country.
	 * @return Value of property country.
	 */
	public String getCountry()
	{
		return _country;
	}

	/** Getter for property _county.
	 * @return Value of property county.
	 */
	public String getCounty()
	{
		return _county;
	}

	/** Getter for property _province.
	 * @return Value of property _province.
	 */
	public String getProvince()
	{
		return _province;
	}

	/** Getter for property _state.
	 * @return Value of property _state.
	 */
	public String getState()
	{
		return _state;
	}

	public String getLocationTaxCategory()
	{
		return _locationTaxCategory;
	}

	/** Getter for property _district.
	 * @return Value of property _district.
	 */
	public String getDistrict()
	{
		return _district;
	}

	/** Getter for property _geocode.
	 * @return Value of property _geocode.
	 */
	public String getGeocode()
	{
		return _geocode;
	}

	/** Getter for property _postcode.
	 * @return Value of property _postcode.
	 */
	public String getPostcode()
	{
		return _postcode;
	}

	/** Setter for property _all.
	 * @param string New value of property _all.
	 */
	public void setAll(String string)
	{
		_all = string;
	}

	/** Setter for property companyBranchId.
	 * @param string New value of property companyBranchId.
	 */
	public void setCompanyBranchId(String string)
	{
		_companyBranchId = string;
	}

	/** Setter for property city.
	 * @param string New value of property city.
	 */
	public void setCity(String string)
	{
		_city = string;
	}

	/** Setter for property country.
	 * @param string New value of property country.
	 */
	public void setCountry(String string)
	{
		_country = string;
	}

	/** Setter for property county.
	 * @param string New value of property county.
	 */
	public void setCounty(String string)
	{
		_county = string;
	}

	/** Setter for property _district.
	 * @param string New value of property _district.
	 */
	public void setDistrict(String string)
	{
		_district = string;
	}

	/** Setter for property _geocode.
	 * @param string New value of property _geocode.
	 */
	public void setGeocode(String string)
	{
		_geocode = string;
	}

	/** Returns the _isBonded property.
     * Should the address be considered bonded
	 * @return Boolean
	 */
	public Boolean getIsBonded()
	{
		return _isBonded;
	}

	/** Sets the _isBonded Property.
     * Should the address be considered bonded
     * @param isBonded
	 */
	public void setIsBonded(Boolean isBonded)
	{
		_isBonded = isBonded;
	}
	/** Setter for property _postcode.
	 * @param string New value of property _postcode.
	 */
	public void setPostcode(String string)
	{
		_postcode = string;
	}

	/** Setter for property _province.
	 * @param string New value of property _province.
	 */
	public void setProvince(String string)
	{
		_province = string;
	}

	/** Setter for property _state.
	 * @param string New value of property _state.
	 */
	public void setState(String string)
	{
		_state = string;
	}

	/** Setter for property locationTaxCategory.
	 * @param string New value of property locationTaxCategory.
	 */
	public void setLocationTaxCategory(String string)
	{
		_locationTaxCategory = string;
	}

	/**
	 * Gets the string value of the specified type.
	 * @param type The address element to get
	 * @return The value
	 * @throws IntegrationException if the type is not supported by
	 * Address
	 */
	public String get(String type)
	throws IntegrationException
	{
		// A null type throws NullPointerException. Only the eight ELEMENT_NAMES are accepted; ALL,
		// IS_BONDED, COMPANY_BRANCH_ID and LOCATION_TAX_CATEGORY also throw here.
		if (type.equals(STATE_ELEMENT_NAME))
		{
			return getState();
		}
		else if (type.equals(PROVINCE_ELEMENT_NAME))
		{
			return getProvince();
		}
		else if (type.equals(COUNTRY_ELEMENT_NAME))
		{
			return getCountry();
		}
		else if (type.equals(DISTRICT_ELEMENT_NAME))
		{
			return getDistrict();
		}
		else if (type.equals(COUNTY_ELEMENT_NAME))
		{
			return getCounty();
		}
		else if (type.equals(CITY_ELEMENT_NAME))
		{
			return getCity();
		}
		else if (type.equals(POSTCODE_ELEMENT_NAME))
		{
			return getPostcode();
		}
		else if (type.equals(GEOCODE_ELEMENT_NAME))
		{
			return getGeocode();
		}
		else
		{
			throw new IntegrationException("No such element in Address!");
		}
	}

	/**
	 * Sets the element text value for the specified address type.
	 * @param value The value to set
	 * @param type The address element to set
	 * @throws IntegrationException if the type is not supported by
	 * Address
	 */
	public void set(String value, String type)
	throws IntegrationException
	{
		// set accepts the same keys and follows the same null rule as get.
		if (type.equals(STATE_ELEMENT_NAME))
		{
			setState(value);
		}
		else if (type.equals(PROVINCE_ELEMENT_NAME))
		{
			setProvince(value);
		}
		else if (type.equals(COUNTRY_ELEMENT_NAME))
		{
			setCountry(value);
		}
		else if (type.equals(DISTRICT_ELEMENT_NAME))
		{
			setDistrict(value);
		}
		else if (type.equals(COUNTY_ELEMENT_NAME))
		{
			setCounty(value);
		}
		else if (type.equals(CITY_ELEMENT_NAME))
		{
			setCity(value);
		}
		else if (type.equals(POSTCODE_ELEMENT_NAME))
		{
			setPostcode(value);
		}
		else if (type.equals(GEOCODE_ELEMENT_NAME))
		{
			setGeocode(value);
		}
		else
		{
			throw new IntegrationException("No such element in Address!");
		}
	}

	/** Writes the fields of this instance to the request object
	 * @param requestWriter
	 * @throws IOException if there is an error in writing to the request
	 */
	public void writeXml(Writer requestWriter) throws IOException
	{
		// isEmpty ignores ALL, IS_BONDED and LOCATION_TAX_CATEGORY, so an address holding only
		// those writes nothing at all.
		if (isEmpty())
			return;

		// With no element name, the tags are written unwrapped and the caller supplies the
		// enclosing element.
		if (!StringUtil.isEmptyString(getElementName()))
		{
			XmlStringUtil.addOpenTag(requestWriter, getElementName(), true);
		}
		// Tags are written in this order; CITY precedes COUNTY here, unlike in ELEMENT_NAMES.
		XmlStringUtil.addTag(requestWriter, ALL_ELEMENT_NAME, getAll());
		XmlStringUtil.addTag(requestWriter, COUNTRY_ELEMENT_NAME, getCountry());
		XmlStringUtil.addTag(requestWriter, PROVINCE_ELEMENT_NAME, getProvince());
		XmlStringUtil.addTag(requestWriter, DISTRICT_ELEMENT_NAME, getDistrict());
		XmlStringUtil.addTag(requestWriter, STATE_ELEMENT_NAME, getState());
		XmlStringUtil.addTag(requestWriter, CITY_ELEMENT_NAME, getCity());
		XmlStringUtil.addTag(requestWriter, COUNTY_ELEMENT_NAME, getCounty());
		XmlStringUtil.addTag(requestWriter, POSTCODE_ELEMENT_NAME, getPostcode());
		XmlStringUtil.addTag(requestWriter, GEOCODE_ELEMENT_NAME, getGeocode());
		XmlStringUtil.addTag(requestWriter, COMPANY_BRANCH_ID_ELEMENT, getCompanyBranchId());
		XmlStringUtil.addTag(requestWriter, IS_BONDED_ELEMENT_NAME, getIsBonded());
		XmlStringUtil.addTag(requestWriter, LOCATION_TAX_CATEGORY, getLocationTaxCategory());

		// This condition must match the open-tag condition above to keep the XML balanced.
		if (!StringUtil.isEmptyString(getElementName()))
		{
			XmlStringUtil.addCloseTag(requestWriter, getElementName());
		}
	}

	public boolean isEmpty()
	{
		// Empty means none of these nine fields is set; _all, _isBonded, _locationTaxCategory and
		// the element name do not count.
		return getCountry() == null && getProvince() == null && getState() == null && getCounty() == null
		&& getCity() == null && getDistrict() == null && getGeocode() == null && getPostcode() == null
		&& getCompanyBranchId() == null;
	}
}
