/*
 * Describes how an amount was converted between currencies: an ordered list of
 * CurrencyConversionStep entries plus the date and source of the exchange rate. During parsing,
 * each CONVERSION_STEPS element reaches createContainer, which makes a new step with this object
 * as parent and appends it, so the list keeps document order. TAX_EXCHANGE_RATE_DATE and
 * EXCHANGE_RATE_SOURCE arrive through setProperty, with the date parsed by DateUtil.parseAnyDate.
 * The copy constructor rebuilds the step list from fresh step copies instead of sharing the
 * source's list.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;
import com.jaltazo.integration.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CurrencyConversion extends PropertyContextProvider implements Serializable  {

    public static final String  TAX_EXCHANGE_RATE_DATE_PROPERTY_NAME = "TAX_EXCHANGE_RATE_DATE";

    public static final String  EXCHANGE_RATE_SOURCE_PROPERTY_NAME = "EXCHANGE_RATE_SOURCE";

    public static final String  CURRENCY_CONVERSION_STEPS_PROPERTY_NAME = "CONVERSION_STEPS";

	private static final long serialVersionUID = 5450812922689292548L;

	private static final String CURRENCY_CONVERSION_PROPERTY_NAME = "CURRENCY_CONVERSION";

    /**
     * Raw list typed only by its accessors; getConversionStep casts each element to
     * CurrencyConversionStep.
     */
    private List _conversionSteps = new ArrayList();

    private Date _taxExchangeRateDate;

    private String _exchangeRateSource;

    /**
     * Each step is copied through its own copy constructor, so changing a step in the copy leaves
     * the source unchanged. The Date object and the source string are shared, not cloned. A null
     * source returns early, leaving an empty step list and a null date and source.
     */
    public CurrencyConversion(CurrencyConversion convIn) {
        super();
        String[] names = { CURRENCY_CONVERSION_PROPERTY_NAME, CURRENCY_CONVERSION_STEPS_PROPERTY_NAME };
        setElementNames(names);
        if (convIn == null) {
            return;
        }
        for (CurrencyConversionStep ccs : convIn.getConversionSteps()) {
            _conversionSteps.add(new CurrencyConversionStep(ccs));
        }
        _taxExchangeRateDate = convIn.getTaxExchangeRateDate();
        _exchangeRateSource = convIn.getExchangeRateSource();
    }
    
    /**
     * Registers the same two element names as the copy constructor and attaches the given parent.
     */
    public CurrencyConversion(IPropertyContextProvider parentPropertyContextProvider) {
        super();
        String[] names = { CURRENCY_CONVERSION_PROPERTY_NAME, CURRENCY_CONVERSION_STEPS_PROPERTY_NAME };
        setElementNames(names);
        setParent(parentPropertyContextProvider);
    }

    public List<CurrencyConversionStep> getConversionSteps() {
        return _conversionSteps;
    }

    /**
     * Replaces the list reference, so steps later added by createContainer go into the caller's
     * list.
     */
    public void setConversionSteps(List conversionSteps) {
        this._conversionSteps = conversionSteps;
    }

    public CurrencyConversionStep getConversionStep(int i) {
        return (CurrencyConversionStep) _conversionSteps.get(i);
    }
    
    public void addCurrencyConversionStep(CurrencyConversionStep step) {
        _conversionSteps.add(step);
    }

    public Date getTaxExchangeRateDate() {
        return _taxExchangeRateDate;
    }

    public void setTaxExchangeRateDate(Date exchangeRateDate) {
        this._taxExchangeRateDate = exchangeRateDate;
    }

    public String getExchangeRateSource() {
        return _exchangeRateSource;
    }

    public void setExchangeRateSource(String taxExchangeRateSource) {
        this._exchangeRateSource = taxExchangeRateSource;
    }

    @Override
    public String getName() {
        return CURRENCY_CONVERSION_PROPERTY_NAME;
    }

    @Override
    public void setProperty(String propertyName, String propertyValue) {
        if (TAX_EXCHANGE_RATE_DATE_PROPERTY_NAME.equals(propertyName)) {
            setTaxExchangeRateDate(DateUtil.parseAnyDate(propertyValue));
        } else if (EXCHANGE_RATE_SOURCE_PROPERTY_NAME.equals(propertyName)) {
            setExchangeRateSource(propertyValue);
        } else {
            missing(propertyName, propertyValue, this.getClass().getName(), "SET");
        }
    }

    @Override
    public String getProperty(String propertyName) {
        String propertyValue = null;
        if (TAX_EXCHANGE_RATE_DATE_PROPERTY_NAME.equals(propertyName)) {
            // Uses Date.toString, so the text can differ from the form given to setProperty. The
            // date must have been set, since toString is called on it directly.
            propertyValue = getTaxExchangeRateDate().toString();
        } else if (EXCHANGE_RATE_SOURCE_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = getExchangeRateSource();
        } else {
            missing(propertyName, propertyValue, this.getClass().getName(), "GET");
        }
        return propertyValue;
    }
    
    /**
     * Create a child property context for the given name.
     * 
     * @param propertyName
     *            property name of the child property context
     * @return child property context
     */
    @Override
    public IPropertyContextProvider createContainer(String propertyName) {
        IPropertyContextProvider childPropertyContextProvider = null;
        // Only CONVERSION_STEPS creates a child; two such elements produce two steps, in that
        // order.
        if (CURRENCY_CONVERSION_STEPS_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContextProvider = new CurrencyConversionStep(this);
            addCurrencyConversionStep((CurrencyConversionStep)childPropertyContextProvider);
        } else {
            // Other names go to missing with the operation CREATE, and the caller gets null.
            missing(propertyName, null, this.getClass().getName(), "CREATE" );
        }
        return childPropertyContextProvider;
    }

}
