/*
 * Holds one input line of a request as a mutable bean and writes it out as a LINE XML element.
 * Scalar values (strings, BigDecimals, Booleans, Dates) sit in plain fields. Address-keyed values,
 * establishments, licenses, quantities, user elements and registrations sit in helper objects that
 * the line holds and writes through their own writeXml methods. A line is built empty and filled
 * through setters, or copied field by field from another line; the copy constructor rebuilds the
 * held helper objects through their own constructors and three private list-copy helpers. writeXml
 * opens LINE with the id as its attribute, emits scalar tags and nested blocks in a fixed order,
 * and leaves out optional blocks that are null or empty.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.util.XmlStringUtil;

import java.io.Serializable;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements Serializable, so every non-transient field, including the helper objects and the
 * element lists, travels with a serialised line. The helper types therefore also have to be
 * serialisable for serialisation to succeed.
 */
public class InputLine implements Serializable {
    /**
     * Fixed stream version identifier. Changing it makes lines serialised under the current value
     * fail to deserialise; adding or removing fields without changing it keeps old streams
     * readable.
     */
    private static final long serialVersionUID = -3363339746445462045L;

    /**
     * Element and attribute names used when writing the line. Most are passed straight to
     * XmlStringUtil.addTag in writeXml. The address-style names are instead handed to the Address
     * constructors below, and the block names wrap the compound writers.
     */
    public static final String LINE_NUMBER_ELEMENT_NAME = "LINE_NUMBER";
    public static final String ORIGINAL_INVOICE_DATE_ELEMENT_NAME =
        "ORIGINAL_INVOICE_DATE";
    public static final String MOVEMENT_DATE_ELEMENT_NAME = "MOVEMENT_DATE";
    public static final String ITEM_VALUE_ELEMENT_NAME = "ITEM_VALUE";
    public static final String IS_ALLOCATABLE_ELEMENT_NAME = "IS_ALLOCATABLE";
    public static final String DESCRIPTION_ELEMENT_NAME = "DESCRIPTION";
    public static final String BASIS_PERCENT_ELEMENT_NAME = "BASIS_PERCENT";
    public static final String BILL_TO_ELEMENT_NAME = "BILL_TO";
    public static final String MIDDLEMAN_ELEMENT_NAME = "MIDDLEMAN";
    public static final String BUYER_PRIMARY_ELEMENT_NAME = "BUYER_PRIMARY";
    public static final String ORDER_ACCEPTANCE_ELEMENT_NAME =
        "ORDER_ACCEPTANCE";
    public static final String ORDER_ORIGIN_ELEMENT_NAME = "ORDER_ORIGIN";
    public static final String SELLER_PRIMARY_ELEMENT_NAME = "SELLER_PRIMARY";
    public static final String SHIP_FROM_ELEMENT_NAME = "SHIP_FROM";
    public static final String SHIP_TO_ELEMENT_NAME = "SHIP_TO";
    public static final String SUPPLY_ELEMENT_NAME = "SUPPLY";
    public static final String EXEMPT_REASON_ELEMENT_NAME = "EXEMPT_REASON";
    public static final String EXEMPT_CERTIFICATE_ELEMENT_NAME =
        "EXEMPT_CERTIFICATE";
    public static final String TAX_TYPE_ELEMENT_NAME = "TAX_TYPE";
    public static final String ESTABLISHMENTS_ELEMENT_NAME = "ESTABLISHMENTS";
    public static final String LICENSES_ELEMENT_NAME = "LICENSES";
    public static final String LOCATION_ELEMENT_NAME = "LOCATION";
    public static final String USER_ELEMENTS_ELEMENT_NAME = "USER_ELEMENTS";
    public static final String MODE_OF_TRANSPORT_ELEMENT_NAME =
        "MODE_OF_TRANSPORT";
    public static final String REGIME_ELEMENT_NAME = "REGIME";
    public static final String COMMODITY_CODE_ELEMENT_NAME = "COMMODITY_CODE";
    public static final String TRANSACTION_TYPE_ELEMENT_NAME =
        "TRANSACTION_TYPE";
    public static final String MOVEMENT_TYPE_ELEMENT_NAME = "MOVEMENT_TYPE";
    public static final String SUPPLEMENTARY_UNIT_ELEMENT_NAME =
        "SUPPLEMENTARY_UNIT";
    public static final String MASS_ELEMENT_NAME = "MASS";
    public static final String QUANTITIES_ELEMENT_NAME = "QUANTITIES";
    public static final String UNIT_OF_MEASURE_ELEMENT_NAME =
        "UNIT_OF_MEASURE";
    public static final String COUNTRY_OF_ORIGIN_ELEMENT_NAME =
        "COUNTRY_OF_ORIGIN";
    public static final String PORT_OF_ENTRY_ELEMENT_NAME = "PORT_OF_ENTRY";
    public static final String GROSS_AMOUNT_ELEMENT_NAME = "GROSS_AMOUNT";
    public static final String ALLOCATION_GROUP_NAME_ELEMENT_NAME =
        "ALLOCATION_GROUP_NAME";
    public static final String ALLOCATION_NAME_ELEMENT_NAME =
        "ALLOCATION_NAME";
    public static final String TAX_CODE_ELEMENT_NAME = "TAX_CODE";
    public static final String GROSS_PLUS_TAX_ELEMENT_NAME = "GROSS_PLUS_TAX";
    public static final String LINE_ELEMENT_NAME = "LINE";
    /**
     * Name of the single attribute on the LINE open tag; writeXml fills it from the id field.
     */
    public static final String LINE_ID_ATTRIBUTE_NAME = "ID";
    public static final String TAX_DETERMINATION_DATE_ELEMENT_NAME =
        "TAX_DETERMINATION_DATE";
    public static final String RELATED_LINE_NUMBER_ELEMENT_NAME =
        "RELATED_LINE_NUMBER";
    public static final String VENDOR_NAME_ELEMENT_NAME = "VENDOR_NAME";
    public static final String VENDOR_NUMBER_ELEMENT_NAME = "VENDOR_NUMBER";
    public static final String CUSTOMER_TAX_CATEGORY_ELEMENT_NAME =
        "CUSTOMER_TAX_CATEGORY";
    public static final String VENDOR_TAX_ELEMENT_NAME = "VENDOR_TAX";
    public static final String INCLUSIVE_TAX_INDICATORS_ELEMENT_NAME =
        "INCLUSIVE_TAX_INDICATORS";
    public static final String MIDDLEMAN_MARKUP_AMOUNT_ELEMENT_NAME =
        "MIDDLEMAN_MARKUP_AMOUNT";
    public static final String MIDDLEMAN_MARKUP_RATE_ELEMENT_NAME =
        "MIDDLEMAN_MARKUP_RATE";
    public static final String OVERRIDE_RATE_ELEMENT_NAME = "OVERRIDE_RATE";
    public static final String CUSTOMER_NAME_ELEMENT_NAME = "CUSTOMER_NAME";
    public static final String DELIVERY_TERMS_ELEMENT_NAME = "DELIVERY_TERMS";
    public static final String DISCOUNT_AMOUNT_ELEMENT_NAME =
        "DISCOUNT_AMOUNT";
    public static final String OVERRIDE_AMOUNT_ELEMENT_NAME =
        "OVERRIDE_AMOUNT";
    public static final String EXEMPT_AMOUNT_ELEMENT_NAME = "EXEMPT_AMOUNT";
    public static final String SUPPLY_EXEMPT_PERCENT_ELEMENT_NAME =
        "SUPPLY_EXEMPT_PERCENT";
    public static final String POINT_OF_TITLE_TRANSFER_ELEMENT_NAME =
        "POINT_OF_TITLE_TRANSFER";
    public static final String TITLE_TRANSFER_LOCATION_ELEMENT_NAME =
        "TITLE_TRANSFER_LOCATION";
    public static final String PRODUCT_CODE_ELEMENT_NAME = "PRODUCT_CODE";
    public static final String SUPPLY_TYPE_ELEMENT_NAME = "SUPPLY_TYPE";
    public static final String ORIGINAL_DOCUMENT_TYPE_ELEMENT_NAME =
        "ORIGINAL_DOCUMENT_TYPE";
    public static final String ORIGINAL_DOCUMENT_ID_ELEMENT_NAME =
        "ORIGINAL_DOCUMENT_ID";
    public static final String ORIGINAL_DOCUMENT_ITEM_ELEMENT_NAME =
        "ORIGINAL_DOCUMENT_ITEM";
    public static final String INPUT_RECOVERY_TYPE_ELEMENT_NAME =
        "INPUT_RECOVERY_TYPE";
    public static final String INPUT_RECOVERY_AMOUNT_ELEMENT_NAME =
        "INPUT_RECOVERY_AMOUNT";
    public static final String INPUT_RECOVERY_PERCENT_ELEMENT_NAME =
        "INPUT_RECOVERY_PERCENT";
    public static final String VAT_GROUP_REGISTRATION_ELEMENT_NAME =
        "VAT_GROUP_REGISTRATION";
    public static final String ORIGINAL_MOVEMENT_DATE_ELEMENT_NAME =
        "ORIGINAL_MOVEMENT_DATE";
    public static final String PART_NUMBER_ELEMENT_NAME = "PART_NUMBER";
    public static final String ACCOUNTING_CODE_ELEMENT_NAME = "ACCOUNTING_CODE";
    public static final String ALLOCATION_GROUP_OWNER_ELEMENT_NAME =
        "ALLOCATION_GROUP_OWNER";
    public static final String CUSTOMER_GROUP_NAME_ELEMENT_NAME =
        "CUSTOMER_GROUP_NAME";
    public static final String CUSTOMER_GROUP_OWNER_ELEMENT_NAME =
        "CUSTOMER_GROUP_OWNER";
    public static final String UNIQUE_LINE_NUMBER_ELEMENT_NAME =
        "UNIQUE_LINE_NUMBER";
    public static final String DEPT_OF_CONSIGN_ELEMENT_NAME =
        "DEPT_OF_CONSIGN";
    public static final String CUSTOMER_NUMBER_ELEMENT_NAME =
        "CUSTOMER_NUMBER";
    public static final String IS_CREDIT_ELEMENT_NAME = "IS_CREDIT";
    public static final String TAX_AMOUNT_ELEMENT_NAME = "TAX_AMOUNT";
    public static final String END_USE_ELEMENT_NAME = "END_USE";
    /**
     * The constant name reads PORT_OR_LOADING, but its value is PORT_OF_LOADING, and that value is
     * what writeXml emits for the port-of-loading field.
     */
    public static final String PORT_OR_LOADING_ELEMENT_NAME = "PORT_OF_LOADING";
    public static final String IS_SIMPLIFICATION_ELEMENT_NAME = "IS_SIMPLIFICATION";
    public static final String IS_BUSINESS_SUPPLY_ELEMENT_NAME = "IS_BUSINESS_SUPPLY";
    public static final String INVOICE_DATE_ELEMENT_NAME = "INVOICE_DATE";
    public static final String LOCATION_SET_ELEMENT_NAME = "LOCATION_SET";
    public static final String IS_EXEMPT_ELEMENT_NAME = "IS_EXEMPT";
    public static final String IS_NO_TAX_ELEMENT_NAME = "IS_NO_TAX";
    public static final String IS_MANUFACTURING_ELEMENT_NAME = "IS_MANUFACTURING";

