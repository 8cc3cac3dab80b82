/*
 * Holds an invoice's header data (identifiers, parties, currency, dates, rounding settings, tax
 * totals and status flags) together with its output lines, messages and user-element data. Every
 * header field is readable and writable by typed accessors and also by string key through
 * getProperty and setProperty. As a property-context node it helps build a tree: createContainer
 * makes child contexts for the LINE, MESSAGE, INDATA and USER_ELEMENT names, and saveChild takes a
 * finished LINE child into the line list. pop hands this invoice to its parent's saveChild and
 * then returns that parent. Text values are converted on set with BigDecimal,
 * DateUtil.parseAnyDate and StringUtil.stringAsBooleanObject and turned back into text with
 * toString on get, so typed fields must hold a value before they are read by name.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.IPropertyContextWriter;
import com.jaltazo.integration.propertycontext.NullPropertyContext;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;
import com.jaltazo.integration.util.DateUtil;
import com.jaltazo.integration.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because the class is Serializable, its instance fields form its serialized state; the static
 * logger does not.
 */
public class OutputInvoice
    extends PropertyContextProvider
    implements IUserElements, IPropertyContextWriter, Serializable
{
    /**
     * Most of these constants are keys for getProperty and setProperty, each tied to one field
     * below; LINE, MESSAGE and USER_ELEMENT instead name child containers handled by
     * createContainer and saveChild.
     */
    public static final String BASIS_PERCENT_PROPERTY_NAME = "BASIS_PERCENT";
    public static final String CALCULATION_DIRECTION_PROPERTY_NAME = "CALCULATION_DIRECTION";
    public static final String CALLING_SYSTEM_NUMBER_PROPERTY_NAME = "CALLING_SYSTEM_NUMBER";
    public static final String COMPANY_ID_PROPERTY_NAME = "COMPANY_ID";
    public static final String COMPANY_NAME_PROPERTY_NAME = "COMPANY_NAME";
    public static final String COMPANY_ROLE_PROPERTY_NAME = "COMPANY_ROLE";
    public static final String CURRENCY_CODE_PROPERTY_NAME = "CURRENCY_CODE";
    public static final String CURRENCY_NAME_PROPERTY_NAME = "CURRENCY_NAME";
    public static final String CUSTOMER_GROUP_NAME_PROPERTY_NAME = "CUSTOMER_GROUP_NAME";
    public static final String CUSTOMER_GROUP_OWNER_PROPERTY_NAME = "CUSTOMER_GROUP_OWNER";
    public static final String CUSTOMER_NAME_PROPERTY_NAME = "CUSTOMER_NAME";
    public static final String CUSTOMER_NUMBER_PROPERTY_NAME = "CUSTOMER_NUMBER";
    public static final String END_USER_NAME_PROPERTY_NAME = "END_USER_NAME";
    public static final String EXTERNAL_COMPANY_ID_PROPERTY_NAME = "EXTERNAL_COMPANY_ID";
    public static final String FISCAL_DATE_PROPERTY_NAME = "FISCAL_DATE";
    public static final String HOST_SYSTEM_PROPERTY_NAME = "HOST_SYSTEM";
    public static final String INVOICE_DATE_PROPERTY_NAME = "INVOICE_DATE";
    public static final String INVOICE_NUMBER_PROPERTY_NAME = "INVOICE_NUMBER";
    public static final String IS_AUDIT_UPDATE_PROPERTY_NAME = "IS_AUDIT_UPDATE";
    public static final String IS_BUSINESS_SUPPLY_PROPERTY_NAME = "IS_BUSINESS_SUPPLY";
    public static final String IS_CREDIT_PROPERTY_NAME = "IS_CREDIT";
    public static final String IS_PARTIAL_SUCCESS_PROPERTY_NAME = "IS_PARTIAL_SUCCESS";
    public static final String IS_REPORTED_PROPERTY_NAME = "IS_REPORTED";
    public static final String IS_REVERSED_PROPERTY_NAME = "IS_REVERSED";
    public static final String IS_SUCCESS_PROPERTY_NAME = "IS_SUCCESS";
    public static final String LINE_PROPERTY_NAME = "LINE";
    public static final String MESSAGE_PROPERTY_NAME = "MESSAGE";
    public static final String MIN_ACCOUNTABLE_UNIT_PROPERTY_NAME = "MIN_ACCOUNTABLE_UNIT";
    public static final String MOVEMENT_DATE_PROPERTY_NAME = "MOVEMENT_DATE";
    public static final String NATURE_OF_TRANSACTION_CODE_PROPERTY_NAME = "NATURE_OF_TRANSACTION_CODE";
    public static final String ORIGINAL_INVOICE_NUMBER_PROPERTY_NAME = "ORIGINAL_INVOICE_NUMBER";
    /**
     * This key lacks the _PROPERTY_NAME suffix its neighbours carry, but getProperty and
     * setProperty dispatch on it the same way as the others.
     */
    public static final String REQUEST_STATUS_NAME = "REQUEST_STATUS";
    public static final String ROUNDING_PRECISION_PROPERTY_NAME = "ROUNDING_PRECISION";
    public static final String ROUNDING_RULE_PROPERTY_NAME = "ROUNDING_RULE";
    public static final String STATISTICAL_PROCEDURE_PROPERTY_NAME = "STATISTICAL_PROCEDURE";
    public static final String STATISTICS_PROPERTY_NAME = "STATISTICS";
    public static final String TOTAL_TAX_AMOUNT_PROPERTY_NAME = "TOTAL_TAX_AMOUNT";
    public static final String TRANSACTION_DATE_PROPERTY_NAME = "TRANSACTION_DATE";
    public static final String UNIQUE_INVOICE_NUMBER_PROPERTY_NAME = "UNIQUE_INVOICE_NUMBER";
    public static final String USER_ELEMENT_PROPERTY_NAME = "USER_ELEMENT";
    public static final String VENDOR_NAME_PROPERTY_NAME = "VENDOR_NAME";
    public static final String VENDOR_NUMBER_PROPERTY_NAME = "VENDOR_NUMBER";
    public static final String VENDOR_TAX_PROPERTY_NAME = "VENDOR_TAX";
    /**
     * Child element name for which createContainer builds a NullPropertyContext instead of an
     * object that stores data; it is protected, so subclasses can refer to it.
     */
    protected static final String REQUEST_MSG_PROPERTY_NAME = "INDATA";
	 /**
	  * Same text that getName returns; it is among the names given to setElementNames, but
	  * createContainer has no branch for it, so a request with this name takes the error-logging
	  * path there.
	  */
	 private static final String OUTPUT_INVOICE_PROPERTY_NAME = "INVOICE";
    /**
     * Shared by every instance and assigned once in the static initializer.
     */
    private static ILoggingService _logger;
    /**
     * Explicit serialization version; changing this value makes invoices serialized under the old
     * value unreadable by this class.
     */
    @SuppressWarnings("unused")
    private static final long serialVersionUID = 3972957973784889945L;

    private BigDecimal _basisPercent;
    private String _calculationDirection;
    private String _callingSystemNumber;
    private BigDecimal _companyId;
    private String _companyName;
    private String _companyRole;
    private String _currencyCode;
    private String _currencyName;
    private String _customerGroupName;
    private String _customerGroupOwner;
    private String _customerName;
    private String _customerNumber;
    private String _endUserName;
    private String _externalCompanyId;
    private Date _fiscalDate;
    private String _hostSystem;
    private Date _invoiceDate;
    private String _invoiceNumber;
    private Boolean _isAuditUpdate;
    private Boolean _isBusinessSupply;
    private Boolean _isCredit;
    private Boolean _isPartialSuccess;
    private Boolean _isReported;
    private Boolean _isReversed;
    private Boolean _isSuccess;
    /**
     * Grows as MESSAGE containers are created, since each is added immediately before it is
     * populated, or is replaced wholesale by setMessages; hasSevereError scans it.
     */
    private List<Message> _messages = new ArrayList<Message>();
    private BigDecimal _minAccountableUnit;
    private Date _movementDate;
    private String _natureOfTransactionCode;
    private String _originalInvoiceNumber;
    /**
     * Lines reach this list through saveChild or addOutputLine, not when createContainer builds
     * them; setOuputLines replaces the list reference itself.
     */
    private List<OutputLine> _outputLines = new ArrayList<OutputLine>();
    private String _requestStatus;
    private BigDecimal _roundingPrecision;
    private String _roundingRule;
    private String _statisticalProcedure;
    private String _statistics;
    private BigDecimal _totalTaxAmount;
    private Date _transactionDate;
    private String _uniqueInvoiceNumber;
    /**
     * Null until setUserElements is called; getUserElementAttribute and setUserElementAttribute
     * dereference it directly, so that call must come first.
     */
    private UserElements _userElements;
    private String _vendorName;
    private String _vendorNumber;
    private BigDecimal _vendorTax;
    /**
     * Keys are registered by addUserElementMapKey with a null value; setUserElementMapValue fills
     * only keys already present.
     */
    private Map<String, String> _userElementsMapEntries;

    static
    {
        // Resolved once when the class loads, so every instance logs through the same service
        // keyed to this class.
        _logger = LoggingServiceFactory.getService(OutputInvoice.class);
    }

    /**
     * No header field is populated here; every Boolean, BigDecimal, Date and String field starts
     * as null, so the is-methods report false and the toString-based getProperty branches need a
     * value set first.
     */
    public OutputInvoice(IPropertyContextProvider parentPropertyContextProvider)
    {
        _userElementsMapEntries = new HashMap<String, String>();
        // The five child names this node declares are LINE, MESSAGE, INDATA, USER_ELEMENT and
        // INVOICE; they are passed to setElementNames before the parent link is set.
        String[] names = { LINE_PROPERTY_NAME, MESSAGE_PROPERTY_NAME, REQUEST_MSG_PROPERTY_NAME, USER_ELEMENT_PROPERTY_NAME, OUTPUT_INVOICE_PROPERTY_NAME };
        setElementNames(names);
        // This parent is what pop later hands the invoice to through saveChild and then returns.
        setParent(parentPropertyContextProvider);
    }

    private static ILoggingService getLogger()
    {
        return _logger;
    }

    /**
     * Calling this again for a key already present resets that key's value to null, because
     * HashMap.put overwrites the existing entry.
     */
    public void addUserElementMapKey(String key)
    {
        _userElementsMapEntries.put(key, null);
    }

    /**
     * Keys that were never registered are ignored without notice. For example,
     * setUserElementMapValue("A", "1") before addUserElementMapKey("A") leaves the map without A,
     * while the same call after registering stores A=1.
     */
    public void setUserElementMapValue(String key, String value)
    {
        if(_userElementsMapEntries.containsKey(key))
            _userElementsMapEntries.put(key, value);
    }

    /**
     * Returns the field itself rather than a copy, so changes a caller makes show up in this
     * invoice; the raw Map return type hides the String-to-String typing.
     */
    public Map getUserElementsMapEntries()
    {
        return _userElementsMapEntries;
    }

    public void addMessage(Message message)
    {
        _messages.add(message);
    }

    /**
     * Also the path saveChild uses for LINE children; null and repeated lines are accepted, as
     * ArrayList.add allows both.
     */
    public void addOutputLine(OutputLine line)
    {
        _outputLines.add(line);
    }

    /**
     * Only a provider whose getName equals LINE is kept, and it is cast to OutputLine, so a LINE
     * provider of another class fails with ClassCastException. Any other name is logged as an
     * error and dropped without an exception.
     */
    public void saveChild(IPropertyContextProvider propertyContextProvider)
        throws IntegrationException
    {
        if(LINE_PROPERTY_NAME.equals(propertyContextProvider.getName()))
            addOutputLine((OutputLine)propertyContextProvider);
        else
            getLogger().error("Invalid addPropertyContextProvider request for: " + propertyContextProvider.getName());
    }

    public void addUserElement(UserElement userElement)
    {
    }

    public String getUserElementAttribute(int i)
    {
        return _userElements.getElement(i);
    }

    public void setUserElementAttribute(String userElementAttribute, int i)
    {
        _userElements.setElement(userElementAttribute, i);
    }

    /**
     * The order matters: the parent stores this invoice through saveChild before control moves
     * back to it, so the invoice is already attached when the caller continues with the returned
     * parent. An IntegrationException from saveChild propagates, and no parent is returned.
     */
    public IPropertyContextProvider pop()
        throws IntegrationException
    {
        getParent().saveChild(this);
        return getParent();
    }

    /**
     * Returns a fresh child context for a known name, and for any other name logs an error and
     * returns null, so callers must check the result before using it.
     */
    public IPropertyContextProvider createContainer(String propertyName)
    {
        Object o = null;
        // A LINE container comes from the overridable getOutputLine factory and is not yet in
        // _outputLines; it joins that list only when it is later passed to saveChild.
        if(LINE_PROPERTY_NAME.equals(propertyName))
            o = getOutputLine();
        else
        if(MESSAGE_PROPERTY_NAME.equals(propertyName))
        {
            // Unlike a line, a message is appended to _messages at once, so getMessages and
            // hasSevereError see it even before its properties are filled in.
            o = new Message(this);
            addMessage((Message)o);
        }
        else
        if(REQUEST_MSG_PROPERTY_NAME.equals(propertyName))
            o = new NullPropertyContext(REQUEST_MSG_PROPERTY_NAME, this);
        else
        if(USER_ELEMENT_PROPERTY_NAME.equals(propertyName))
        {
            o = new UserElement(this);
            addUserElement((UserElement)o);
        }
        else
            getLogger().error("Invalid createPropertyContext request for: " + propertyName);
        // Casting null is allowed, so the unknown-name path returns null rather than throwing.
        return (IPropertyContextProvider)o;
    }

    /**
     * Protected factory, so a subclass can supply its own OutputLine subtype for LINE containers;
     * the new line receives this invoice as its constructor argument.
     */
    protected OutputLine getOutputLine()
    {
        return new OutputLine(this);
    }

    /**
     * Returns the stored Boolean, which may be null; isAuditUpdate is the form that maps null to
     * false.
     */
    public Boolean getAuditUpdate()
    {
        return _isAuditUpdate;
    }

    public BigDecimal getBasisPercent()
    {
        return _basisPercent;
    }

    public Boolean getBusinessSupply()
    {
        return _isBusinessSupply;
    }

    public String getCalculationDirection()
    {
        return _calculationDirection;
    }

    public String getCallingSystemNumber()
    {
        return _callingSystemNumber;
    }

    public BigDecimal getCompanyId()
    {
        return _companyId;
    }

    public String getCompanyName()
    {
        return _companyName;
    }

    public String getCompanyRole()
    {
        return _companyRole;
    }

    public Boolean getCredit()
    {
        return _isCredit;
    }

    public String getCurrencyCode()
    {
        return _currencyCode;
    }

    public String getCurrencyName()
    {
        return _currencyName;
    }

    public String getCustomerGroupName()
    {
        return _customerGroupName;
    }

    public String getCustomerGroupOwner()
    {
        return _customerGroupOwner;
    }

    public String getCustomerName()
    {
        return _customerName;
    }

    public String getCustomerNumber()
    {
        return _customerNumber;
    }

    public String getEndUserName()
    {
        return _endUserName;
    }

    public String getExternalCompanyId()
    {      
        return _externalCompanyId;
    }

    public Date getFiscalDate()
    {
        return _fiscalDate;
    }

    public String getHostSystem()
    {
        return _hostSystem;
    }

    public Date getInvoiceDate()
    {
        return _invoiceDate;
    }

    public String getInvoiceNumber()
    {
        return _invoiceNumber;
    }

    /**
     * An index outside 0 to size minus 1 throws IndexOutOfBoundsException, as List.get does.
     */
    public Message getMessage(int i)
    {
        return _messages.get(i);
    }

    /**
     * Returns the list itself, raw-typed, so changes made through it affect this invoice.
     */
    public List getMessages()
    {
        return _messages;
    }

    public BigDecimal getMinAccountableUnit()
    {
        return _minAccountableUnit;
    }

    public Date getMovementDate()
    {
        return _movementDate;
    }

    /**
     * The literal equals OUTPUT_INVOICE_PROPERTY_NAME, and it is the name a parent's saveChild
     * sees when pop passes this invoice up.
     */
    public String getName()
    {
        return "INVOICE";
    }

    public String getNatureOfTransactionCode()
    {
        return _natureOfTransactionCode;
    }

    public String getOriginalInvoiceNumber()
    {
        return _originalInvoiceNumber;
    }

    /**
     * Indexes the same list that saveChild and addOutputLine fill, in the order lines were added.
     */
    public OutputLine getOutputLine(int i)
    {
        return _outputLines.get(i);
    }

    /**
     * Lines added through the returned list bypass saveChild but land in the same list.
     */
    public List<OutputLine> getOutputLines()
    {
        return _outputLines;
    }

    /**
     * String fields come back exactly as stored, null included. BigDecimal, Date and Boolean
     * fields go through toString, so reading one of those by name while it is still null throws
     * NullPointerException. For example, after setProperty("TOTAL_TAX_AMOUNT", "12.50"), this
     * returns "12.50", because BigDecimal keeps the scale of 2.
     */
    public String getProperty(String propertyName)
    {
        String propertyValue = null;
        // Dates come back in java.util.Date.toString form rather than the text that was parsed on
        // set, and Booleans as "true" or "false", so for those types a get after a set need not
        // return the original string.
        if(BASIS_PERCENT_PROPERTY_NAME.equals(propertyName))
            propertyValue = getBasisPercent().toString();
        else
        if(CALCULATION_DIRECTION_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCalculationDirection();
        else
        if(CALLING_SYSTEM_NUMBER_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCallingSystemNumber();
        else
        if(COMPANY_ID_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCompanyId().toString();
        else
        if(COMPANY_NAME_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCompanyName();
        else
        if(COMPANY_ROLE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCompanyRole();
        else
        if(CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCurrencyCode();
        else
        if(CURRENCY_NAME_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCurrencyName();
        else
        if(CUSTOMER_GROUP_NAME_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCustomerGroupName();
        else
        if(CUSTOMER_GROUP_OWNER_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCustomerGroupOwner();
        else
        if(CUSTOMER_NAME_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCustomerName();
        else
        if(CUSTOMER_NUMBER_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCustomerNumber();
        else
        if(END_USER_NAME_PROPERTY_NAME.equals(propertyName))
            propertyValue = getEndUserName();
        else
        if(EXTERNAL_COMPANY_ID_PROPERTY_NAME.equals(propertyName))
            propertyValue = getExternalCompanyId();
        else
        if(FISCAL_DATE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getFiscalDate().toString();
        else
        if(HOST_SYSTEM_PROPERTY_NAME.equals(propertyName))
            propertyValue = getHostSystem();
        else
        if(INVOICE_DATE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getInvoiceDate().toString();
        else
        if(INVOICE_NUMBER_PROPERTY_NAME.equals(propertyName))
            propertyValue = getInvoiceNumber();
        else
        if(IS_AUDIT_UPDATE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getAuditUpdate().toString();
        else
        if(IS_BUSINESS_SUPPLY_PROPERTY_NAME.equals(propertyName))
            propertyValue = getBusinessSupply().toString();
        else
        if(IS_CREDIT_PROPERTY_NAME.equals(propertyName))
            propertyValue = getCredit().toString();
        else
        if(IS_PARTIAL_SUCCESS_PROPERTY_NAME.equals(propertyName))
            propertyValue = getPartialSuccess().toString();
        else
        if(IS_REPORTED_PROPERTY_NAME.equals(propertyName))
            propertyValue = getReported().toString();
        else
        if(IS_REVERSED_PROPERTY_NAME.equals(propertyName))
            propertyValue = getReversed().toString();
        else
        if(IS_SUCCESS_PROPERTY_NAME.equals(propertyName))
            propertyValue = getSuccess().toString();
        else
        if(MIN_ACCOUNTABLE_UNIT_PROPERTY_NAME.equals(propertyName))
            propertyValue = getMinAccountableUnit().toString();
        else
        if(MOVEMENT_DATE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getMovementDate().toString();
        else
        if(NATURE_OF_TRANSACTION_CODE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getNatureOfTransactionCode();
        else if(ORIGINAL_INVOICE_NUMBER_PROPERTY_NAME.equals(propertyName))
            propertyValue = getOriginalInvoiceNumber();
        else
        if(REQUEST_STATUS_NAME.equals(propertyName))
            propertyValue = getRequestStatus();
        else
        if(ROUNDING_PRECISION_PROPERTY_NAME.equals(propertyName))
            propertyValue = getRoundingPrecision().toString();
        else
        if(ROUNDING_RULE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getRoundingRule();
        else
        if(STATISTICS_PROPERTY_NAME.equals(propertyName))
            propertyValue = getStatistics();
        else
        if(STATISTICAL_PROCEDURE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getStatisticalProcedure();
        else
        if(TOTAL_TAX_AMOUNT_PROPERTY_NAME.equals(propertyName))
            propertyValue = getTotalTaxAmount().toString();
        else
        if(TRANSACTION_DATE_PROPERTY_NAME.equals(propertyName))
            propertyValue = getTransactionDate().toString();
        else
        if(UNIQUE_INVOICE_NUMBER_PROPERTY_NAME.equals(propertyName))
            propertyValue = getUniqueInvoiceNumber();
        else
        if(VENDOR_NAME_PROPERTY_NAME.equals(propertyName))
            propertyValue = getVendorName();
        else
        if(VENDOR_NUMBER_PROPERTY_NAME.equals(propertyName))
            propertyValue = getVendorNumber();
        else
        if(VENDOR_TAX_PROPERTY_NAME.equals(propertyName))
            propertyValue = getVendorTax().toString();
        else
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        // For an unknown name, missing has already been called with the still-null value and the
        // GET tag, so null is returned.
        return propertyValue;
    }

    public Boolean getPartialSuccess()
    {
        return _isPartialSuccess;
    }

    public Boolean getReported()
    {
        return _isReported;
    }

    public String getRequestStatus()
    {
        return _requestStatus;
    }

    public Boolean getReversed()
    {
        return _isReversed;
    }

    public BigDecimal getRoundingPrecision()
    {
        return _roundingPrecision;
    }

    public String getRoundingRule()
    {
        return _roundingRule;
    }

    public String getStatisticalProcedure()
    {
        return _statisticalProcedure;
    }

    public String getStatistics()
    {
        return _statistics;
    }

    /**
     * This flag and the partial-success flag have no primitive is-method, so callers must handle
     * the null these getters may return.
     */
    public Boolean getSuccess()
    {
        return _isSuccess;
    }

    public BigDecimal getTotalTaxAmount()
    {
        return _totalTaxAmount;
    }

    public Date getTransactionDate()
    {
        return _transactionDate;
    }

    public String getUniqueInvoiceNumber()
    {
        return _uniqueInvoiceNumber;
    }

    public UserElements getUserElements()
    {
        return _userElements;
    }

    public String getVendorName()
    {
        return _vendorName;
    }

    public String getVendorNumber()
    {
        return _vendorNumber;
    }

    public BigDecimal getVendorTax()
    {
        return _vendorTax;
    }

    /**
     * Stops at the first message whose isSevereError is true, and an empty list yields false. With
     * three messages where only the second is severe, the loop returns true at i = 1 without
     * checking the third.
     */
    public boolean hasSevereError()
    {
        for(int i = 0; i < _messages.size(); i++)
        {
            Message message = _messages.get(i);
            if(message.isSevereError())
                return true;
        }

        return false;
    }

    /**
     * Unset (null) counts as false, whereas getAuditUpdate returns the null itself; the other
     * is-methods below apply the same rule to their flags.
     */
    public boolean isAuditUpdate()
    {
        return _isAuditUpdate != null ? _isAuditUpdate.booleanValue() : false;
    }

    public boolean isBusinessSupply()
    {
        return _isBusinessSupply != null ? _isBusinessSupply.booleanValue() : false;
    }

    public boolean isCredit()
    {
        return _isCredit != null ? _isCredit.booleanValue() : false;
    }

    public boolean isReported()
    {
        return _isReported != null ? _isReported.booleanValue() : false;
    }

    public boolean isReversed()
    {
        return _isReversed != null ? _isReversed.booleanValue() : false;
    }

    public void setAuditUpdate(Boolean isAuditUpdate)
    {
        _isAuditUpdate = isAuditUpdate;
    }

    public void setBasisPercent(BigDecimal basisPercent)
    {
        _basisPercent = basisPercent;
    }

    public void setBusinessSupply(Boolean isBusinessSupply)
    {
        _isBusinessSupply = isBusinessSupply;
    }

    public void setCalculationDirection(String calculationDirection)
    {
        _calculationDirection = calculationDirection;
    }

    public void setCallingSystemNumber(String callingSystemNumber)
    {
        _callingSystemNumber = callingSystemNumber;
    }

    public void setCompanyId(BigDecimal companyId)
    {
        _companyId = companyId;
    }

    public void setCompanyName(String companyName)
    {
        _companyName = companyName;
    }

    public void setCompanyRole(String companyRole)
    {
        _companyRole = companyRole;
    }

    public void setCredit(Boolean isCredit)
    {
        _isCredit = isCredit;
    }

    public void setCurrencyCode(String currencyCode)
    {
        _currencyCode = currencyCode;
    }

    public void setCurrencyName(String currencyName)
    {
        _currencyName = currencyName;
    }

    public void setCustomerGroupName(String customerGroupName)
    {
        _customerGroupName = customerGroupName;
    }

    public void setCustomerGroupOwner(String customerGroupOwner)
    {
        _customerGroupOwner = customerGroupOwner;
    }

    public void setCustomerName(String customerName)
    {
        _customerName = customerName;
    }

    public void setCustomerNumber(String customerNumber)
    {
        _customerNumber = customerNumber;
    }

    public void setEndUserName(String endUserName)
    {
        _endUserName = endUserName;
    }

    public void setExternalCompanyId(String externalCompanyId)
    {
        _externalCompanyId = externalCompanyId;
    }

    public void setFiscalDate(Date fiscalDate)
    {
        _fiscalDate = fiscalDate;
    }

    public void setHostSystem(String hostSystem)
    {
        _hostSystem = hostSystem;
    }

    public void setInvoiceDate(Date invoiceDate)
    {
        _invoiceDate = invoiceDate;
    }

    public void setInvoiceNumber(String invoiceNumber)
    {
        _invoiceNumber = invoiceNumber;
    }

    /**
     * Replaces the list object, not its contents; later addMessage calls append to the list passed
     * here, and a null argument makes those calls fail.
     */
    public void setMessages(List messages)
    {
        _messages = messages;
    }

    public void setMinAccountableUnit(BigDecimal minAccountableUnit)
    {
        _minAccountableUnit = minAccountableUnit;
    }

    public void setMovementDate(Date movementDate)
    {
        _movementDate = movementDate;
    }

    public void setNatureOfTransactionCode(String natureOfTransactionCode)
    {
        _natureOfTransactionCode = natureOfTransactionCode;
    }

    public void setOriginalInvoiceNumber(String originalInvoiceNumber)
    {
        _originalInvoiceNumber = originalInvoiceNumber;
    }

    /**
     * Replaces the list reference, so later addOutputLine and saveChild calls append to the list
     * passed here; the raw List parameter means element types are not checked when it is assigned.
     */
    public void setOuputLines(List lines)
    {
        _outputLines = lines;
    }

    /**
     * Text is converted by field type before it is stored. BigDecimal fields use new BigDecimal,
     * which throws NumberFormatException on text such as "12,5" and NullPointerException on null.
     * Date fields go through DateUtil.parseAnyDate, Boolean fields through
     * StringUtil.stringAsBooleanObject, and String fields are stored unchanged, null included.
     */
    public void setProperty(String propertyName, String propertyValue)
    {
        // Each name is compared with equals against the constants in turn and the first match
        // wins; a name that matches none is passed to missing with the SET tag, and every field is
        // left unchanged.
        if(BASIS_PERCENT_PROPERTY_NAME.equals(propertyName))
            setBasisPercent(new BigDecimal(propertyValue));
        else
        if(CALCULATION_DIRECTION_PROPERTY_NAME.equals(propertyName))
            setCalculationDirection(propertyValue);
        else
        if(CALLING_SYSTEM_NUMBER_PROPERTY_NAME.equals(propertyName))
            setCallingSystemNumber(propertyValue);
        else
        if(COMPANY_ID_PROPERTY_NAME.equals(propertyName))
            setCompanyId(new BigDecimal(propertyValue));
        else
        if(CURRENCY_CODE_PROPERTY_NAME.equals(propertyName))
            setCurrencyCode(propertyValue);
        else
        if(CURRENCY_NAME_PROPERTY_NAME.equals(propertyName))
            setCurrencyName(propertyValue);
        else
        if(CUSTOMER_GROUP_NAME_PROPERTY_NAME.equals(propertyName))
            setCustomerGroupName(propertyValue);
        else
        if(CUSTOMER_GROUP_OWNER_PROPERTY_NAME.equals(propertyName))
            setCustomerGroupOwner(propertyValue);
        else
        if(CUSTOMER_NAME_PROPERTY_NAME.equals(propertyName))
            setCustomerName(propertyValue);
        else
        if(CUSTOMER_NUMBER_PROPERTY_NAME.equals(propertyName))
            setCustomerNumber(propertyValue);
        else
        if(COMPANY_ROLE_PROPERTY_NAME.equals(propertyName))
            setCompanyRole(propertyValue);
        else
        if(COMPANY_NAME_PROPERTY_NAME.equals(propertyName))
            setCompanyName(propertyValue);
        else
        if(EXTERNAL_COMPANY_ID_PROPERTY_NAME.equals(propertyName))
            setExternalCompanyId(propertyValue);
        else
        if(END_USER_NAME_PROPERTY_NAME.equals(propertyName))
            setEndUserName(propertyValue);
        else
        if(FISCAL_DATE_PROPERTY_NAME.equals(propertyName))
            setFiscalDate(DateUtil.parseAnyDate(propertyValue));
        else
        if(HOST_SYSTEM_PROPERTY_NAME.equals(propertyName))
            setHostSystem(propertyValue);
        else
        if(INVOICE_DATE_PROPERTY_NAME.equals(propertyName))
            setInvoiceDate(DateUtil.parseAnyDate(propertyValue));
        else
        if(INVOICE_NUMBER_PROPERTY_NAME.equals(propertyName))
            setInvoiceNumber(propertyValue);
        else
        if(IS_AUDIT_UPDATE_PROPERTY_NAME.equals(propertyName))
            setAuditUpdate(StringUtil.stringAsBooleanObject(propertyValue));
        else
        if(IS_BUSINESS_SUPPLY_PROPERTY_NAME.equals(propertyName))
            setBusinessSupply(StringUtil.stringAsBooleanObject(propertyValue));
        else
        if(IS_CREDIT_PROPERTY_NAME.equals(propertyName))
            setCredit(StringUtil.stringAsBooleanObject(propertyValue));
        else
        if(IS_PARTIAL_SUCCESS_PROPERTY_NAME.equals(propertyName))
            setPartialSuccess(StringUtil.stringAsBooleanObject(propertyValue));
        else
        if(IS_REPORTED_PROPERTY_NAME.equals(propertyName))
            setReported(StringUtil.stringAsBooleanObject(propertyValue));
        else
        if(IS_REVERSED_PROPERTY_NAME.equals(propertyName))
            setReversed(StringUtil.stringAsBooleanObject(propertyValue));
        else
        if(IS_SUCCESS_PROPERTY_NAME.equals(propertyName))
            setSuccess(StringUtil.stringAsBooleanObject(propertyValue));
        else
        if(MIN_ACCOUNTABLE_UNIT_PROPERTY_NAME.equals(propertyName))
            setMinAccountableUnit(new BigDecimal(propertyValue));
        else
        if(MOVEMENT_DATE_PROPERTY_NAME.equals(propertyName))
            setMovementDate(DateUtil.parseAnyDate(propertyValue));
        else
        if(NATURE_OF_TRANSACTION_CODE_PROPERTY_NAME.equals(propertyName))
            setNatureOfTransactionCode(propertyValue);
        else
        if(ORIGINAL_INVOICE_NUMBER_PROPERTY_NAME.equals(propertyName))
            setOriginalInvoiceNumber(propertyValue);
        else
        if(REQUEST_STATUS_NAME.equals(propertyName))
            setRequestStatus(propertyValue);
        else
        if(ROUNDING_PRECISION_PROPERTY_NAME.equals(propertyName))
            setRoundingPrecision(new BigDecimal(propertyValue));
        else
        if(ROUNDING_RULE_PROPERTY_NAME.equals(propertyName))
            setRoundingRule(propertyValue);
        else
        if(STATISTICS_PROPERTY_NAME.equals(propertyName))
            setStatistics(propertyValue);
        else
        if(STATISTICAL_PROCEDURE_PROPERTY_NAME.equals(propertyName))
            setStatisticalProcedure(propertyValue);
        else
        if(TOTAL_TAX_AMOUNT_PROPERTY_NAME.equals(propertyName))
            setTotalTaxAmount(new BigDecimal(propertyValue));
        else
        if(TRANSACTION_DATE_PROPERTY_NAME.equals(propertyName))
            setTransactionDate(DateUtil.parseAnyDate(propertyValue));
        else
        if(UNIQUE_INVOICE_NUMBER_PROPERTY_NAME.equals(propertyName))
            setUniqueInvoiceNumber(propertyValue);
        else
        if(VENDOR_NAME_PROPERTY_NAME.equals(propertyName))
            setVendorName(propertyValue);
        else
        if(VENDOR_NUMBER_PROPERTY_NAME.equals(propertyName))
            setVendorNumber(propertyValue);
        else
        if(VENDOR_TAX_PROPERTY_NAME.equals(propertyName))
            setVendorTax(new BigDecimal(propertyValue));
        else
            missing(propertyName, propertyValue, getClass().getName(), "SET");
    }

    public void setPartialSuccess(Boolean isPartialSuccess)
    {
        _isPartialSuccess = isPartialSuccess;
    }

    public void setRequestStatus(String requestStatus)
    {
        _requestStatus = requestStatus;
    }

    public void setReported(Boolean isReported)
    {
        _isReported = isReported;
    }

    public void setReversed(Boolean isReversed)
    {
        _isReversed = isReversed;
    }

    public void setRoundingPrecision(BigDecimal roundingPrecision)
    {
        _roundingPrecision = roundingPrecision;
    }

    public void setRoundingRule(String roundingRule)
    {
        _roundingRule = roundingRule;
    }

    public void setStatisticalProcedure(String statisticalProcedure)
    {
        _statisticalProcedure = statisticalProcedure;
    }

    public void setStatistics(String statistics)
    {
        _statistics = statistics;
    }

    /**
     * Stores the Boolean as given, null included; getSuccess hands back this same object.
     */
    public void setSuccess(Boolean isSuccess)
    {
        _isSuccess = isSuccess;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount)
    {
        _totalTaxAmount = totalTaxAmount;
    }

    public void setTransactionDate(Date transactionDate)
    {
        _transactionDate = transactionDate;
    }

    public void setUniqueInvoiceNumber(String uniqueInvoiceNumber)
    {
        _uniqueInvoiceNumber = uniqueInvoiceNumber;
    }

    /**
     * The only place _userElements is assigned; the holder passed here is what the user-element
     * attribute accessors read and write by index.
     */
    public void setUserElements(UserElements userElements)
    {
        _userElements = userElements;
    }

    public void setVendorName(String vendorName)
    {
        _vendorName = vendorName;
    }

    public void setVendorNumber(String vendorNumber)
    {
        _vendorNumber = vendorNumber;
    }

    public void setVendorTax(BigDecimal vendorTax)
    {
        _vendorTax = vendorTax;
    }

    public void writeChild(IPropertyContextProvider propertyContextProvider) throws IntegrationException {
	}
}
