package com.jaltazo.integration.api;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.math.BigDecimal;

/**
 * This is the numeric counterpart of Address, keyed by the same element-name constants; any field
 * may be null.
 */
public class AddressBigDecimals implements Serializable {

	/**
	 * Keep this value unchanged so serialized instances stay readable after compatible changes.
	 */
	private static final long serialVersionUID = -1328147406905838401L;
	private BigDecimal _country;
	private BigDecimal _province;
	private BigDecimal _state;
	private BigDecimal _county;
	private BigDecimal _city;
	private BigDecimal _district;
	private BigDecimal _postcode;
	private BigDecimal _geocode;

	/**
	 * Default constructor
	 */
	public AddressBigDecimals()
	{
	}

	/**
	 * Copy constructor
	 * @param in the entity to be copied
	 */
	public AddressBigDecimals(AddressBigDecimals in)
	{
		// A null source leaves all fields null. BigDecimal is immutable, so sharing the references
		// keeps both copies independent.
		if (in != null)
		{
			_city = in.getCity();
			_country = in.getCountry();
			_county = in.getCounty();
			_district = in.getDistrict();
			_geocode = in.getGeocode();
			_postcode = in.getPostcode();
			_province = in.getProvince();
			_state = in.getState();
		}
	}

	/** Getter for property _country.
	 * @return Value of property country.
	 */
	public BigDecimal getCountry()
	{
		return _country;
	}
	/** Setter for property country.
	 * @param country New value of property country.
	 */
	public void setCountry(BigDecimal country)
	{
		_country = country;
	}
	/** Getter for property _province.
	 * @return Value of property province.
	 */
	public BigDecimal getProvince()
	{
		return _province;
	}
	/** Setter for property province.
	 * @param province New value of property province.
	 */
	public void setProvince(BigDecimal province)
	{
		_province = province;
	}
	/** Getter for property _state.
	 * @return Value of property state.
	 */
	public BigDecimal getState()
	{
		return _state;
	}
	/** Setter for property state.
	 * @param state New value of property state.
	 */
	public void setState(BigDecimal state)
	{
		_state = state;
	}
	/** Getter for property _county.
	 * @return Value of property county.
	 */
	public BigDecimal getCounty()
	{
		return _county;
	}
	/** Setter for property county.
	 * @param county New value of property county.
	 */
	public void setCounty(BigDecimal county)
	{
		_county = county;
	}
	/** Getter for property _city.
	 * @return Value of property city.
	 */
	public BigDecimal getCity()
	{
		return _city;
	}
	/** Setter for property city.
	 * @param city New value of property city.
	 */
	public void setCity(BigDecimal city)
	{
		_city = city;
	}
	/** Getter for property _district.
	 * @return Value of property district.
	 */
	public BigDecimal getDistrict()
	{
		return _district;
	}
	/** Setter for property _district.
	 * @param district New value of property _district.
	 */
	public void setDistrict(BigDecimal district)
	{
		_district = district;
	}
	/** Getter for property _postcode.
	 * @return Value of property postcode.
	 */
	public BigDecimal getPostcode()
	{
		return _postcode;
	}
	/** Setter for property _postcode.
	 * @param postcode New value of property _postcode.
	 */
	public void setPostcode(BigDecimal postcode)
	{
		_postcode = postcode;
	}
	/** Getter for property _geocode.
	 * @return Value of property geocode.
	 */
	public BigDecimal getGeocode()
	{
		return _geocode;
	}
	/** Setter for property geocode.
	 * @param geocode New value of property geocode.
	 */
	public void setGeocode(BigDecimal geocode)
	{
		_geocode = geocode;
	}