    /**
     * Raw list expected to hold only Quantity objects: getQuantity, addQuantities and
     * writeQuantitiesXml all cast each element to Quantity. It starts empty, and
     * writeQuantitiesXml calls size() on it without a null check, so it must not be null when the
     * line is written.
     */
    private List _quantities = new ArrayList();
    private String _description;
    private String _locationSet;
    private String _supplyType;
    private String _transactionType;
    /**
     * Each Address field is built with its own element name. writeXml writes these fields with no
     * wrapping tag of its own, so the name given at construction is the only thing here that tells
     * them apart in the output.
     */
    private Address _billTo = new Address(BILL_TO_ELEMENT_NAME);
    private Address _shipFrom = new Address(SHIP_FROM_ELEMENT_NAME);
    private String _supplementaryUnit;
    private Address _middleman = new Address(MIDDLEMAN_ELEMENT_NAME);
    private String _deptOfConsign;
    private String _productCode;
    private Date _taxDeterminationDate;
    private Date _movementDate;
    private Date _originalInvoiceDate;
    private Date _originalMovementDate;
    private String _originalDocumentId;
    private String _originalDocumentItem;
    private String _originalDocumentType;
    private Date _invoiceDate;
    private Address _buyerPrimary = new Address(BUYER_PRIMARY_ELEMENT_NAME);
    private String _regime;
    private String _endUse;
    private String _portOfEntry;
    private String _portOfLoading;
    private String _titleTransferLocation;
    /**
     * The per-address flag and amount holders are built without a name. Their element names
     * (IS_EXEMPT, IS_NO_TAX, EXEMPT_AMOUNT and so on) come from the wrapping tags that the private
     * write methods add around them.
     */
    private AddressBooleans _isExempt = new AddressBooleans();
    /**
     * Starts as an empty Location. writeLocationXml calls isEmpty() on it directly, so replacing
     * it with null through setLocation makes writeXml throw NullPointerException.
     */
    private Location _location = new Location();
    /**
     * Boxed flags with three states: null means not set. The isX() accessors turn null into false,
     * while writeXml passes the raw value, so the difference between unset and false reaches the
     * XML writer.
     */
    private Boolean _isAllocatable;
    private Boolean _isBusinessSupply;
    private Boolean _isCredit;
    private Boolean _isManufacturing;
    private Boolean _isSimplification;
    private String _pointOfTitleTransfer;
    private BigDecimal _taxAmount;
    /**
     * Becomes the ID attribute of the LINE element. writeXml calls toString() on it, so it must be
     * set before writing.
     */
    private BigDecimal _id;
    private BigDecimal _grossAmount;
    private BigDecimal _grossPlusTax;
    /**
     * Each AddressBigDecimals holder is written only when it is non-null and not empty, each
     * inside its own wrapping element.
     */
    private AddressBigDecimals _exemptAmount = new AddressBigDecimals();
    private Address _exemptReason = new Address(EXEMPT_REASON_ELEMENT_NAME);
    private Address _exemptCertificate = new Address(EXEMPT_CERTIFICATE_ELEMENT_NAME);
    private Address _taxType = new Address(TAX_TYPE_ELEMENT_NAME);
    private BigDecimal _basisPercent;
    private BigDecimal _lineNumber;
    private Address _orderOrigin = new Address(ORDER_ORIGIN_ELEMENT_NAME);
    private Address _orderAcceptance = new Address(ORDER_ACCEPTANCE_ELEMENT_NAME);
    private Address _sellerPrimary = new Address(SELLER_PRIMARY_ELEMENT_NAME);
    private Address _supply = new Address(SUPPLY_ELEMENT_NAME);

    private AddressBooleans _isNoTax = new AddressBooleans();

