package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Purpose:  An opaque wrapper class encapsulating multiple tax calculation roundtrip containers
 */
public class TaxCalcRequest implements IRequest, Serializable {

	private static final long serialVersionUID = 5444842348989259300L;

	// Element constants
    public static final String TAX_CALC_REQUEST_DOCUMENT_ELEMENT_NAME = "INDATA";
    /**
     * The version is written as an attribute of the INDATA element, not as an element of its own.
     */
    public static final String VERSION_ATTRIBUTE_NAME = "version"; 
    public static final String CALLING_SYSTEM_NUMBER_ELEMENT_NAME = "CALLING_SYSTEM_NUMBER";
    public static final String COMPANY_NAME_ELEMENT_NAME = "COMPANY_NAME";
    public static final String COMPANY_ROLE_ELEMENT_NAME = "COMPANY_ROLE";
    public static final String EXTERNAL_COMPANY_ID_ELEMENT_NAME = "EXTERNAL_COMPANY_ID";
    public static final String HOST_SYSTEM_ELEMENT_NAME = "HOST_SYSTEM";
    public static final String PASSWORD_ELEMENT_NAME = "PASSWORD";
    public static final String STATISTICS_ELEMENT_NAME = "STATISTICS";
    public static final String USERNAME_ELEMENT_NAME = "USERNAME";
    public static final String XML_GROUP_NAME_ELEMENT_NAME = "XML_GROUP_NAME";
    public static final String XML_GROUP_OWNER_ELEMENT_NAME = "XML_GROUP_OWNER";
    
    /**
     * Written between HOST_SYSTEM and PASSWORD in writeBody.
     */
    public static final String HOST_TRANSACTION_ID_ELEMENT_NAME = "HOST_TRANSACTION_ID";

    /**
     * Version used when none is given
     */
    private static final String DEFAULT_VERSION = "G";
    
    /**
     * The context version set
     */
    private String _version;

    /**
     * String that indicates which system is making the call.
     */
    private String _callingSystemNumber;

    /**
     * Name of the company represented.
     */
    private String _companyName;

    /**
     * Role of the company represented.
     */
    private String _companyRole;

    /**
     * The company's ID in the external system.
     */
    private String _externalCompanyId;

    /**
     * Identifies the host system that provided the information.
     */
    private String _hostSystem;

    /**
     * ID to track this invoice back to the specific transaction in the
     * original system.
     */
    private String _hostTransactionId;

    /**
     * The password to authorize your XML use through the network.
     */
    private String _password;

    /**
     * Statistics information
     */
    private String _statistics;

    /**
     * The username to identify yourself to the network.
     */
    private String _username;

    /**
     * XML group name
     */
    private String _xmlGroupName;
    private String _xmlGroupOwner;

    /**
     * List of _invoices
     * List contains InputInvoice containers
     */
    private List _invoices = new ArrayList();

    /**
     * Creates a new TaxCalcRequest object.
     *<BR>
     * Provides a quick and efficient means to create and add new _invoices to
     * an input XML request
     *
     * @param version the request version
     * @see InputInvoice
     */
    public TaxCalcRequest(String version) {
    	// The version is kept as given, and null is not replaced by DEFAULT_VERSION. The invoice
    	// list starts empty.
    	_version = version;
    }

    /**
     * Creates a new TaxCalcRequest object with the default version.
     *
     * @param invoices a List of Invoices to be added
     */
    public TaxCalcRequest(List invoices) {
    	// This is the only constructor that falls back to DEFAULT_VERSION.
    	this(DEFAULT_VERSION, invoices);
    }

    /**
     * Creates a new TaxCalcRequest object.
     *
     * @param version
     * @param invoices a List of Invoices to be added
     */
    public TaxCalcRequest(String version, List invoices) {
    	this._version = version;
    	// The caller's list is stored itself, not a copy, and addInputInvoice appends to that same
    	// list. Entries must be InputInvoice, because getInputInvoice and writeBody cast them.
    	this._invoices = invoices;
    }

    /**
     * Get CALLING_SYSTEM_NUMBER
     * 
     * @return calling system number
     */
    public String getCallingSystemNumber() {
        return _callingSystemNumber;
    }

