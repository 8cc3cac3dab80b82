/*
 * Holds one output line of a tax result as a flat set of typed fields plus child lists of
 * quantities, taxes and messages, and lets a generic reader fill it and read it back by string
 * name. Values flow in through setProperty and out through getProperty; both map each property
 * name to one field, turning text into BigDecimal, Date or Boolean on the way in and back into
 * text on the way out. Nested elements arrive through createContainer, which builds a child whose
 * parent is this line and files it in the matching list, and pop hands the finished line to its
 * parent and returns that parent. Derived answers such as the severe-error test, the error text,
 * the first quantity and the freight-line test are recomputed from those lists and fields on every
 * call rather than stored.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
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
 * Overrides createContainer, getProperty, setProperty and pop from its base, so the shared
 * name-driven protocol reaches this line's fields; IUserElements adds the indexed user-element
 * accessors backed by _userElements.
 */
public class OutputLine extends PropertyContextProvider implements IUserElements, Serializable {

    /**
     * Property names for setProperty and getProperty. The dispatch methods compare against string
     * literals with the same text rather than these constants, so changing a constant's value here
     * does not change which names they accept.
     */
    public static final String ALLOCATION_NAME_PROPERTY_NAME = "ALLOCATION_NAME";
    public static final String BASIS_PERCENT_PROPERTY_NAME = "BASIS_PERCENT";
    public static final String BILL_TO_BRANCH_ID_PROPERTY_NAME = "BILL_TO_BRANCH_ID";
    public static final String COMMODITY_CODE_PROPERTY_NAME = "COMMODITY_CODE";
    public static final String COUNTRY_OF_ORIGIN_PROPERTY_NAME = "COUNTRY_OF_ORIGIN";
    public static final String CUSTOMER_GROUP_NAME_PROPERTY_NAME = "CUSTOMER_GROUP_NAME";
    public static final String CUSTOMER_GROUP_OWNER_PROPERTY_NAME = "CUSTOMER_GROUP_OWNER";
    public static final String CUSTOMER_NAME_PROPERTY_NAME = "CUSTOMER_NAME";
    public static final String CUSTOMER_NUMBER_PROPERTY_NAME = "CUSTOMER_NUMBER";
    public static final String DELIVERY_TERMS_PROPERTY_NAME = "DELIVERY_TERMS";
    public static final String DEPT_OF_CONSIGN_PROPERTY_NAME = "DEPT_OF_CONSIGN";
    public static final String DESCRIPTION_PROPERTY_NAME = "DESCRIPTION";
    public static final String DISCOUNT_AMOUNT_PROPERTY_NAME = "DISCOUNT_AMOUNT";
    public static final String END_USER_NAME_PROPERTY_NAME = "END_USER_NAME";
    public static final String GROSS_AMOUNT_PROPERTY_NAME = "GROSS_AMOUNT";
    public static final String INPUT_RECOVERY_TYPE_PROPERTY_NAME = "INPUT_RECOVERY_TYPE";
    public static final String INVOICE_DATE_PROPERTY_NAME = "INVOICE_DATE";
    public static final String IS_BUSINESS_SUPPLY_PROPERTY_NAME = "IS_BUSINESS_SUPPLY";
    public static final String ITEM_VALUE_PROPERTY_NAME = "ITEM_VALUE";
    public static final String LINE_NUMBER_PROPERTY_NAME = "LINE_NUMBER";
    public static final String MASS_PROPERTY_NAME = "MASS";
    public static final String MESSAGE_PROPERTY_NAME = "MESSAGE";
    public static final String MIDDLEMAN_BRANCH_ID_PROPERTY_NAME = "MIDDLEMAN_BRANCH_ID";
    public static final String MIDDLEMAN_MARKUP_AMOUNT_PROPERTY_NAME = "MIDDLEMAN_MARKUP_AMOUNT";
    public static final String MIDDLEMAN_MARKUP_RATE_PROPERTY_NAME = "MIDDLEMAN_MARKUP_RATE";
    /**
     * Threshold for isFreightLine: only a line number strictly greater than this value marks a
     * freight line.
     */
    public static final BigDecimal MILLION_BIGDECIMAL = BigDecimal.valueOf(1000000);
    public static final String MODE_OF_TRANSPORT_PROPERTY_NAME = "MODE_OF_TRANSPORT";
    public static final String MOVEMENT_DATE_PROPERTY_NAME = "MOVEMENT_DATE";
    /**
     * Same role as the other property-name constants even though its name lacks the _PROPERTY_NAME
     * suffix; it names the supply type field in both dispatch methods.
     */
    public static final String SUPPLY_TYPE = "SUPPLY_TYPE";
    /**
     * Name of this element; getName returns it and the constructor lists it among the element
     * names.
     */
    public static final String OUTPUT_LINE_PROPERTY_NAME = "LINE";
    public static final String PART_NUMBER_PROPERTY_NAME = "PART_NUMBER";
    public static final String POINT_OF_TITLE_TRANSFER_PROPERTY_NAME = "POINT_OF_TITLE_TRANSFER";
    public static final String PORT_OF_ENTRY_PROPERTY_NAME = "PORT_OF_ENTRY";
    public static final String PORT_OR_LOADING_PROPERTY_NAME = "PORT_OF_LOADING";
    public static final String QUANTITY_PROPERTY_NAME = "QUANTITY";
    public static final String REGIME_PROPERTY_NAME = "REGIME";
    public static final String RELATED_LINE_NUMBER_PROPERTY_NAME = "RELATED_LINE_NUMBER";
    public static final String SHIP_FROM_BRANCH_ID_PROPERTY_NAME = "SHIP_FROM_BRANCH_ID";
    public static final String SHIP_FROM_COUNTRY_PROPERTY_NAME = "SHIP_FROM_COUNTRY";
    public static final String SHIP_TO_BRANCH_ID_PROPERTY_NAME = "SHIP_TO_BRANCH_ID";
    public static final String SHIP_TO_COUNTRY_PROPERTY_NAME = "SHIP_TO_COUNTRY";
    public static final String SUPPLEMENTARY_UNIT_PROPERTY_NAME = "SUPPLEMENTARY_UNIT";
    public static final String SUPPLY_BRANCH_ID_PROPERTY_NAME = "SUPPLY_BRANCH_ID";
    public static final String TAX_CODE_PROPERTY_NAME = "TAX_CODE";
    public static final String TAX_PROPERTY_NAME = "TAX";
    public static final String TAX_SUMMARY_PROPERTY_NAME = "TAX_SUMMARY";
    public static final String ALLOCATION_LINE_PROPERTY_NAME = "ALLOCATION_LINE";
    public static final String TITLE_TRANSFER_LOCATION_PROPERTY_NAME = "TITLE_TRANSFER_LOCATION";
    public static final String TOTAL_TAX_AMOUNT_PROPERTY_NAME = "TOTAL_TAX_AMOUNT";
    public static final String TRANSACTION_TYPE_PROPERTY_NAME = "TRANSACTION_TYPE";
    public static final String UNIQUE_LINE_NUMBER_PROPERTY_NAME = "UNIQUE_LINE_NUMBER";
    public static final String UNIT_OF_MEASURE_PROPERTY_NAME = "UNIT_OF_MEASURE";
    public static final String USER_ELEMENT_PROPERTY_NAME = "USER_ELEMENT";
    public static final String VENDOR_NAME_PROPERTY_NAME = "VENDOR_NAME";
    public static final String VENDOR_NUMBER_PROPERTY_NAME = "VENDOR_NUMBER";
    public static final String VENDOR_TAX_PROPERTY_NAME = "VENDOR_TAX";