    private String _allocationGroupName;
    private BigDecimal _relatedLineNumber;
    private Address _shipTo = new Address(SHIP_TO_ELEMENT_NAME);
    /**
     * The three role holders are written together under one ESTABLISHMENTS element. That element
     * appears if at least one of them is non-empty.
     */
    private Establishments _buyerRole = new Establishments();
    private Establishments _middlemanRole = new Establishments();
    private Establishments _sellerRole = new Establishments();
    private BigDecimal _inputRecoveryPercent;
    private String _inputRecoveryType;
    private BigDecimal _inputRecoveryAmount;
    /**
     * Declared as a raw List, but holds CustomerLicense objects: addLicenses and writeLicensesXml
     * cast each element to CustomerLicense.
     */
    private List _licenses = new ArrayList<CustomerLicense>();
    private String _modeOfTransport;
    /**
     * Read and written through getItemNumber and setItemNumber, and emitted under the ITEM_VALUE
     * element.
     */
    private BigDecimal _itemValue;
    private String _movementType;
    private String _commodityCode;
    private String _allocationName;
    private String _customerTaxCategory;
    private String _vendorNumber;
    private String _vendorName;
    private BigDecimal _vendorTax;
    private String _vatGroupRegistration;
    private String _partNumber;
    private BigDecimal _middlemanMarkupRate;
    private BigDecimal _middlemanMarkupAmount;
    private String _deliveryTerms;
    private String _customerName;
    private AddressBigDecimals _overrideAmount = new AddressBigDecimals();
    private AddressBigDecimals _overrideRate = new AddressBigDecimals();
    private String _countryOfOrigin;
    private BigDecimal _discountAmount;
    private String _accountingCode;
    private String _allocationGroupOwner;
    private String _customerGroupName;
    private String _customerGroupOwner;
    private String _uniqueLineNumber;
    private BigDecimal _mass;
    private AddressBigDecimals _supplyExemptPercent = new AddressBigDecimals();
    private String _customerNumber;

    /**
     * Typed as UserElement. Because setUserElements takes a raw List, elements of another type are
     * only caught as a ClassCastException when they are read back, for example in
     * writeUserElementsXml.
     */
    private List<UserElement> _userElements = new ArrayList<UserElement>();

    /**
     * Both start as null on a new line. writeXml writes each one only when it is non-null, so
     * leaving them unset simply leaves their blocks out.
     */
    private InclusiveTaxIndicators _inclusiveTaxIndicators;
    private RegistrationsList _registrations;

    /**
     * Copy constructor. Field initialisers run before this body, so every helper field already
     * holds a fresh default object, which is then replaced. Strings, BigDecimals and Booleans are
     * immutable, so they are shared with the source. Dates, Addresses, flag and amount holders,
     * establishments, the location and the three lists are rebuilt, so later changes to the source
     * through those objects do not reach the copy.
     */
    public InputLine(InputLine line) {
        _accountingCode = line._accountingCode;
        _allocationGroupName = line._allocationGroupName;
        _allocationGroupOwner = line._allocationGroupOwner;
        _allocationName = line._allocationName;
        _basisPercent = line._basisPercent;
        // Each Address is rebuilt through Address's own copy constructor, so this line and the
        // source do not share an Address instance.
        _billTo = new Address(line._billTo);
        _buyerPrimary = new Address(line._buyerPrimary);
        _buyerRole = new Establishments(line._buyerRole);
        _commodityCode = line._commodityCode;
        _countryOfOrigin = line._countryOfOrigin;
        _customerGroupName = line._customerGroupName;
        _customerGroupOwner = line._customerGroupOwner;
        _customerName = line._customerName;
        _customerNumber = line._customerNumber;
        _customerTaxCategory = line._customerTaxCategory;
        _deliveryTerms = line._deliveryTerms;
        _deptOfConsign = line._deptOfConsign;
        _description = line._description;
        _discountAmount = line._discountAmount;
        _endUse = line._endUse;
        _exemptAmount = new AddressBigDecimals(line._exemptAmount);
        _exemptCertificate = new Address(line._exemptCertificate);
        _exemptReason = new Address(line._exemptReason);
        _grossAmount = line._grossAmount;
        _grossPlusTax = line._grossPlusTax;

        // BigDecimal is immutable, so sharing the id with the source is enough; the copy writes
        // the same ID attribute.
        _id = line._id;

        // Copied only when present. Otherwise the field stays null, and the copy, like the source,
        // writes no inclusive tax indicators block.
        if (line._inclusiveTaxIndicators != null) {
            _inclusiveTaxIndicators = new InclusiveTaxIndicators(line._inclusiveTaxIndicators);
        }

        _inputRecoveryAmount = line._inputRecoveryAmount;
        _inputRecoveryPercent = line._inputRecoveryPercent;
        _inputRecoveryType = line._inputRecoveryType;

        // Date is mutable, so a new Date is made from the millisecond value rather than sharing
        // the source's object. A null date is left null rather than being dereferenced.
        if (line.getInvoiceDate() != null) {
            _invoiceDate = new Date(line._invoiceDate.getTime());
        }

        _isAllocatable = line._isAllocatable;
        _isBusinessSupply = line._isBusinessSupply;
        _isCredit = line._isCredit;
        _isExempt = new AddressBooleans(line._isExempt);
        _isManufacturing = line._isManufacturing;
        _isNoTax = new AddressBooleans(line._isNoTax);
        _isSimplification = line._isSimplification;
        _itemValue = line._itemValue;
        // Replaces the empty default license list with copies of the source's licenses. If the
        // source list is null, the empty default stays.
        addLicenses(line);
        _lineNumber = line._lineNumber;
        _location = new Location(line._location);
        _locationSet = line._locationSet;
        _mass = line._mass;
        _middleman = new Address(line._middleman);
        _middlemanMarkupAmount = line._middlemanMarkupAmount;
        _middlemanMarkupRate = line._middlemanMarkupRate;
        _middlemanRole = new Establishments(line._middlemanRole);
        _modeOfTransport = line._modeOfTransport;

        if (line.getMovementDate() != null) {
            _movementDate = new Date(line._movementDate.getTime());
        }

        _movementType = line._movementType;
        _orderAcceptance = new Address(line._orderAcceptance);
        _orderOrigin = new Address(line._orderOrigin);
        _originalDocumentId = line._originalDocumentId;
        _originalDocumentItem = line._originalDocumentItem;
        _originalDocumentType = line._originalDocumentType;

        if (line.getOriginalInvoiceDate() != null) {
            _originalInvoiceDate = new Date(line._originalInvoiceDate.getTime());
        }

        if (line.getOriginalMovementDate() != null) {
            _originalMovementDate = new Date(line._originalMovementDate.getTime());
        }

        _overrideAmount = new AddressBigDecimals(line._overrideAmount);
        _overrideRate = new AddressBigDecimals(line._overrideRate);
        _partNumber = line._partNumber;
        _pointOfTitleTransfer = line._pointOfTitleTransfer;
        _portOfEntry = line._portOfEntry;
        _portOfLoading = line._portOfLoading;
        _productCode = line._productCode;
        addQuantities(line);
        // Unlike the inclusive tax indicators, registrations are rebuilt without checking for
        // null. Because new never yields null, a copied line always holds a RegistrationsList
        // object here, even when the source's registrations were null.
        _registrations = new RegistrationsList(line._registrations);
        addUserElements(line);
        _regime = line._regime;
        _relatedLineNumber = line._relatedLineNumber;
        _sellerPrimary = new Address(line._sellerPrimary);
        _sellerRole = new Establishments(line._sellerRole);
        _shipFrom = new Address(line._shipFrom);
        _shipTo = new Address(line._shipTo);
        _supplementaryUnit = line._supplementaryUnit;
        _supply = new Address(line._supply);
        _supplyExemptPercent =
                new AddressBigDecimals(line._supplyExemptPercent);
        _supplyType = line._supplyType;
        _taxAmount = line._taxAmount;
        // _taxCode and _unitOfMeasure are declared further down the class, but fields can be used
        // here regardless of where they are declared, and both simply start null.
        _taxCode = line._taxCode;
        _taxType = new Address(line._taxType);

        if (line.getTaxDeterminationDate() != null) {
            _taxDeterminationDate = new Date(line._taxDeterminationDate.getTime());
        }

        _titleTransferLocation = line._titleTransferLocation;
        _transactionType = line._transactionType;
        _uniqueLineNumber = line._uniqueLineNumber;
        _unitOfMeasure = line._unitOfMeasure;
        _vatGroupRegistration = line._vatGroupRegistration;
        _vendorName = line._vendorName;
        _vendorNumber = line._vendorNumber;
        _vendorTax = line._vendorTax;
    }

