package com.jaltazo.integration.api;

import com.jaltazo.integration.util.StringUtil;
import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Registrations may be tied to a &lt;SELLER_ROLE&gt;, &lt;BUYER_ROLE&gt; or
 * &lt;MIDDLEMAN_ROLE&gt; element.
 *   <br>
 * Purpose:   This class holds the list of registrations for a company
 *
 */
public class RegistrationsList implements Serializable {

    // Attribute constants
    public static final String REGISTRATIONS_ELEMENT_NAME = "REGISTRATIONS";
    /**
     * Each role constant is used as the element tag for every entry of its list.
     */
    public static final String BUYER_ROLE_ELEMENT_NAME = "BUYER_ROLE";
    public static final String MIDDLEMAN_ROLE_ELEMENT_NAME = "MIDDLEMAN_ROLE";
    public static final String SELLER_ROLE_ELEMENT_NAME = "SELLER_ROLE";

    private static final long serialVersionUID = 1;
    
    /**
     * The buyerRole field
     */
    private List _buyerRole = new ArrayList();

    /**
     * All three lists start empty, not null. isEmpty, hasRegistration and writeXml call size() on
     * them, so they are expected to be non-null.
     */
    private List _sellerRole = new ArrayList();

    private List _middlemanRole = new ArrayList();

    /**
     * Creates a new RegistrationsList instance.
     */
    public RegistrationsList() {}

    /**
     * Creates a new RegistrationsList based upon copy data.
     * 
     * @param in RegistrationsList to copy
     */
    public RegistrationsList(RegistrationsList in) {
        // A null source gives an instance with three empty lists.
        if (in == null) {
            return;
        }
       
        for (Object item : in.getBuyerRole()) {
            // Each item is copied through toString, so the new lists hold only Strings and are
            // separate from the source lists. A null item throws NullPointerException.
            _buyerRole.add(item.toString());
        }
        for (Object item : in.getSellerRole()) {
            _sellerRole.add(item.toString());
        }
        for (Object item : in.getMiddlemanRole()) {
            _middlemanRole.add(item.toString());
        }
    }
    
    /**
     * Set the BUYER-ROLE registrations as a list of Strings
     *<BR>
     * Example: <BUYER_ROLE>D</BUYER_ROLE>
     *
     * @param buyerRole Set of buyerRole data
        */
    public void setBuyerRole(List buyerRole) {
        // The caller's list is stored itself, not a copy, so later changes made by the caller show
        // here. Entries must be Strings, because the indexed getter and writeXml cast them.
        _buyerRole = buyerRole;
    }

    /**
     * Get the BUYER-ROLE registration list
     *
     * @return list of Registrations
     */
    public List getBuyerRole() {
        return _buyerRole;
    }

    /**
     * Get the BUYER-ROLE at index
     *
     * @param ix index of desired registration
     *<BR>
     * Example: <BUYER_ROLE>D</BUYER_ROLE>
     *
     * @return value at index
     */
    public String getBuyerRole(int ix) {
        // Throws IndexOutOfBoundsException when ix is outside 0..size-1, and ClassCastException
        // when the entry is not a String.
        return (String) _buyerRole.get(ix);
    }


    /**
     * Add a BUYER-ROLE registration to the registration set.
     *<BR>
     * Example: <BUYER_ROLE>D</BUYER_ROLE>
     *
     * @param registration number to add
     */
    public void addBuyerRole(String registration) {
        _buyerRole.add(registration);
    }

    /**
     * Set the SELLER-ROLE registrations as a list of Strings
     * <BR>
     * Example: <SELLER_ROLE>no</SELLER_ROLE>
     *
     * @param sellerRole Set of sellerRole data
     */
    public void setSellerRole(List sellerRole) {
        _sellerRole = sellerRole;
    }

    /**
     * Get the SELLER-ROLE registration list
     *
     * @return list of Registrations
     */
    public List getSellerRole() {
        return _sellerRole;
    }

    /**
     * Get the SELLER-ROLE at index
     *
     * @param ix index of desired registration
     * <BR>
     * Example: <SELLER_ROLE>no</SELLER_ROLE>
     *
     * @return value at index
     */
    public String getSellerRole(int ix) {
        return (String) _sellerRole.get(ix);
    }


