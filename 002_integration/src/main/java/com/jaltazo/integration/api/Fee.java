package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.math.BigDecimal;

/**
 * This class contains fee information used while calculating tax.
 */
public class Fee extends PropertyContextProvider
{
    public static final String AMOUNT_PROPERTY_NAME = "AMOUNT";
    public static final String CURRENCY_CODE_PROPERTY_NAME = "CURRENCY_CODE";
    public static final String UNIT_OF_MEASURE_SYMBOL_PROPERTY_NAME = "UNIT_OF_MEASURE_SYMBOL";

    private static final long serialVersionUID = 4130477467348361513L;

    private BigDecimal _amount;
    private String _currencyCode;
    private String _unitOfMeasureSymbol;

    /**
     * Constructor
     */
    public Fee( String elementName,
                IPropertyContextProvider parent )
    {
        super();
        // The name given here becomes the first element name and is what getName returns, so this
        // one class can stand for differently named fee elements.
        setElementNames(elementName);
        setParent(parent);
    }



    /**
     * Gets the name of the element used in input and output data documents.
     * This value is the property name in the XML that this instance represents.
     *
     * @return String value of the element name.
     */
    private String getElementName()
    {
        // Reads the first entry, which the constructor set.
        return getElementNames()[0];
    }



    /**
     * Gets the amount of the fee expressed in the currency of the OrderAction.
     *
     * @return BigDecimal value of the amount of the fee expressed in the currency of the OrderAction.
     */
    public BigDecimal getAmount()
    {
        return _amount;
    }

    /**
     * Sets the amount of the fee expressed in the currency of the OrderAction.
     *
     * @param amount amount of the fee expressed in the currency of the OrderAction.
     */
    public void setAmount( BigDecimal amount )
    {
        _amount = amount;
    }

    /**
     * Gets the currency code used in the calculation of tax.
     *
     * @return CurrencyCode used in the calculation of tax.
     */
    public String getCurrencyCode()
    {
        return _currencyCode;
    }



    /**
     * Sets the currency code used in the calculation of tax.
     *
     * @param currencyCode used in the calculation of tax.
     */
    public void setCurrencyCode( String currencyCode )
    {
        _currencyCode = currencyCode;
    }



    /**
     * Gets the UnitOfMeasureSymbol.
     *
     * @return String value of the UnitOfMeasureSymbol.
     */
    public String getUnitOfMeasureSymbol()
    {
        return _unitOfMeasureSymbol;
    }

    /**
     * Sets the _unitOfMeasureSymbol.
     *
     * @param value the new value of _unitOfMeasureSymbol
     */
    public void setUnitOfMeasureSymbol( String value )
    {
        _unitOfMeasureSymbol = value;
    }



    public String getName()
    {
        return getElementName();
    }



    /**
     * Amount text is parsed with new BigDecimal, so "12.50" keeps scale 2 and getProperty returns
     * "12.50". Malformed text throws NumberFormatException. The currency code and unit symbol are
     * stored as given, without any check.
     */
    public void setProperty( String propertyName, String propertyValue )
    {
        if (AMOUNT_PROPERTY_NAME.equals(propertyName))
        {
            setAmount(new BigDecimal(propertyValue));
        }
        else if (CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
        {
            setCurrencyCode(propertyValue);
        }
        else if (UNIT_OF_MEASURE_SYMBOL_PROPERTY_NAME.equals(propertyName))
        {
            setUnitOfMeasureSymbol(propertyValue);
        }
        else
        {
            // Unknown names go to missing with the tag SET and change nothing.
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }



    public String getProperty( String propertyName )
    {
        String propertyValue = null;

        if (AMOUNT_PROPERTY_NAME.equals(propertyName))
        {
            // An unset amount gives null.
            propertyValue = (getAmount() == null) ? null : getAmount().toString();
        }
        else if (CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getCurrencyCode();
        }
        else if (UNIT_OF_MEASURE_SYMBOL_PROPERTY_NAME.equals(propertyName))
        {
            propertyValue = getUnitOfMeasureSymbol();
        }
        else
        {
            // If missing returns, the result for an unknown name is null.
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }

        return propertyValue;
    }
}
