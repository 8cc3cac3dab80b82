/*
 * Holds one converted amount as four BigDecimal fields: the document-currency and
 * authority-currency amounts, each in rounded and unrounded form. The property-context framework
 * fills it through setProperty, which parses each string value with the BigDecimal string
 * constructor. It reads the values back through getProperty as BigDecimal.toString. The element
 * name is not fixed: the two-argument constructor registers whatever name the caller passes, and
 * getName returns that first name.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Converted amount returned from currency conversion.
 */
public class ConvertedCurrencyAmount extends PropertyContextProvider  implements Serializable  {

	private static final long serialVersionUID = -2248684878740466964L;
	
	private static final String DOCUMENT_AMOUNT_PROPERTY_NAME = "DOCUMENT_AMOUNT";

	private static final String UNROUNDED_DOCUMENT_AMOUNT_PROPERTY_NAME = "UNROUNDED_DOCUMENT_AMOUNT";
	
	private static final String AUTHORITY_AMOUNT_PROPERTY_NAME = "AUTHORITY_AMOUNT";
	
	private static final String UNROUNDED_AUTHORITY_AMOUNT_PROPERTY_NAME = "UNROUNDED_AUTHORITY_AMOUNT";

	/**
	 * The amount in the document currency.
	 */
	private BigDecimal _documentAmount;
	
	/**
	 * The un rounded amount in the document currency.
	 */
	private BigDecimal _unroundedDocumentAmount;

	/**
	 * The amount in the authority currency.
	 */
	private BigDecimal _authorityAmount;

	/**
	 * The un rounded amount in the authority currency.
	 */
	private BigDecimal _unroundedAuthorityAmount;

	/**
	 * Copy constructor: BigDecimal is immutable, so sharing the four values keeps the copies
	 * independent. A null source leaves all four amounts null. No element names are registered
	 * here, unlike the two-argument constructor.
	 */
	public ConvertedCurrencyAmount(ConvertedCurrencyAmount ccaIn) {
	    if (ccaIn != null) {
	        this._documentAmount = ccaIn.getDocumentAmount();
	        this._unroundedDocumentAmount = ccaIn.getUnroundedDocumentAmount();
	        this._authorityAmount = ccaIn.getAuthorityAmount();
	        this._unroundedAuthorityAmount = ccaIn.getUnroundedAuthorityAmount();
	    }
	}
	 
	public ConvertedCurrencyAmount() {
		super();
	}

    /**
     * The caller supplies the element name, so one class can serve several elements; getName later
     * returns it.
     */
    public ConvertedCurrencyAmount(String elementName, IPropertyContextProvider parentPropertyContextProvider) {
        super();
        setElementNames(elementName);
        setParent(parentPropertyContextProvider);
    }

	public BigDecimal getAuthorityAmount() {
		return _authorityAmount;
	}

	public void setAuthorityAmount(BigDecimal authorityAmount) {
		this._authorityAmount = authorityAmount;
	}

	public BigDecimal getDocumentAmount() {
		return _documentAmount;
	}

	public void setDocumentAmount(BigDecimal documentAmount) {
		this._documentAmount = documentAmount;
	}

	public BigDecimal getUnroundedAuthorityAmount() {
		return _unroundedAuthorityAmount;
	}

	public void setUnroundedAuthorityAmount(BigDecimal unroundedAuthorityAmount) {
		this._unroundedAuthorityAmount = unroundedAuthorityAmount;
	}

	public BigDecimal getUnroundedDocumentAmount() {
		return _unroundedDocumentAmount;
	}

	public void setUnroundedDocumentAmount(BigDecimal unroundedDocumentAmount) {
		this._unroundedDocumentAmount = unroundedDocumentAmount;
	}
	
    @Override
    public String getName() {
        // Returns the first registered element name; only the two-argument constructor registers
        // one.
        return getElementNames()[0];
    }
	
	/**
	 * Each value goes through new BigDecimal(String), so "12.50" is stored as 12.50 with scale 2.
	 * Text that is not a number, or null, throws instead of being stored.
	 */
	public void setProperty(String propertyName, String propertyValue) {
        if (AUTHORITY_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            setAuthorityAmount(new BigDecimal(propertyValue));
        } else if (DOCUMENT_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            setDocumentAmount(new BigDecimal(propertyValue));
        } else if (UNROUNDED_AUTHORITY_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            setUnroundedAuthorityAmount(new BigDecimal(propertyValue));
        }  else if (UNROUNDED_DOCUMENT_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            setUnroundedDocumentAmount(new BigDecimal(propertyValue));
        }else {
            missing(propertyName, propertyValue, this.getClass().getName(), "SET");
        }

    }
	
	/**
	 * Reads use BigDecimal.toString, which can give scientific notation for some scales: a value
	 * parsed from "1.2E+3" is returned as "1.2E+3". The requested amount must have been set, since
	 * toString is called on it directly.
	 */
	public String getProperty(String propertyName) {
	    String propertyValue = null;
	    
        if (AUTHORITY_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getAuthorityAmount().toString();
        } else if (DOCUMENT_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getDocumentAmount().toString();
        } else if (UNROUNDED_AUTHORITY_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getUnroundedAuthorityAmount().toString();
        }  else if (UNROUNDED_DOCUMENT_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getUnroundedDocumentAmount().toString();
        } else {
            missing(propertyName, propertyValue, this.getClass().getName(), "GET");
        }
        return propertyValue;
	}
}