    /**
     * Leaves every field at its initialiser value: empty lists, unnamed holders, named Addresses,
     * and null for all scalars and for the registrations and inclusive tax indicators.
     */
    public InputLine() {
        super();
    }

    /**
     * Builds a new UserElement from each source element's name and value, so the two lines never
     * share element objects. If the source list is null, nothing changes and the empty list from
     * the field initialiser stays.
     */
    private void addUserElements(final InputLine line) {
        if (line.getUserElements() != null) {
            // A fresh list is needed because the initialiser's list would otherwise receive the
            // copies while still being the only list. Creating it here also keeps the method
            // correct if it is ever called on a line that already has elements.
            _userElements = new ArrayList<UserElement>();

            final Iterator it = line.getUserElements().iterator();

            while (it.hasNext()) {
                final UserElement next = (UserElement)it.next();
                // The copy keeps only the name and the value. Any other state a UserElement may
                // hold is not carried over by this constructor call.
                _userElements.add(new UserElement(next.getName(),
                        next.getValue()));
            }
        }
    }

    /**
     * Copies each source Quantity through Quantity's copy constructor into a new list, in the same
     * order. A null source list leaves the empty default in place. An element that is not a
     * Quantity causes a ClassCastException here.
     */
    private void addQuantities(final InputLine line) {
        if (line.getQuantities() != null) {
            _quantities = new ArrayList();

            final Iterator it = line.getQuantities().iterator();

            while (it.hasNext()) {
                final Quantity next = (Quantity)it.next();
                _quantities.add(new Quantity(next));
            }
        }
    }

    /**
     * Copies licenses by index through CustomerLicense's copy constructor, keeping their order. A
     * null source list leaves the empty default list in place.
     */
    private void addLicenses(final InputLine line) {
        if (line.getLicenses() != null) {
            _licenses = new ArrayList<CustomerLicense>();

            // The loop calls line.getLicenses() again on every pass and bounds itself by the
            // list's current size, so with 3 licenses it reads indexes 0, 1 and 2.
            for (int xx=0; xx<line.getLicenses().size(); xx++) {
                final CustomerLicense license = (CustomerLicense)line.getLicenses().get(xx);
                _licenses.add(new CustomerLicense(license));
            }
        }
    }

    /**
     * The getters return the stored objects themselves, not copies. Changing a returned Address,
     * holder, list or Date changes this line directly.
     */
    public String getAccountingCode() {
        return _accountingCode;
    }

    public String getAllocationGroupName() {
        return _allocationGroupName;
    }

    public String getAllocationGroupOwner() {
        return _allocationGroupOwner;
    }

    public String getAllocationName() {
        return _allocationName;
    }

    public BigDecimal getBasisPercent() {
        return _basisPercent;
    }

    /**
     * Returns the live Address. Fields set through it appear in the next writeXml call without
     * calling setBillTo.
     */
    public Address getBillTo() {
        return _billTo;
    }

    public Address getBuyerPrimary() {
        return _buyerPrimary;
    }

    public Establishments getBuyerRole() {
        return _buyerRole;
    }

    public String getCommodityCode() {
        return _commodityCode;
    }

    public String getCountryOfOrigin() {
        return _countryOfOrigin;
    }

    public String getCustomerGroupName() {
        return _customerGroupName;
    }

    public String getCustomerGroupOwner() {
        return _customerGroupOwner;
    }

    public String getCustomerName() {
        return _customerName;
    }

    public String getCustomerNumber() {
        return _customerNumber;
    }

    public String getCustomerTaxCategory() {
        return _customerTaxCategory;
    }

    public String getDeliveryTerms() {
        return _deliveryTerms;
    }

    public String getDeptOfConsign() {
        return _deptOfConsign;
    }

    public String getDescription() {
        return _description;
    }

    public BigDecimal getDiscountAmount() {
        return _discountAmount;
    }

    public String getEndUse() {
        return _endUse;
    }

    /**
     * Reads the same _isExempt field that setIsExempt writes. writeIsExemptXml uses it to build
     * the IS_EXEMPT block.
     */
    public AddressBooleans getExempt() {
        return _isExempt;
    }

    public AddressBigDecimals getExemptAmount() {
        return _exemptAmount;
    }

    public Address getExemptCertificate() {
        return _exemptCertificate;
    }

    public Address getExemptReason() {
        return _exemptReason;
    }

    public BigDecimal getGrossAmount() {
        return _grossAmount;
    }

    public BigDecimal getGrossPlusTax() {
        return _grossPlusTax;
    }

    public BigDecimal getId() {
        return _id;
    }

    public InclusiveTaxIndicators getInclusiveTaxIndicators() {
        return _inclusiveTaxIndicators;
    }

    public BigDecimal getInputRecoveryAmount() {
        return _inputRecoveryAmount;
    }

    public BigDecimal getInputRecoveryPercent() {
        return _inputRecoveryPercent;
    }

    public String getInputRecoveryType() {
        return _inputRecoveryType;
    }

    /**
     * Returns the stored Date itself. A caller that changes it changes this line's invoice date,
     * and so the value written as INVOICE_DATE.
     */
    public Date getInvoiceDate() {
        return _invoiceDate;
    }

    public Boolean getIsAllocatable() {
        return _isAllocatable;
    }

    public Boolean getIsBusinessSupply() {
        return _isBusinessSupply;
    }

    public Boolean getIsCredit() {
        return _isCredit;
    }

    public Boolean getIsManufacturing() {
        return _isManufacturing;
    }

    public AddressBooleans getIsNoTax() {
        return _isNoTax;
    }

    public Boolean getIsSimplification() {
        return _isSimplification;
    }

    /**
     * Returns _itemValue, the value that writeXml emits under the ITEM_VALUE element.
     */
    public BigDecimal getItemNumber() {
        return _itemValue;
    }

    /**
     * Returns the live list. Adding CustomerLicense objects to it adds them to the LICENSES block
     * written by writeXml.
     */
    public List getLicenses() {
        return _licenses;
    }

    public BigDecimal getLineNumber() {
        return _lineNumber;
    }

    public Location getLocation() {
        return _location;
    }

    public String getLocationSet() {
        return _locationSet;
    }

    public BigDecimal getMass() {
        return _mass;
    }

    public Address getMiddleman() {
        return _middleman;
    }

    public BigDecimal getMiddlemanMarkupAmount() {
        return _middlemanMarkupAmount;
    }

    public BigDecimal getMiddlemanMarkupRate() {
        return _middlemanMarkupRate;
    }

    public Establishments getMiddlemanRole() {
        return _middlemanRole;
    }

    public String getModeOfTransport() {
        return _modeOfTransport;
    }

    public Date getMovementDate() {
        return _movementDate;
    }

    public String getMovementType() {
        return _movementType;
    }

    public Address getOrderAcceptance() {
        return _orderAcceptance;
    }

    public Address getOrderOrigin() {
        return _orderOrigin;
    }

    public String getOriginalDocumentId() {
        return _originalDocumentId;
    }

    public String getOriginalDocumentItem() {
        return _originalDocumentItem;
    }

    public String getOriginalDocumentType() {
        return _originalDocumentType;
    }

    public Date getOriginalInvoiceDate() {
        return _originalInvoiceDate;
    }

    public Date getOriginalMovementDate() {
        return _originalMovementDate;
    }

    public AddressBigDecimals getOverrideAmount() {
        return _overrideAmount;
    }

    public AddressBigDecimals getOverrideRate() {
        return _overrideRate;
    }

    public String getPartNumber() {
        return _partNumber;
    }

    public String getPointOfTitleTransfer() {
        return _pointOfTitleTransfer;
    }

    public String getPortOfEntry() {
        return _portOfEntry;
    }

    public String getPortOfLoading() {
        return _portOfLoading;
    }

    public String getProductCode() {
        return _productCode;
    }