    private static final long serialVersionUID = -5925561716947337830L;

    /**
     * Static, so it is shared by all instances and is not part of the serialized state; in this
     * class it only reports unknown container names from createContainer.
     */
    private static ILoggingService _logger = LoggingServiceFactory
            .getService(OutputLine.class);

    /**
     * 获取日志对象。
     *
     * @return ILoggingService 日志对象。
     */
    private static ILoggingService getLogger() {
        return _logger;
    }

    /**
     * Starts empty; setAllocationLines swaps in the caller's list as is and getAllocationsLines
     * returns that same list, so edits through either side are seen by both.
     */
    private List _allocationLines;

    private String _allocationName;

    private BigDecimal _basisPercent;

    private String _billToBranchId;


    private String _commodityCode;

    private String _countryOfOrigin;

    private String _customerGroupName;

    private String _customerGroupOwner;

    private String _customerName;

    private String _customerNumber;

    private String _deliveryTerms;

    private String _deptOfConsign;

    private String _description;

    /**
     * Backs the END_USER_NAME property; the field and its accessors are named without the NAME
     * part, so look for getEndUser and setEndUser.
     */
    private String _endUser;

    private BigDecimal _discountAmount;

    private BigDecimal _grossAmount;

    private String _inputRecoveryType;

    private Date _invoiceDate;
    /**
     * Three states: null means the value was never given. isBusinessSupply treats null as false,
     * while getProperty calls toString and needs a value.
     */
    private Boolean _isBusinessSupply;

    private BigDecimal _itemValue;

    /**
     * Parsed from the LINE_NUMBER text; isFreightLine compares it with one million and needs it
     * set.
     */
    private BigDecimal _lineNumber;

    private BigDecimal _mass;

    /**
     * Messages attached to the line itself; each Tax keeps its own messages, which getMessageText
     * and hasSevereError reach separately.
     */
    private List _messages;
    private String _middlemanBranchId;

    private BigDecimal _middlemanMarkupAmount;

    private BigDecimal _middlemanMarkupRate;

    private String _modeOfTransport;
    private Date _movementDate;


    private String _partNumber;

    private String _pointOfTitleTransfer;

    private String _portOfEntry;

    private String _portOfLoading;

    private Quantity _quantity;

    /**
     * Quantity children in arrival order; getQuantity and the QUANTITY property read only the
     * first one.
     */
    private List<Quantity> _quantities;

    private String _regime;

    private BigDecimal _relatedLineNumber;

    private String _shipFromBranchId;

    private String _shipFromCountry;

    private String _shipToBranchId;

    private String _shipToCountry;

    private String _supplementaryUnit;

    private String _supplyBranchId;
    private String _supplyType;

    private String _taxCode;

    /**
     * Raw list of Tax children, filled by createContainer or replaced by setTaxes; getTax casts
     * each entry to Tax, so any other type placed here fails when read.
     */
    private List _taxes;

    /**
     * Set only by a TAX_SUMMARY container; a second such container replaces the first.
     */
    private TaxSummary _taxSummary;

    private String _titleTransferLocation;

    private BigDecimal _totalTaxAmount;

    private String _transactionType;

    private String _uniqueLineNumber;

    private String _unitOfMeasure;

    /**
     * Not created by the constructor, so setUserElements must run before getUserElementAttribute
     * or setUserElementAttribute, which dereference it and otherwise throw NullPointerException.
     */
    private UserElements _userElements;

    private String _vendorName;

    private String _vendorNumber;

    private BigDecimal _vendorTax;

    /**
     * Keys are registered first with a null value by addUserElementMapKey; setUserElementMapValue
     * fills only keys already present.
     */
    private Map _userElementsMapEntries;

    /**
     * OutputLine()
     *
     * @param parentPropertyContextProvider IPropertyContextProvider
     */
    public OutputLine(IPropertyContextProvider parentPropertyContextProvider) {
        // Child lists and the map start empty, so the add methods and the message, tax and
        // quantity scans work before any child arrives.
        this._allocationLines = new ArrayList();
        this._messages = new ArrayList();
        this._quantities = new ArrayList<Quantity>();
        this._taxes = new ArrayList();
        this._userElementsMapEntries = new HashMap();

        // Element names handed to the base class: the five child kinds createContainer builds,
        // plus LINE, this element's own name.
        String[] names = new String[]{
                TAX_SUMMARY_PROPERTY_NAME, TAX_PROPERTY_NAME,
                MESSAGE_PROPERTY_NAME, QUANTITY_PROPERTY_NAME,
                USER_ELEMENT_PROPERTY_NAME, OUTPUT_LINE_PROPERTY_NAME
        };

        this.setElementNames(names);
        // Links this line to its parent; pop later relies on that parent to store the finished
        // line.
        setParent(parentPropertyContextProvider);
    }

