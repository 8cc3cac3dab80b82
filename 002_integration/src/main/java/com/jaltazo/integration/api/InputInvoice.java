/*
 * Holds the header data of one invoice request and writes it, with its lines, as an INVOICE XML
 * element to a Writer the caller supplies. Callers build an instance, fill it through the setters,
 * the live holders the getters return and addInputLine, then call writeXml once the data is
 * complete. The constructor creates the nested address, role, flag and list holders in advance, so
 * the writers can call into them without null checks; registrations and inclusive tax indicators
 * start null and are written only once set. writeXml emits the scalar tags first, then the nested
 * blocks and user elements, and the lines last, numbering the lines from one as it writes them.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Turns off compiler warnings for the whole class, which would otherwise flag the raw List types
 * used for licenses, lines and user elements.
 */
@SuppressWarnings("all")
public class InputInvoice implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized under
     * the current value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -1201815084716402259L;
    /**
     * Root element that writeXml opens first and closes last, so every other element this class
     * writes is nested inside it.
     */
    public static final String INVOICE_ELEMENT_NAME = "INVOICE";
    /**
     * Each constant from here on holds an XML element name; where the constructor or writeXml uses
     * one, its value is the exact tag emitted, so changing a value changes the request and no Java
     * identifier.
     */
    public static final String ALLOCATION_GROUP_NAME_ELEMENT_NAME = "ALLOCATION_GROUP_NAME";
    public static final String ALLOCATION_GROUP_OWNER_ELEMENT_NAME = "ALLOCATION_GROUP_OWNER";
    public static final String ALLOCATION_NAME_ELEMENT_NAME = "ALLOCATION_NAME";
    public static final String AUDIT_MESSAGE_THRESHOLD_ELEMENT_NAME ="AUDIT_MESSAGE_THRESHOLD";
    public static final String AUTO_CREATE_CERTIFICATES_ELEMENT_NAME ="AUTO_CREATE_CERTIFICATES";
    public static final String AUTO_CREATE_CUSTOMERS_ELEMENT_NAME ="AUTO_CREATE_CUSTOMERS";
    public static final String BASIS_PERCENT_ELEMENT_NAME ="BASIS_PERCENT";
    public static final String BILL_TO_ELEMENT_NAME ="BILL_TO";
    public static final String BUYER_PRIMARY_ELEMENT_NAME ="BUYER_PRIMARY";
    public static final String CALCULATION_DIRECTION_ELEMENT_NAME ="CALCULATION_DIRECTION";
    public static final String CALLING_SYSTEM_NUMBER_ELEMENT_NAME ="CALLING_SYSTEM_NUMBER";
    public static final String COMPANY_NAME_ELEMENT_NAME ="COMPANY_NAME";
    public static final String COMPANY_ROLE_ELEMENT_NAME ="COMPANY_ROLE";
    public static final String COUNTRY_OF_ORIGIN_ELEMENT_NAME ="COUNTRY_OF_ORIGIN";
    public static final String CURRENCY_CODE_ELEMENT_NAME ="CURRENCY_CODE";
    public static final String CUSTOMER_GROUP_NAME_ELEMENT_NAME ="CUSTOMER_GROUP_NAME";
    public static final String CUSTOMER_GROUP_OWNER_ELEMENT_NAME ="CUSTOMER_GROUP_OWNER";
    public static final String CUSTOMER_NAME_ELEMENT_NAME ="CUSTOMER_NAME";
    public static final String CUSTOMER_NUMBER_ELEMENT_NAME ="CUSTOMER_NUMBER";
    public static final String CUSTOMER_TAX_CATEGORY_ELEMENT_NAME ="CUSTOMER_TAX_CATEGORY";
    public static final String DELIVERY_TERMS_ELEMENT_NAME ="DELIVERY_TERMS";
    public static final String DEPT_OF_CONSIGN_ELEMENT_NAME ="DEPT_OF_CONSIGN";
    public static final String DOCUMENT_TYPE_ELEMENT_NAME ="DOCUMENT_TYPE";
    /**
     * The constant's name ends in NAME but its value is END_USE, and that is the tag written for
     * getEndUse().
     */
    public static final String END_USE_NAME_ELEMENT_NAME ="END_USE";
    public static final String END_USER_NAME_ELEMENT_NAME ="END_USER_NAME";
    public static final String ESTABLISHMENTS_ELEMENT_NAME ="ESTABLISHMENTS";
    public static final String EXEMPT_AMOUNT_ELEMENT_NAME ="EXEMPT_AMOUNT";
    public static final String EXEMPT_CERTIFICATE_ELEMENT_NAME ="EXEMPT_CERTIFICATE";
    public static final String EXTERNAL_COMPANY_ID_ELEMENT_NAME ="EXTERNAL_COMPANY_ID";
    public static final String EXEMPT_REASON_ELEMENT_NAME ="EXEMPT_REASON";
    public static final String FILTER_GROUP_NAME_ELEMENT_NAME ="FILTER_GROUP_NAME";
    public static final String FILTER_GROUP_OWNER_ELEMENT_NAME ="FILTER_GROUP_OWNER";
    public static final String FISCAL_DATE_ELEMENT_NAME ="FISCAL_DATE";
    public static final String HOST_SYSTEM_ELEMENT_NAME ="HOST_SYSTEM";
    public static final String INCLUSIVE_TAX_INDICATORS_ELEMENT_NAME ="INCLUSIVE_TAX_INDICATORS";
    public static final String INPUT_RECOVERY_TYPE_ELEMENT_NAME ="INPUT_RECOVERY_TYPE";
    public static final String INVOICE_DATE_ELEMENT_NAME ="INVOICE_DATE";
    public static final String INVOICE_NUMBER_ELEMENT_NAME ="INVOICE_NUMBER";
    public static final String IS_AUDITED_ELEMENT_NAME ="IS_AUDITED";
    public static final String IS_AUDIT_UPDATE_ELEMENT_NAME ="IS_AUDIT_UPDATE";
    public static final String IS_AUDITING_MESSAGES_ELEMENT_NAME ="IS_AUDITING_MESSAGES";
    public static final String IS_BUSINESS_SUPPLY_ELEMENT_NAME ="IS_BUSINESS_SUPPLY";
    public static final String IS_CREDIT_ELEMENT_NAME ="IS_CREDIT";
    public static final String IS_EXEMPT_ELEMENT_NAME ="IS_EXEMPT";
    public static final String IS_NO_TAX_ELEMENT_NAME ="IS_NO_TAX";
    public static final String IS_REPORTED_ELEMENT_NAME ="IS_REPORTED";
    public static final String IS_REVERSED_ELEMENT_NAME ="IS_REVERSED";
    public static final String IS_ROUNDING_ELEMENT_NAME ="IS_ROUNDING";
    public static final String IS_SIMPLIFICATION_ELEMENT_NAME ="IS_SIMPLIFICATION";
    public static final String LICENSES_ELEMENT_NAME ="LICENSES";
    public static final String LOCATION_ELEMENT_NAME ="LOCATION";
    public static final String LOCATION_SET_ELEMENT_NAME ="LOCATION_SET";
    public static final String MIDDLEMAN_ELEMENT_NAME ="MIDDLEMAN";
    public static final String MODE_OF_TRANSPORT_ELEMENT_NAME ="MODE_OF_TRANSPORT";
    public static final String MOVEMENT_DATE_ELEMENT_NAME ="MOVEMENT_DATE";
    public static final String MOVEMENT_TYPE_ELEMENT_NAME ="MOVEMENT_TYPE";
    public static final String NATURE_OF_TRANSACTION_CODE_ELEMENT_NAME ="NATURE_OF_TRANSACTION_CODE";
    public static final String ORDER_ACCEPTANCE_ELEMENT_NAME ="ORDER_ACCEPTANCE";
    public static final String ORDER_ORIGIN_ELEMENT_NAME ="ORDER_ORIGIN";
    public static final String ORIGINAL_DOCUMENT_ID_ELEMENT_NAME ="ORIGINAL_DOCUMENT_ID";
    public static final String ORIGINAL_DOCUMENT_ITEM_ELEMENT_NAME ="ORIGINAL_DOCUMENT_ITEM";
    public static final String ORIGINAL_DOCUMENT_TYPE_ELEMENT_NAME ="ORIGINAL_DOCUMENT_TYPE";
    public static final String ORIGINAL_INVOICE_DATE_ELEMENT_NAME ="ORIGINAL_INVOICE_DATE";
    public static final String ORIGINAL_INVOICE_NUMBER_ELEMENT_NAME ="ORIGINAL_INVOICE_NUMBER";
    public static final String ORIGINAL_MOVEMENT_DATE_ELEMENT_NAME ="ORIGINAL_MOVEMENT_DATE";
    public static final String OVERRIDE_AMOUNT_ELEMENT_NAME ="OVERRIDE_AMOUNT";
    public static final String OVERRIDE_RATE_ELEMENT_NAME ="OVERRIDE_RATE";
    public static final String POINT_OF_TITLE_TRANSFER_ELEMENT_NAME ="POINT_OF_TITLE_TRANSFER";
    public static final String PORT_OF_ENTRY_ELEMENT_NAME ="PORT_OF_ENTRY";
    public static final String PORT_OF_LOADING_ELEMENT_NAME ="PORT_OF_LOADING";
    public static final String PRODUCT_MAPPING_GROUP_NAME_ELEMENT_NAME ="PRODUCT_MAPPING_GROUP_NAME";
    public static final String PRODUCT_MAPPING_GROUP_OWNER_ELEMENT_NAME ="PRODUCT_MAPPING_GROUP_OWNER";
    public static final String REGIME_ELEMENT_NAME ="REGIME";
    public static final String REGISTRATIONS_ELEMENT_NAME ="REGISTRATIONS";
    public static final String SELLER_PRIMARY_ELEMENT_NAME ="SELLER_PRIMARY";
    public static final String SHIP_FROM_ELEMENT_NAME ="SHIP_FROM";
    public static final String SHIP_TO_ELEMENT_NAME ="SHIP_TO";
    public static final String STATISTICAL_PROCEDURE_ELEMENT_NAME ="STATISTICAL_PROCEDURE";
    public static final String SUPPLY_ELEMENT_NAME ="SUPPLY";
    public static final String SUPPLY_EXEMPT_PERCENT_ELEMENT_NAME ="SUPPLY_EXEMPT_PERCENT";
    public static final String SUPPLY_TYPE_ELEMENT_NAME ="SUPPLY_TYPE";
    public static final String TAX_CODE_ELEMENT_NAME ="TAX_CODE";
    public static final String TAX_DETERMINATION_DATE_ELEMENT_NAME ="TAX_DETERMINATION_DATE";
    public static final String TAX_EXCHANGE_RATE_DATE_ELEMENT_NAME ="TAX_EXCHANGE_RATE_DATE";
    public static final String TAX_POINT_DATE_ELEMENT_NAME ="TAX_POINT_DATE";
    public static final String TAX_TYPE_ELEMENT_NAME ="TAX_TYPE";
    public static final String TITLE_TRANSFER_LOCATION_ELEMENT_NAME ="TITLE_TRANSFER_LOCATION";
    public static final String TRANSACTION_TYPE_ELEMENT_NAME ="TRANSACTION_TYPE";
    public static final String UNIQUE_INVOICE_NUMBER_ELEMENT_NAME ="UNIQUE_INVOICE_NUMBER";
    public static final String USER_ELEMENTS_ELEMENT_NAME ="USER_ELEMENTS";
    public static final String VAT_GROUP_REGISTRATION_ELEMENT_NAME ="VAT_GROUP_REGISTRATION";
    public static final String VENDOR_NAME_ELEMENT_NAME ="VENDOR_NAME";
    public static final String VENDOR_NUMBER_ELEMENT_NAME ="VENDOR_NUMBER";
    public static final String VENDOR_TAX_ELEMENT_NAME ="VENDOR_TAX";
    /**
     * Plain header values start null; the Boolean and Date fields are objects rather than
     * primitives, so an unset value stays distinct from false or from any real date.
     */
    private String _allocationGroupName;
    private String _allocationGroupOwner;
    private String _allocationName;
    private String _auditMessageThreshold;
    /**
     * Tri-state flags: the get accessors return the raw Boolean, null included, while the is
     * accessors turn null into false.
     */
    private Boolean _isAutoCreateCertificates;
    private Boolean _isAutoCreateCustomers;
    private BigDecimal _basisPercent;
    /**
     * Address fields are built by the constructor with their element names, and writeXml calls
     * writeXml on each without a null check, so none of them may be null when the invoice is
     * written.
     */
    private Address _billTo;
    private Address _buyerPrimary;
    private String _calculationDirection;
    private String _callingSystemNumber;
    private String _companyName;
    private String _companyRole;
    private String _countryOfOrigin;
    private String _currencyCode;
    private String _customerGroupName;
    private String _customerGroupOwner;
    private String _customerName;
    private String _customerNumber;
    private String _customerTaxCategory;
    private String _deliveryTerms;
    private String _deptOfConsign;
    private String _documentType;
    private String _endUse;
    private String _endUserName;
    /**
     * Three role holders that writeEstablishmentsXml groups under one ESTABLISHMENTS wrapper; it
     * calls isEmpty on all three, so none may be null.
     */
    private Establishments _buyerRole;
    private Establishments _middlemanRole;
    private Establishments _sellerRole;
    /**
     * Keyed decimal holders that carry no element name, so the invoice writes the wrapper tag
     * around each one itself, and only when the holder is non-null and non-empty.
     */
    private AddressBigDecimals _exemptAmount;
    private Address _exemptCertificate;
    private Address _exemptReason;
    private String _externalCompanyId;
    private String _filterGroupName;
    private String _filterGroupOwner;
    private Date _fiscalDate;
    private String _hostSystem;
    /**
     * Not created by the constructor, so it stays null until set, and
     * writeInclusiveTaxIndicatorsXml skips it while it is null.
     */
    private InclusiveTaxIndicators _inclusiveTaxIndicators;
    private String _inputRecoveryType;
    private Date _invoiceDate;
    private String _invoiceNumber;
    private Boolean _isAudited;
    private Boolean _isAuditingMessages;
    private Boolean _isAuditUpdate;
    private Boolean _isBusinessSupply;
    private Boolean _isCredit;
    /**
     * Keyed flag holders built by the constructor; their writers check only isEmpty and not null,
     * so setting either one to null makes writeXml throw NullPointerException.
     */
    private AddressBooleans _isExempt;
    private AddressBooleans _isNoTax;
    private Boolean _isReported;
    private Boolean _isReversed;
    private Boolean _isRounding;
    private Boolean _isSimplification;
    /**
     * Raw lists whose writers cast each item to CustomerLicense and InputLine, so an item of any
     * other type causes a ClassCastException partway through writing.
     */
    private List _licenses;
    private List _lines;
    /**
     * Read without a null check by writeLocationXml, which writes it inside a LOCATION wrapper
     * only when it is not empty.
     */
    private Location _location;
    private String _locationSet;
    private Address _middleman;
    private String _modeOfTransport;
    private Date _movementDate;
    private String _movementType;
    private String _natureOfTransactionCode;
    private Address _orderAcceptance;
    private Address _orderOrigin;
    private String _originalDocumentId;
    private String _originalDocumentItem;
    private String _originalDocumentType;
    private Date _originalInvoiceDate;
    private String _originalInvoiceNumber;
    private Date _originalMovementDate;
    private AddressBigDecimals _overrideAmount;
    private AddressBigDecimals _overrideRate;
    private String _pointOfTitleTransfer;
    private String _portOfEntry;
    private String _portOfLoading;
    private String _productMappingGroupName;
    private String _productMappingGroupOwner;
    private String _regime;
    /**
     * Starts null; writeRegistrationsXml writes it only once it is set and non-empty, and lets the
     * list produce its own tags.
     */
    private RegistrationsList _registrations;
    private Address _sellerPrimary;
    private Address _shipFrom;
    private Address _shipTo;
    private String _statisticalProcedure;
    private Address _supply;
    private AddressBigDecimals _supplyExemptPercent;
    private String _supplyType;
    private String _taxCode;
    private Address _taxType;
    private Date _taxDeterminationDate;
    private Date _taxPointDate;
    /**
     * Read through getTaxExchangeRateDate and written as TAX_EXCHANGE_RATE_DATE, though its setter
     * is named setTaxExchangeDate.
     */
    private Date _taxExchangeDate;
    private String _titleTransferLocation;
    private String _transactionType;
    private String _uniqueInvoiceNumber;
    /**
     * Raw list of UserElement objects; writeUserElementXml calls size() on it directly, so it must
     * not be null.
     */
    private List _userElements;
    private String _vatGroupRegistration;
    private String _vendorName;
    private String _vendorNumber;
    private BigDecimal _vendorTax;
    /**
     * Set by InputInvoice(String) or setVersion and returned by getVersion; none of the writers in
     * this class read it.
     */
    private String _version;

    /**
     * Creates every nested holder that a writer uses without a null check, so a default instance
     * can go straight to writeXml; registrations and inclusive tax indicators are left null
     * because their writers test for null.
     */
    public InputInvoice() {
        _billTo = new Address(BILL_TO_ELEMENT_NAME);
        _buyerPrimary = new Address(BUYER_PRIMARY_ELEMENT_NAME);
        _buyerRole = new Establishments();
        _middlemanRole = new Establishments();
        _sellerRole = new Establishments();
        _exemptAmount = new AddressBigDecimals();
        _exemptCertificate = new Address(EXEMPT_CERTIFICATE_ELEMENT_NAME);
        _exemptReason = new Address(EXEMPT_REASON_ELEMENT_NAME);
        _isExempt = new AddressBooleans();
        _isNoTax = new AddressBooleans();
        _licenses = new ArrayList();
        _lines = new ArrayList();
        _location = new Location();
        _middleman = new Address(MIDDLEMAN_ELEMENT_NAME);
        _orderAcceptance = new Address(ORDER_ACCEPTANCE_ELEMENT_NAME);
        _orderOrigin = new Address(ORDER_ORIGIN_ELEMENT_NAME);
        _overrideAmount = new AddressBigDecimals();
        _overrideRate = new AddressBigDecimals();
        _sellerPrimary = new Address(SELLER_PRIMARY_ELEMENT_NAME);
        _shipFrom = new Address(SHIP_FROM_ELEMENT_NAME);
        _shipTo = new Address(SHIP_TO_ELEMENT_NAME);
        _supply = new Address(SUPPLY_ELEMENT_NAME);
        _supplyExemptPercent = new AddressBigDecimals();
        _taxType = new Address(TAX_TYPE_ELEMENT_NAME);
        _userElements = new ArrayList();
    }

    /**
     * Delegates to the no-argument constructor so all nested holders exist before the version is
     * stored.
     */
    public InputInvoice(String version) {
        this();
        setVersion(version);
    }

    public String getAllocationGroupName() {
        return _allocationGroupName;
    }

    public void setAllocationGroupName(String allocationGroupName) {
        _allocationGroupName = allocationGroupName;
    }

    public String getAllocationGroupOwner() {
        return _allocationGroupOwner;
    }

    public void setAllocationGroupOwner(String allocationGroupOwner) {
        _allocationGroupOwner = allocationGroupOwner;
    }

    public String getAllocationName() {
        return _allocationName;
    }

    public void setAllocationName(String allocationName) {
        _allocationName = allocationName;
    }

    public String getAuditMessageThreshold() {
        return _auditMessageThreshold;
    }

    public void setAuditMessageThreshold(String auditMessageThreshold) {
        _auditMessageThreshold = auditMessageThreshold;
    }

    public Boolean getIsAuditingMessages() {
        return _isAuditingMessages;
    }

    public void setIsAuditingMessages(Boolean isAuditingMessages) {
        _isAuditingMessages = isAuditingMessages;
    }

    public String getCalculationDirection() {
        return _calculationDirection;
    }

    public void setCalculationDirection(String calculationDirection) {
        _calculationDirection = calculationDirection;
    }

    public BigDecimal getBasisPercent() {
        return _basisPercent;
    }

    public void setBasisPercent(BigDecimal basisPercent) {
        _basisPercent = basisPercent;
    }

    /**
     * Returns the holder itself, not a copy, so callers can fill the address in place after
     * construction without calling the setter.
     */
    public Address getBillTo() {
        return _billTo;
    }

    /**
     * Replaces the holder built by the constructor; a null argument makes writeXml throw
     * NullPointerException when it reaches the bill-to block.
     */
    public void setBillTo(Address address) {
        _billTo = address;
    }

    public Address getBuyerPrimary() {
        return _buyerPrimary;
    }

    public void setBuyerPrimary(Address address) {
        _buyerPrimary = address;
    }

    public String getCallingSystemNumber() {
        return _callingSystemNumber;
    }

    public void setCallingSystemNumber(String callingSystemNumber) {
        _callingSystemNumber = callingSystemNumber;
    }

    public Boolean getAutoCreateCertificates() {
        return _isAutoCreateCertificates;
    }

    public void setAutoCreateCertificates(Boolean isAutoCreateCertificates) {
        _isAutoCreateCertificates = isAutoCreateCertificates;
    }

    /**
     * Converts null to false, so an unset flag and an explicit false look the same here; use
     * getAutoCreateCertificates when the two must be told apart.
     */
    public boolean isAutoCreateCertificates() {
        return ((_isAutoCreateCertificates == null) ? false : _isAutoCreateCertificates.booleanValue());
    }

    public Boolean getAutoCreateCustomers() {
        return _isAutoCreateCustomers;
    }

    public void setAutoCreateCustomers(Boolean isAutoCreateCustomers) {
        _isAutoCreateCustomers = isAutoCreateCustomers;
    }

    public boolean isAutoCreateCustomers() {
        return ((_isAutoCreateCustomers == null) ? false : _isAutoCreateCustomers.booleanValue());
    }

    public String getCompanyName() {
        return _companyName;
    }

    public void setCompanyName(String companyName) {
        _companyName = companyName;
    }

    public String getCompanyRole() {
        return _companyRole;
    }

    public void setCompanyRole(String companyRole) {
        _companyRole = companyRole;
    }

    public String getCurrencyCode() {
        return _currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        _currencyCode = currencyCode;
    }

    public String getCustomerGroupName() {
        return _customerGroupName;
    }

    public void setCustomerGroupName(String customerGroupName) {
        _customerGroupName = customerGroupName;
    }

    public String getCustomerGroupOwner() {
        return _customerGroupOwner;
    }

    public void setCustomerGroupOwner(String customerGroupOwner) {
        _customerGroupOwner = customerGroupOwner;
    }

    public String getCustomerName() {
        return _customerName;
    }

    public void setCustomerName(String customerName) {
        _customerName = customerName;
    }

    public String getCustomerNumber() {
        return _customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        _customerNumber = customerNumber;
    }

    public String getCustomerTaxCategory() {
        return _customerTaxCategory;
    }

    public void setCustomerTaxCategory(String customerTaxCategory) {
        _customerTaxCategory = customerTaxCategory;
    }

    public String getCountryOfOrigin() {
        return _countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        _countryOfOrigin = countryOfOrigin;
    }

    public String getDeliveryTerms() {
        return _deliveryTerms;
    }

    public void setDeliveryTerms(String deliveryTerms) {
        _deliveryTerms = deliveryTerms;
    }

    public String getDeptOfConsign() {
        return _deptOfConsign;
    }

    /**
     * Stores the value that getDeptOfConsign returns; note the lower-case o in this setter's name
     * when calling it.
     */
    public void setDeptofConsign(String deptOfConsign) {
        _deptOfConsign = deptOfConsign;
    }

    public String getDocumentType() {
        return _documentType;
    }

    public void setDocumentType(String documentType) {
        _documentType = documentType;
    }

    public String getEndUse() {
        return _endUse;
    }

    public void setEndUse(String endUse) {
        _endUse = endUse;
    }

    public String getEndUserName() {
        return _endUserName;
    }

    public void setEndUserName(String endUserName) {
        _endUserName = endUserName;
    }

    /**
     * Returns the live role holder, so callers can add establishment data by changing it in place.
     */
    public Establishments getBuyerRole() {
        return _buyerRole;
    }

    /**
     * Must not be given null, because writeEstablishmentsXml calls isEmpty on the buyer, middleman
     * and seller roles alike.
     */
    public void setBuyerRole(Establishments buyerRole) {
        _buyerRole = buyerRole;
    }

    public Establishments getMiddlemanRole() {
        return _middlemanRole;
    }

    public void setMiddlemanRole(Establishments middlemanRole) {
        _middlemanRole = middlemanRole;
    }

    public Establishments getSellerRole() {
        return _sellerRole;
    }

    public void setSellerRole(Establishments sellerRole) {
        _sellerRole = sellerRole;
    }

    /**
     * Null is accepted here: writeExemptAmountXml then writes no EXEMPT_AMOUNT block.
     */
    public AddressBigDecimals getExemptAmount() {
        return _exemptAmount;
    }

    public void setExemptAmount(AddressBigDecimals decimal) {
        _exemptAmount = decimal;
    }

    public Address getExemptCertificate() {
        return _exemptCertificate;
    }

    public void setExemptCertificate(Address exemptCertificate) {
        _exemptCertificate = exemptCertificate;
    }

    public Address getExemptReason() {
        return _exemptReason;
    }

    public void setExemptReason(Address address) {
        _exemptReason = address;
    }

    public String getExternalCompanyId() {
        return _externalCompanyId;
    }

    public void setExternalCompanyId(String externalCompanyId) {
        _externalCompanyId = externalCompanyId;
    }

    public String getFilterGroupName() {
        return _filterGroupName;
    }

    public void setFilterGroupName(String filterGroupName) {
        _filterGroupName = filterGroupName;
    }

    public String getFilterGroupOwner() {
        return _filterGroupOwner;
    }

    public void setFilterGroupOwner(String filterGroupOwner) {
        _filterGroupOwner = filterGroupOwner;
    }

    public Date getFiscalDate() {
        return _fiscalDate;
    }

    public void setFiscalDate(Date fiscalDate) {
        _fiscalDate = fiscalDate;
    }

    public String getHostSystem() {
        return _hostSystem;
    }

    public void setHostSystem(String hostSystem) {
        _hostSystem = hostSystem;
    }

    /**
     * May return null, since the constructor creates no default instance for this field.
     */
    public InclusiveTaxIndicators getInclusiveTaxIndicators() {
        return _inclusiveTaxIndicators;
    }

    /**
     * Null is accepted here, because writeInclusiveTaxIndicatorsXml checks for it before writing.
     */
    public void setInclusiveTaxIndicators(InclusiveTaxIndicators inclusiveTaxIndicators) {
        _inclusiveTaxIndicators = inclusiveTaxIndicators;
    }

    public String getInputRecoveryType() {
        return _inputRecoveryType;
    }

    public void setInputRecoveryType(String inputRecoveryType) {
        _inputRecoveryType = inputRecoveryType;
    }

    public Date getInvoiceDate() {
        return _invoiceDate;
    }

    public void setInvoiceDate(Date invoiceDate) {
        _invoiceDate = invoiceDate;
    }

    public String getInvoiceNumber() {
        return _invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        _invoiceNumber = invoiceNumber;
    }

    /**
     * Returns the raw flag that writeXml emits as IS_AUDITED; isAudited below gives the view with
     * null read as false.
     */
    public Boolean getAudited() {
        return _isAudited;
    }

    public void setAudited(Boolean isAudited) {
        _isAudited = isAudited;
    }

    public boolean isAudited() {
        return ((_isAudited == null) ? false : _isAudited.booleanValue());
    }

    public Boolean getIsAuditUpdate() {
        return _isAuditUpdate;
    }

    public void setAuditUpdate(Boolean isAuditUpdate) {
        _isAuditUpdate = isAuditUpdate;
    }

    public boolean isAuditUpdate() {
        return ((_isAuditUpdate == null) ? false : _isAuditUpdate.booleanValue());
    }

    public Boolean getIsBusinessSupply() {
        return _isBusinessSupply;
    }

    public void setBusinessSupply(Boolean isBusinessSupply) {
        _isBusinessSupply = isBusinessSupply;
    }

    public boolean isBusinessSupply() {
        return ((_isBusinessSupply == null) ? false : _isBusinessSupply.booleanValue());
    }

    public Boolean getIsCredit() {
        return _isCredit;
    }

    public void setCredit(Boolean isCredit) {
        _isCredit = isCredit;
    }

    public boolean isCredit() {
        return ((_isCredit == null) ? false : _isCredit.booleanValue());
    }

    /**
     * Returns the live holder built by the constructor; once it holds data, writeXml writes an
     * IS_EXEMPT block for it.
     */
    public AddressBooleans getIsExempt() {
        return _isExempt;
    }

    public void setIsExempt(AddressBooleans isExempt) {
        _isExempt = isExempt;
    }

    public AddressBooleans getIsNoTax() {
        return _isNoTax;
    }

    public void setIsNoTax(AddressBooleans isNoTax) {
        _isNoTax = isNoTax;
    }

    public Boolean getIsReported() {
        return _isReported;
    }

    public void setIsReported(Boolean isReported) {
        _isReported = isReported;
    }

    public boolean isReported() {
        return ((_isReported == null) ? false : _isReported.booleanValue());
    }

    public Boolean getIsReversed() {
        return _isReversed;
    }

    public void setIsReversed(Boolean isReversed) {
        _isReversed = isReversed;
    }

    public boolean isReversed() {
        return ((_isReversed == null) ? false : _isReversed.booleanValue());
    }

    public Boolean getIsRounding() {
        return _isRounding;
    }

    public void setIsRounding(Boolean isRounding) {
        _isRounding = isRounding;
    }

    public boolean isRounding() {
        return ((_isRounding == null) ? false : _isRounding.booleanValue());
    }

    public Boolean getIsSimplification() {
        return _isSimplification;
    }

    public void setIsSimplification(Boolean isSimplification) {
        _isSimplification = isSimplification;
    }

    public boolean isSimplification() {
        return ((_isSimplification == null) ? false : _isSimplification.booleanValue());
    }

    /**
     * Returns the live list, so licenses added to it appear in the LICENSES block the next time
     * writeXml runs.
     */
    public List getLicenses() {
        return _licenses;
    }

    /**
     * Null is accepted here because writeLicensesXml checks for it, unlike setLines and
     * setUserElements.
     */
    public void setLicenses(List licenses) {
        _licenses = licenses;
    }

    public Address getMiddleman() {
        return _middleman;
    }

    public void setMiddleman(Address middleman) {
        _middleman = middleman;
    }

    /**
     * Returns the live list; lines added to it directly keep whatever id they carry until writeXml
     * renumbers them.
     */
    public List getLines() {
        return _lines;
    }

    /**
     * A null list makes writeXml throw on its first statement, before anything is written, because
     * the line count is read first.
     */
    public void setLines(List lines) {
        _lines = lines;
    }

    /**
     * Returns the line at zero-based index i and also overwrites that line's id with i + 1; an
     * out-of-range index throws from the list, and an item that is not an InputLine throws
     * ClassCastException.
     */
    public InputLine getInputLine(int i) {
        InputLine line = (InputLine) _lines.get(i);
        // Builds the id from the decimal string of i + 1, so index 4 gives a BigDecimal of 5 with
        // scale zero.
        line.setId(new BigDecimal("" + (i + 1)));
        return line;
    }

    /**
     * Appends the line and numbers it only when it has no id yet; a line with an id already set
     * keeps it, so ids may repeat until writeXml renumbers them. A null line throws
     * NullPointerException from getId before the list is changed.
     */
    public void addInputLine(InputLine line) {
        // With two lines already present and no id set, size() is 2 and the new line gets id 3,
        // the same position writeLinesXml will later give it.
        if (line.getId() == null) {
            line.setId(new BigDecimal("" + (_lines.size() + 1)));
        }
        _lines.add(line);
    }

    public Location getLocation() {
        return _location;
    }

    /**
     * Must not be null, because writeLocationXml calls isEmpty on it directly.
     */
    public void setLocation(Location location) {
        this._location = location;
    }

    public String getLocationSet() {
        return _locationSet;
    }

    public void setLocationSet(String locationSet) {
        _locationSet = locationSet;
    }

    public String getModeOfTransport() {
        return _modeOfTransport;
    }

    public void setModeOfTransport(String modeOfTransport) {
        _modeOfTransport = modeOfTransport;
    }

    public Date getMovementDate() {
        return _movementDate;
    }

    public void setMovementDate(Date movementDate) {
        _movementDate = movementDate;
    }

    public String getMovementType() {
        return _movementType;
    }

    public void setMovementType(String movementType) {
        _movementType = movementType;
    }

    public String getNatureOfTransactionCode() {
        return _natureOfTransactionCode;
    }

    public void setNatureOfTransactionCode(String natureOfTransactionCode) {
        _natureOfTransactionCode = natureOfTransactionCode;
    }

    public Address getOrderAcceptance() {
        return _orderAcceptance;
    }

    public void setOrderAcceptance(Address address) {
        _orderAcceptance = address;
    }

    public Address getOrderOrigin() {
        return _orderOrigin;
    }

    public void setOrderOrigin(Address address) {
        _orderOrigin = address;
    }

    public String getOriginalDocumentId() {
        return _originalDocumentId;
    }

    public void setOriginalDocumentId(String originalDocumentId) {
        _originalDocumentId = originalDocumentId;
    }

    public String getOriginalDocumentItem() {
        return _originalDocumentItem;
    }

    public void setOriginalDocumentItem(String originalDocumentItem) {
        _originalDocumentItem = originalDocumentItem;
    }

    public String getOriginalDocumentType() {
        return _originalDocumentType;
    }

    public void setOriginalDocumentType(String originalDocumentType) {
        _originalDocumentType = originalDocumentType;
    }

    public Date getOriginalInvoiceDate() {
        return _originalInvoiceDate;
    }

    public void setOriginalInvoiceDate(Date originalInvoiceDate) {
        _originalInvoiceDate = originalInvoiceDate;
    }

    public String getOriginalInvoiceNumber() {
        return _originalInvoiceNumber;
    }

    public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
        _originalInvoiceNumber = originalInvoiceNumber;
    }

    public Date getOriginalMovementDate() {
        return _originalMovementDate;
    }

    public void setOriginalMovementDate(Date originalMovementDate) {
        _originalMovementDate = originalMovementDate;
    }

    /**
     * Returns the live holder; values put into it are written inside OVERRIDE_AMOUNT once it is
     * non-empty.
     */
    public AddressBigDecimals getOverrideAmount() {
        return _overrideAmount;
    }

    public void setOverrideAmount(AddressBigDecimals overrideAmount) {
        _overrideAmount = overrideAmount;
    }

    public AddressBigDecimals getOverrideRate() {
        return _overrideRate;
    }

    public void setOverrideRate(AddressBigDecimals overrideRate) {
        _overrideRate = overrideRate;
    }

    public String getPointOfTitleTransfer() {
        return _pointOfTitleTransfer;
    }

    public void setPointOfTitleTransfer(String pointOfTitleTransfer) {
        _pointOfTitleTransfer = pointOfTitleTransfer;
    }

    public String getPortOfEntry() {
        return _portOfEntry;
    }

    public void setPortOfEntry(String portOfEntry) {
        _portOfEntry = portOfEntry;
    }

    public String getPortOfLoading() {
        return _portOfLoading;
    }

    public void setPortOfLoading(String portOfLoading) {
        _portOfLoading = portOfLoading;
    }

    public String getProductMappingGroupName() {
        return _productMappingGroupName;
    }

    public void setProductMappingGroupName(String productMappingGroupName) {
        _productMappingGroupName = productMappingGroupName;
    }

    public String getProductMappingGroupOwner() {
        return _productMappingGroupOwner;
    }

    public void setProductMappingGroupOwner(String productMappingGroupOwner) {
        _productMappingGroupOwner = productMappingGroupOwner;
    }

    public String getRegime() {
        return _regime;
    }

    public void setRegime(String regime) {
        _regime = regime;
    }

    /**
     * Returns null until setRegistrations has been called.
     */
    public RegistrationsList getRegistrations() {
        return _registrations;
    }

    /**
     * Null is accepted here and simply leaves the registrations out of the output.
     */
    public void setRegistrations(RegistrationsList registrations) {
        _registrations = registrations;
    }

    public Address getSellerPrimary() {
        return _sellerPrimary;
    }

    public void setSellerPrimary(Address address) {
        _sellerPrimary = address;
    }

    public Address getShipFrom() {
        return _shipFrom;
    }

    public void setShipFrom(Address address) {
        _shipFrom = address;
    }

    public Address getShipTo() {
        return _shipTo;
    }

    public void setShipTo(Address address) {
        _shipTo = address;
    }

    public String getStatisticalProcedure() {
        return _statisticalProcedure;
    }

    public void setStatisticalProcedure(String statisticalProcedure) {
        _statisticalProcedure = statisticalProcedure;
    }

    public Address getSupply() {
        return _supply;
    }

    public void setSupply(Address address) {
        _supply = address;
    }

    public String getSupplyType() {
        return _supplyType;
    }

    public void setSupplyType(String supplyType) {
        _supplyType = supplyType;
    }

    public AddressBigDecimals getSupplyExemptPercent() {
        return _supplyExemptPercent;
    }

    public void setSupplyExemptPercent(AddressBigDecimals supplyExemptPercent) {
        _supplyExemptPercent = supplyExemptPercent;
    }

    public String getTaxCode() {
        return _taxCode;
    }

    public void setTaxCode(String taxCode) {
        _taxCode = taxCode;
    }

    public Address getTaxType() {
        return _taxType;
    }

    public void setTaxType(Address taxType) {
        _taxType = taxType;
    }

    public Date getTaxDeterminationDate() {
        return _taxDeterminationDate;
    }

    public void setTaxDeterminationDate(Date taxDeterminationDate) {
        _taxDeterminationDate = taxDeterminationDate;
    }

    public Date getTaxPointDate() {
        return _taxPointDate;
    }

    public void setTaxPointDate(Date taxPointDate) {
        _taxPointDate = taxPointDate;
    }

    public Date getTaxExchangeRateDate() {
        return _taxExchangeDate;
    }

    public void setTaxExchangeDate(Date taxExchangeDate) {
        _taxExchangeDate = taxExchangeDate;
    }

    public String getTitleTransferLocation() {
        return _titleTransferLocation;
    }

    public void setTitleTransferLocation(String titleTransferLocation) {
        _titleTransferLocation = titleTransferLocation;
    }

    public String getTransactionType() {
        return _transactionType;
    }

    public void setTransactionType(String transactionType) {
        _transactionType = transactionType;
    }

    public String getUniqueInvoiceNumber() {
        return _uniqueInvoiceNumber;
    }

    public void setUniqueInvoiceNumber(String uniqueInvoiceNumber) {
        _uniqueInvoiceNumber = uniqueInvoiceNumber;
    }

    public List getUserElements() {
        return _userElements;
    }

    /**
     * Must not be null, because writeUserElementXml calls size() on the list without a check.
     */
    public void setUserElements(List userElements) {
        _userElements = userElements;
    }

    public String getVatGroupRegistration() {
        return _vatGroupRegistration;
    }

    public void setVatGroupRegistration(String vatGroupRegistration) {
        _vatGroupRegistration = vatGroupRegistration;
    }

    public String getVendorName() {
        return _vendorName;
    }

    public void setVendorName(String vendorName) {
        _vendorName = vendorName;
    }

    public String getVendorNumber() {
        return _vendorNumber;
    }

    public void setVendorNumber(String vendorNumber) {
        _vendorNumber = vendorNumber;
    }

    public BigDecimal getVendorTax() {
        return _vendorTax;
    }

    public void setVendorTax(BigDecimal vendorTax) {
        _vendorTax = vendorTax;
    }

    /**
     * Returns the value given to the one-argument constructor or to setVersion, or null if neither
     * was used.
     */
    public String getVersion() {
        return _version;
    }

    public void setVersion(String version) {
        _version = version;
    }

    /**
     * Writes the whole INVOICE element in a fixed order: scalar header tags, the Address blocks,
     * the keyed groups, registrations, establishments, user elements and finally the lines, so the
     * order of calls here is the order of elements in the output. An IOException from the writer
     * propagates and leaves a partial document behind.
     */
    public void writeXml(Writer requestWriter) throws IOException {
        // The line count is read before any output, so a null lines list fails here with nothing
        // written, and writeLinesXml iterates exactly this many items.
        int linesCount = _lines.size();

        // Opens the root element; the matching close at the end is reached only if no writer call
        // below throws.
        XmlStringUtil.addOpenTag(requestWriter, INVOICE_ELEMENT_NAME);
        XmlStringUtil.addTag(requestWriter, ALLOCATION_GROUP_NAME_ELEMENT_NAME, getAllocationGroupName());
        XmlStringUtil.addTag(requestWriter, ALLOCATION_GROUP_OWNER_ELEMENT_NAME, getAllocationGroupOwner());
        XmlStringUtil.addTag(requestWriter, ALLOCATION_NAME_ELEMENT_NAME, getAllocationName());
        XmlStringUtil.addTag(requestWriter, AUDIT_MESSAGE_THRESHOLD_ELEMENT_NAME, getAuditMessageThreshold());
        // Boolean flags are passed as the raw fields rather than through the is accessors, so an
        // unset flag reaches XmlStringUtil as null and not as false.
        XmlStringUtil.addTag(requestWriter, AUTO_CREATE_CERTIFICATES_ELEMENT_NAME, _isAutoCreateCertificates);
        XmlStringUtil.addTag(requestWriter, AUTO_CREATE_CUSTOMERS_ELEMENT_NAME, _isAutoCreateCustomers);
        // The BigDecimal and Date values go to separate XmlStringUtil overloads, and how each is
        // formatted is decided there.
        XmlStringUtil.addTag(requestWriter, BASIS_PERCENT_ELEMENT_NAME, getBasisPercent());
        XmlStringUtil.addTag(requestWriter, CALCULATION_DIRECTION_ELEMENT_NAME, getCalculationDirection());
        XmlStringUtil.addTag(requestWriter, CALLING_SYSTEM_NUMBER_ELEMENT_NAME, getCallingSystemNumber());        
        XmlStringUtil.addTag(requestWriter, COMPANY_NAME_ELEMENT_NAME, getCompanyName());
        XmlStringUtil.addTag(requestWriter, COMPANY_ROLE_ELEMENT_NAME, getCompanyRole());
        XmlStringUtil.addTag(requestWriter, COUNTRY_OF_ORIGIN_ELEMENT_NAME, getCountryOfOrigin());
        XmlStringUtil.addTag(requestWriter, CURRENCY_CODE_ELEMENT_NAME, getCurrencyCode());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_GROUP_NAME_ELEMENT_NAME, getCustomerGroupName());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_GROUP_OWNER_ELEMENT_NAME, getCustomerGroupOwner());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_NAME_ELEMENT_NAME, getCustomerName());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_NUMBER_ELEMENT_NAME, getCustomerNumber());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_TAX_CATEGORY_ELEMENT_NAME, getCustomerTaxCategory());
        XmlStringUtil.addTag(requestWriter, DELIVERY_TERMS_ELEMENT_NAME, getDeliveryTerms());
        XmlStringUtil.addTag(requestWriter, DEPT_OF_CONSIGN_ELEMENT_NAME, getDeptOfConsign());
        XmlStringUtil.addTag(requestWriter, DOCUMENT_TYPE_ELEMENT_NAME, getDocumentType());
        XmlStringUtil.addTag(requestWriter, END_USE_NAME_ELEMENT_NAME, getEndUse());
        XmlStringUtil.addTag(requestWriter, END_USER_NAME_ELEMENT_NAME, getEndUserName());
        XmlStringUtil.addTag(requestWriter, EXTERNAL_COMPANY_ID_ELEMENT_NAME, getExternalCompanyId());
        XmlStringUtil.addTag(requestWriter, FILTER_GROUP_NAME_ELEMENT_NAME, getFilterGroupName());
        XmlStringUtil.addTag(requestWriter, FILTER_GROUP_OWNER_ELEMENT_NAME, getFilterGroupOwner());
        XmlStringUtil.addTag(requestWriter, FISCAL_DATE_ELEMENT_NAME, getFiscalDate());
        XmlStringUtil.addTag(requestWriter, HOST_SYSTEM_ELEMENT_NAME, getHostSystem());        
        XmlStringUtil.addTag(requestWriter, INPUT_RECOVERY_TYPE_ELEMENT_NAME, getInputRecoveryType());
        XmlStringUtil.addTag(requestWriter, INVOICE_DATE_ELEMENT_NAME, getInvoiceDate());
        XmlStringUtil.addTag(requestWriter, INVOICE_NUMBER_ELEMENT_NAME, getInvoiceNumber());
        XmlStringUtil.addTag(requestWriter, IS_AUDITED_ELEMENT_NAME, _isAudited);
        XmlStringUtil.addTag(requestWriter, IS_AUDIT_UPDATE_ELEMENT_NAME, _isAuditUpdate);
        // These Boolean getters return the raw field as well, so they behave the same as the
        // direct field reads around them.
        XmlStringUtil.addTag(requestWriter, IS_AUDITING_MESSAGES_ELEMENT_NAME, getIsAuditingMessages());        
        XmlStringUtil.addTag(requestWriter, IS_BUSINESS_SUPPLY_ELEMENT_NAME, _isBusinessSupply);
        XmlStringUtil.addTag(requestWriter, IS_CREDIT_ELEMENT_NAME, _isCredit);
        XmlStringUtil.addTag(requestWriter, IS_REPORTED_ELEMENT_NAME, _isReported);
        XmlStringUtil.addTag(requestWriter, IS_REVERSED_ELEMENT_NAME, _isReversed);
        XmlStringUtil.addTag(requestWriter, IS_ROUNDING_ELEMENT_NAME, getIsRounding());
        XmlStringUtil.addTag(requestWriter, IS_SIMPLIFICATION_ELEMENT_NAME, _isSimplification);
        XmlStringUtil.addTag(requestWriter, LOCATION_SET_ELEMENT_NAME, getLocationSet());
        XmlStringUtil.addTag(requestWriter, MODE_OF_TRANSPORT_ELEMENT_NAME, getModeOfTransport());
        XmlStringUtil.addTag(requestWriter, MOVEMENT_DATE_ELEMENT_NAME, getMovementDate());
        XmlStringUtil.addTag(requestWriter, MOVEMENT_TYPE_ELEMENT_NAME, getMovementType());
        XmlStringUtil.addTag(requestWriter, NATURE_OF_TRANSACTION_CODE_ELEMENT_NAME, getNatureOfTransactionCode());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_DOCUMENT_ID_ELEMENT_NAME, getOriginalDocumentId());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_DOCUMENT_ITEM_ELEMENT_NAME, getOriginalDocumentItem());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_DOCUMENT_TYPE_ELEMENT_NAME, getOriginalDocumentType());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_INVOICE_DATE_ELEMENT_NAME, getOriginalInvoiceDate());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_INVOICE_NUMBER_ELEMENT_NAME, getOriginalInvoiceNumber());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_MOVEMENT_DATE_ELEMENT_NAME, getOriginalMovementDate());
        XmlStringUtil.addTag(requestWriter, POINT_OF_TITLE_TRANSFER_ELEMENT_NAME, getPointOfTitleTransfer());
        XmlStringUtil.addTag(requestWriter, PORT_OF_ENTRY_ELEMENT_NAME, getPortOfEntry());
        XmlStringUtil.addTag(requestWriter, PORT_OF_LOADING_ELEMENT_NAME, getPortOfLoading());
        XmlStringUtil.addTag(requestWriter, PRODUCT_MAPPING_GROUP_NAME_ELEMENT_NAME, getProductMappingGroupName());
        XmlStringUtil.addTag(requestWriter, PRODUCT_MAPPING_GROUP_OWNER_ELEMENT_NAME, getProductMappingGroupOwner());
        XmlStringUtil.addTag(requestWriter, REGIME_ELEMENT_NAME, getRegime());
        XmlStringUtil.addTag(requestWriter, STATISTICAL_PROCEDURE_ELEMENT_NAME, getStatisticalProcedure());
        XmlStringUtil.addTag(requestWriter, SUPPLY_TYPE_ELEMENT_NAME, getSupplyType());
        XmlStringUtil.addTag(requestWriter, TAX_CODE_ELEMENT_NAME, getTaxCode());
        XmlStringUtil.addTag(requestWriter, TAX_DETERMINATION_DATE_ELEMENT_NAME, getTaxDeterminationDate());
        // Reads the field written by setTaxExchangeDate.
        XmlStringUtil.addTag(requestWriter, TAX_EXCHANGE_RATE_DATE_ELEMENT_NAME, getTaxExchangeRateDate());
        XmlStringUtil.addTag(requestWriter, TAX_POINT_DATE_ELEMENT_NAME, getTaxPointDate());        
        XmlStringUtil.addTag(requestWriter, TITLE_TRANSFER_LOCATION_ELEMENT_NAME, getTitleTransferLocation());
        XmlStringUtil.addTag(requestWriter, TRANSACTION_TYPE_ELEMENT_NAME, getTransactionType());
        XmlStringUtil.addTag(requestWriter, UNIQUE_INVOICE_NUMBER_ELEMENT_NAME, getUniqueInvoiceNumber());        
        XmlStringUtil.addTag(requestWriter, VAT_GROUP_REGISTRATION_ELEMENT_NAME, getVatGroupRegistration());
        XmlStringUtil.addTag(requestWriter, VENDOR_NAME_ELEMENT_NAME, getVendorName());
        XmlStringUtil.addTag(requestWriter, VENDOR_NUMBER_ELEMENT_NAME, getVendorNumber());
        XmlStringUtil.addTag(requestWriter, VENDOR_TAX_ELEMENT_NAME, getVendorTax()); 
        
        // Each Address holder writes its own block under the element name it was built with, and
        // no wrapper is added here.
        getBillTo().writeXml(requestWriter);
        getBuyerPrimary().writeXml(requestWriter);
        
        getExemptCertificate().writeXml(requestWriter);
        getExemptReason().writeXml(requestWriter);
        getMiddleman().writeXml(requestWriter);
        getOrderAcceptance().writeXml(requestWriter);
        getOrderOrigin().writeXml(requestWriter);
        getSellerPrimary().writeXml(requestWriter);
        getShipFrom().writeXml(requestWriter);
        getShipTo().writeXml(requestWriter);
        getSupply().writeXml(requestWriter);
        
        // Each group writer below decides for itself whether to write anything; most skip empty
        // holders, so an invoice with no licenses, location or overrides emits none of those tags.
        writeLicensesXml(requestWriter);
        writeLocationXml(requestWriter);
        writeIsExemptXml(requestWriter);
        writeIsNoTaxXml(requestWriter);
        // The tax type is an Address but is written here, between the flag groups and the amount
        // groups, rather than with the Address blocks above.
        getTaxType().writeXml(requestWriter);
        writeExemptAmountXml(requestWriter);
        writeInclusiveTaxIndicatorsXml(requestWriter);
        writeOverrideAmountXml(requestWriter);
        writeOverrideRateXml(requestWriter);
        writeSupplyExemptPercentXml(requestWriter);
        writeRegistrationsXml(requestWriter);
        writeEstablishmentsXml(requestWriter);
        writeUserElementXml(requestWriter);
        // Lines come after all header data, using the count taken at the start of this method.
        writeLinesXml(requestWriter, linesCount);
                
        XmlStringUtil.addCloseTag(requestWriter, INVOICE_ELEMENT_NAME);
    }

    /**
     * Writes each line in list order and first renumbers it to its one-based position, so the ids
     * in the output always run 1, 2, 3 without gaps, whatever addInputLine or callers assigned;
     * the new ids stay on the line objects after writing.
     */
    private void writeLinesXml(Writer requestWriter, int linesCount)
    throws IOException {
        for (int i = 0; i < linesCount; i++) {
            InputLine curLine = (InputLine) _lines.get(i);
            // The int constructor gives the same value as the string form in getInputLine; for
            // example i = 2 becomes id 3.
            curLine.setId(new BigDecimal(i + 1));
            curLine.writeXml(requestWriter);
        }
    }

    /**
     * Writes the USER_ELEMENTS wrapper only when at least one item exists, then lets each
     * UserElement write itself inside it.
     */
    private void writeUserElementXml(Writer requestWriter)
    throws IOException {
        int userElementCount = getUserElements().size();
        if (userElementCount > 0) {
            XmlStringUtil.addOpenTag(requestWriter, USER_ELEMENTS_ELEMENT_NAME);
            for (int i = 0; i < userElementCount; i++) {
                // Each item must be a UserElement; otherwise the cast fails midway, after the
                // wrapper has already been opened.
                UserElement curUserElement = (UserElement) getUserElements().get(i);
                   curUserElement.writeXml(requestWriter);
            }
            XmlStringUtil.addCloseTag(requestWriter, USER_ELEMENTS_ELEMENT_NAME);
        }
    }
            
    /**
     * Writes one ESTABLISHMENTS wrapper if any of the three roles is non-empty; inside it, all
     * three roles are asked to write themselves, in the fixed order buyer, middleman, seller.
     */
    private void writeEstablishmentsXml(Writer requestWriter) throws IOException {
    // If only the middleman role has data, the wrapper still opens and the empty buyer and seller
    // holders are still called.
    if (!getBuyerRole().isEmpty() || !getMiddlemanRole().isEmpty() || !getSellerRole().isEmpty()) {
        XmlStringUtil.addOpenTag(requestWriter, ESTABLISHMENTS_ELEMENT_NAME);
        getBuyerRole().writeXml(requestWriter);
        getMiddlemanRole().writeXml(requestWriter);
        getSellerRole().writeXml(requestWriter);
        XmlStringUtil.addCloseTag(requestWriter, ESTABLISHMENTS_ELEMENT_NAME);
    }
    
}

    /**
     * The null check is needed because the constructor never creates a registrations list; no
     * wrapper is added here, so the list writes its own element.
     */
    private void writeRegistrationsXml(Writer requestWriter) throws IOException {
        if (getRegistrations() != null && !getRegistrations().isEmpty()) {
            getRegistrations().writeXml(requestWriter);
        }
    }

    /**
     * Adds the SUPPLY_EXEMPT_PERCENT wrapper here because the holder has no element name, and only
     * when the holder is set and non-empty.
     */
    private void writeSupplyExemptPercentXml(Writer requestWriter) throws IOException {
        if (getSupplyExemptPercent() != null && !getSupplyExemptPercent().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, SUPPLY_EXEMPT_PERCENT_ELEMENT_NAME);
            getSupplyExemptPercent().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, SUPPLY_EXEMPT_PERCENT_ELEMENT_NAME);
        }
    }

    /**
     * Writes the rate holder inside OVERRIDE_RATE, skipping it when it is null or empty.
     */
    private void writeOverrideRateXml(Writer requestWriter) throws IOException {
        if (getOverrideRate() != null && !getOverrideRate().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, OVERRIDE_RATE_ELEMENT_NAME);
            getOverrideRate().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, OVERRIDE_RATE_ELEMENT_NAME);
        }
    }

    /**
     * Writes the amount holder inside OVERRIDE_AMOUNT, skipping it when it is null or empty.
     */
    private void writeOverrideAmountXml(Writer requestWriter) throws IOException {
        if (getOverrideAmount() != null && !getOverrideAmount().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, OVERRIDE_AMOUNT_ELEMENT_NAME);
            getOverrideAmount().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, OVERRIDE_AMOUNT_ELEMENT_NAME);
        }
    }

    /**
     * Checks only for null, not for emptiness, so an instance that is set but empty is still asked
     * to write itself, with the element name chosen by that class.
     */
    private void writeInclusiveTaxIndicatorsXml(final Writer requestWriter)
    throws IOException {
        if (getInclusiveTaxIndicators() != null) {
            getInclusiveTaxIndicators().writeXml(requestWriter);
        }
    }
    
    /**
     * Wraps the exempt amounts in EXEMPT_AMOUNT when the holder is set and non-empty, the same
     * pattern as the override and percent groups.
     */
    private void writeExemptAmountXml(Writer requestWriter) throws IOException {        
        if (getExemptAmount() != null && !getExemptAmount().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, EXEMPT_AMOUNT_ELEMENT_NAME);
            getExemptAmount().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, EXEMPT_AMOUNT_ELEMENT_NAME);
        }        
    }

    /**
     * Has no null check, unlike the decimal groups, so after setIsNoTax(null) this line throws
     * NullPointerException.
     */
    private void writeIsNoTaxXml(final Writer requestWriter)
    throws IOException {
        if (!getIsNoTax().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, IS_NO_TAX_ELEMENT_NAME);
            getIsNoTax().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, IS_NO_TAX_ELEMENT_NAME);
        }
    }

    /**
     * Like the no-tax writer, this one dereferences the holder directly and adds the IS_EXEMPT
     * wrapper only when the holder has content.
     */
    private void writeIsExemptXml(final Writer requestWriter)
    throws IOException {
        if (!getIsExempt().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, IS_EXEMPT_ELEMENT_NAME);
            getIsExempt().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, IS_EXEMPT_ELEMENT_NAME);
        }
    }

    /**
     * Writes the location inside a LOCATION wrapper only when it reports itself non-empty; a null
     * location throws here.
     */
    private void writeLocationXml(final Writer requestWriter)
    throws IOException {
        if (!getLocation().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, LOCATION_ELEMENT_NAME);
            getLocation().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, LOCATION_ELEMENT_NAME);
        }
    }

    /**
     * Skips both a null list and an empty one; otherwise wraps every license, in list order, in a
     * single LICENSES element, reading the list size again on each pass.
     */
    private void writeLicensesXml(final Writer requestWriter)
    throws IOException {
        if (getLicenses() != null && getLicenses().size() > 0) {
            XmlStringUtil.addOpenTag(requestWriter, LICENSES_ELEMENT_NAME);
            for (int i = 0; i < getLicenses().size(); i++) {
                // Each item must be a CustomerLicense, or the cast throws after the LICENSES
                // wrapper has already been opened.
                CustomerLicense license = (CustomerLicense) getLicenses().get(i);
                license.writeXml(requestWriter);
            }
            XmlStringUtil.addCloseTag(requestWriter, LICENSES_ELEMENT_NAME);
        }
    }
}