    /**
     * Returns the live list. Items added here are written by writeQuantitiesXml in list order.
     */
    public List getQuantities() {
        return _quantities;
    }

    /**
     * Reads by position from the live list. An index outside 0 to size-1 throws
     * IndexOutOfBoundsException, and an element that is not a Quantity throws ClassCastException.
     */
    public Quantity getQuantity(int index) {
        return ( Quantity )_quantities.get( index );
    }

    public String getRegime() {
        return _regime;
    }

    public RegistrationsList getRegistrations() {
        return _registrations;
    }

    public BigDecimal getRelatedLineNumber() {
        return _relatedLineNumber;
    }

    public Address getSellerPrimary() {
        return _sellerPrimary;
    }

    public Establishments getSellerRole() {
        return _sellerRole;
    }

    public Address getShipFrom() {
        return _shipFrom;
    }

    public Address getShipTo() {
        return _shipTo;
    }

    public String getSupplementaryUnit() {
        return _supplementaryUnit;
    }

    public Address getSupply() {
        return _supply;
    }

    public AddressBigDecimals getSupplyExemptPercent() {
        return _supplyExemptPercent;
    }

    public String getSupplyType() {
        return _supplyType;
    }

    public BigDecimal getTaxAmount() {
        return _taxAmount;
    }

    /**
     * Declared between the getters, but it is an ordinary instance field. It starts null, is
     * copied by the copy constructor and is written as TAX_CODE.
     */
    private String _taxCode;

    public String getTaxCode() {
        return _taxCode;
    }

    public Address getTaxType() {
        return _taxType;
    }

    public Date getTaxDeterminationDate() {
        return _taxDeterminationDate;
    }

    public String getTitleTransferLocation() {
        return _titleTransferLocation;
    }

    public String getTransactionType() {
        return _transactionType;
    }

    public String getUniqueLineNumber() {
        return _uniqueLineNumber;
    }

    /**
     * Like _taxCode, declared among the getters. It starts null and is written as UNIT_OF_MEASURE.
     */
    private String _unitOfMeasure;

    public String getUnitOfMeasure() {
        return _unitOfMeasure;
    }

    /**
     * Returns the live list. writeUserElementsXml calls size() on this result, so it must not be
     * null when the line is written.
     */
    public List<UserElement> getUserElements() {
        return _userElements;
    }

    public String getVatGroupRegistration() {
        return _vatGroupRegistration;
    }

    public String getVendorName() {
        return _vendorName;
    }

    public String getVendorNumber() {
        return _vendorNumber;
    }

    public BigDecimal getVendorTax() {
        return _vendorTax;
    }

    /**
     * Treats an unset flag as false. For example, a line with setIsAllocatable(null) returns false
     * here, while writeXml still passes null for IS_ALLOCATABLE.
     */
    public boolean isAllocatable() {
        return (_isAllocatable == null) ? false : _isAllocatable.booleanValue();
    }

    public boolean isBusinessSupply() {
        return (_isBusinessSupply == null) ? false
                : _isBusinessSupply.booleanValue();
    }

    public boolean isManufacturing() {
        return (_isManufacturing == null) ? false : _isManufacturing.booleanValue();
    }

    public boolean isSimplification() {
        return (_isSimplification == null) ? false : _isSimplification.booleanValue();
    }

    /**
     * Setters store the given reference as is. Later changes the caller makes to a passed Date,
     * list or holder object show up in this line.
     */
    public void setAccountingCode(final String value) {
        _accountingCode = value;
    }

    public void setAllocationGroupName(final String value) {
        _allocationGroupName = value;
    }

    public void setAllocationGroupOwner(final String value) {
        _allocationGroupOwner = value;
    }

    public void setAllocationName(final String value) {
        _allocationName = value;
    }

    public void setBasisPercent(final BigDecimal value) {
        _basisPercent = value;
    }

    /**
     * Accepts null, but writeXml calls writeXml on every Address field without a null check. A
     * line with a null Address therefore throws NullPointerException when written. The same
     * applies to the other Address setters.
     */
    public void setBillTo(final Address value) {
        _billTo = value;
    }

    /**
     * Unlike setIsAllocatable, this setter has no "Is" in its name, yet it writes the same kind of
     * boxed flag, _isBusinessSupply. setManufacturing follows the same pattern.
     */
    public void setBusinessSupply(final Boolean flag) {
        _isBusinessSupply = flag;
    }

    public void setBuyerPrimary(final Address value) {
        _buyerPrimary = value;
    }

    public void setBuyerRole(final Establishments establishments) {
        _buyerRole = establishments;
    }

    public void setCommodityCode(final String value) {
        _commodityCode = value;
    }

    public void setCountryOfOrigin(final String countryOfOrigin) {
        this._countryOfOrigin = countryOfOrigin;
    }

    public void setCustomerGroupName(final String value) {
        _customerGroupName = value;
    }

    public void setCustomerGroupOwner(final String value) {
        _customerGroupOwner = value;
    }

    public void setCustomerName(final String value) {
        _customerName = value;
    }

    public void setCustomerNumber(final String value) {
        _customerNumber = value;
    }

    public void setCustomerTaxCategory(final String value) {
        _customerTaxCategory = value;
    }

    public void setDeliveryTerms(final String value) {
        _deliveryTerms = value;
    }

    /**
     * Sets the field emitted as DEPT_OF_CONSIGN. Note the lowercase "of" in the method name.
     */
    public void setDeptofConsign(final String deptofconsign) {
        this._deptOfConsign = deptofconsign;
    }

    public void setDescription(final String description) {
        this._description = description;
    }

    public void setDiscountAmount(final BigDecimal discountAmount) {
        this._discountAmount = discountAmount;
    }

    public void setEndUse(final String value) {
        _endUse = value;
    }

    public void setExemptAmount(final AddressBigDecimals exemptAmount) {
        _exemptAmount = exemptAmount;
    }

    public void setExemptCertificate(final Address value) {
        _exemptCertificate = value;
    }

    public void setExemptReason(final Address value) {
        _exemptReason = value;
    }

    public void setGrossAmount(final BigDecimal value) {
        _grossAmount = value;
    }

    public void setGrossPlusTax(final BigDecimal value) {
        _grossPlusTax = value;
    }

    public void setId(final BigDecimal value) {
        _id = value;
    }

    public void setInclusiveTaxIndicators(final
                                                InclusiveTaxIndicators indicators) {
        _inclusiveTaxIndicators = indicators;
    }

    public void setInputRecoveryAmount(final BigDecimal value) {
        _inputRecoveryAmount = value;
    }

    public void setInputRecoveryPercent(final BigDecimal value) {
        _inputRecoveryPercent = value;
    }

    public void setInputRecoveryType(final String value) {
        _inputRecoveryType = value;
    }

    /**
     * Stores the caller's Date without copying it, unlike the copy constructor, which makes a new
     * Date.
     */
    public void setInvoiceDate(final Date invoiceDate) {
        this._invoiceDate = invoiceDate;
    }

    public void setIsAllocatable(final Boolean flag) {
        _isAllocatable = flag;
    }

    public void setIsCredit(final Boolean isCredit) {
        _isCredit = isCredit;
    }

    public void setIsExempt(final AddressBooleans address) {
        _isExempt = address;
    }

    public void setIsNoTax(final AddressBooleans isNoTax) {
        _isNoTax = isNoTax;
    }

    public void setIsSimplification(final Boolean flag) {
        _isSimplification = flag;
    }

    /**
     * Writes _itemValue, emitted as ITEM_VALUE. getItemNumber reads it back.
     */
    public void setItemNumber(final BigDecimal value) {
        this._itemValue = value;
    }

    /**
     * Takes a raw list. Every element must be a CustomerLicense, or writeLicensesXml and the copy
     * constructor throw ClassCastException. Null is accepted: writing then leaves out LICENSES,
     * and copying keeps the copy's empty default.
     */
    public void setLicenses(final List list) {
        this._licenses = list;
    }