    /**
     * addUserElement(UserElement userElement)
     *
     * @param userElement UserElement
     */
    @Override
    public void addUserElement(UserElement userElement) {

    }

    /**
     * addMessage(Message message)
     *
     * @param message Message
     */
    public void addMessage(Message message) {
        // Appends in arrival order and keeps duplicates; getMessageText lets a later severe
        // message win over an earlier one.
        this._messages.add(message);
    }

    /**
     * addTax(Tax tax)
     *
     * @param tax Tax
     */
    public void addTax(Tax tax) {
        this._taxes.add(tax);
    }

    /**
     * addUserElementMapKey(String key)
     *
     * @param key String
     */
    public void addUserElementMapKey(String key) {
        // Registers the key with a null value; registering a key that already exists resets its
        // stored value back to null.
        this._userElementsMapEntries.put(key, null);
    }

    /**
     * setUserElementMapValue(String key, String value)
     *
     * @param key   String
     * @param value String
     */
    public void setUserElementMapValue(String key, String value) {
        // Unregistered keys are dropped without notice, so addUserElementMapKey must come first.
        // Example: after addUserElementMapKey("A"), setting "A" to "x" stores "x", while setting
        // "B" leaves the map unchanged.
        if (this._userElementsMapEntries.containsKey(key)) {
            this._userElementsMapEntries.put(key, value);
        }
    }


    public Map getUserElementsMapEntries() {
        // Returns the live map rather than a copy; registered keys whose value never arrived still
        // map to null.
        return this._userElementsMapEntries;
    }

    /**
     * createContainer(String propertyName)
     *
     * @param propertyName String
     * @return IPropertyContextProvider
     */
    @Override
    public IPropertyContextProvider createContainer(String propertyName) {
        // Each known name builds a child whose parent is this line and files it here before
        // returning it, so the caller fills the child through the returned provider. Matching is
        // exact and case-sensitive against literals that equal the property-name constants.
        IPropertyContextProvider retval;
        if ("QUANTITY".equals(propertyName)) {
            retval = new Quantity(this);
            this.addQuantity((Quantity) retval);
        } else if ("TAX".equals(propertyName)) {
            retval = new Tax(this);
            this.addTax((Tax) retval);
        } else if ("MESSAGE".equals(propertyName)) {
            retval = new Message(this);
            this.addMessage((Message) retval);
        } else if ("TAX_SUMMARY".equals(propertyName)) {
            retval = new TaxSummary(this);
            setTaxSummary((TaxSummary) retval);
        } else if ("USER_ELEMENT".equals(propertyName)) {
            retval = new UserElement(this);
            addUserElement((UserElement) retval);
        } else {
            // Unknown names yield null plus an error log entry rather than an exception, so
            // callers must check the result for null.
            retval = null;
            OutputLine.getLogger().error(
                    "Invalid createPropertyContext request for: "
                            + propertyName);
        }
        return retval;
    }

    public void addQuantity(Quantity quantity) {
        // Appends in order; the first quantity added is the one getQuantity reports.
        this._quantities.add(quantity);
    }

    private void setTaxSummary(TaxSummary taxSummary) {
        // Private, so a summary reaches this line only through a TAX_SUMMARY container.
        this._taxSummary = taxSummary;
    }

    public String getAllocationName() {
        return this._allocationName;
    }

    public List getAllocationsLines() {
        // Returns the stored list itself; after setAllocationLines(null) this returns null.
        return this._allocationLines;
    }

    /**
     * getBasisPercent()
     */
    public BigDecimal getBasisPercent() {
        return this._basisPercent;
    }

    public String getBillToBranchId() {
        return this._billToBranchId;
    }

    public String getCommodityCode() {
        return this._commodityCode;
    }

    public String getCountryOfOrigin() {
        return this._countryOfOrigin;
    }

    public String getCustomerGroupName() {
        return this._customerGroupName;
    }

    public String getCustomerGroupOwner() {
        return this._customerGroupOwner;
    }

    public String getCustomerName() {
        return _customerName;
    }

    /**
     * getCustomerNumber()
     *
     * @return String
     */
    public String getCustomerNumber() {
        return this._customerNumber;
    }

    public String getDeliveryTerms() {
        return this._deliveryTerms;
    }

    public String getDeptOfConsign() {
        return this._deptOfConsign;
    }

    public String getDescription() {
        return this._description;
    }

    /**
     * getDiscountAmount()
     *
     * @return BigDecimal
     */
    public BigDecimal getDiscountAmount() {
        return this._discountAmount;
    }

    /**
     * getEndUser()
     *
     * @return String
     */
    public String getEndUser() {
        return _endUser;
    }

    /**
     * getGrossAmount()
     */
    public BigDecimal getGrossAmount() {
        return this._grossAmount;
    }


    public String getInputRecoveryType() {
        return _inputRecoveryType;
    }

    /**
     * getInvoiceDate()
     *
     * @return Date
     */
    public Date getInvoiceDate() {
        return this._invoiceDate;
    }

    /**
     * getIsBusinessSupply()
     *
     * @return Boolean
     */
    public Boolean getIsBusinessSupply() {
        return this._isBusinessSupply;
    }

    /**
     * getItemValue()
     *
     * @return BigDecimal
     */
    public BigDecimal getItemValue() {
        return this._itemValue;
    }

    /**
     * getLineNumber()
     *
     * @return BigDecimal
     */
    public BigDecimal getLineNumber() {
        return this._lineNumber;
    }

    /**
     * getMass()
     *
     * @return BigDecimal
     */
    public BigDecimal getMass() {
        return this._mass;
    }

