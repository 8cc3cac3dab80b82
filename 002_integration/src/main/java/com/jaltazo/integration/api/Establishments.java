package com.jaltazo.integration.api;

import com.jaltazo.integration.util.StringUtil;
import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * This class contains information about the taxpayer, Buyer, Seller, and other establishments 'types'
 * Anywhere an additional identifier level is required beyond the externalIdentifier.
 */
public class Establishments implements Serializable
{
    public static final String BILL_TO_ELEMENT_NAME = "BILL_TO";
    public static final String BUYER_ELEMENT_NAME = "BUYER_PRIMARY";
    public static final String MIDDLEMAN_ELEMENT_NAME = "MIDDLEMAN";
    public static final String ORDER_ACCEPTANCE_ELEMENT_NAME = "ORDER_ACCEPTANCE";
    public static final String ORDER_ORIGIN_ELEMENT_NAME = "ORDER_ORIGIN";
    public static final String SELLER_ELEMENT_NAME = "SELLER_PRIMARY";
    public static final String SHIP_FROM_ELEMENT_NAME = "SHIP_FROM";
    public static final String SHIP_TO_ELEMENT_NAME = "SHIP_TO";
    public static final String SUPPLY_ELEMENT_NAME = "SUPPLY";
    
    private static final long serialVersionUID = -6460351334374218297L;

    /**
     * Name of the wrapping element. If it is null or empty, the flags are written without a
     * wrapper. It can only be set through a constructor.
     */
    private String _elementName;

    /**
     * Each flag is a Boolean so that "not given" (null) stays distinct from false.
     */
    private Boolean _billTo;
    private Boolean _buyer;
    private Boolean _middleman;
    private Boolean _orderAcceptance;
    private Boolean _orderOrigin;
    private Boolean _seller;
    private Boolean _shipFrom;
    private Boolean _shipTo;
    private Boolean _supply;

    /**
     * A null argument gives an instance with every flag and the element name unset. Otherwise all
     * nine flags and the element name are copied.
     */
    public Establishments(Establishments in)
    {
        if (in != null)
        {
            _billTo = in.getBillTo();
            _buyer = in.getBuyer();
            _elementName = in.getElementName();
            _middleman = in.getMiddleman();
            _orderAcceptance = in.getOrderAcceptance();
            _orderOrigin = in.getOrderOrigin();
            _seller = in.getSeller();
            _shipFrom = in.getShipFrom();
            _shipTo = in.getShipTo();
            _supply = in.getSupply();
        }
    }
    
    /**
     * No element name is set, so writeXml emits the flag tags at the current level with no wrapper
     * around them.
     */
    public Establishments()
    {
        this((String) null);
    }
    
    public Establishments(String elementName)
    {
        setElementName(elementName);
    }
    
    private void setElementName(String elementName)
    {
        this._elementName = elementName;
    }

    private String getElementName()
    {
        return _elementName;
    }

    public Boolean getBillTo()
    {
        return _billTo;
    }

    public void setBillTo(Boolean billTo)
    {
        this._billTo = billTo;
    }

    public Boolean getBuyer()
    {
        return _buyer;
    }

    public void setBuyer(Boolean buyer)
    {
        this._buyer = buyer;
    }

    public Boolean getMiddleman()
    {
        return _middleman;
    }

    public void setMiddleman(Boolean middleman)
    {
        this._middleman = middleman;
    }

    public Boolean getOrderAcceptance()
    {
        return _orderAcceptance;
    }

    public void setOderAcceptance(Boolean orderAcceptance)
    {
        this._orderAcceptance = orderAcceptance;
    }

    public Boolean getOrderOrigin()
    {
        return _orderOrigin;
    }

    public void setOderOrigin(Boolean orderOrigin)
    {
        this._orderOrigin = orderOrigin;
    }

    public Boolean getSeller()
    {
        return _seller;
    }

    public void setSeller(Boolean seller)
    {
        this._seller = seller;
    }

    public Boolean getShipFrom()
    {
        return _shipFrom;
    }

    public void setShipFrom(Boolean shipFrom)
    {
        this._shipFrom = shipFrom;
    }

    public Boolean getShipTo()
    {
        return _shipTo;
    }

    public void setShipTo(Boolean shipTo)
    {
        this._shipTo = shipTo;
    }

    public Boolean getSupply()
    {
        return _supply;
    }