    /**
     * Set CALLING_SYSTEM_NUMBER
     *
     * @param callingSystemNumber calling system number
     */
    public void setCallingSystemNumber(String callingSystemNumber) {
        _callingSystemNumber = callingSystemNumber;
    }

    /**
     * Get COMPANY_NAME
     * 
     * @return company name
     */
    public String getCompanyName() {
        return _companyName;
    }

    /**
     * Set COMPANY_NAME
     *
     * @param companyName company name
     */
    public void setCompanyName(String companyName) {
        _companyName = companyName;
    }

    /**
     * Get COMPANY_ROLE
     * <BR>
     * Identifies the role of the company represented, not the role of the receiving company
     * <BR>
     * Example: <COMPANY_ROLE>S</COMPANY_ROLE>
     *
     * @return String indicating role code
     */
    public String getCompanyRole() {
        return _companyRole;
    }

    /**
     * Set COMPANY_ROLE
     *
     * @param companyRole Company role code 
     */
    public void setCompanyRole(String companyRole) {
        _companyRole = companyRole;
    }

    /**
     * Get EXTERNAL_COMPANY_ID
     *
     * @return External company ID
     */
    public String getExternalCompanyId() {
        return _externalCompanyId;
    }

    /**
     * Set the EXTERNAL_COMPANY_ID
     *
     * @param externalCompanyId ID of company ID to set
     */
    public void setExternalCompanyId(String externalCompanyId) {
        _externalCompanyId = externalCompanyId;
    }

    /**
     * Get HOST_SYSTEM
     *
     * @return Host system identity code
     */
    public String getHostSystem() {
        return _hostSystem;
    }

    /**
     * Set HOST_SYSTEM
     * <BR>
     * Set the host system for this request
     *
     * @param hostSystem Host system identity code
     */
    public void setHostSystem(String hostSystem) {
        _hostSystem = hostSystem;
    }

    public String getHostTransactionId() {
        return _hostTransactionId;
    }

    public void setHostTransactionId(String hostTransactionId) {
        _hostTransactionId = hostTransactionId;
    }

    /**
     * Set USERNAME
     * <BR>
     * Set user name this request will use
     *
     * @param username User name to set
     */
    public void setUsername(String username) {
        _username = username;
    }

    /**
     * Get PASSWORD
     * <BR>
     * The password to authorize your XML use through the network
     *
     * @return password
     */
    public String getPassword() {
        return _password;
    }

    /**
     * Set PASSWORD
     * <BR>
     * The password to authorize your XML use through the network
     *
     * @param password String containing your password
     */
    public void setPassword(String password) {
        _password = password;
    }

    /**
     * Get statistics
     *
     * @return Statistics in abstract form
     */
    public String getStatistics() {
        return _statistics;
    }

    /**
     * Set the statistics set
     * 
     * @param statistics Statistics to set
     */
    public void setStatistics(String statistics) {
        _statistics = statistics;
    }

    /**
     * Get USERNAME
     * <BR>
     * The username to identify yourself to the network
     *
     * @return user name
     */
    public String getUsername() {
        return _username;
    }

    /**
     * Get XML_GROUP_NAME
     *
     * @return XML group name
     */
    public String getXmlGroupName() {
        return _xmlGroupName;
    }

    /**
     * Get the input request version
     * 
     * @return version string
     */
    public String getVersion() {
    	return _version;
    }

    /**
     * Set the version of this request
     * 
     * @param versionString to store in the request
     */
    public void setVersion(String versionString) {
    	_version = versionString;
    }

    /**
     * Set XML_GROUP_NAME
     *
     * @param xmlGroupName XML group name
     */
    public void setXmlGroupName(String xmlGroupName) {
        _xmlGroupName = xmlGroupName;
    }

    /**
     * Get XML_GROUP_OWNER
     *
     * @return XML group owner
     */
    public String getXmlGroupOwner() {
        return _xmlGroupOwner;
    }

    /**
     * Set XML_GROUP_OWNER
     *
     * @param xmlGroupOwner XML group owner
     */
    public void setXmlGroupOwner(String xmlGroupOwner) {
        _xmlGroupOwner = xmlGroupOwner;
    }