    /**
     * getMessage(int i)
     *
     * @param i int
     * @return Message
     */
    public Message getMessage(int i) {
        // Throws IndexOutOfBoundsException for i outside 0 to size minus one, and
        // ClassCastException if setMessages supplied a list holding anything other than Message
        // objects.
        return (Message) this._messages.get(i);
    }


    /**
     * Live list, not a copy; adding to it has the same effect as addMessage.
     */
    public List getMessages() {
        return this._messages;
    }


    /**
     * Scans every message without stopping, so the result is the text of the last severe message
     * found. Line messages come first and each tax's messages after them, so a severe tax message
     * overrides a severe line message. Example: line messages [severe "a"] and tax messages
     * [severe "b"] give "b"; with no severe message anywhere the result is null.
     */
    public String getMessageText() {
        String messageText = null;
        // first from lines
        Message lineMessage;
        // Line-level messages first; each severe one overwrites the text found before it.
        for (int i = 0; i < getMessages().size(); i++) {
            lineMessage = getMessage(i);
            if (lineMessage.isSevereError()) {
                messageText = lineMessage.getMessageText();
            }
        }

        // second from taxes
        Tax tax;
        // Tax messages second, tax by tax and message by message, so the last severe one in this
        // order decides the result.
        for (int j = 0; j < getTaxes().size(); j++) {
            tax = getTax(j);
            Message taxMessage;
            for (int k = 0; k < tax.getMessages().size(); k++) {
                taxMessage = tax.getMessage(k);
                if (taxMessage.isSevereError()) {
                    messageText = taxMessage.getMessageText();
                }
            }
        }
        return messageText;
    }

    public String getMiddlemanBranchId() {
        return this._middlemanBranchId;
    }

    public BigDecimal getMiddlemanMarkupAmount() {
        return this._middlemanMarkupAmount;
    }

    public BigDecimal getMiddlemanMarkupRate() {
        return this._middlemanMarkupRate;
    }

    public String getModeOfTransport() {
        return this._modeOfTransport;
    }

    public Date getMovementDate() {
        return this._movementDate;
    }

    public String getName() {
        // Constant whatever the line holds.
        return OUTPUT_LINE_PROPERTY_NAME;
    }

    public String getPartNumber() {
        return this._partNumber;
    }

    public String getPointOfTitleTransfer() {
        return this._pointOfTitleTransfer;
    }

    public String getPortOfEntry() {
        return this._portOfEntry;
    }

    public String getPortOfLoading() {
        return this._portOfLoading;
    }

    /**
     * Live list of Quantity children, not a copy.
     */
    public List getQuantities() {
        return this._quantities;
    }

    /**
     * getQuantity()
     *
     * @return BigDecimal
     */
    public BigDecimal getQuantity() {
        // Only the first Quantity child counts. Example: quantities with amounts 5 and 7 give 5;
        // an empty quantity list gives null.
        BigDecimal quantityAmount = null;
        if (getQuantities().size() > 0) {
            Quantity quantity = (Quantity) getQuantities().get(0);
            quantityAmount = quantity.getAmount();
        }
        return quantityAmount;
    }

