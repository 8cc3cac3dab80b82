/*
 * Describes a unit-of-measure conversion: a decimal factor, an operator string, and three Quantity
 * children for the source amount and the rounded and unrounded results. A property-context reader
 * fills it by calling setProperty for FACTOR and OPERATOR, and createContainer for FROM,
 * TO_ROUNDED and TO_UNROUNDED. createContainer stores each new Quantity on this object at once.
 * All three constructors pass the same element names; only the parent-taking one sets a parent,
 * and the copy constructor builds from another conversion.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;
import java.math.BigDecimal;

public class UomConversion extends PropertyContextProvider implements Serializable {
    public static final String UOM_CONVERSION_PROPERTY_NAME = "UOM_CONVERSION";
    public static final String FACTOR_PROPERTY_NAME = "FACTOR";
    public static final String OPERATOR_PROPERTY_NAME = "OPERATOR";
    public static final String FROM_PROPERTY_NAME = "FROM";
    public static final String TO_ROUNDED_PROPERTY_NAME = "TO_ROUNDED";
    public static final String TO_UNROUNDED_PROPERTY_NAME = "TO_UNROUNDED";

    private static final long serialVersionUID = 2902827912585116870L;

    /**
     * Null until set; getProperty returns null for it in that state.
     */
    private BigDecimal _factor;
    private String _operator;
    private Quantity _from;
    private Quantity _toRounded;
    private Quantity _toUnrounded;

    /**
     * A null argument leaves every field null, the same as the no-argument constructor. The factor
     * and operator are shared, which is harmless because BigDecimal and String are immutable,
     * while each Quantity is passed to a new Quantity instead of being shared. No parent is set.
     */
    public UomConversion(final UomConversion uom) {
        super();
        // Same list as in the other two constructors; a change here must be repeated there.
        String[] names = { FROM_PROPERTY_NAME, TO_ROUNDED_PROPERTY_NAME,
                TO_UNROUNDED_PROPERTY_NAME, UOM_CONVERSION_PROPERTY_NAME };
        setElementNames(names);
        if (uom != null) {
            _factor = uom.getFactor();
            _operator = uom.getOperator();
            _from = new Quantity(uom.getFrom());
            _toRounded = new Quantity(uom.getToRounded());
            _toUnrounded = new Quantity(uom.getToUnrounded());
        }
    }

    public UomConversion() {
        super();
        String[] names = { FROM_PROPERTY_NAME, TO_ROUNDED_PROPERTY_NAME,
                TO_UNROUNDED_PROPERTY_NAME, UOM_CONVERSION_PROPERTY_NAME };
        setElementNames(names);
    }

    public UomConversion(final IPropertyContextProvider parentPropertyContextProvider) {
        super();
        String[] names = { FROM_PROPERTY_NAME, TO_ROUNDED_PROPERTY_NAME,
                TO_UNROUNDED_PROPERTY_NAME, UOM_CONVERSION_PROPERTY_NAME };
        setElementNames(names);
        setParent(parentPropertyContextProvider);
    }

    public BigDecimal getFactor() {
        return _factor;
    }

    public void setFactor(final BigDecimal factor) {
        this._factor = factor;
    }

    public String getOperator() {
        return _operator;
    }

    public void setOperator(final String operator) {
        this._operator = operator;
    }

    public Quantity getFrom() {
        return _from;
    }

    public void setFrom(final Quantity from) {
        _from = from;
    }

    public Quantity getToRounded() {
        return _toRounded;
    }

    public void setToRounded(final Quantity toRounded) {
        _toRounded = toRounded;
    }

    public Quantity getToUnrounded() {
        return _toUnrounded;
    }

    public void setToUnrounded(final Quantity toUnrounded) {
        _toUnrounded = toUnrounded;
    }

    /**
     * Each container is stored on this object before it is returned, so the reader fills it in
     * place; a second FROM replaces the first Quantity. Unknown names return null without logging.
     */
    public IPropertyContextProvider createContainer(final String propertyName) {
        IPropertyContextProvider childPropertyContext = null;
        if (FROM_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new Quantity(this);
            setFrom((Quantity) childPropertyContext);
        }
        else if (TO_ROUNDED_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new Quantity(this);
            setToRounded((Quantity) childPropertyContext);
        }
        else if (TO_UNROUNDED_PROPERTY_NAME.equals(propertyName)) {
            childPropertyContext = new Quantity(this);
            setToUnrounded((Quantity) childPropertyContext);
        }
        return childPropertyContext;
    }

    public String getName() {
        return UOM_CONVERSION_PROPERTY_NAME;
    }

    public String getProperty(final String propertyName) {
        String propertyValue = null;
        if (FACTOR_PROPERTY_NAME.equals(propertyName)) {
            // toString, unlike toPlainString, can give exponent form, for example "1E+3". An unset
            // factor gives null.
            propertyValue = (this.getFactor() == null) ? null : this.getFactor().toString();
        }
        else if (OPERATOR_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = this.getOperator();
        }
        else {
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }
        return propertyValue;
    }

    /**
     * FACTOR is parsed with the BigDecimal string constructor, which keeps its scale, so "2.50"
     * reads back as "2.50". Bad text throws NumberFormatException, and null throws
     * NullPointerException.
     */
    public void setProperty(final String propertyName, final String propertyValue) {
        if (FACTOR_PROPERTY_NAME.equals(propertyName)) {
            setFactor(new BigDecimal(propertyValue));
        }
        else if (OPERATOR_PROPERTY_NAME.equals(propertyName)) {
            setOperator(propertyValue);
        }
        else {
            // The Quantity children cannot be set as plain properties; their names also land here.
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }
}