    /**
     * Get an List of _invoices
     * @return _invoices as an List of InputInvoice objects
     */
    public List getInvoices() {
        // Returns the internal list, so changes made through it change the request.
        return _invoices;
    }

    /**
     * Get a _invoice  for an input position
     * <BR>
     * Index position must fall between 0 and n-1
     *
     * @param ix Index of _invoice to access
     *
     * @return _invoice of InputInvoice type
     */
    public InputInvoice getInputInvoice(int ix)
    {
        // Throws IndexOutOfBoundsException when ix is outside 0..size-1, and ClassCastException
        // when the entry is not an InputInvoice.
        return (InputInvoice) _invoices.get(ix);
    }

    /**
     * Add an InputInvoice to the list
     * 
     * @param invoice into the invoice list
     */
    public void addInputInvoice(InputInvoice invoice)
    {
        // Duplicates are not checked, so the same invoice added twice is written twice.
        _invoices.add(invoice);
    }


    /**
     * Write the body of the message without the preamble and header tags
     *
     * @param requestWriter Stream to write body data into
     *
     * @throws java.io.IOException
     */
    protected void writeBody(Writer requestWriter)
        throws IOException {
        // The invoice count is read once, before any header field is written.
        int invoiceSize = getInvoices().size();

        // The header fields are written in this fixed order, each passed to addTag as is, null
        // included, and all before any invoice.
        XmlStringUtil.addTag(requestWriter, CALLING_SYSTEM_NUMBER_ELEMENT_NAME, getCallingSystemNumber());
        XmlStringUtil.addTag(requestWriter, COMPANY_NAME_ELEMENT_NAME, getCompanyName());
        XmlStringUtil.addTag(requestWriter, COMPANY_ROLE_ELEMENT_NAME, getCompanyRole());
        XmlStringUtil.addTag(requestWriter, EXTERNAL_COMPANY_ID_ELEMENT_NAME, getExternalCompanyId());
        XmlStringUtil.addTag(requestWriter, HOST_SYSTEM_ELEMENT_NAME, getHostSystem());
        XmlStringUtil.addTag(requestWriter, HOST_TRANSACTION_ID_ELEMENT_NAME, getHostTransactionId());
        XmlStringUtil.addTag(requestWriter, PASSWORD_ELEMENT_NAME, getPassword());
        XmlStringUtil.addTag(requestWriter, STATISTICS_ELEMENT_NAME, getStatistics());
        XmlStringUtil.addTag(requestWriter, USERNAME_ELEMENT_NAME, getUsername());
        XmlStringUtil.addTag(requestWriter, XML_GROUP_NAME_ELEMENT_NAME, getXmlGroupName());
        XmlStringUtil.addTag(requestWriter, XML_GROUP_OWNER_ELEMENT_NAME, getXmlGroupOwner());

        // Add all of the invoices
        for (int i = 0 ; i < invoiceSize ; i++) {
            ((InputInvoice) _invoices.get(i)).writeXml(requestWriter);
        }
    }

    /**
     * Write the container data in XML to the provided stream
     *
     * @param requestWriter Stream to write the data into
     *
     * @throws java.io.IOException
     */
    public void writeXml(Writer requestWriter)
        throws IOException {
        // write the XML header items into the message
        // The declaration states UTF-8, but this method only writes text. The caller's Writer must
        // encode as UTF-8 for the declaration to hold.
        requestWriter.write("<?xml version='1.0' encoding='UTF-8' ?>");
        HashMap attributesMap = new HashMap();
        // The attribute value is getVersion() as stored, which is null when the request was built
        // with a null version.
        attributesMap.put(VERSION_ATTRIBUTE_NAME, getVersion());
        requestWriter.write('\n');
        
        XmlStringUtil.addOpenTag(requestWriter, TAX_CALC_REQUEST_DOCUMENT_ELEMENT_NAME, attributesMap);
        // SingleTaxCalcRequest overrides writeBody, so the subclass decides what goes between the
        // INDATA tags.
        writeBody(requestWriter);
        XmlStringUtil.addCloseTag(requestWriter, TAX_CALC_REQUEST_DOCUMENT_ELEMENT_NAME);
        // The Writer is flushed but not closed, so the caller still owns it.
        requestWriter.flush();
    }
}