    public void setSupply(Boolean supply)
    {
        this._supply = supply;
    }
   
    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isBillTo()
    {
        boolean result;

        if (_billTo == null) 
        {
            result = false;
        }
        else
        {
            result = _billTo.booleanValue();
        }

        return result;
    }

    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isBuyer()
    {
        boolean result;

        if (_buyer == null) 
        {
            result = false;
        }
        else
        {
            result = _buyer.booleanValue();
        }

        return result;
    }

    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isMiddleman()
    {
        boolean result;

        if (_middleman == null) 
        {
            result = false;
        }
        else
        {
            result = _middleman.booleanValue();
        }

        return result;
    }
    
    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isOrderAcceptance()
    {
        boolean result;

        if (_orderAcceptance == null) 
        {
            result = false;
        }
        else
        {
            result = _orderAcceptance.booleanValue();
        }

        return result;
    }

    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isOrderOrigin()
    {
        boolean result;

        if (_orderOrigin == null) 
        {
            result = false;
        }
        else
        {
            result = _orderOrigin.booleanValue();
        }

        return result;
    }

    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isSeller()
    {
        boolean result;

        if (_seller == null) 
        {
            result = false;
        }
        else
        {
            result = _seller.booleanValue();
        }

        return result;
    }

    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isShipFrom()
    {
        boolean result;

        if (_shipFrom == null) 
        {
            result = false;
        }
        else
        {
            result = _shipFrom.booleanValue();
        }

        return result;
    }

    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isShipTo()
    {
        boolean result;

        if (_shipTo == null) 
        {
            result = false;
        }
        else
        {
            result = _shipTo.booleanValue();
        }

        return result;
    }
    
    /**
     * Note: A Boolean/boolean has three states, null/true/false. If this function is called
     * having a null defaults to false.
     * 
     * @return true if the Boolean is true, false otherwise
     */
    public boolean isSupply()
    {
        boolean result;

        if (_supply == null) 
        {
            result = false;
        }
        else
        {
            result = _supply.booleanValue();
        }

        return result;
    }

    /**
     * Writes the flags, optionally inside the element named at construction. The opening and
     * closing tags are written under the same condition, so the wrapper is always balanced.
     */
    public void writeXml(Writer requestWriter) throws IOException 
    {
        // When isEmpty is true, nothing is written at all, not even the wrapper.
        if (isEmpty())
        {
            return;
        }
        
        if (!StringUtil.isEmptyString(getElementName()))
        {
            XmlStringUtil.addOpenTag(requestWriter, getElementName());
        }
        
        // Each flag goes to addTag as its Boolean, so null is passed through unchanged. The order
        // of these calls is the order of the tags in the output.
        XmlStringUtil.addTag(requestWriter, BILL_TO_ELEMENT_NAME, getBillTo());
        XmlStringUtil.addTag(requestWriter, BUYER_ELEMENT_NAME, getBuyer());
        XmlStringUtil.addTag(requestWriter, MIDDLEMAN_ELEMENT_NAME, getMiddleman());
        XmlStringUtil.addTag(requestWriter, ORDER_ACCEPTANCE_ELEMENT_NAME, getOrderAcceptance());
        XmlStringUtil.addTag(requestWriter, ORDER_ORIGIN_ELEMENT_NAME, getOrderOrigin());
        XmlStringUtil.addTag(requestWriter, SELLER_ELEMENT_NAME, getSeller());
        XmlStringUtil.addTag(requestWriter, SHIP_FROM_ELEMENT_NAME, getShipFrom());
        XmlStringUtil.addTag(requestWriter, SHIP_TO_ELEMENT_NAME, getShipTo()); 
        XmlStringUtil.addTag(requestWriter, SUPPLY_ELEMENT_NAME, getSupply()); 

        if (!StringUtil.isEmptyString(getElementName()))
        {
            XmlStringUtil.addCloseTag(requestWriter, getElementName());
        }
    }

    /**
     * True when every flag tested below is null. This decides whether writeXml writes anything.
     */
    public boolean isEmpty()
    {
        return getBillTo() == null &&  
               getBuyer() == null && 
               getMiddleman() == null && 
               getOrderAcceptance() == null &&
               getOrderOrigin() == null &&
               getSeller() == null &&
               getShipFrom() == null && 
               getShipTo() == null&&
               getSupply() == null; 
    }
}