    /**
     * getProperty(String propertyName)
     *
     * @param propertyName String
     * @return String
     */
    @Override
    public String getProperty(String propertyName) {
        // String fields come back as stored, null included. Numeric, date and boolean fields go
        // through toString, so each needs a value set first; reading an unset one throws
        // NullPointerException. QUANTITY reads the first quantity's amount, and is null when there
        // is no Quantity child or its amount is unset.
        String propertyValue = null;
        // Names match only by exact, case-sensitive comparison; a name in another case falls
        // through to missing.
        if ("ALLOCATION_NAME".equals(propertyName)) {
            propertyValue = getAllocationName();
        } else if ("BASIS_PERCENT".equals(propertyName)) {
            propertyValue = getBasisPercent().toString();
        } else if ("BILL_TO_BRANCH_ID".equals(propertyName)) {
            propertyValue = getBillToBranchId();
        } else if ("COMMODITY_CODE".equals(propertyName)) {
            propertyValue = getCommodityCode();
        } else if ("COUNTRY_OF_ORIGIN".equals(propertyName)) {
            propertyValue = getCountryOfOrigin();
        } else if ("CUSTOMER_GROUP_NAME".equals(propertyName)) {
            propertyValue = getCustomerGroupName();
        } else if ("CUSTOMER_GROUP_OWNER".equals(propertyName)) {
            propertyValue = getCustomerGroupOwner();
        } else if ("CUSTOMER_NAME".equals(propertyName)) {
            propertyValue = getCustomerName();
        } else if ("CUSTOMER_NUMBER".equals(propertyName)) {
            propertyValue = getCustomerNumber();
        } else if ("DELIVERY_TERMS".equals(propertyName)) {
            propertyValue = getDeliveryTerms();
        } else if ("DEPT_OF_CONSIGN".equals(propertyName)) {
            propertyValue = getDeptOfConsign();
        } else if ("DESCRIPTION".equals(propertyName)) {
            propertyValue = getDescription();
        } else if ("DISCOUNT_AMOUNT".equals(propertyName)) {
            propertyValue = getDiscountAmount().toString();
        } else if ("END_USER_NAME".equals(propertyName)) {
            propertyValue = getEndUser();
        } else if ("LINE_NUMBER".equals(propertyName)) {
            // BigDecimal.toString keeps the scale of the parsed text, so a LINE_NUMBER set from
            // "10.50" reads back as "10.50", and one set from "1E+3" reads back as "1E+3".
            propertyValue = getLineNumber().toString();
        } else if ("GROSS_AMOUNT".equals(propertyName)) {
            propertyValue = getGrossAmount().toString();
        } else if ("INPUT_RECOVERY_TYPE".equals(propertyName)) {
            propertyValue = getInputRecoveryType();
        } else if ("INVOICE_DATE".equals(propertyName)) {
            // Returns Date.toString output, not the text setProperty parsed, so the read-back form
            // generally differs from the input format.
            propertyValue = getInvoiceDate().toString();
        } else if ("IS_BUSINESS_SUPPLY".equals(propertyName)) {
            // Boolean.toString yields "true" or "false".
            propertyValue = getIsBusinessSupply().toString();
        } else if ("ITEM_VALUE".equals(propertyName)) {
            propertyValue = getItemValue().toString();
        } else if ("MASS".equals(propertyName)) {
            propertyValue = getMass().toString();
        } else if ("MIDDLEMAN_BRANCH_ID".equals(propertyName)) {
            propertyValue = getMiddlemanBranchId();
        } else if ("MIDDLEMAN_MARKUP_AMOUNT".equals(propertyName)) {
            propertyValue = getMiddlemanMarkupAmount().toString();
        } else if ("MIDDLEMAN_MARKUP_RATE".equals(propertyName)) {
            propertyValue = getMiddlemanMarkupRate().toString();
        } else if ("MODE_OF_TRANSPORT".equals(propertyName)) {
            propertyValue = getModeOfTransport();
        } else if ("MOVEMENT_DATE".equals(propertyName)) {
            propertyValue = getMovementDate().toString();
        } else if ("PART_NUMBER".equals(propertyName)) {
            propertyValue = getPartNumber();
        } else if ("POINT_OF_TITLE_TRANSFER".equals(propertyName)) {
            propertyValue = getPointOfTitleTransfer();
        } else if ("PORT_OF_ENTRY".equals(propertyName)) {
            propertyValue = getPortOfEntry();
        } else if ("PORT_OF_LOADING".equals(propertyName)) {
            propertyValue = getPortOfLoading();
        } else if ("QUANTITY".equals(propertyName)) {
            // Calls getQuantity twice; both calls read the same first quantity, so the null check
            // covers the second call.
            propertyValue = (getQuantity() == null) ? null : getQuantity().toString();
        } else if ("RELATED_LINE_NUMBER".equals(propertyName)) {
            propertyValue = getRelatedLineNumber().toString();
        } else if ("REGIME".equals(propertyName)) {
            propertyValue = getRegime();
        } else if ("SHIP_FROM_BRANCH_ID".equals(propertyName)) {
            propertyValue = getShipFromBranchId();
        } else if ("SHIP_FROM_COUNTRY".equals(propertyName)) {
            propertyValue = getShipFromCountry();
        } else if ("SHIP_TO_BRANCH_ID".equals(propertyName)) {
            propertyValue = getShipToBranchId();
        } else if ("SHIP_TO_COUNTRY".equals(propertyName)) {
            propertyValue = getShipToCountry();
        } else if ("SUPPLEMENTARY_UNIT".equals(propertyName)) {
            propertyValue = getSupplementaryUnit();
        } else if ("SUPPLY_BRANCH_ID".equals(propertyName)) {
            propertyValue = getSupplyBranchId();
        } else if ("SUPPLY_TYPE".equals(propertyName)) {
            propertyValue = getSupplyType();
        } else if ("TAX_CODE".equals(propertyName)) {
            propertyValue = getTaxCode();
        } else if ("TITLE_TRANSFER_LOCATION".equals(propertyName)) {
            propertyValue = getTitleTransferLocation();
        } else if ("TOTAL_TAX_AMOUNT".equals(propertyName)) {
            propertyValue = getTotalTaxAmount().toString();
        } else if ("TRANSACTION_TYPE".equals(propertyName)) {
            propertyValue = getTransactionType();
        } else if ("UNIQUE_LINE_NUMBER".equals(propertyName)) {
            propertyValue = getUniqueLineNumber();
        } else if ("UNIT_OF_MEASURE".equals(propertyName)) {
            propertyValue = getUnitOfMeasure();
        } else if ("VENDOR_NAME".equals(propertyName)) {
            propertyValue = getVendorName();
        } else if ("VENDOR_NUMBER".equals(propertyName)) {
            propertyValue = getVendorNumber();
        } else if ("VENDOR_TAX".equals(propertyName)) {
            propertyValue = getVendorTax().toString();
        } else {
            // Unknown names go to the base class's missing handler tagged GET; propertyValue is
            // still null here and is returned after that call.
            missing(propertyName, propertyValue, this.getClass().getName(),
                    "GET");
        }
        return propertyValue;
    }


    public String getRegime() {
        return _regime;
    }

    public BigDecimal getRelatedLineNumber() {
        return this._relatedLineNumber;
    }

    public String getShipFromBranchId() {
        return this._shipFromBranchId;
    }

    public String getShipFromCountry() {
        return this._shipFromCountry;
    }

    public String getShipToBranchId() {
        return this._shipToBranchId;
    }

    public String getShipToCountry() {
        return this._shipToCountry;
    }

    public String getSupplementaryUnit() {
        return this._supplementaryUnit;
    }

    public String getSupplyBranchId() {
        return this._supplyBranchId;
    }

    public String getSupplyType() {
        return _supplyType;
    }

    /**
     * getTax(int i)
     *
     * @param i int
     * @return Tax
     */
    public Tax getTax(int i) {
        // Throws IndexOutOfBoundsException for i outside 0 to size minus one; the cast fails for
        // any entry that is not a Tax.
        return (Tax) this._taxes.get(i);
    }

    /**
     * getTaxCode()
     *
     * @return String
     */
    public String getTaxCode() {
        return this._taxCode;
    }

    public String getTitleTransferLocation() {
        return this._titleTransferLocation;
    }

    /**
     * Hands back the raw tax list under a Tax-typed view; entries are not checked, so a non-Tax
     * placed through setTaxes surfaces as ClassCastException only when read.
     */
    public List<Tax> getTaxes() {
        return this._taxes;
    }

    public BigDecimal getTotalTaxAmount() {
        return this._totalTaxAmount;
    }

    public String getTransactionType() {
        return this._transactionType;
    }

    /**
     * getUniqueLineNumber()
     *
     * @return String
     */
    public String getUniqueLineNumber() {
        return this._uniqueLineNumber;
    }

