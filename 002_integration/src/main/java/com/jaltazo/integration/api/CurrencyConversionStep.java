package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * This class contains one step in the series of currency conversion steps
 */
public class CurrencyConversionStep extends PropertyContextProvider implements Serializable
{
    public static final String CONVERSION_STEP_PROPERTY_NAME = "CONVERSION_STEP";
    public static final String FROM_CURRENCY_CODE_PROPERTY_NAME = "FROM_CURRENCY_CODE";
    public static final String TO_CURRENCY_CODE_PROPERTY_NAME = "TO_CURRENCY_CODE";
    public static final String EXCHANGE_RATE_PROPERTY_NAME = "EXCHANGE_RATE";

   /**
    * Changing this value makes previously serialized steps unreadable by this class.
    */
   private static final long serialVersionUID = 3222092359576102556L;
   
   private static final String CONVERSION_STEPS_PROPERTY_NAME = "CONVERSION_STEPS";
   
   
    private BigDecimal _conversionStep;
    private String     _fromCurrency;
    private String     _toCurrency;
    private BigDecimal _exchangeRate;
    
    /**
     * Copies the four values from another step, which must not be null. BigDecimal and String
     * values cannot change, so later setter calls on either step do not affect the other.
     */
    public CurrencyConversionStep( CurrencyConversionStep stepin )
    {
        // The element name is the plural CONVERSION_STEPS, while getName reports the singular
        // CONVERSION_STEP.
        setElementNames(CONVERSION_STEPS_PROPERTY_NAME);

        _conversionStep = stepin.getConversionStep();
        _fromCurrency = stepin.getFromCurrency();
        _toCurrency = stepin.getToCurrency();
        _exchangeRate = stepin.getExchangeRate();
    
    }

    public CurrencyConversionStep(IPropertyContextProvider parentPropertyContextProvider)
    {
        super();
        setElementNames(CONVERSION_STEPS_PROPERTY_NAME);
        setParent(parentPropertyContextProvider);
    }


    /**
     * Gets the _conversionStep
     *
     * @return BigDecimal value of the _conversionStep
     */
    public BigDecimal getConversionStep()
    {
        return _conversionStep;
    }

    /**
     * Sets the _conversionStep.
     *
     * @param value the new value of _conversionStep
     */
    public void setConversionStep( BigDecimal value )
    {
        _conversionStep = value;
    }

    /**
     * Gets the _fromCurrency
     *
     * @return String value of the _fromCurrency
     */
    public String getFromCurrency()
    {
        return _fromCurrency;
    }

    /**
     * Sets the _fromCurrency.
     *
     * @param value the new value of _fromCurrency
     */
    public void setFromCurrency( String value )
    {
        _fromCurrency = value;
    }

    /**
     * Gets the _toCurrency
     *
     * @return String value of the _toCurrency
     */
    public String getToCurrency()
    {
        return _toCurrency;
    }

    /**
     * Sets the _toCurrency.
     *
     * @param value the new value of _toCurrency
     */
    public void setToCurrency( String value )
    {
        _toCurrency = value;
    }

    /**
     * Gets the _exchangeRate
     *
     * @return BigDecimal value of the _exchangeRate
     */
    public BigDecimal getExchangeRate()
    {
        return _exchangeRate;
    }

    /**
     * Sets the _exchangeRate.
     *
     * @param value the new value of _exchangeRate
     */
    public void setExchangeRate( BigDecimal value )
    {
        _exchangeRate = value;
    }

    public String getName()
    {
        return CONVERSION_STEP_PROPERTY_NAME;
    }

    /**
     * Routes a named text value to its setter. Numeric values are parsed with new BigDecimal,
     * which keeps the scale of the text, so "1.250" is stored with scale 3 and comes back from
     * getProperty as "1.250". Text that is not a decimal number throws NumberFormatException.
     */
    public void setProperty( String propertyName, String propertyValue )
    {
        if (CONVERSION_STEP_PROPERTY_NAME.equals(propertyName))
        {
            setConversionStep(new BigDecimal(propertyValue));
        }
        else if (FROM_CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
        {
            setFromCurrency(propertyValue);
        }
        else if (TO_CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
        {
            setToCurrency(propertyValue);
        }
        else if (EXCHANGE_RATE_PROPERTY_NAME.equals(propertyName))
        {
            setExchangeRate(new BigDecimal(propertyValue));
        }
        else
        {
            // Unknown names are passed to missing with the operation tag SET, and no field
            // changes.
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }

    /**
     * Reverse of setProperty: returns the named value as text.
     */
    public String getProperty( String propertyName )
    {
        String propertyValue = null;

        if (CONVERSION_STEP_PROPERTY_NAME.equals(propertyName))
        {
            // The step value must be set before it is read here, because toString is called on it
            // directly.
            propertyValue = getConversionStep().toString();
        }
        else if (FROM_CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getFromCurrency();
        }
        else if (TO_CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getToCurrency();
        }
        else if (EXCHANGE_RATE_PROPERTY_NAME.equals(propertyName))
        {
            // The exchange rate must be set for the same reason.
            propertyValue = getExchangeRate().toString();
        }
        else
        {
            // If missing returns, the caller receives null for an unknown name.
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }

        return propertyValue;
    }
}
