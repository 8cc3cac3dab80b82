/*
 * Holds nine optional address-part flags and writes them as XML tags. Each flag is a Boolean that
 * is either null (not given), TRUE or FALSE. The get methods return the raw value, including null,
 * while the is methods turn null into false for callers that need a plain answer. writeXml relies
 * on isEmpty to skip output entirely when no flag has been given. Otherwise it passes every flag,
 * given or not, to XmlStringUtil.addTag in one fixed order.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

public class AddressBooleans implements Serializable {

    /**
     * Public tag name for the ALL flag, which writeXml also uses.
     */
    public static final String  ALL_ELEMENT_NAME = "ALL";

	private static final long serialVersionUID = 1516255615905308376L;
    
    /**
     * A null value means the flag was never given, which isEmpty and writeXml treat differently
     * from FALSE.
     */
    private Boolean _all;

    private Boolean _country;

    private Boolean _province;

    private Boolean _state;

    private Boolean _county;

    private Boolean _city;

    private Boolean _district;

    private Boolean _postcode;

    private Boolean _geocode;

    public AddressBooleans() {
       
    }
    
    /**
     * Copies all nine flags from the source; Boolean values are immutable, so sharing them leaves
     * the two objects independent. A null source gives an object with every flag unset, the same
     * as the no-argument constructor.
     */
    public AddressBooleans(AddressBooleans addressBooleans) {
        if (addressBooleans != null) {
            _all = addressBooleans._all;

            _country = addressBooleans._country;

            _province = addressBooleans._province;

            _state = addressBooleans._state;

            _county = addressBooleans._county;
            
            _city = addressBooleans._city;

            _district = addressBooleans._district;

            _postcode = addressBooleans._postcode;

            _geocode = addressBooleans._geocode;
        }
    }

    public Boolean getAll() {
        return _all;
    }

    public void setAll(Boolean all) {
        this._all = all;
    }

    public Boolean getCountry() {
        return _country;
    }

    public void setCountry(Boolean country) {
        this._country = country;
    }

    public Boolean getProvince() {
        return _province;
    }

    public void setProvicne(Boolean province) {
        this._province = province;
    }

    public Boolean getState() {
        return _state;
    }

    public void setState(Boolean state) {
        this._state = state;
    }

    public Boolean getCounty() {
        return _county;
    }

    public void setCount(Boolean county) {
        this._county = county;
    }

    public Boolean getCity() {
        return _city;
    }

    public void setCity(Boolean city) {
        this._city = city;
    }

    public Boolean getDistrict() {
        return _district;
    }

    public void setDistrict(Boolean district) {
        this._district = district;
    }

    public Boolean getPostcode() {
        return _postcode;
    }

    public void setPostcode(Boolean postcode) {
        this._postcode = postcode;
    }

    public Boolean getGeocode() {
        return _geocode;
    }

    public void setGeocode(Boolean geocode) {
        this._geocode = geocode;
    }
    
    /**
     * A null value counts as false, so isCity cannot tell an unset flag from FALSE; getCity keeps
     * that difference. The same holds for each is method below.
     */
    public boolean isCity() {
        return _city == null ? false : _city.booleanValue();
    }

    public boolean isCountry() {
        return _country == null ? false : _country.booleanValue();
    }

    public boolean isCounty() {
        return _county == null ? false : _county.booleanValue();
    }

    public boolean isDistrict() {
        return _district == null ? false : _district.booleanValue();
    }

    public boolean isGeocode() {
        return _geocode == null ? false : _geocode.booleanValue();
    }

    public boolean isPostcode() {
        return _postcode == null ? false : _postcode.booleanValue();
    }

    public boolean isProvince() {
        return _province == null ? false : _province.booleanValue();
    }

    public boolean isState() {
        return _state == null ? false : _state.booleanValue();
    }
    
    public boolean isAll() {
        return _all == null ? false : _all.booleanValue();
    }

    /**
     * Write XML to the specified writer.
     * 
     * @param requestWriter
     *            request writer
     * @throws IOException
     */
    public void writeXml(Writer requestWriter) throws IOException {
        // Nothing at all is written when every flag is null. If only city is FALSE, isEmpty is
        // false and all nine addTag calls run, eight of them with null values.
        if (isEmpty()) {
            return;
        }
        // Tags are written in this order: ALL, COUNTRY, PROVINCE, STATE, COUNTY, CITY, DISTRICT,
        // POSTCODE, GEOCODE.
        XmlStringUtil.addTag(requestWriter, ALL_ELEMENT_NAME, getAll());
        
        XmlStringUtil.addTag(requestWriter, "COUNTRY", getCountry());

        XmlStringUtil.addTag(requestWriter, "PROVINCE", getProvince());

        XmlStringUtil.addTag(requestWriter, "STATE", getState());

        XmlStringUtil.addTag(requestWriter, "COUNTY", getCounty());

        XmlStringUtil.addTag(requestWriter, "CITY", getCity());

        XmlStringUtil.addTag(requestWriter, "DISTRICT", getDistrict());

        XmlStringUtil.addTag(requestWriter, "POSTCODE", getPostcode());

        XmlStringUtil.addTag(requestWriter, "GEOCODE", getGeocode());
    }

    /**
     * True only when all nine flags are null; a flag set to FALSE counts as given, so an object
     * holding only FALSE flags is not empty.
     */
    public boolean isEmpty() {
        return (getCountry() == null && getProvince() == null && getState() == null && getCounty() == null
                && getCity() == null && getDistrict() == null && getGeocode() == null && getPostcode() == null && getAll() == null);
    }


}