    public void setLineNumber(final BigDecimal value) {
        _lineNumber = value;
    }

    public void setLocation(final Location value) {
        _location = value;
    }

    public void setLocationSet(final String value) {
        this._locationSet = value;
    }

    public void setManufacturing(final Boolean flag) {
        _isManufacturing = flag;
    }

    public void setMass(final BigDecimal value) {
        this._mass = value;
    }

    public void setMiddleman(final Address value) {
        _middleman = value;
    }

    public void setMiddlemanMarkupAmount(final BigDecimal value) {
        this._middlemanMarkupAmount = value;
    }

    public void setMiddlemanMarkupRate(final BigDecimal value) {
        this._middlemanMarkupRate = value;
    }

    public void setMiddlemanRole(final Establishments establishments) {
        _middlemanRole = establishments;
    }

    public void setModeOfTransport(final String value) {
        this._modeOfTransport = value;
    }

    public void setMovementDate(final Date value) {
        _movementDate = value;
    }

    public void setMovementType(final String value) {
        this._movementType = value;
    }

    public void setOrderAcceptance(final Address value) {
        _orderAcceptance = value;
    }

    public void setOrderOrigin(final Address value) {
        _orderOrigin = value;
    }

    public void setOriginalDocumentId(final String value) {
        _originalDocumentId = value;
    }

    public void setOriginalDocumentItem(final String value) {
        _originalDocumentItem = value;
    }

    public void setOriginalDocumentType(final String value) {
        _originalDocumentType = value;
    }

    public void setOriginalInvoiceDate(final Date value) {
        _originalInvoiceDate = value;
    }

    public void setOriginalMovementDate(final Date value) {
        _originalMovementDate = value;
    }

    public void setOverrideAmount(final AddressBigDecimals overrideAmount) {
        _overrideAmount = overrideAmount;
    }

    public void setOverrideRate(final AddressBigDecimals overrideRate) {
        _overrideRate = overrideRate;
    }

    public void setPartNumber(final String value) {
        _partNumber = value;
    }

    public void setPointOfTitleTransfer(final String value) {
        this._pointOfTitleTransfer = value;
    }

    public void setPortOfEntry(final String value) {
        this._portOfEntry = value;
    }

    public void setPortOfLoading(final String value) {
        this._portOfLoading = value;
    }

    public void setProductCode(final String value) {
        this._productCode = value;
    }

    /**
     * Replaces the whole quantity list with the caller's list, which is then shared. Null is
     * accepted here, but writeXml then fails in writeQuantitiesXml.
     */
    public void setQuantities(final List quantity) {
        this._quantities = quantity;
    }

    /**
     * Replaces the existing quantities rather than appending. After setQuantity(q),
     * getQuantities() holds exactly [q], whatever it held before.
     */
    public void setQuantity(final Quantity quantity) {
        final List quantities = new ArrayList();
        quantities.add(quantity);
        this.setQuantities(quantities);
    }

    public void setRegime(String regime) {
        _regime = regime;
    }

    /**
     * Null is allowed: writeRegistrationsXml checks for it and leaves the registrations block out.
     */
    public void setRegistrations(final RegistrationsList registrations) {
        _registrations = registrations;
    }

    public void setRelatedLineNumber(final BigDecimal value) {
        _relatedLineNumber = value;
    }

    public void setSellerPrimary(final Address value) {
        _sellerPrimary = value;
    }

    public void setSellerRole(final Establishments establishments) {
        _sellerRole = establishments;
    }

    public void setShipFrom(final Address value) {
        _shipFrom = value;
    }

    public void setShipTo(final Address value) {
        _shipTo = value;
    }

    public void setSupplementaryUnit(final String value) {
        _supplementaryUnit = value;
    }

    public void setSupply(final Address value) {
        _supply = value;
    }

    public void setSupplyExemptPercent(final AddressBigDecimals exemptPercent) {
        _supplyExemptPercent = exemptPercent;
    }

    public void setSupplyType(final String value) {
        _supplyType = value;
    }

    public void setTaxAmount(final BigDecimal value) {
        _taxAmount = value;
    }

    public void setTaxCode(final String taxCode) {
        _taxCode = taxCode;
    }

    public void setTaxType(final Address value) {
        _taxType = value;
    }

    public void setTaxDeterminationDate(final Date value) {
        _taxDeterminationDate = value;
    }

    public void setTitleTransferLocation(final String value) {
        _titleTransferLocation = value;
    }

    public void setTransactionType(final String value) {
        _transactionType = value;
    }

    public void setUniqueLineNumber(final String value) {
        _uniqueLineNumber = value;
    }

    public void setUnitOfMeasure(final String unit) {
        _unitOfMeasure = unit;
    }

    /**
     * Raw parameter assigned to a List<UserElement> field. Non-UserElement entries are only
     * detected, as ClassCastException, when writeUserElementsXml reads them.
     */
    public void setUserElements(final List elements) {
        _userElements = elements;
    }

    public void setVatGroupRegistration(final String value) {
        _vatGroupRegistration = value;
    }

    public void setVendorName(final String value) {
        _vendorName = value;
    }

    public void setVendorNumber(final String value) {
        _vendorNumber = value;
    }

    public void setVendorTax(final BigDecimal value) {
        _vendorTax = value;
    }