    public String getUnitOfMeasure() {
        return this._unitOfMeasure;
    }

    public UserElements getUserElements() {
        return this._userElements;
    }

    /**
     * getUserElementAttribute(int i)
     *
     * @param i int
     * @return String
     */
    @Override
    public String getUserElementAttribute(int i) {
        // Index handling is left to UserElements.getElement.
        return _userElements.getElement(i);
    }

    /**
     * setUserElementAttribute(String userElementAttribute, int i)
     *
     * @param userElementAttribute String
     * @param i                    int
     */
    public void setUserElementAttribute(String userElementAttribute, int i) {
        // Writes through to the UserElements object set by setUserElements; index handling is left
        // to UserElements.setElement.
        _userElements.setElement(userElementAttribute, i);
    }

    /**
     * getVendorName()
     *
     * @return String
     */
    public String getVendorName() {
        return this._vendorName;
    }

    /**
     * getVendorNumber()
     *
     * @return String
     */
    public String getVendorNumber() {
        return this._vendorNumber;
    }

    /**
     * getVendorTax()
     */
    public BigDecimal getVendorTax() {
        return this._vendorTax;
    }

    /**
     * Returns true at the first severe line message; otherwise asks each tax through
     * hasSeverityError instead of scanning tax messages here. Both lists empty gives false.
     */
    public boolean hasSevereError() {
        Message message;
        for (int i = 0; i < this.getMessages().size(); i++) {
            message = (Message) this.getMessages().get(i);
            if (message.isSevereError()) {
                return true;
            }
        }

        Tax tax;
        for (int i = 0; i < this.getTaxes().size(); i++) {
            tax = this.getTax(i);
            if (tax.hasSeverityError()) {
                return true;
            }
        }
        return false;
    }

    public boolean isBusinessSupply() {
        // A null flag, meaning the value was never set, counts as false.
        return this._isBusinessSupply == null ? false : this._isBusinessSupply.booleanValue();
    }

    public boolean isFreightLine() {
        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so only values strictly above
        // one million count: 1000001 and 1000000.5 are freight lines, while 1000000 and 1000000.00
        // are not. Throws NullPointerException when no line number was set.
        return this.getLineNumber().compareTo(MILLION_BIGDECIMAL) == 1;
    }

    /**
     * pop()
     *
     * @return IPropertyContextProvider
     */
    @Override
    public IPropertyContextProvider pop() throws IntegrationException {
        // Stores this line in the parent before returning it, so the parent already holds the line
        // when the caller resumes at the parent level; an IntegrationException from saveChild
        // propagates and no parent is returned.
        getParent().saveChild(this);
        return getParent();
    }

    /**
     * setAllocationLines(List allocationLines)
     *
     * @param allocationLines List
     */
    public void setAllocationLines(List allocationLines) {
        // Keeps the given list itself rather than copying it.
        this._allocationLines = allocationLines;
    }

    /**
     * setAllocationName(String allocationName)
     *
     * @param allocationName String
     */
    public void setAllocationName(String allocationName) {
        this._allocationName = allocationName;
    }


    public void setBasisPercent(BigDecimal basisPercent) {
        this._basisPercent = basisPercent;
    }

    public void setBillToBranchId(String billToBranchId) {
        this._billToBranchId = billToBranchId;
    }

    /**
     * The setter is setBusinessSupply while the getter is getIsBusinessSupply; setProperty routes
     * IS_BUSINESS_SUPPLY here.
     */
    public void setBusinessSupply(Boolean isBusinessSupply) {
        this._isBusinessSupply = isBusinessSupply;
    }

    public void setCommodityCode(String commodityCode) {
        this._commodityCode = commodityCode;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        _countryOfOrigin = countryOfOrigin;
    }

    public void setCustomerGroupName(String customerGroupName) {
        this._customerGroupName = customerGroupName;
    }

    public void setCustomerGroupOwner(String customerGroupOwner) {
        this._customerGroupOwner = customerGroupOwner;
    }

    /**
     * setCustomerName(String customerName)
     *
     * @param customerName String
     */
    public void setCustomerName(String customerName) {
        this._customerName = customerName;
    }

    public void setCustomerNumber(String customerNumber) {
        this._customerNumber = customerNumber;
    }


    public void setDeliveryTerms(String deliveryTerms) {
        this._deliveryTerms = deliveryTerms;
    }

    /**
     * setProperty routes DEPT_OF_CONSIGN here, and getDeptOfConsign reads it back.
     */
    public void setDeptofConsign(String deptOfConsign) {
        this._deptOfConsign = deptOfConsign;
    }

    /**
     * setDescription(String description)
     *
     * @param description String
     */
    public void setDescription(String description) {
        this._description = description;
    }

    /**
     * setDiscountAmount(BigDecimal discountAmount)
     *
     * @param discountAmount BigDecimal
     */
    public void setDiscountAmount(BigDecimal discountAmount) {
        this._discountAmount = discountAmount;
    }

    /**
     * setEndUser(String endUser)
     */
    public void setEndUser(String endUser) {
        this._endUser = endUser;
    }

    /**
     * setGrossAmount(BigDecimal grossAmount);
     */
    public void setGrossAmount(BigDecimal grossAmount) {
        this._grossAmount = grossAmount;
    }

    /**
     * setInputRecoveryType(String inputRecoveryType)
     *
     * @param inputRecoveryType String
     */
    public void setInputRecoveryType(String inputRecoveryType) {
        this._inputRecoveryType = inputRecoveryType;
    }

    /**
     * setInvoiceDate(Date invoiceDate)
     *
     * @param invoiceDate Date
     */
    public void setInvoiceDate(Date invoiceDate) {
        this._invoiceDate = invoiceDate;
    }

    /**
     * setItemValue(BigDecimal itemValue)
     *
     * @param itemValue BigDecimal
     */
    public void setItemValue(BigDecimal itemValue) {
        this._itemValue = itemValue;
    }

