/*
 * Holds seven optional location codes as strings and writes them as XML elements. The copy
 * constructor duplicates another instance's fields, and setters fill a blank one. isEmpty reports
 * whether every field is null, and writeXml uses it to decide whether to write anything.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

public class Location implements Serializable {

	private static final long serialVersionUID = -4134002753084436355L;

	public static final String BILL_TO_ELEMENT_NAME = "BILL_TO";
    public static final String MIDDLEMAN_ELEMENT_NAME = "MIDDLEMAN";
    public static final String ORDER_ACCEPTANCE_ELEMENT_NAME = "ORDER_ACCEPTANCE";
    public static final String ORDER_ORIGIN_ELEMENT_NAME = "ORDER_ORIGIN";
    public static final String SHIP_FROM_ELEMENT_NAME = "SHIP_FROM";
    public static final String SHIP_TO_ELEMENT_NAME = "SHIP_TO";
    public static final String SUPPLY_ELEMENT_NAME = "SUPPLY";

    /**
     * Every field starts as null and stays null until a setter or the copy constructor assigns it;
     * isEmpty checks all seven.
     */
    private String _billTo;
	private String _middleman;
	private String _orderAcceptance;
	private String _orderOrigin;
	private String _shipFrom;
	private String _shipTo;
	private String _supply;

    /**
     * Creates a new Location object.
     *
     * @param location an object of type Location.
     */
    public Location(Location location) {
    	// Prevent a null pointer exception, but the contents of the 
        // new Location container will be empty.
        if (location == null) {
            // A null source leaves all fields null, so isEmpty returns true and writeXml writes
            // nothing for this object.
            return;
        }
    	// String references are shared with the source, but String is immutable, so a later setter
    	// on either object does not change the other.
    	_billTo = location._billTo;
        _middleman = location._middleman;
        _orderAcceptance = location._orderAcceptance;
        _orderOrigin = location._orderOrigin;
        _shipFrom = location._shipFrom;
        _shipTo = location._shipTo;
        _supply = location._supply;
    }

	/**
	 * Creates a new Location object.
	 */
	public Location() {
		// For use with setters.
	}

	public String getBillTo() {
		return _billTo;
	}

	public void setBillTo(String billTo) {
		_billTo = billTo;
	}

	public String getMiddleman() {
		return _middleman;
	}

	public void setMiddleman(String middleman) {
		_middleman = middleman;
	}

	public String getOrderAcceptance() {
		return _orderAcceptance;
	}

	public void setOderAcceptance(String orderAcceptance) {
		_orderAcceptance = orderAcceptance;
	}

	public String getOrderOrigin() {
		return _orderOrigin;
	}

	public void setOrderOrigin(String orderOrigin) {
		_orderOrigin = orderOrigin;
	}

	public String getShipFrom() {
		return _shipFrom;
	}

	public void setShipFrom(String shipFrom) {
		_shipFrom = shipFrom;
	}

	public String getShipTo() {
		return _shipTo;
	}

	public void setShipTo(String shipTo) {
		_shipTo = shipTo;
	}

	public String getSupply() {
		return _supply;
	}

	public void setSupply(String supply) {
		_supply = supply;
	}

	public void writeXml(Writer requestWriter) throws IOException {
        // When all seven fields are null, no tags are written at all. If only one field is set,
        // for example shipTo, all seven addTag calls still run, each passing its own value,
        // including the null ones.
        if (isEmpty()) {
            return;
        }
		// These calls fix the element order, from BILL_TO first to SUPPLY last.
		XmlStringUtil.addTag(requestWriter, BILL_TO_ELEMENT_NAME, getBillTo());
		XmlStringUtil.addTag(requestWriter, MIDDLEMAN_ELEMENT_NAME, getMiddleman());
		XmlStringUtil.addTag(requestWriter, ORDER_ACCEPTANCE_ELEMENT_NAME, getOrderAcceptance());
		XmlStringUtil.addTag(requestWriter, ORDER_ORIGIN_ELEMENT_NAME, getOrderOrigin());
		XmlStringUtil.addTag(requestWriter, SHIP_FROM_ELEMENT_NAME, getShipFrom());
        XmlStringUtil.addTag(requestWriter, SHIP_TO_ELEMENT_NAME, getShipTo());
        XmlStringUtil.addTag(requestWriter, SUPPLY_ELEMENT_NAME, getSupply());
	}

    public boolean isEmpty() {
        // Only null counts as unset, so a non-null value of any length makes the Location
        // non-empty.
        return ( getBillTo() == null)
            && (getMiddleman() == null)
            && (getOrderAcceptance() == null)
            && (getOrderOrigin() == null)
            && (getShipFrom() == null)
            && (getShipTo() == null)
            && (getSupply() == null);
    }
}