	/**
	 * Gets the value of the specified type.
	 * @param type The address element to get
	 * @return The value
	 * @throws IntegrationException if the type is not supported by
	 * AddressBigDecimals
	 */
	public BigDecimal get(String type)
	throws IntegrationException
	{
		// Keys are the Address element-name constants. A null type throws NullPointerException,
		// and any other name throws IntegrationException.
		if (type.equals(Address.STATE_ELEMENT_NAME))
		{
			return getState();
		}
		else if (type.equals(Address.PROVINCE_ELEMENT_NAME))
		{
			return getProvince();
		}
		else if (type.equals(Address.COUNTRY_ELEMENT_NAME))
		{
			return getCountry();
		}
		else if (type.equals(Address.DISTRICT_ELEMENT_NAME))
		{
			return getDistrict();
		}
		else if (type.equals(Address.COUNTY_ELEMENT_NAME))
		{
			return getCounty();
		}
		else if (type.equals(Address.CITY_ELEMENT_NAME))
		{
			return getCity();
		}
		else if (type.equals(Address.POSTCODE_ELEMENT_NAME))
		{
			return getPostcode();
		}
		else if (type.equals(Address.GEOCODE_ELEMENT_NAME))
		{
			return getGeocode();
		}
		else
		{
			throw new IntegrationException("No such element in AddressBigDecimals!");
		}
	}

	/**
	 * Sets the value for the specified address type.
	 * @param value The value to set
	 * @param type The address element to set
	 * @throws IntegrationException if the type is not supported by
	 * AddressBigDecimals
	 */
	public void set(BigDecimal value, String type)
	throws IntegrationException
	{
		// set accepts the same keys as get, and an unknown or null type fails the same way.
		if (type.equals(Address.STATE_ELEMENT_NAME))
		{
			setState(value);
		}
		else if (type.equals(Address.PROVINCE_ELEMENT_NAME))
		{
			setProvince(value);
		}
		else if (type.equals(Address.COUNTRY_ELEMENT_NAME))
		{
			setCountry(value);
		}
		else if (type.equals(Address.DISTRICT_ELEMENT_NAME))
		{
			setDistrict(value);
		}
		else if (type.equals(Address.COUNTY_ELEMENT_NAME))
		{
			setCounty(value);
		}
		else if (type.equals(Address.CITY_ELEMENT_NAME))
		{
			setCity(value);
		}
		else if (type.equals(Address.POSTCODE_ELEMENT_NAME))
		{
			setPostcode(value);
		}
		else if (type.equals(Address.GEOCODE_ELEMENT_NAME))
		{
			setGeocode(value);
		}
		else
		{
			throw new IntegrationException("No such element in AddressBigDecimals!");
		}
	}

	/** Writes the fields of this instance to the request object
	 * @param requestWriter
	 * @throws IOException if there is an error in writing to the request
	 */
	public void writeXml(Writer requestWriter) throws IOException
	{
		// Nothing is written when all eight values are null.
		if (isEmpty())
			return;

		// No wrapping element is written here, so the caller must open and close the enclosing
		// tag. COUNTY precedes CITY here, unlike in Address.writeXml.
		XmlStringUtil.addTag(requestWriter, Address.COUNTRY_ELEMENT_NAME, getCountry());
		XmlStringUtil.addTag(requestWriter, Address.PROVINCE_ELEMENT_NAME, getProvince());
		XmlStringUtil.addTag(requestWriter, Address.STATE_ELEMENT_NAME, getState());
		XmlStringUtil.addTag(requestWriter, Address.COUNTY_ELEMENT_NAME, getCounty());
		XmlStringUtil.addTag(requestWriter, Address.CITY_ELEMENT_NAME, getCity());
		XmlStringUtil.addTag(requestWriter, Address.DISTRICT_ELEMENT_NAME, getDistrict());
		XmlStringUtil.addTag(requestWriter, Address.POSTCODE_ELEMENT_NAME, getPostcode());
		XmlStringUtil.addTag(requestWriter, Address.GEOCODE_ELEMENT_NAME, getGeocode());
	}

	public boolean isEmpty()
	{
		boolean empty = true;
		try
		{
			// Every name in Address.ELEMENT_NAMES is checked through get, stopping at the first
			// non-null value.
			for (int i = 0; i < Address.ELEMENT_NAMES.length; i++)
			{
				if (get(Address.ELEMENT_NAMES[i]) != null)
				{
					empty = false;
					break;
				}
			}
		}
		catch (IntegrationException e)
		{
			// This is reached only if ELEMENT_NAMES gains a name that get does not handle. It is
			// rethrown unchecked because isEmpty declares no checked exceptions.
			throw new RuntimeException("Error in isEmpty");
		}
		return empty;
	}
}