    /**
     * Writes this line as a LINE element.
     *
     * @param requestWriter    the writer to write the XML to.
     */
    public void writeXml(final Writer requestWriter) throws java.io.IOException {
        // Holds the LINE element's attributes; only the ID attribute is put into it.
        final HashMap attributeMap = new HashMap();
        // A line without an id throws NullPointerException here, before anything has been written,
        // so the writer is left untouched.
        attributeMap.put(LINE_ID_ATTRIBUTE_NAME, this.getId().toString());
        XmlStringUtil.addOpenTag(requestWriter, LINE_ELEMENT_NAME, attributeMap);

        // Each scalar field goes through XmlStringUtil.addTag with its element name. The calls are
        // in a fixed sequence, so moving a line changes the element order in the output.
        XmlStringUtil.addTag(requestWriter, ACCOUNTING_CODE_ELEMENT_NAME, getAccountingCode());
        XmlStringUtil.addTag(requestWriter, ALLOCATION_GROUP_NAME_ELEMENT_NAME, getAllocationGroupName());
        XmlStringUtil.addTag(requestWriter, ALLOCATION_GROUP_OWNER_ELEMENT_NAME, getAllocationGroupOwner());
        XmlStringUtil.addTag(requestWriter, ALLOCATION_NAME_ELEMENT_NAME, getAllocationName());
        XmlStringUtil.addTag(requestWriter, BASIS_PERCENT_ELEMENT_NAME, getBasisPercent());
        XmlStringUtil.addTag(requestWriter, COMMODITY_CODE_ELEMENT_NAME, getCommodityCode());
        XmlStringUtil.addTag(requestWriter, COUNTRY_OF_ORIGIN_ELEMENT_NAME, getCountryOfOrigin());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_GROUP_NAME_ELEMENT_NAME, getCustomerGroupName());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_GROUP_OWNER_ELEMENT_NAME, getCustomerGroupOwner());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_NAME_ELEMENT_NAME, getCustomerName());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_NUMBER_ELEMENT_NAME, getCustomerNumber());
        XmlStringUtil.addTag(requestWriter, CUSTOMER_TAX_CATEGORY_ELEMENT_NAME, getCustomerTaxCategory());
        XmlStringUtil.addTag(requestWriter, DELIVERY_TERMS_ELEMENT_NAME, getDeliveryTerms());
        XmlStringUtil.addTag(requestWriter, DEPT_OF_CONSIGN_ELEMENT_NAME, getDeptOfConsign());
        XmlStringUtil.addTag(requestWriter, DESCRIPTION_ELEMENT_NAME, getDescription());
        XmlStringUtil.addTag(requestWriter, DISCOUNT_AMOUNT_ELEMENT_NAME, getDiscountAmount());
        XmlStringUtil.addTag(requestWriter, END_USE_ELEMENT_NAME, getEndUse());
        XmlStringUtil.addTag(requestWriter, GROSS_AMOUNT_ELEMENT_NAME, getGrossAmount());
        XmlStringUtil.addTag(requestWriter, GROSS_PLUS_TAX_ELEMENT_NAME, getGrossPlusTax());
        XmlStringUtil.addTag(requestWriter, INPUT_RECOVERY_TYPE_ELEMENT_NAME, getInputRecoveryType());
        XmlStringUtil.addTag(requestWriter, INPUT_RECOVERY_AMOUNT_ELEMENT_NAME, getInputRecoveryAmount());
        XmlStringUtil.addTag(requestWriter, INPUT_RECOVERY_PERCENT_ELEMENT_NAME, getInputRecoveryPercent());
        // The raw field is passed instead of isBusinessSupply(), so an unset flag reaches addTag
        // as null rather than false. The same holds for the allocatable, credit, manufacturing and
        // simplification flags.
        XmlStringUtil.addTag(requestWriter, IS_ALLOCATABLE_ELEMENT_NAME, _isAllocatable);
        XmlStringUtil.addTag(requestWriter, IS_BUSINESS_SUPPLY_ELEMENT_NAME, _isBusinessSupply);
        XmlStringUtil.addTag(requestWriter, IS_CREDIT_ELEMENT_NAME, getIsCredit());
        XmlStringUtil.addTag(requestWriter, IS_MANUFACTURING_ELEMENT_NAME, _isManufacturing);
        XmlStringUtil.addTag(requestWriter, IS_SIMPLIFICATION_ELEMENT_NAME, _isSimplification);
        XmlStringUtil.addTag(requestWriter, INVOICE_DATE_ELEMENT_NAME, getInvoiceDate());
        XmlStringUtil.addTag(requestWriter, ITEM_VALUE_ELEMENT_NAME, getItemNumber());
        XmlStringUtil.addTag(requestWriter, LINE_NUMBER_ELEMENT_NAME, getLineNumber());
        XmlStringUtil.addTag(requestWriter, LOCATION_SET_ELEMENT_NAME, getLocationSet());
        XmlStringUtil.addTag(requestWriter, MASS_ELEMENT_NAME, getMass());
        // The twelve Address objects write themselves with no wrapper added here, using the
        // element names given when they were constructed or copied.
        this.getBillTo().writeXml(requestWriter);
        this.getBuyerPrimary().writeXml(requestWriter);
        this.getMiddleman().writeXml(requestWriter);
        this.getOrderAcceptance().writeXml(requestWriter);
        this.getOrderOrigin().writeXml(requestWriter);
        this.getSellerPrimary().writeXml(requestWriter);
        this.getShipFrom().writeXml(requestWriter);
        this.getShipTo().writeXml(requestWriter);
        this.getSupply().writeXml(requestWriter);
        this.getExemptReason().writeXml(requestWriter);
        this.getExemptCertificate().writeXml(requestWriter);
        this.getTaxType().writeXml(requestWriter);
        // The compound blocks follow the Addresses. Each private writer decides on its own whether
        // its block is written: for example, writeIsExemptXml writes nothing when the holder is
        // empty.
        writeEstablishmentsXml(requestWriter);
        writeLicensesXml(requestWriter);
        writeLocationXml(requestWriter);
        writeIsExemptXml(requestWriter);
        writeIsNoTaxXml(requestWriter);
        writeExemptAmountXml(requestWriter);
        writeOverrideAmountXml(requestWriter);
        writeOverrideRateXml(requestWriter);
        writeSupplyExemptPercentXml(requestWriter);
        // Scalar tags resume after the compound blocks, so these elements come after
        // SUPPLY_EXEMPT_PERCENT in the output.
        XmlStringUtil.addTag(requestWriter, MIDDLEMAN_MARKUP_AMOUNT_ELEMENT_NAME, getMiddlemanMarkupAmount());
        XmlStringUtil.addTag(requestWriter, MIDDLEMAN_MARKUP_RATE_ELEMENT_NAME, getMiddlemanMarkupRate());
        XmlStringUtil.addTag(requestWriter, MODE_OF_TRANSPORT_ELEMENT_NAME, getModeOfTransport());
        XmlStringUtil.addTag(requestWriter, MOVEMENT_DATE_ELEMENT_NAME, getMovementDate());
        XmlStringUtil.addTag(requestWriter, MOVEMENT_TYPE_ELEMENT_NAME, getMovementType());
        XmlStringUtil.addTag(requestWriter, PART_NUMBER_ELEMENT_NAME, getPartNumber());
        XmlStringUtil.addTag(requestWriter, POINT_OF_TITLE_TRANSFER_ELEMENT_NAME, getPointOfTitleTransfer());
        XmlStringUtil.addTag(requestWriter, TITLE_TRANSFER_LOCATION_ELEMENT_NAME, getTitleTransferLocation());
        XmlStringUtil.addTag(requestWriter, PORT_OF_ENTRY_ELEMENT_NAME, getPortOfEntry());
        XmlStringUtil.addTag(requestWriter, PORT_OR_LOADING_ELEMENT_NAME, getPortOfLoading());
        XmlStringUtil.addTag(requestWriter, PRODUCT_CODE_ELEMENT_NAME, getProductCode());
        XmlStringUtil.addTag(requestWriter, REGIME_ELEMENT_NAME, getRegime());
        XmlStringUtil.addTag(requestWriter, SUPPLEMENTARY_UNIT_ELEMENT_NAME, getSupplementaryUnit());
        XmlStringUtil.addTag(requestWriter, SUPPLY_TYPE_ELEMENT_NAME, getSupplyType());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_INVOICE_DATE_ELEMENT_NAME, getOriginalInvoiceDate());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_DOCUMENT_ID_ELEMENT_NAME, getOriginalDocumentId());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_DOCUMENT_ITEM_ELEMENT_NAME, getOriginalDocumentItem());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_DOCUMENT_TYPE_ELEMENT_NAME, getOriginalDocumentType());
        XmlStringUtil.addTag(requestWriter, ORIGINAL_MOVEMENT_DATE_ELEMENT_NAME, getOriginalMovementDate());
        XmlStringUtil.addTag(requestWriter, TAX_AMOUNT_ELEMENT_NAME, getTaxAmount());
        XmlStringUtil.addTag(requestWriter, TAX_CODE_ELEMENT_NAME, getTaxCode());
        XmlStringUtil.addTag(requestWriter, TAX_DETERMINATION_DATE_ELEMENT_NAME, getTaxDeterminationDate());
        XmlStringUtil.addTag(requestWriter, TRANSACTION_TYPE_ELEMENT_NAME, getTransactionType());
        XmlStringUtil.addTag(requestWriter, UNIQUE_LINE_NUMBER_ELEMENT_NAME, getUniqueLineNumber());
        XmlStringUtil.addTag(requestWriter, UNIT_OF_MEASURE_ELEMENT_NAME, getUnitOfMeasure());
        XmlStringUtil.addTag(requestWriter, VAT_GROUP_REGISTRATION_ELEMENT_NAME, getVatGroupRegistration());
        XmlStringUtil.addTag(requestWriter, VENDOR_NAME_ELEMENT_NAME, getVendorName());
        XmlStringUtil.addTag(requestWriter, VENDOR_NUMBER_ELEMENT_NAME, getVendorNumber());
        XmlStringUtil.addTag(requestWriter, VENDOR_TAX_ELEMENT_NAME, getVendorTax());
        // Writes nothing when the indicators were never set, which is the case for a line made
        // with the default constructor.
        writeInclusiveTaxIndicatorsXml(requestWriter);
        writeQuantitiesXml(requestWriter);
        writeRegistrationsXml(requestWriter);
        // RELATED_LINE_NUMBER is written after QUANTITIES and the registrations, not alongside the
        // other scalar tags.
        XmlStringUtil.addTag(requestWriter, RELATED_LINE_NUMBER_ELEMENT_NAME,
            getRelatedLineNumber());
        writeUserElementsXml(requestWriter);
        // Closes LINE only after every nested block has been written, so an IOException part-way
        // through leaves an unclosed LINE element in the writer.
        XmlStringUtil.addCloseTag(requestWriter, LINE_ELEMENT_NAME);
    }

    /**
     * Writes USER_ELEMENTS only when at least one element exists, with each element written by its
     * own writeXml in list order. An empty list produces no tag at all.
     */
    private void writeUserElementsXml(final Writer requestWriter)
            throws java.io.IOException {
        // Calls size() without a null check, so a null list set through setUserElements throws
        // NullPointerException here.
        final int numberOfUserElements = getUserElements().size();

        if (numberOfUserElements > 0) {
            XmlStringUtil.addOpenTag(requestWriter, USER_ELEMENTS_ELEMENT_NAME);

            for (int xx = 0; xx < numberOfUserElements; xx++) {
                final UserElement curUserElement = getUserElements().get(xx);
                curUserElement.writeXml(requestWriter);
            }

            XmlStringUtil.addCloseTag(requestWriter, USER_ELEMENTS_ELEMENT_NAME);
        }
    }

    /**
     * Leaves the block out when no RegistrationsList is set. A copied line always has one, so it
     * always reaches RegistrationsList.writeXml.
     */
    private void writeRegistrationsXml(final Writer requestWriter)
            throws java.io.IOException {
        if (getRegistrations() != null) {
            getRegistrations().writeXml(requestWriter);
        }
    }

    /**
     * Same pattern as the user elements: the QUANTITIES wrapper is written only for a non-empty
     * list, and each Quantity writes itself in list order.
     */
    private void writeQuantitiesXml(final Writer requestWriter)
            throws java.io.IOException {
        final int numberOfQuantities = getQuantities().size();

        if (numberOfQuantities > 0) {
            // This is the only open tag in the class written through the three-argument
            // addOpenTag, with true as the last argument.
            XmlStringUtil.addOpenTag(requestWriter, QUANTITIES_ELEMENT_NAME, true);

            for (int xx = 0; xx < numberOfQuantities; xx++) {
                final Quantity curQuantity = (Quantity)getQuantities().get(xx);
                curQuantity.writeXml(requestWriter);
            }

            XmlStringUtil.addCloseTag(requestWriter, QUANTITIES_ELEMENT_NAME);
        }
    }

    /**
     * Leaves the block out when the indicators are null. InclusiveTaxIndicators.writeXml supplies
     * its own element, since no wrapper is added here.
     */
    private void writeInclusiveTaxIndicatorsXml(final Writer requestWriter)
            throws java.io.IOException {
        if (getInclusiveTaxIndicators() != null) {
            getInclusiveTaxIndicators().writeXml(requestWriter);
        }
    }

    /**
     * Writes SUPPLY_EXEMPT_PERCENT only when the holder is non-null and holds at least one value.
     * The holder's writeXml supplies the inner elements.
     */
    private void writeSupplyExemptPercentXml(final Writer requestWriter)
            throws java.io.IOException {
        if ((getSupplyExemptPercent() != null) &&
                !getSupplyExemptPercent().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, SUPPLY_EXEMPT_PERCENT_ELEMENT_NAME);
            getSupplyExemptPercent().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, SUPPLY_EXEMPT_PERCENT_ELEMENT_NAME);
        }
    }

    /**
     * Same shape as the supply exempt percent writer, wrapping the override rates in
     * OVERRIDE_RATE. It is skipped when the holder is null or empty.
     */
    private void writeOverrideRateXml(final Writer requestWriter)
            throws java.io.IOException {
        if ((getOverrideRate() != null) && !getOverrideRate().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, OVERRIDE_RATE_ELEMENT_NAME);
            getOverrideRate().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, OVERRIDE_RATE_ELEMENT_NAME);
        }
    }

    /**
     * Wraps the override amounts in OVERRIDE_AMOUNT. It is skipped when the holder is null or
     * empty.
     */
    private void writeOverrideAmountXml(final Writer requestWriter)
            throws java.io.IOException {
        if ((getOverrideAmount() != null) && !getOverrideAmount().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, OVERRIDE_AMOUNT_ELEMENT_NAME);
            getOverrideAmount().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, OVERRIDE_AMOUNT_ELEMENT_NAME);
        }
    }

    /**
     * Wraps the exempt amounts in EXEMPT_AMOUNT. It is skipped when the holder is null or empty.
     */
    private void writeExemptAmountXml(final Writer requestWriter)
            throws java.io.IOException {
        if ((getExemptAmount() != null) && !getExemptAmount().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, EXEMPT_AMOUNT_ELEMENT_NAME);
            getExemptAmount().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, EXEMPT_AMOUNT_ELEMENT_NAME);
        }
    }

    /**
     * Unlike the amount writers, this one has no null check. If setIsNoTax(null) was called,
     * isEmpty() throws NullPointerException; otherwise IS_NO_TAX is written only when the holder
     * is non-empty.
     */
    private void writeIsNoTaxXml(final Writer requestWriter)
            throws java.io.IOException {
        if (!getIsNoTax().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, IS_NO_TAX_ELEMENT_NAME);
            getIsNoTax().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, IS_NO_TAX_ELEMENT_NAME);
        }
    }

    /**
     * Also has no null check: the holder set through setIsExempt must be non-null. IS_EXEMPT is
     * written only when the holder is non-empty.
     */
    private void writeIsExemptXml(final Writer requestWriter)
            throws java.io.IOException {
        if (!getExempt().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, IS_EXEMPT_ELEMENT_NAME);
            this.getExempt().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, IS_EXEMPT_ELEMENT_NAME);
        }
    }

    /**
     * Writes LOCATION around the Location's own output only when the Location is non-empty. A null
     * Location throws NullPointerException here.
     */
    private void writeLocationXml(final Writer requestWriter)
            throws java.io.IOException {
        if (!getLocation().isEmpty()) {
            XmlStringUtil.addOpenTag(requestWriter, LOCATION_ELEMENT_NAME);
            this.getLocation().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, LOCATION_ELEMENT_NAME);
        }
    }

    /**
     * Checks for null and for an empty list before writing LICENSES. Each license then writes
     * itself in list order, and any element that is not a CustomerLicense throws
     * ClassCastException.
     */
    private void writeLicensesXml(final Writer requestWriter)
            throws java.io.IOException {
        if ((this.getLicenses() != null) && (this.getLicenses().size() > 0)) {
            XmlStringUtil.addOpenTag(requestWriter, LICENSES_ELEMENT_NAME);

            for (int xx = 0; xx < this.getLicenses().size(); xx++) {
                final CustomerLicense license = (CustomerLicense)this.getLicenses()
                        .get(xx);
                license.writeXml(requestWriter);
            }

            XmlStringUtil.addCloseTag(requestWriter, LICENSES_ELEMENT_NAME);
        }
    }

    /**
     * If any one of the three role holders is non-empty, the ESTABLISHMENTS wrapper is written and
     * writeXml is called on all three, including the empty ones. For example, a buyer-only line
     * still calls the middleman and seller writers inside the wrapper.
     */
    private void writeEstablishmentsXml(final Writer requestWriter)
            throws java.io.IOException {
        if ((!getBuyerRole().isEmpty())
                || (!getMiddlemanRole().isEmpty())
                || (!getSellerRole().isEmpty())) {
            XmlStringUtil.addOpenTag(requestWriter, ESTABLISHMENTS_ELEMENT_NAME);
            this.getBuyerRole().writeXml(requestWriter);
            this.getMiddlemanRole().writeXml(requestWriter);
            this.getSellerRole().writeXml(requestWriter);
            XmlStringUtil.addCloseTag(requestWriter, ESTABLISHMENTS_ELEMENT_NAME);
        }
    }
}