    /**
     * Add a SELLER-ROLE registration to the registration set.
     * <BR>
     * Example: <SELLER_ROLE>no</SELLER_ROLE>
     *
     * @param registration number to add
     */
    public void addSellerRole(String registration) {
        _sellerRole.add(registration);
    }

    /**
     * Set the MIDDLEMAN-ROLE registrations as a list of Strings
     * <BR>
     * Example: <MIDDLEMAN_ROLE>Element 4</MIDDLEMAN_ROLE>
     *
     * @param middlemanRole Set of middlemanRole data
     */
    public void setMiddlemanRole(List middlemanRole) {
        _middlemanRole = middlemanRole;
    }

    /**
     * Get the MIDDLEMAN-ROLE registration list
     *
     * @return list of Registrations
     */
    public List getMiddlemanRole() {
        return _middlemanRole;
    }

    /**
     * Get the MIDDLEMAN_ROLE at index
     *
     * @param ix index of desired registration
     * <BR>
     * Example: <MIDDLEMAN_ROLE>Element 4</MIDDLEMAN_ROLE>
     *
     * @return value at index
     */
    public String getMiddlemanRole(int ix) {
        return (String) _middlemanRole.get(ix);
    }

    /**
     * Add a MIDDLEMAN-ROLE registration to the registration set.
     * <BR>
     * Example: <MIDDLEMAN_ROLE>Element 4</MIDDLEMAN_ROLE>
     *
     * @param registration number to add
     */
    public void addMiddlemanRole(String registration) {
        _middlemanRole.add(registration);
    }

    /**
     * Write the container data in XML to the provided stream
     *
     * @param requestWriter Stream to write the data into
     *
     * @throws java.io.IOException
     */
    public void writeXml(Writer requestWriter) throws IOException {
        // When all three lists are empty, nothing is written, not even the REGISTRATIONS wrapper.
        if (isEmpty()) {
            return;
        }
        if (hasRegistration()) {
            XmlStringUtil.addOpenTag(requestWriter, REGISTRATIONS_ELEMENT_NAME);
            requestWriter.write("\n");
            
           // Roles are written as buyer, middleman, then seller, which is not the field order.
           writeRegistrationListXml(requestWriter, getBuyerRole(), BUYER_ROLE_ELEMENT_NAME);
           
           writeRegistrationListXml(requestWriter, getMiddlemanRole(), MIDDLEMAN_ROLE_ELEMENT_NAME);
           
           writeRegistrationListXml(requestWriter, getSellerRole(), SELLER_ROLE_ELEMENT_NAME);

            XmlStringUtil.addCloseTag(requestWriter, REGISTRATIONS_ELEMENT_NAME);
        }
    }

    /**
     * Writes each non-empty registration of the list as an element
     *
     * @param requestWriter
     * @param registrations
     * @param elementName
     */
    private void writeRegistrationListXml(Writer requestWriter, List registrations, String elementName) throws IOException {
        int registrationCount = registrations.size();
        if (registrationCount == 0) {
            return;
        }
        for (int i = 0; i < registrationCount; i++) {
            String curRegistration = (String) registrations.get(i);
            // Entries that StringUtil.isEmptyString rejects are skipped. The checks above count
            // entries, not non-empty ones, so a list whose entries are all skipped still produces
            // an empty REGISTRATIONS wrapper.
            if (!StringUtil.isEmptyString(curRegistration)
                ) {
                XmlStringUtil.addTag(requestWriter, elementName, curRegistration);
            }
        }
    }

    /**
     * returns true if the container contains nothing 
     * @return true/false
     */
    public boolean isEmpty() {
        // Only the number of entries is tested. What the entries contain does not matter.
        if (getSellerRole().size() == 0 && getBuyerRole().size() == 0 && getMiddlemanRole().size() == 0) {
            return true;
        }
        return false;
    }

    private boolean hasRegistration() {
        boolean hasRegistration = false;
        
        if ((getBuyerRole().size() > 0) || (getMiddlemanRole().size() > 0) || (getSellerRole().size() > 0)) {
            hasRegistration = true;
        }
        return hasRegistration;
    }    
}