    /**
     * setLineNumber(BigDecimal lineNumber)
     *
     * @param lineNumber BigDecimal
     */
    public void setLineNumber(BigDecimal lineNumber) {
        this._lineNumber = lineNumber;
    }

    /**
     * setMass(BigDecimal mass)
     *
     * @param mass BigDecimal
     */
    public void setMass(BigDecimal mass) {
        this._mass = mass;
    }

    /**
     * setMessages(List messages)
     *
     * @param messages List
     */
    public void setMessages(List messages) {
        // Replaces the list rather than copying it, so later addMessage calls append to the
        // caller's list; a null list makes getMessageText and hasSevereError throw
        // NullPointerException.
        this._messages = messages;
    }

    public void setMiddlemanBranchId(String middlemanBranchId) {
        this._middlemanBranchId = middlemanBranchId;
    }

    /**
     * setMiddlemanMarkupAmount(BigDecimal middlemanMarkupAmount)
     *
     * @param middlemanMarkupAmount BigDecimal
     */
    public void setMiddlemanMarkupAmount(BigDecimal middlemanMarkupAmount) {
        this._middlemanMarkupAmount = middlemanMarkupAmount;
    }

    /**
     * setMiddlemanMarkupRate(BigDecimal middlemanMarkupRate)
     *
     * @param middlemanMarkupRate BigDecimal
     */
    public void setMiddlemanMarkupRate(BigDecimal middlemanMarkupRate) {
        this._middlemanMarkupRate = middlemanMarkupRate;
    }

    public void setModeOfTransport(String modeOfTransport) {
        this._modeOfTransport = modeOfTransport;
    }

    public void setMovementDate(Date movementDate) {
        _movementDate = movementDate;
    }

    /**
     * setPartNumber(String partNumber)
     *
     * @param partNumber String
     */
    public void setPartNumber(String partNumber) {
        this._partNumber = partNumber;
    }

    public void setPointOfTitleTransfer(String pointOfTitleTransfer) {
        this._pointOfTitleTransfer = pointOfTitleTransfer;
    }

    public void setPortOfEntry(String portOfEntry) {
        this._portOfEntry = portOfEntry;
    }

    public void setPortOfLoading(String portOfLoading) {
        this._portOfLoading = portOfLoading;
    }

    /**
     * setProperty(String propertyName, String propertyValue)
     *
     * @param propertyName  String
     * @param propertyValue String
     */
    @Override
    public void setProperty(String propertyName, String propertyValue) {
        // Each name maps to one setter. Text fields are stored as given, null included; numeric
        // fields go through new BigDecimal, which throws NumberFormatException for text such as ""
        // or "abc" and NullPointerException for null, leaving the field unchanged. QUANTITY text
        // is ignored because quantities arrive as Quantity children through createContainer.
        if ("ALLOCATION_NAME".equals(propertyName)) {
            setAllocationName(propertyValue);
        } else if ("BASIS_PERCENT".equals(propertyName)) {
            // Example: "12.5" stores 12.5 with scale 1, which getProperty returns as "12.5".
            setBasisPercent(new BigDecimal(propertyValue));
        } else if ("BILL_TO_BRANCH_ID".equals(propertyName)) {
            setBillToBranchId(propertyValue);
        } else if ("COMMODITY_CODE".equals(propertyName)) {
            setCommodityCode(propertyValue);
        } else if ("COUNTRY_OF_ORIGIN".equals(propertyName)) {
            setCountryOfOrigin(propertyValue);
        } else if ("CUSTOMER_GROUP_NAME".equals(propertyName)) {
            setCustomerGroupName(propertyValue);
        } else if ("CUSTOMER_GROUP_OWNER".equals(propertyName)) {
            setCustomerGroupOwner(propertyValue);
        } else if ("CUSTOMER_NAME".equals(propertyName)) {
            setCustomerName(propertyValue);
        } else if ("CUSTOMER_NUMBER".equals(propertyName)) {
            setCustomerNumber(propertyValue);
        } else if ("DELIVERY_TERMS".equals(propertyName)) {
            setDeliveryTerms(propertyValue);
        } else if ("DEPT_OF_CONSIGN".equals(propertyName)) {
            setDeptofConsign(propertyValue);
        } else if ("DESCRIPTION".equals(propertyName)) {
            setDescription(propertyValue);
        } else if ("DISCOUNT_AMOUNT".equals(propertyName)) {
            setDiscountAmount(new BigDecimal(propertyValue));
        } else if ("END_USER_NAME".equals(propertyName)) {
            setEndUser(propertyValue);
        } else if ("LINE_NUMBER".equals(propertyName)) {
            setLineNumber(new BigDecimal(propertyValue));
        } else if ("GROSS_AMOUNT".equals(propertyName)) {
            setGrossAmount(new BigDecimal(propertyValue));
        } else if ("INPUT_RECOVERY_TYPE".equals(propertyName)) {
            setInputRecoveryType(propertyValue);
        } else if ("INVOICE_DATE".equals(propertyName)) {
            // Date parsing is left to DateUtil.parseAnyDate, and its result is stored as is.
            setInvoiceDate(DateUtil.parseAnyDate(propertyValue));
        } else if ("IS_BUSINESS_SUPPLY".equals(propertyName)) {
            // The text is turned into a Boolean by StringUtil.stringAsBooleanObject, and that
            // object is stored as is.
            setBusinessSupply(StringUtil.stringAsBooleanObject(propertyValue));
        } else if ("ITEM_VALUE".equals(propertyName)) {
            setItemValue(new BigDecimal(propertyValue));
        } else if ("MASS".equals(propertyName)) {
            setMass(new BigDecimal(propertyValue));
        } else if ("MIDDLEMAN_BRANCH_ID".equals(propertyName)) {
            setMiddlemanBranchId(propertyValue);
        } else if ("MIDDLEMAN_MARKUP_AMOUNT".equals(propertyName)) {
            setMiddlemanMarkupAmount(new BigDecimal(propertyValue));
        } else if ("MIDDLEMAN_MARKUP_RATE".equals(propertyName)) {
            setMiddlemanMarkupRate(new BigDecimal(propertyValue));
        } else if ("MODE_OF_TRANSPORT".equals(propertyName)) {
            setModeOfTransport(propertyValue);
        } else if ("MOVEMENT_DATE".equals(propertyName)) {
            setMovementDate(DateUtil.parseAnyDate(propertyValue));
        } else if ("PART_NUMBER".equals(propertyName)) {
            setPartNumber(propertyValue);
        } else if ("POINT_OF_TITLE_TRANSFER".equals(propertyName)) {
            setPointOfTitleTransfer(propertyValue);
        } else if ("PORT_OF_ENTRY".equals(propertyName)) {
            setPortOfEntry(propertyValue);
        } else if ("PORT_OF_LOADING".equals(propertyName)) {
            setPortOfLoading(propertyValue);
        } else if ("QUANTITY".equals(propertyName)) {
            // ignore
        } else if ("RELATED_LINE_NUMBER".equals(propertyName)) {
            setRelatedLineNumber(new BigDecimal(propertyValue));
        } else if ("REGIME".equals(propertyName)) {
            setRegime(propertyValue);
        } else if ("SHIP_FROM_BRANCH_ID".equals(propertyName)) {
            setShipFromBranchId(propertyValue);
        } else if ("SHIP_FROM_COUNTRY".equals(propertyName)) {
            setShipFromCountry(propertyValue);
        } else if ("SHIP_TO_BRANCH_ID".equals(propertyName)) {
            setShipToBranchId(propertyValue);
        } else if ("SHIP_TO_COUNTRY".equals(propertyName)) {
            setShipToCountry(propertyValue);
        } else if ("SUPPLEMENTARY_UNIT".equals(propertyName)) {
            setSupplementaryUnit(propertyValue);
        } else if ("SUPPLY_BRANCH_ID".equals(propertyName)) {
            setSupplyBranchId(propertyValue);
        } else if ("SUPPLY_TYPE".equals(propertyName)) {
            setSupplyType(propertyValue);
        } else if ("TAX_CODE".equals(propertyName)) {
            setTaxCode(propertyValue);
        } else if ("TITLE_TRANSFER_LOCATION".equals(propertyName)) {
            setTitleTransferLocation(propertyValue);
        } else if ("TOTAL_TAX_AMOUNT".equals(propertyName)) {
            setTotalTaxAmount(new BigDecimal(propertyValue));
        } else if ("TRANSACTION_TYPE".equals(propertyName)) {
            setTransactionType(propertyValue);
        } else if ("UNIQUE_LINE_NUMBER".equals(propertyName)) {
            setUniqueLineNumber(propertyValue);
        } else if ("UNIT_OF_MEASURE".equals(propertyName)) {
            setUnitOfMeasure(propertyValue);
        } else if ("VENDOR_NAME".equals(propertyName)) {
            setVendorName(propertyValue);
        } else if ("VENDOR_NUMBER".equals(propertyName)) {
            setVendorNumber(propertyValue);
        } else if ("VENDOR_TAX".equals(propertyName)) {
            setVendorTax(new BigDecimal(propertyValue));
        } else {
            // Unknown names are passed to missing tagged SET along with the value, and no field
            // changes.
            missing(propertyName, propertyValue, this.getClass().getName(),
                    "SET");
        }
    }

