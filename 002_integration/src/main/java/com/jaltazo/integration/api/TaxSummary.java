/*
 * Carries a tax summary: five decimal amounts and a list of advisory texts, exchanged with a
 * property-context reader as strings. setProperty parses each amount with the BigDecimal string
 * constructor and appends each ADVISORY value to the list. getProperty turns the amounts back into
 * plain decimal strings. The single constructor requires the parent provider the summary sits
 * under.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TaxSummary extends PropertyContextProvider implements Serializable {
    private static final String TAX_SUMMARY_ELEMENT_NAME = "TAX_SUMMARY";
    private static final String TAXABLE_BASIS_ELEMENT_NAME = "TAXABLE_BASIS";
    private static final String NON_TAXABLE_BASIS_ELEMENT_NAME = "NON_TAXABLE_BASIS";
    private static final String EXEMPT_AMOUNT_ELEMENT_NAME = "EXEMPT_AMOUNT";
    private static final String TAX_RATE_ELEMENT_NAME = "TAX_RATE";
    private static final String EFFECTIVE_TAX_RATE_ELEMENT_NAME = "EFFECTIVE_TAX_RATE";
    private static final String ADVISORIES_ELEMENT_NAME = "ADVISORIES";
    private static final String ADVISORY_ELEMENT_NAME = "ADVISORY";

    private BigDecimal _taxableBasis;
    private BigDecimal _nonTaxableBasis;
    private BigDecimal _exemptAmount;
    private BigDecimal _taxRate;
    private BigDecimal _effectiveTaxRate;
    /**
     * Advisories keep their arrival order, and duplicates are kept.
     */
    private List<String> _advisories;

    public TaxSummary(final IPropertyContextProvider parentPropertyContextProvider) {
        super();

        _advisories = new ArrayList<String>();

        // Only this summary's own element name is passed to setElementNames.
        setElementNames(TAX_SUMMARY_ELEMENT_NAME);

        setParent(parentPropertyContextProvider);
    }

    public BigDecimal getTaxableBasis() {
        return _taxableBasis;
    }

    public void setTaxableBasis(final BigDecimal taxableBasis) {
        this._taxableBasis = taxableBasis;
    }

    public BigDecimal getNonTaxableBasis() {
        return _nonTaxableBasis;
    }

    public void setNonTaxableBasis(final BigDecimal nonTaxableBasis) {
        this._nonTaxableBasis = nonTaxableBasis;
    }

    public BigDecimal getExemptAmount() {
        return _exemptAmount;
    }

    public void setExemptAmount(final BigDecimal exemptAmount) {
        this._exemptAmount = exemptAmount;
    }

    public BigDecimal getTaxRate() {
        return _taxRate;
    }

    public void setTaxRate(final BigDecimal taxRate) {
        this._taxRate = taxRate;
    }

    public BigDecimal getEffectiveTaxRate() {
        return _effectiveTaxRate;
    }

    public void setEffectiveTaxRate(final BigDecimal effectiveTaxRate) {
        this._effectiveTaxRate = effectiveTaxRate;
    }

    /**
     * Returns the live list; advisories are added only through setProperty or the protected
     * addAdvisory.
     */
    public List<String> getAdvisories() {
        return _advisories;
    }

    public String getAdvisory(final int index) {
        return _advisories.get(index);
    }

    protected void addAdvisory(final String advisory) {
        _advisories.add(advisory);
    }

    public String getName() {
        return TAX_SUMMARY_ELEMENT_NAME;
    }

    /**
     * Each amount must be set before it is read, because toPlainString is called directly and an
     * unset field throws NullPointerException. toPlainString never uses exponent form, so a value
     * parsed from "1E+2" comes back as "100".
     */
    public String getProperty(final String propertyName) {
        String propertyValue = null;
        if (TAXABLE_BASIS_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getTaxableBasis().toPlainString();
        }
        else if (NON_TAXABLE_BASIS_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getNonTaxableBasis().toPlainString();
        }
        else if (EXEMPT_AMOUNT_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getExemptAmount().toPlainString();
        }
        else if (EFFECTIVE_TAX_RATE_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getEffectiveTaxRate().toPlainString();
        }
        else if (TAX_RATE_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getTaxRate().toPlainString();
        }
        else {
            // Advisories cannot be read through this method; their names fall through to missing
            // with the GET marker.
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }
        return propertyValue;
    }

    /**
     * Malformed numbers throw NumberFormatException from the BigDecimal constructor, and a null
     * value for an amount throws NullPointerException. Unknown names are ignored silently, with no
     * call to missing.
     */
    public void setProperty(final String propertyName, final String propertyValue)
    {
        if (TAXABLE_BASIS_ELEMENT_NAME.equals(propertyName)) {
            // Scale is kept as written, so "10.50" reads back as "10.50", not "10.5".
            setTaxableBasis(new BigDecimal(propertyValue));
        }
        else if (NON_TAXABLE_BASIS_ELEMENT_NAME.equals(propertyName)) {
            setNonTaxableBasis(new BigDecimal(propertyValue));
        }
        else if (EXEMPT_AMOUNT_ELEMENT_NAME.equals(propertyName)) {
            setExemptAmount(new BigDecimal(propertyValue));
        }
        else if (EFFECTIVE_TAX_RATE_ELEMENT_NAME.equals(propertyName)) {
            setEffectiveTaxRate(new BigDecimal(propertyValue));
        }
        else if (TAX_RATE_ELEMENT_NAME.equals(propertyName)) {
            setTaxRate(new BigDecimal(propertyValue));
        }
        else if (ADVISORY_ELEMENT_NAME.equals(propertyName)) {
            // Each call appends, so repeated ADVISORY properties build up the list.
            addAdvisory(propertyValue);
        }
    }
}
