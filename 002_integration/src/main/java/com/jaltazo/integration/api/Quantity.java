package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;
import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.math.BigDecimal;

/**
 * Quantity of a line. It is read and filled by property name through the PropertyContextProvider
 * base. Only AMOUNT and UOM are reachable by name, and DEFAULT is reachable only through its
 * getter and setter.
 */
public class Quantity extends PropertyContextProvider implements Serializable {

	private static final long serialVersionUID = -8399250582373090167L;

    // Property Constants
	public static final String QUANTITY_ELEMENT_NAME = "QUANTITY";
    public static final String DEFAULT_ELEMENT_NAME = "DEFAULT";
    public static final String UOM_ELEMENT_NAME = "UOM";
    public static final String FROM_PROPERTY_NAME = "FROM";
    public static final String TO_ROUNDED_PROPERTY_NAME = "TO_ROUNDED";
    public static final String TO_UNROUNDED_PROPERTY_NAME = "TO_UNROUNDED";
    public static final String AMOUNT_ELEMENT_NAME = "AMOUNT";

    // Attribute Fields
    private Boolean _isDefault;
    private BigDecimal _amount;
    private String _unitOfMeasure;

    /**
     * Creates a new Quantity instance with the input quantity contents.
     *
     * @param quantity an object of type Quantity
     */
    public Quantity(Quantity quantity) {
        // Prevent a null pointer exception, but the contents of the 
        // new Quantity container will be empty.
        String[] elementNames = {FROM_PROPERTY_NAME, TO_ROUNDED_PROPERTY_NAME, TO_UNROUNDED_PROPERTY_NAME, QUANTITY_ELEMENT_NAME};
        // The element names are registered before the null check. A copy of null is still a
        // container with the same names as one built by the other constructors.
        setElementNames(elementNames);
        if (quantity == null) {
            return;
        }
        
        // A shallow copy is enough because Boolean, BigDecimal and String are immutable.
        _isDefault = quantity._isDefault;
        _amount = quantity._amount;
        _unitOfMeasure = quantity._unitOfMeasure;
     }

	/**
	 * Constructor for a quantity object
	 */
    public Quantity() {
        // This list must stay the same as the ones in the other two constructors.
        String[] elementNames = {FROM_PROPERTY_NAME, TO_ROUNDED_PROPERTY_NAME, TO_UNROUNDED_PROPERTY_NAME, QUANTITY_ELEMENT_NAME};
        setElementNames(elementNames);
	}

    /**
     * Creates a new Quantity object nested in a parent container.
     *
     * @param parentPropertyContextProvider the parent container
     */
    public Quantity(IPropertyContextProvider parentPropertyContextProvider) {
        String[] elementNames = {FROM_PROPERTY_NAME, TO_ROUNDED_PROPERTY_NAME, TO_UNROUNDED_PROPERTY_NAME, QUANTITY_ELEMENT_NAME};
        setElementNames(elementNames);
        // Setting the parent links this nested container to the container that created it.
        setParent(parentPropertyContextProvider);
    }

	/**
	 * Get the quantity amount for this quantity 
	 * @return BigDecimal representing the quantity amount
	 */
	public BigDecimal getAmount() {
		return this._amount;
	}

	/**
	 * Set the quantity amount for this quantity 
	 * @param amount a BigDecimal representing the quantity amount
	 */
    public void setAmount(BigDecimal amount) {
        _amount = amount;
    }

    /**
     * Is this quantity the default quantity
     * @return boolean for true if this is the default quantity
     */
    public Boolean getDefault() {
        return _isDefault;
    }

    /**
     * Set the default value for this quantity
     * @param isDefault boolean for true if this is the default quantity amount
     */
    public void setDefault(Boolean isDefault) {
        _isDefault = isDefault;
    }

    /**
     * Return the unit of measure for this quantity object
     * @return a String representing the quantity unit of measure
     */
    public String getUnitOfMeasure() {
        return this._unitOfMeasure;
	}

	/**
	 * Set the unit of measure for this quantity
	 * @param unitOfMeasure a String representing the quantity unit of measure
	 */
	public void setUnitOfMeasure(String unitOfMeasure) {
		this._unitOfMeasure = unitOfMeasure;
	}

    /**
     * Write the quantity in XML format into the provided Writer
     *
     * @param requestWriter a Writer object
     * @throws java.io.IOException
     */
	public void writeXml(Writer requestWriter) throws IOException {
		// DEFAULT, AMOUNT and UOM are always passed to addTag, null included. Unlike Location,
		// this method has no empty check.
		XmlStringUtil.addOpenTag(requestWriter, QUANTITY_ELEMENT_NAME, true);
		XmlStringUtil.addTag(requestWriter, DEFAULT_ELEMENT_NAME, getDefault());
        XmlStringUtil.addTag(requestWriter, AMOUNT_ELEMENT_NAME, getAmount());
        XmlStringUtil.addTag(requestWriter, UOM_ELEMENT_NAME, getUnitOfMeasure());
        XmlStringUtil.addCloseTag(requestWriter, QUANTITY_ELEMENT_NAME);
    }

    /**
     * Retrieves the requested property value based on the property name
     *
     * @return property value or null
     */
    public String getProperty(String propertyName) {
        String propertyValue = null;
        if (AMOUNT_ELEMENT_NAME.equals(propertyName)) {
            // BigDecimal.toString may use exponent form. For example, new BigDecimal("1E+3") gives
            // "1E+3", not "1000". An unset amount gives null.
            propertyValue = (getAmount() == null) ? null : getAmount().toString();
        } else if (UOM_ELEMENT_NAME.equals(propertyName)) {
            propertyValue = getUnitOfMeasure();
        } else {
            // Any other name, including the registered FROM and TO_ names, goes to missing with
            // "GET", and null is returned.
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }
        return propertyValue;
    }

    /**
     * Returns the name of the Quantity property
     *
     * @return name
     */
    public String getName() {
        return QUANTITY_ELEMENT_NAME;
    }

    /**
     * Sets a property value based on the property name
     */
    public void setProperty(String propertyName, String propertyValue) {
        if (AMOUNT_ELEMENT_NAME.equals(propertyName)) {
            // new BigDecimal(String) throws NumberFormatException for text that is not numeric.
            // The scale comes from the text, so "12.50" keeps scale 2.
            setAmount(new BigDecimal(propertyValue));
        } else if (UOM_ELEMENT_NAME.equals(propertyName)) {
            setUnitOfMeasure(propertyValue);
        } else {
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }
}