    public void setRegime(String regime) {
        this._regime = regime;
    }

    public void setRelatedLineNumber(BigDecimal relatedLineNumber) {
        // setProperty fills this from RELATED_LINE_NUMBER text with new BigDecimal.
        this._relatedLineNumber = relatedLineNumber;
    }

    public void setShipFromBranchId(String shipFromBranchId) {
        this._shipFromBranchId = shipFromBranchId;
    }

    public void setShipFromCountry(String shipFromCountry) {
        this._shipFromCountry = shipFromCountry;
    }

    public void setShipToBranchId(String shipToBranchId) {
        this._shipToBranchId = shipToBranchId;
    }

    public void setShipToCountry(String shipToCountry) {
        this._shipToCountry = shipToCountry;
    }

    public void setSupplementaryUnit(String supplementaryUnit) {
        this._supplementaryUnit = supplementaryUnit;
    }

    public void setSupplyBranchId(String supplyBranchId) {
        this._supplyBranchId = supplyBranchId;
    }

    public void setSupplyType(String supplyType) {
        this._supplyType = supplyType;
    }

    public void setTaxCode(String taxCode) {
        this._taxCode = taxCode;
    }

    public void setTitleTransferLocation(String titleTransferLocation) {
        this._titleTransferLocation = titleTransferLocation;
    }

    public void setTaxes(List taxes) {
        // Replaces the list rather than copying it; new Tax children from createContainer are then
        // added to the given list, and getTax casts every entry to Tax, so other types fail there.
        this._taxes = taxes;
    }

    public TaxSummary getTaxSummary() {
        // Null until a TAX_SUMMARY child is created through createContainer.
        return this._taxSummary;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        // setProperty fills this from TOTAL_TAX_AMOUNT text with new BigDecimal.
        this._totalTaxAmount = totalTaxAmount;
    }

    public void setTransactionType(String transactionType) {
        this._transactionType = transactionType;
    }

    public void setUniqueLineNumber(String uniqueLineNumber) {
        this._uniqueLineNumber = uniqueLineNumber;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this._unitOfMeasure = unitOfMeasure;
    }

    public void setUserElements(UserElements userElements) {
        // Enables getUserElementAttribute and setUserElementAttribute, which work on this object
        // by index.
        this._userElements = userElements;
    }

    public void setVendorName(String vendorName) {
        this._vendorName = vendorName;
    }

    public void setVendorNumber(String vendorNumber) {
        this._vendorNumber = vendorNumber;
    }

    public void setVendorTax(BigDecimal vendorTax) {
        // setProperty fills this from VENDOR_TAX text with new BigDecimal.
        this._vendorTax = vendorTax;
    }
}
