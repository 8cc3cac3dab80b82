/*
 * Holds one tax result as flat named values plus nested amount, fee, conversion, license, message
 * and authority-attribute objects, and lets a generic reader or writer reach each value by its
 * string name. getProperty and setProperty match a name constant to a typed field. On the way in
 * they turn text into BigDecimal, Boolean or Date, on the way out they turn it back into text, and
 * any unmatched name goes to the inherited missing method. createContainer builds and attaches a
 * child object for each nested element name, and pop decides which context is current afterwards.
 * A private flag lets the tax stand in for its own license and authority-attribute wrapper
 * elements. The copy constructor rebuilds nested objects and list entries but shares scalar values
 * and the fee, and compareTo orders taxes by a sort key that only setSortKey or copying fills.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;
import com.jaltazo.integration.util.DateUtil;
import com.jaltazo.integration.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * setElementNames, setParent, getParent and missing are called here but not defined in this class,
 * so they come from the PropertyContextProvider side. Comparable support rests on the sort key
 * alone, so two taxes with different amounts but the same key compare as 0.
 */
public class Tax extends PropertyContextProvider implements Serializable,
		Comparable<Tax> {
	/**
	 * Each constant below is the exact text a caller passes to getProperty or setProperty, or to
	 * createContainer for the nested element names. Matching uses String.equals, so names are
	 * case-sensitive: "address_type" matches no branch and ends up in missing.
	 */
	public static final String ADDRESS_TYPE_PROPERTY_NAME = "ADDRESS_TYPE";
	public static final String ADMIN_ZONE_LEVEL_PROPERTY_NAME = "ADMIN_ZONE_LEVEL";
	public static final String AUTHORITY_ATTRIBUTE_PROPERTY_NAME = "AUTHORITY_ATTRIBUTE";
	/**
	 * AUTHORITY_ATTRIBUTES and AUTHORITY_ATTRIBUTE are element names for createContainer, not
	 * scalar values. The plural marks the wrapper and makes the tax its own container; the
	 * singular appends one entry to the authority-attribute list.
	 */
	public static final String AUTHORITY_ATTRIBUTES_PROPERTY_NAME = "AUTHORITY_ATTRIBUTES";
	public static final String AUTHORITY_CATEGORY_PROPERTY_NAME = "AUTHORITY_CATEGORY";
	public static final String AUTHORITY_CURRENCY_CODE_PROPERTY_NAME = "AUTHORITY_CURRENCY_CODE";
	public static final String AUTHORITY_FIPS_PROPERTY_NAME = "AUTHORITY_FIPS";
	public static final String AUTHORITY_NAME_PROPERTY_NAME = "AUTHORITY_NAME";
	public static final String AUTHORITY_OFFICIAL_NAME_PROPERTY_NAME = "AUTHORITY_OFFICIAL_NAME";
	public static final String AUTHORITY_TYPE_ALIAS_PROPERTY_NAME = "AUTHORITY_TYPE_ALIAS";
	public static final String AUTHORITY_TYPE_PROPERTY_NAME = "AUTHORITY_TYPE";
	public static final String AUTHORITY_UUID_PROPERTY_NAME = "AUTHORITY_UUID";
	/**
	 * BASIS_PERCENT and the other numeric names are stored as BigDecimal. setProperty parses them
	 * with new BigDecimal(String) and getProperty turns them back into text with toString(), so
	 * the scale given on the way in is kept: "12.50" reads back as "12.50", not "12.5".
	 */
	public static final String BASIS_PERCENT_PROPERTY_NAME = "BASIS_PERCENT";
	public static final String BUYER_REGISTRATION_PROPERTY_NAME = "BUYER_REGISTRATION";
	public static final String CALCULATION_METHOD_PROPERTY_NAME = "CALCULATION_METHOD";
	public static final String COMMENT_PROPERTY_NAME = "COMMENT";
	/**
	 * CURRENCY_CONVERSION, EXEMPT_AMOUNT, FEE, GROSS_AMOUNT, NON_TAXABLE_BASIS, TAXABLE_BASIS,
	 * TAX_AMOUNT, UOM_CONVERSION, MESSAGE and the license and authority-attribute names are
	 * handled only by createContainer. getProperty and setProperty have no branch for them, so
	 * passing one there ends in missing.
	 */
	public static final String CURRENCY_CONVERSION_PROPERTY_NAME = "CURRENCY_CONVERSION";
	public static final String EFFECTIVE_ZONE_LEVEL_PROPERTY_NAME = "EFFECTIVE_ZONE_LEVEL";
	public static final String ERP_TAX_CODE_PROPERTY_NAME = "ERP_TAX_CODE";
	public static final String EU_TRANSACTION_PROPERTY_NAME = "EU_TRANSACTION";
	public static final String EXEMPT_AMOUNT_PROPERTY_NAME = "EXEMPT_AMOUNT";
	/**
	 * Date-valued names are parsed with DateUtil.parseAnyDate on set. On get they are written with
	 * Date.toString(), whose fixed pattern is EEE MMM dd HH:mm:ss zzz yyyy in the default time
	 * zone, whatever text was given originally.
	 */
	public static final String EXEMPT_CERTIFICATE_EXPIRE_DATE_PROPERTY_NAME = "EXEMPT_CERTIFICATE_EXPIRE_DATE";
	public static final String EXEMPT_CERTIFICATE_PROPERTY_NAME = "EXEMPT_CERTIFICATE";
	public static final String EXEMPT_REASON_PROPERTY_NAME = "EXEMPT_REASON";
	public static final String FEE_PROPERTY_NAME = "FEE";
	public static final String FISCAL_REP_ADDRESS1_PROPERTY_NAME = "FISCAL_REP_ADDRESS1";
	public static final String FISCAL_REP_ADDRESS2_PROPERTY_NAME = "FISCAL_REP_ADDRESS2";
	public static final String FISCAL_REP_CONTACT_PROPERTY_NAME = "FISCAL_REP_CONTACT";
	public static final String FISCAL_REP_NAME_PROPERTY_NAME = "FISCAL_REP_NAME";
	public static final String FLAT_FEE_PROPERTY_NAME = "FLAT_FEE";
	public static final String GROSS_AMOUNT_PROPERTY_NAME = "GROSS_AMOUNT";
	public static final String INCLUSIVE_TAX_PROPERTY_NAME = "INCLUSIVE_TAX";
	public static final String INPUT_RECOVERY_AMOUNT_PROPERTY_NAME = "INPUT_RECOVERY_AMOUNT";
	/**
	 * The constant name says PERCENTAGE but the text it carries is INPUT_RECOVERY_PERCENT. Callers
	 * must pass that shorter text, because both property chains test against this constant.
	 */
	public static final String INPUT_RECOVERY_PERCENTAGE_PROPERTY_NAME = "INPUT_RECOVERY_PERCENT";
	public static final String INVOICE_DESCRIPTION_PROPERTY_NAME = "INVOICE_DESCRIPTION";
	/**
	 * The IS_ names feed Boolean fields through StringUtil.stringAsBooleanObject on set. On get
	 * they call toString() on the stored Boolean, so the text comes back as "true" or "false",
	 * whatever spelling was parsed.
	 */
	public static final String IS_EXEMPT_PROPERTY_NAME = "IS_EXEMPT";
	public static final String IS_INTRASTAT_REPORTED_PROPERTY_NAME = "IS_INTRASTAT_REPORTED";
	public static final String IS_NOTAX_PROPERTY_NAME = "IS_NOTAX";
	public static final String IS_TRIANGULATION_PROPERTY_NAME = "IS_TRIANGULATION";
	public static final String IS_VAT_REPORTED_PROPERTY_NAME = "IS_VAT_REPORTED";
	public static final String IS_VIES_REPORTED_PROPERTY_NAME = "IS_VIES_REPORTED";
	public static final String JURISDICTION_TEXT_PROPERTY_NAME = "JURISDICTION_TEXT";
	public static final String LICENSE_PROPERTY_NAME = "LICENSE";
	/**
	 * LICENSES and LICENSE pair up the same way as the authority-attribute names. The plural marks
	 * a wrapper during which the tax is its own context, and the singular creates and appends one
	 * License.
	 */
	public static final String LICENSES_PROPERTY_NAME = "LICENSES";
	public static final String LOCATION_CODE_PROPERTY_NAME = "LOCATION_CODE";
	public static final String MESSAGE_PROPERTY_NAME = "MESSAGE";
	public static final String MIDDLEMAN_REGISTRATION_PROPERTY_NAME = "MIDDLEMAN_REGISTRATION";
	public static final String NATURE_OF_TAX_PROPERTY_NAME = "NATURE_OF_TAX";
	public static final String NON_TAXABLE_BASIS_PROPERTY_NAME = "NON_TAXABLE_BASIS";
	public static final String OVERRIDE_AMOUNT_PROPERTY_NAME = "OVERRIDE_AMOUNT";
	public static final String OVERRIDE_RATE_PROPERTY_NAME = "OVERRIDE_RATE";
	/**
	 * The fifty registration attribute names are declared in string order, so 10 through 19 follow
	 * 1 and 2 follows 19. getProperty and setProperty test them in numeric order instead. That
	 * gives the same result, because each test is an exact match on the whole name.
	 */
	public static final String REGISTRATION_ATTRIBUTE_1_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_1";
	public static final String REGISTRATION_ATTRIBUTE_10_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_10";
	public static final String REGISTRATION_ATTRIBUTE_11_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_11";
	public static final String REGISTRATION_ATTRIBUTE_12_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_12";
	public static final String REGISTRATION_ATTRIBUTE_13_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_13";
	public static final String REGISTRATION_ATTRIBUTE_14_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_14";
	public static final String REGISTRATION_ATTRIBUTE_15_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_15";
	public static final String REGISTRATION_ATTRIBUTE_16_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_16";
	public static final String REGISTRATION_ATTRIBUTE_17_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_17";
	public static final String REGISTRATION_ATTRIBUTE_18_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_18";
	public static final String REGISTRATION_ATTRIBUTE_19_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_19";
	public static final String REGISTRATION_ATTRIBUTE_2_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_2";
	public static final String REGISTRATION_ATTRIBUTE_20_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_20";
	public static final String REGISTRATION_ATTRIBUTE_21_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_21";
	public static final String REGISTRATION_ATTRIBUTE_22_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_22";
	public static final String REGISTRATION_ATTRIBUTE_23_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_23";
	public static final String REGISTRATION_ATTRIBUTE_24_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_24";
	public static final String REGISTRATION_ATTRIBUTE_25_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_25";
	public static final String REGISTRATION_ATTRIBUTE_26_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_26";
	public static final String REGISTRATION_ATTRIBUTE_27_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_27";
	public static final String REGISTRATION_ATTRIBUTE_28_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_28";
	public static final String REGISTRATION_ATTRIBUTE_29_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_29";
	public static final String REGISTRATION_ATTRIBUTE_3_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_3";
	public static final String REGISTRATION_ATTRIBUTE_30_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_30";
	public static final String REGISTRATION_ATTRIBUTE_31_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_31";
	public static final String REGISTRATION_ATTRIBUTE_32_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_32";
	public static final String REGISTRATION_ATTRIBUTE_33_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_33";
	public static final String REGISTRATION_ATTRIBUTE_34_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_34";
	public static final String REGISTRATION_ATTRIBUTE_35_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_35";
	public static final String REGISTRATION_ATTRIBUTE_36_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_36";
	public static final String REGISTRATION_ATTRIBUTE_37_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_37";
	public static final String REGISTRATION_ATTRIBUTE_38_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_38";
	public static final String REGISTRATION_ATTRIBUTE_39_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_39";
	public static final String REGISTRATION_ATTRIBUTE_4_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_4";
	public static final String REGISTRATION_ATTRIBUTE_40_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_40";
	public static final String REGISTRATION_ATTRIBUTE_41_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_41";
	public static final String REGISTRATION_ATTRIBUTE_42_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_42";
	public static final String REGISTRATION_ATTRIBUTE_43_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_43";
	public static final String REGISTRATION_ATTRIBUTE_44_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_44";
	public static final String REGISTRATION_ATTRIBUTE_45_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_45";
	public static final String REGISTRATION_ATTRIBUTE_46_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_46";
	public static final String REGISTRATION_ATTRIBUTE_47_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_47";
	public static final String REGISTRATION_ATTRIBUTE_48_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_48";
	public static final String REGISTRATION_ATTRIBUTE_49_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_49";
	public static final String REGISTRATION_ATTRIBUTE_5_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_5";
	public static final String REGISTRATION_ATTRIBUTE_50_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_50";
	public static final String REGISTRATION_ATTRIBUTE_6_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_6";
	public static final String REGISTRATION_ATTRIBUTE_7_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_7";
	public static final String REGISTRATION_ATTRIBUTE_8_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_8";
	public static final String REGISTRATION_ATTRIBUTE_9_PROPERTY_NAME = "REGISTRATION_ATTRIBUTE_9";
	/**
	 * The two line-number names hold BigDecimal values, not ints. "3" and "3.0" are therefore
	 * stored with different scales and read back exactly as given.
	 */
	public static final String RELATED_LINE_NUMBER_PROPERTY_NAME = "RELATED_LINE_NUMBER";
	public static final String RELATED_ALLOCATION_LINE_NUMBER_PROPERTY_NAME = "RELATED_ALLOCATION_LINE_NUMBER";
	public static final String REVISED_GROSS_AMOUNT_PROPERTY_NAME = "REVISED_GROSS_AMOUNT";
	public static final String RULE_ORDER_PROPERTY_NAME = "RULE_ORDER";
	public static final String RULE_REPORTING_CATEGORY_PROPERTY_NAME = "RULE_REPORTING_CATEGORY";
	public static final String SELLER_REGISTRATION_PROPERTY_NAME = "SELLER_REGISTRATION";
	public static final String SUPPLY_EXEMPT_PERCENT_PROPERTY_NAME = "SUPPLY_EXEMPT_PERCENT";
	public static final String TAX_AMOUNT_PROPERTY_NAME = "TAX_AMOUNT";
	public static final String TAX_DETERMINATION_DATE_PROPERTY_NAME = "TAX_DETERMINATION_DATE";
	public static final String TAX_DIRECTION_PROPERTY_NAME = "TAX_DIRECTION";
	public static final String TAX_POINT_DATE_PROPERTY_NAME = "TAX_POINT_DATE";
	public static final String TAX_RATE_CODE_PROPERTY_NAME = "TAX_RATE_CODE";
	public static final String TAX_RATE_PROPERTY_NAME = "TAX_RATE";
	public static final String TAX_TREATMENT_PROPERTY_NAME = "TAX_TREATMENT";
	public static final String TAX_TYPE_PROPERTY_NAME = "TAX_TYPE";
	public static final String TAXABLE_BASIS_PROPERTY_NAME = "TAXABLE_BASIS";
	public static final String TAXABLE_CITY_PROPERTY_NAME = "TAXABLE_CITY";
	public static final String TAXABLE_COUNTRY_NAME_PROPERTY_NAME = "TAXABLE_COUNTRY_NAME";
	public static final String TAXABLE_COUNTRY_PROPERTY_NAME = "TAXABLE_COUNTRY";
	public static final String TAXABLE_COUNTY_PROPERTY_NAME = "TAXABLE_COUNTY";
	public static final String TAXABLE_DISTRICT_PROPERTY_NAME = "TAXABLE_DISTRICT";
	public static final String TAXABLE_GEOCODE_PROPERTY_NAME = "TAXABLE_GEOCODE";
	/**
	 * The constant name says POSTALCODE while its text is TAXABLE_POSTCODE, which is the same
	 * literal getProperty tests for the postcode.
	 */
	public static final String TAXABLE_POSTALCODE_PROPERTY_NAME = "TAXABLE_POSTCODE";
	public static final String TAXABLE_PROVINCE_PROPERTY_NAME = "TAXABLE_PROVINCE";
	public static final String TAXABLE_STATE_PROPERTY_NAME = "TAXABLE_STATE";
	public static final String UOM_CONVERSION_PROPERTY_NAME = "UOM_CONVERSION";
	public static final String VAT_GROUP_REGISTRATION_PROPERTY_NAME = "VAT_GROUP_REGISTRATION";
	public static final String ZONE_LEVEL_PROPERTY_NAME = "ZONE_LEVEL";
	public static final String ZONE_NAME_PROPERTY_NAME = "ZONE_NAME";
	/**
	 * Fixed version number for Java serialization. A stream written with a different value fails
	 * to deserialize into this class with InvalidClassException.
	 */
	private static final long serialVersionUID = 5522462158302454238L;
	/**
	 * Returned by getName. It is also the last entry of the element-name array that each
	 * constructor registers.
	 */
	private static final String TAX_PROPERTY_NAME = "TAX";
	/**
	 * Plain String fields like this one receive the caller's text unchanged from setProperty and
	 * hand it back unchanged from getProperty, null included; no trimming or validation happens.
	 */
	private String _addressType;

	private String _adminZoneLevel;

	/**
	 * Starts as an empty list so that addAuthorityAttribute, createContainer and the copy
	 * constructor can append at once. setAuthorityAttributes swaps in the caller's list object,
	 * and later appends then go into that list.
	 */
	private List<AuthorityAttribute> _authorityAttributes = new ArrayList<AuthorityAttribute>();

	private String _authorityCategory;

	private String _authorityCurrencyCode;

	private String _authorityFips;

	private String _authorityName;

	private String _authorityOfficialName;

	private String _authorityType;

	private String _authorityTypeAlias;

	private String _authorityUUId;

	private BigDecimal _basisPercent;

	private String _buyerRegistration;

	private String _calculationMethod;

	private String _comment;

	/**
	 * Null until a CURRENCY_CONVERSION container is created or setCurrencyCoversion is called; a
	 * second container replaces the first object.
	 */
	private CurrencyConversion _currencyConversion;

	/**
	 * Unlike the other amounts this one starts non-null, and it has no property or element name.
	 * It therefore changes only through setDeferredAmount or the copy constructor, never through
	 * setProperty or createContainer.
	 */
	private ConvertedCurrencyAmount _deferredAmount = new ConvertedCurrencyAmount();

	private String _effectiveZoneLevel;

	private String _erpTaxCode;

	/**
	 * Boolean fields like this one keep three states: null when never set, TRUE or FALSE. The
	 * matching is-method maps null to false, while the get-method returns the raw object, null
	 * included.
	 */
	private Boolean _euTransaction;

	/**
	 * Null until an EXEMPT_AMOUNT container is created or setExemptAmount is called. Each new
	 * EXEMPT_AMOUNT element replaces the previous object rather than adding to it.
	 */
	private ConvertedCurrencyAmount _exemptAmount;

	private String _exemptCertificate;

	/**
	 * Filled from text through DateUtil.parseAnyDate or directly through the setter. The getter
	 * hands out this same Date object rather than a copy.
	 */
	private Date _exemptCertificateExpireDate;

	private String _exemptReason;

	/**
	 * Built by createContainer for the FEE element. The copy constructor assigns this same object
	 * to the copy, so both taxes then refer to one Fee.
	 */
	private Fee _fee;

	private String _fiscalRepAddress1;

	private String _fiscalRepAddress2;

	private String _fiscalRepContact;

	private String _fiscalRepName;

	/**
	 * A plain BigDecimal, separate from the _fee object above. Only this value is reachable
	 * through getProperty and setProperty, under the name FLAT_FEE.
	 */
	private BigDecimal _flatFee;

	private ConvertedCurrencyAmount _grossAmount;

	private String _inclusiveTax;

	private BigDecimal _inputRecoveryAmount;

	private BigDecimal _inputRecoveryPercent;

	private String _invoiceDescription;

	/**
	 * True while the tax stands in for an open LICENSES or AUTHORITY_ATTRIBUTES wrapper.
	 * createContainer sets it, pop clears it, and it has no property name, so callers cannot read
	 * or write it by name.
	 */
	private boolean _isContainingCollection;

	private Boolean _isExempt;

	private Boolean _isIntrastatReported;

	private Boolean _isNoTax;

	private Boolean _isTriangulation;

	private Boolean _isVatReported;

	private Boolean _isViesReported;

	private String _jurisdictionText;

	/**
	 * Raw list. setLicenses accepts any List, while getLicense, getLicenses and the copy
	 * constructor treat every entry as a License.
	 */
	private List _licenses = new ArrayList();

	private String _locationCode;

	/**
	 * createContainer appends one new Message per MESSAGE element, and hasSeverityError scans the
	 * whole list.
	 */
	private List<Message> _messages = new ArrayList<Message>();

	private String _middlemanRegistration;

	private String _natureOfTax;

	private ConvertedCurrencyAmount _nonTaxableBasis;

	private BigDecimal _overrideAmount;

	private BigDecimal _overrideRate;

	/**
	 * Registration attributes 1 to 50 are independent String slots. Nothing here checks, orders or
	 * relates their contents.
	 */
	private String _registrationAttribute1;

	private String _registrationAttribute10;

	private String _registrationAttribute11;

	private String _registrationAttribute12;

	private String _registrationAttribute13;

	private String _registrationAttribute14;

	private String _registrationAttribute15;

	private String _registrationAttribute16;

	private String _registrationAttribute17;

	private String _registrationAttribute18;

	private String _registrationAttribute19;

	private String _registrationAttribute2;

	private String _registrationAttribute20;

	private String _registrationAttribute21;

	private String _registrationAttribute22;

	private String _registrationAttribute23;

	private String _registrationAttribute24;

	private String _registrationAttribute25;

	private String _registrationAttribute26;

	private String _registrationAttribute27;

	private String _registrationAttribute28;

	private String _registrationAttribute29;

	private String _registrationAttribute3;

	private String _registrationAttribute30;

	private String _registrationAttribute31;

	private String _registrationAttribute32;

	private String _registrationAttribute33;

	private String _registrationAttribute34;

	private String _registrationAttribute35;

	private String _registrationAttribute36;

	private String _registrationAttribute37;

	private String _registrationAttribute38;

	private String _registrationAttribute39;

	private String _registrationAttribute4;

	private String _registrationAttribute40;

	private String _registrationAttribute41;

	private String _registrationAttribute42;

	private String _registrationAttribute43;

	private String _registrationAttribute44;

	private String _registrationAttribute45;

	private String _registrationAttribute46;

	private String _registrationAttribute47;

	private String _registrationAttribute48;

	private String _registrationAttribute49;

	private String _registrationAttribute5;

	private String _registrationAttribute50;

	private String _registrationAttribute6;

	private String _registrationAttribute7;

	private String _registrationAttribute8;

	private String _registrationAttribute9;

	private BigDecimal _relatedLineNumber;

	private BigDecimal _relatedAllocationLineNumber;

	private BigDecimal _revisedGrossAmount;

	private BigDecimal _ruleOrder;

	private String _ruleReportingCategory;

	private String _sellerRegistration;

	/**
	 * Has no property name, so setProperty cannot fill it. Only setSortKey and the copy
	 * constructor assign it, and compareTo reads it on both sides.
	 */
	private String _sortKey;

	private BigDecimal _supplyExemptPercent;

	/**
	 * Null until a TAXABLE_BASIS container is created or setTaxableBasis is called, like the
	 * gross, non-taxable and tax amounts.
	 */
	private ConvertedCurrencyAmount _taxableBasis;

	private String _taxableCity;

	private String _taxableCountry;

	private String _taxableCountryName;

	private String _taxableCounty;

	private String _taxableDistrict;

	private String _taxableGeocode;

	private String _taxablePostcode;

	private String _taxableProvince;

	private String _taxableState;

	/**
	 * Null until a TAX_AMOUNT container is created. Repeating the element replaces the earlier
	 * amount instead of summing the two.
	 */
	private ConvertedCurrencyAmount _taxAmount;

	/**
	 * Date fields like this one are parsed from text on set and printed with Date.toString() on
	 * get, so the text read back is not the text written.
	 */
	private Date _taxDeterminationDate;

	private String _taxDirection;

	private Date _taxPointDate;

	/**
	 * This is the only numeric field that getProperty reads with a null check, so TAX_RATE reads
	 * back as null when no rate was ever set.
	 */
	private BigDecimal _taxRate;

	private String _taxRateCode;

	private String _taxTreatment;

	private String _taxType;

	/**
	 * Starts with a default UomConversion. A UOM_CONVERSION container or setUomConversion replaces
	 * it, so it stays non-null unless null is set explicitly.
	 */
	private UomConversion _uomConversion = new UomConversion();

	private String _vatGroupRegistration;

	private String _zoneLevel;

	private String _zoneName;

	/**
	 * Registers the element names but sets no parent. Once the wrapper flag is clear, pop on such
	 * a tax returns whatever getParent() gives when nothing was set.
	 */
	public Tax() {
		// The same fourteen names are written out again in each of the three constructors, so
		// editing one array leaves the other two as they were.
		String[] names = { "MESSAGE", "LICENSES", "LICENSE", "EXEMPT_AMOUNT",
				"FEE", "GROSS_AMOUNT", "NON_TAXABLE_BASIS", "TAXABLE_BASIS",
				"TAX_AMOUNT", "CURRENCY_CONVERSION", "AUTHORITY_ATTRIBUTES",
				"AUTHORITY_ATTRIBUTE", "UOM_CONVERSION", "TAX" };
		setElementNames(names);
	}

	/**
	 * Copies every field of taxin except its parent, which is not set here. taxin must be
	 * non-null: the first getter call on it would throw NullPointerException.
	 */
	public Tax(Tax taxin) {
		String[] names = { "MESSAGE", "LICENSES", "LICENSE", "EXEMPT_AMOUNT",
				"FEE", "GROSS_AMOUNT", "NON_TAXABLE_BASIS", "TAXABLE_BASIS",
				"TAX_AMOUNT", "CURRENCY_CONVERSION", "AUTHORITY_ATTRIBUTES",
				"AUTHORITY_ATTRIBUTE", "UOM_CONVERSION", "TAX" };
		setElementNames(names);

		// Strings, BigDecimals, Booleans and Dates are assigned by reference. Only the Dates are
		// mutable, so setTime on a Date taken from either tax shows in both.
		_basisPercent = taxin.getBasisPercent();
		_euTransaction = taxin.getEuTransaction();
		_addressType = taxin.getAddressType();
		_adminZoneLevel = taxin.getAdminZoneLevel();
		_authorityCategory = taxin.getAuthorityCategory();
		_authorityCurrencyCode = taxin.getAuthorityCurrencyCode();
		_authorityFips = taxin.getAuthorityFips();
		_authorityName = taxin.getAuthorityName();
		_authorityOfficialName = taxin.getAuthorityOfficialName();
		_authorityType = taxin.getAuthorityType();
		_authorityTypeAlias = taxin.getAuthorityTypeAlias();
		_authorityUUId = taxin.getAuthorityUUId();
		_buyerRegistration = taxin.getBuyerRegistration();
		_calculationMethod = taxin.getCalculationMethod();
		_comment = taxin.getComment();
		_effectiveZoneLevel = taxin.getEffectiveZoneLevel();
		_erpTaxCode = taxin.getErpTaxCode();
		_exemptCertificate = taxin.getExemptCertificate();
		_exemptCertificateExpireDate = taxin.getExemptCertificateExpireDate();
		_exemptReason = taxin.getExemptReason();
		// The fee object itself is shared with the source, not rebuilt the way the amounts below
		// are.
		_fee = taxin.getFee();
		_fiscalRepAddress1 = taxin.getFiscalRepAddress1();
		_fiscalRepAddress2 = taxin.getFiscalRepAddress2();
		_fiscalRepContact = taxin.getFiscalRepContact();
		_fiscalRepName = taxin.getFiscalRepName();
		_flatFee = taxin.getFlatFee();
		_inclusiveTax = taxin.getInclusiveTax();
		_inputRecoveryAmount = taxin.getInputRecoveryAmount();
		_inputRecoveryPercent = taxin.getInputRecoveryPercent();
		_invoiceDescription = taxin.getInvoiceDescription();
		// The wrapper flag is copied too. Copying a tax while a LICENSES or AUTHORITY_ATTRIBUTES
		// wrapper is open gives a copy whose first pop also returns the copy itself.
		_isContainingCollection = taxin.isContainingCollection();
		// isExempt() turns a null flag into false, so a source with no exempt value gives a copy
		// holding FALSE. The other flags below go through their get-methods and keep null.
		_isExempt = taxin.isExempt();
		_isIntrastatReported = taxin.getIsIntrastatReported();
		_isNoTax = taxin.getIsNoTax();
		_isTriangulation = taxin.getIsTriangulation();
		_isVatReported = taxin.getIsVatReported();
		_isViesReported = taxin.getIsViesReported();
		_jurisdictionText = taxin.getJurisdictionText();
		_locationCode = taxin.getLocationCode();
		_middlemanRegistration = taxin.getMiddlemanRegistration();
		_natureOfTax = taxin.getNatureOfTax();
		_overrideAmount = taxin.getOverrideAmount();
		_overrideRate = taxin.getOverrideRate();
		_registrationAttribute1 = taxin.getRegistrationAttribute1();
		_registrationAttribute10 = taxin.getRegistrationAttribute10();
		_registrationAttribute11 = taxin.getRegistrationAttribute11();
		_registrationAttribute12 = taxin.getRegistrationAttribute12();
		_registrationAttribute13 = taxin.getRegistrationAttribute13();
		_registrationAttribute14 = taxin.getRegistrationAttribute14();
		_registrationAttribute15 = taxin.getRegistrationAttribute15();
		_registrationAttribute16 = taxin.getRegistrationAttribute16();
		_registrationAttribute17 = taxin.getRegistrationAttribute17();
		_registrationAttribute18 = taxin.getRegistrationAttribute18();
		_registrationAttribute19 = taxin.getRegistrationAttribute19();
		_registrationAttribute2 = taxin.getRegistrationAttribute2();
		_registrationAttribute20 = taxin.getRegistrationAttribute20();
		_registrationAttribute21 = taxin.getRegistrationAttribute21();
		_registrationAttribute22 = taxin.getRegistrationAttribute22();
		_registrationAttribute23 = taxin.getRegistrationAttribute23();
		_registrationAttribute24 = taxin.getRegistrationAttribute24();
		_registrationAttribute25 = taxin.getRegistrationAttribute25();
		_registrationAttribute26 = taxin.getRegistrationAttribute26();
		_registrationAttribute27 = taxin.getRegistrationAttribute27();
		_registrationAttribute28 = taxin.getRegistrationAttribute28();
		_registrationAttribute29 = taxin.getRegistrationAttribute29();
		_registrationAttribute3 = taxin.getRegistrationAttribute3();
		_registrationAttribute30 = taxin.getRegistrationAttribute30();
		_registrationAttribute31 = taxin.getRegistrationAttribute31();
		_registrationAttribute32 = taxin.getRegistrationAttribute32();
		_registrationAttribute33 = taxin.getRegistrationAttribute33();
		_registrationAttribute34 = taxin.getRegistrationAttribute34();
		_registrationAttribute35 = taxin.getRegistrationAttribute35();
		_registrationAttribute36 = taxin.getRegistrationAttribute36();
		_registrationAttribute37 = taxin.getRegistrationAttribute37();
		_registrationAttribute38 = taxin.getRegistrationAttribute38();
		_registrationAttribute39 = taxin.getRegistrationAttribute39();
		_registrationAttribute4 = taxin.getRegistrationAttribute4();
		_registrationAttribute40 = taxin.getRegistrationAttribute40();
		_registrationAttribute41 = taxin.getRegistrationAttribute41();
		_registrationAttribute42 = taxin.getRegistrationAttribute42();
		_registrationAttribute43 = taxin.getRegistrationAttribute43();
		_registrationAttribute44 = taxin.getRegistrationAttribute44();
		_registrationAttribute45 = taxin.getRegistrationAttribute45();
		_registrationAttribute46 = taxin.getRegistrationAttribute46();
		_registrationAttribute47 = taxin.getRegistrationAttribute47();
		_registrationAttribute48 = taxin.getRegistrationAttribute48();
		_registrationAttribute49 = taxin.getRegistrationAttribute49();
		_registrationAttribute5 = taxin.getRegistrationAttribute5();
		_registrationAttribute50 = taxin.getRegistrationAttribute50();
		_registrationAttribute6 = taxin.getRegistrationAttribute6();
		_registrationAttribute7 = taxin.getRegistrationAttribute7();
		_registrationAttribute8 = taxin.getRegistrationAttribute8();
		_registrationAttribute9 = taxin.getRegistrationAttribute9();
		_relatedLineNumber = taxin.getRelatedLineNumber();
		_relatedAllocationLineNumber = taxin.getRelatedAllocationLineNumber();
		_revisedGrossAmount = taxin.getRevisedGrossAmount();
		_ruleOrder = taxin.getRuleOrder();
		_ruleReportingCategory = taxin.getRuleReportingCategory();
		_sellerRegistration = taxin.getSellerRegistration();
		// Copying the sort key makes the copy compare as 0 against its source in compareTo.
		_sortKey = taxin.getSortKey();
		_supplyExemptPercent = taxin.getSupplyExemptPercent();
		_taxableCity = taxin.getTaxableCity();
		_taxableCountry = taxin.getTaxableCountry();
		_taxableCountryName = taxin.getTaxableCountryName();
		_taxableCounty = taxin.getTaxableCounty();
		_taxableDistrict = taxin.getTaxableDistrict();
		_taxableGeocode = taxin.getTaxableGeocode();
		_taxablePostcode = taxin.getTaxablePostcode();
		_taxableProvince = taxin.getTaxableProvince();
		_taxableState = taxin.getTaxableState();
		_taxDeterminationDate = taxin.getTaxDeterminationDate();
		_taxDirection = taxin.getTaxDirection();
		_taxPointDate = taxin.getTaxPointDate();
		_taxRate = taxin.getTaxRate();
		_taxRateCode = taxin.getTaxRateCode();
		_taxTreatment = taxin.getTaxTreatment();
		_taxType = taxin.getTaxType();
		_vatGroupRegistration = taxin.getVatGroupRegistration();
		_zoneLevel = taxin.getZoneLevel();
		_zoneName = taxin.getZoneName();

		// Each attribute, and below each license and message, is rebuilt through its own copy
		// constructor into this tax's own list. Adding to or removing from the copy's lists
		// therefore leaves the source's lists unchanged.
		for (AuthorityAttribute aa : taxin.getAuthorityAttributes()) {
			this._authorityAttributes.add(new AuthorityAttribute(aa));
		}

		// Each nested amount and the currency conversion get a new object built from the source's
		// one. The source value is null when that element was never created, and it is passed to
		// these constructors as it is.
		_currencyConversion = new CurrencyConversion(
				taxin.getCurrencyConversion());
		_deferredAmount = new ConvertedCurrencyAmount(taxin
				.getDeferredAmount());
		_exemptAmount = new ConvertedCurrencyAmount(taxin.getExemptAmount());
		_grossAmount = new ConvertedCurrencyAmount(taxin.getGrossAmount());
		_nonTaxableBasis = new ConvertedCurrencyAmount(taxin
				.getNonTaxableBasis());
		_taxableBasis = new ConvertedCurrencyAmount(taxin.getTaxableBasis());
		_taxAmount = new ConvertedCurrencyAmount(taxin.getTaxAmount());
		// The licenses list is raw, so a non-License element put in through setLicenses throws
		// ClassCastException here.
		for (License lic : taxin.getLicenses()) {
			this._licenses.add(new License(lic));
		}
		for (Message msg : taxin.getMessages()) {
			this._messages.add(new Message(msg));
		}
		// The source's UomConversion is non-null unless setUomConversion(null) was called on it,
		// because the field starts with a default object.
		_uomConversion = new UomConversion(taxin.getUomConversion());
	}

	/**
	 * Used when building a tax as a child element. The parent is stored so that pop can return to
	 * it once the wrapper flag is clear.
	 */
	public Tax(IPropertyContextProvider parentPropertyContextProvider) {
		String[] names = { "MESSAGE", "LICENSES", "LICENSE", "EXEMPT_AMOUNT",
				"FEE", "GROSS_AMOUNT", "NON_TAXABLE_BASIS", "TAXABLE_BASIS",
				"TAX_AMOUNT", "CURRENCY_CONVERSION", "AUTHORITY_ATTRIBUTES",
				"AUTHORITY_ATTRIBUTE", "UOM_CONVERSION", "TAX" };
		setElementNames(names);

		setParent(parentPropertyContextProvider);
	}

	/**
	 * Appends without checking for null or duplicates, so the same object added twice appears
	 * twice in the list.
	 */
	public void addAuthorityAttribute(AuthorityAttribute authorityAttribute) {
		_authorityAttributes.add(authorityAttribute);
	}

	/**
	 * Goes into the raw list; entries added here are what getLicense casts back to License.
	 */
	public void addLicense(License license) {
		_licenses.add(license);
	}

	/**
	 * Each added message takes part in the next hasSeverityError scan.
	 */
	public void addMessage(Message message) {
		_messages.add(message);
	}

	/**
	 * Chooses the context a caller continues with after an element ends. Example:
	 * createContainer("LICENSES") sets the flag and returns this tax; the first pop() clears the
	 * flag and returns this tax again; a second pop() returns getParent().
	 */
	public IPropertyContextProvider pop() {
		if (isContainingCollection()) {
			setIsContainingCollection(false);
			return this;
		}
		return getParent();
	}

	/**
	 * Orders by sort key using String ordering, with a null key before any other. Equal keys,
	 * two null keys included, give 0.
	 */
	@Override
	public int compareTo(Tax tax) {
		try {
			// A null argument throws NullPointerException inside the try block. That is turned
			// into -1 below.
			if (this.getSortKey() == null || tax.getSortKey() == null) {
				// Worked values: this key null and other "B" gives 0 - 1 = -1, so this tax sorts
				// first; this "B" and other null gives 1 - 0 = 1; both null gives 0 - 0 = 0.
				return (this.getSortKey() == null ? 0 : 1) - (tax.getSortKey() == null ? 0 : 1);
			}
			// String.compareTo compares UTF-16 code units, so the order is case-sensitive and not
			// numeric. "B" (66) sorts before "a" (97), and "10" sorts before "9" because '1' comes
			// before '9'.
			return this.getSortKey().compareTo(tax.getSortKey());
		}

		catch (ClassCastException e) {
			return -1;
		} catch (NullPointerException e) {
			// A null argument makes this tax sort first.
			return -1;
		}
	}

	/**
	 * Creates the child object for a nested element name, attaches it to this tax and returns it
	 * as the new context. MESSAGE, LICENSE and AUTHORITY_ATTRIBUTE append to a list, the single
	 * children replace whatever was set before, and the two wrapper names return this tax itself.
	 */
	@Override
	public IPropertyContextProvider createContainer(String propertyName) {
		Object o = null;
		if ("MESSAGE".equals(propertyName)) {
			// The new message is constructed with this tax and is already in the list before any
			// of its own values arrive, so later property calls on it fill the listed object.
			o = new Message(this);
			addMessage((Message) o);
		} else if ("LICENSES".equals(propertyName)) {
			// There is no separate object for the wrapper. The flag makes the matching pop keep
			// this tax as the context instead of moving on to the parent.
			setIsContainingCollection(true);
			o = this;
		} else if ("LICENSE".equals(propertyName)) {
			o = new License(this);
			addLicense((License) o);
		} else if ("EXEMPT_AMOUNT".equals(propertyName)) {
			// The element name is passed into the amount, so the five amount kinds share one class
			// and differ only by the name each was built with.
			o = new ConvertedCurrencyAmount(propertyName, this);
			setExemptAmount((ConvertedCurrencyAmount) o);
		} else if ("GROSS_AMOUNT".equals(propertyName)) {
			o = new ConvertedCurrencyAmount(propertyName, this);
			setGrossAmount((ConvertedCurrencyAmount) o);
		} else if ("NON_TAXABLE_BASIS".equals(propertyName)) {
			o = new ConvertedCurrencyAmount(propertyName, this);
			setNonTaxableBasis((ConvertedCurrencyAmount) o);
		} else if ("TAXABLE_BASIS".equals(propertyName)) {
			o = new ConvertedCurrencyAmount(propertyName, this);
			setTaxableBasis((ConvertedCurrencyAmount) o);
		} else if ("TAX_AMOUNT".equals(propertyName)) {
			o = new ConvertedCurrencyAmount(propertyName, this);
			setTaxAmount((ConvertedCurrencyAmount) o);
		} else if ("FEE".equals(propertyName)) {
			// The fee is also built with its element name; a second FEE element replaces the first
			// fee.
			o = new Fee(propertyName, this);
			setFee((Fee) o);
		} else if ("CURRENCY_CONVERSION".equals(propertyName)) {
			// A second CURRENCY_CONVERSION element replaces the earlier conversion object.
			o = new CurrencyConversion(this);
			setCurrencyCoversion((CurrencyConversion) o);
		} else if ("AUTHORITY_ATTRIBUTES".equals(propertyName)) {
			// Same wrapper handling as LICENSES. The one flag serves both wrapper names.
			setIsContainingCollection(true);
			o = this;
		} else if ("AUTHORITY_ATTRIBUTE".equals(propertyName)) {
			o = new AuthorityAttribute(this);
			addAuthorityAttribute((AuthorityAttribute) o);
		} else if ("UOM_CONVERSION".equals(propertyName)) {
			// Replaces the default UomConversion the field started with.
			o = new UomConversion(this);
			setUomConversion((UomConversion) o);
		} else {
			// null is passed as the value because creating an element carries no value. o stays
			// null, so this method returns null once missing returns.
			missing(propertyName, null, getClass().getName(), "CREATE");
		}
		// Every matched branch assigns a Message, License, amount, Fee, conversion, attribute or
		// this tax, which is cast here to the interface. An unmatched name returns null.
		return (IPropertyContextProvider) o;
	}

	public String getAddressType() {
		return _addressType;
	}

	public String getAdminZoneLevel() {
		return _adminZoneLevel;
	}

	/**
	 * The index must be from 0 to size-1, otherwise List.get throws IndexOutOfBoundsException.
	 */
	public AuthorityAttribute getAuthorityAttribute(int i) {
		return _authorityAttributes.get(i);
	}

	/**
	 * Returns the live list, not a copy: a caller that adds to it changes this tax. After
	 * setAuthorityAttributes, the list returned is the caller's own object.
	 */
	public List<AuthorityAttribute> getAuthorityAttributes() {
		return _authorityAttributes;
	}

	public String getAuthorityCategory() {
		return _authorityCategory;
	}

	public String getAuthorityCurrencyCode() {
		return _authorityCurrencyCode;
	}

	public String getAuthorityFips() {
		return _authorityFips;
	}

	public String getAuthorityName() {
		return _authorityName;
	}

	public String getAuthorityOfficialName() {
		return _authorityOfficialName;
	}

	public String getAuthorityType() {
		return _authorityType;
	}

	public String getAuthorityTypeAlias() {
		return _authorityTypeAlias;
	}

	public String getAuthorityUUId() {
		return _authorityUUId;
	}

	public BigDecimal getBasisPercent() {
		return _basisPercent;
	}

	public String getBuyerRegistration() {
		return _buyerRegistration;
	}

	public String getCalculationMethod() {
		return _calculationMethod;
	}

	public String getComment() {
		return _comment;
	}

	public CurrencyConversion getCurrencyConversion() {
		return _currencyConversion;
	}

	/**
	 * Non-null unless setDeferredAmount(null) was called, since the field starts with a
	 * default-constructed ConvertedCurrencyAmount.
	 */
	public ConvertedCurrencyAmount getDeferredAmount() {
		return _deferredAmount;
	}

	public String getEffectiveZoneLevel() {
		return _effectiveZoneLevel;
	}

	public String getErpTaxCode() {
		return _erpTaxCode;
	}

	/**
	 * Returns the raw Boolean, null when unset. isEuTransaction gives false in that case, and
	 * getProperty calls toString() on this value.
	 */
	public Boolean getEuTransaction() {
		return _euTransaction;
	}

	/**
	 * Returns the stored Boolean, null when unset. getProperty reads IS_EXEMPT through this
	 * method, while isExempt() is the form that maps null to false.
	 */
	public Boolean getExempt() {
		return _isExempt;
	}

	public ConvertedCurrencyAmount getExemptAmount() {
		return _exemptAmount;
	}

	public String getExemptCertificate() {
		return _exemptCertificate;
	}

	public Date getExemptCertificateExpireDate() {
		return _exemptCertificateExpireDate;
	}

	public String getExemptReason() {
		return _exemptReason;
	}

	/**
	 * Returns the fee object created for the FEE element or set directly; null when neither
	 * happened.
	 */
	public Fee getFee() {
		return _fee;
	}

	public String getFiscalRepAddress1() {
		return _fiscalRepAddress1;
	}

	public String getFiscalRepAddress2() {
		return _fiscalRepAddress2;
	}

	public String getFiscalRepContact() {
		return _fiscalRepContact;
	}

	public String getFiscalRepName() {
		return _fiscalRepName;
	}

	/**
	 * The FLAT_FEE value, unrelated to the Fee object returned by getFee.
	 */
	public BigDecimal getFlatFee() {
		return _flatFee;
	}

	public ConvertedCurrencyAmount getGrossAmount() {
		return _grossAmount;
	}

	public String getInclusiveTax() {
		return _inclusiveTax;
	}

	public BigDecimal getInputRecoveryAmount() {
		return _inputRecoveryAmount;
	}

	public BigDecimal getInputRecoveryPercent() {
		return _inputRecoveryPercent;
	}

	public String getInvoiceDescription() {
		return _invoiceDescription;
	}

	public Boolean getIsIntrastatReported() {
		return _isIntrastatReported;
	}

	public Boolean getIsNoTax() {
		return _isNoTax;
	}

	public Boolean getIsTriangulation() {
		return _isTriangulation;
	}

	public Boolean getIsVatReported() {
		return _isVatReported;
	}

	public Boolean getIsViesReported() {
		return _isViesReported;
	}

	public String getJurisdictionText() {
		return _jurisdictionText;
	}

	/**
	 * The index must be in range; the entry from the raw list is cast to License on the way out.
	 */
	public License getLicense(int i) {
		return (License) _licenses.get(i);
	}

	/**
	 * Returns the raw list under a generic type without checking its entries. A loop over it as
	 * License casts each entry as it reaches it.
	 */
	public List<License> getLicenses() {
		return _licenses;
	}

	public String getLocationCode() {
		return _locationCode;
	}

	public Message getMessage(int i) {
		return _messages.get(i);
	}

	/**
	 * Live list: hasSeverityError scans the same object, so messages added through it count at
	 * once.
	 */
	public List<Message> getMessages() {
		return _messages;
	}

	public String getMiddlemanRegistration() {
		return _middlemanRegistration;
	}

	/**
	 * Always returns "TAX", the last name in the element-name arrays, whichever constructor built
	 * the tax.
	 */
	@Override
	public String getName() {
		return TAX_PROPERTY_NAME;
	}

	public String getNatureOfTax() {
		return _natureOfTax;
	}

	public ConvertedCurrencyAmount getNonTaxableBasis() {
		return _nonTaxableBasis;
	}

	public BigDecimal getOverrideAmount() {
		return _overrideAmount;
	}

	public BigDecimal getOverrideRate() {
		return _overrideRate;
	}

	/**
	 * Reads one value by name and returns it as text. String fields come back as stored,
	 * BigDecimal, Boolean and Date fields go through toString(), and an unknown name goes to
	 * missing with the GET action.
	 */
	@Override
	public String getProperty(String propertyName) {
		String propertyValue = null;
		// The order of the tests affects only how many comparisons run, not the outcome, because
		// each one compares the full name with equals.
		if (ADMIN_ZONE_LEVEL_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAdminZoneLevel();
		} else if (ADDRESS_TYPE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAddressType();
		} else if (AUTHORITY_CATEGORY_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityCategory();
		} else if (AUTHORITY_CURRENCY_CODE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityCurrencyCode();
		} else if (AUTHORITY_FIPS_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityFips();
		} else if (AUTHORITY_NAME_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityName();
		} else if (AUTHORITY_OFFICIAL_NAME_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityOfficialName();
		} else if (AUTHORITY_TYPE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityType();
		} else if (AUTHORITY_TYPE_ALIAS_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityTypeAlias();
		} else if (AUTHORITY_UUID_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getAuthorityUUId();
		} else if (BASIS_PERCENT_PROPERTY_NAME.equals(propertyName)) {
			// toString() on an unset BigDecimal throws NullPointerException. Every numeric,
			// Boolean and Date branch here reads this way except TAX_RATE. BigDecimal.toString may
			// also switch to exponent form: a stored "0.0000001" reads back as "1E-7".
			propertyValue = getBasisPercent().toString();
		} else if (BUYER_REGISTRATION_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getBuyerRegistration();
		} else if (CALCULATION_METHOD_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getCalculationMethod();
		} else if (COMMENT_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getComment();
		} else if (EFFECTIVE_ZONE_LEVEL_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getEffectiveZoneLevel();
		} else if (ERP_TAX_CODE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getErpTaxCode();
		} else if (EU_TRANSACTION_PROPERTY_NAME.equals(propertyName)) {
			// Boolean.toString gives "true" or "false", whatever text setProperty parsed.
			propertyValue = getEuTransaction().toString();
		} else if (EXEMPT_CERTIFICATE_EXPIRE_DATE_PROPERTY_NAME
				.equals(propertyName)) {
			// Printed in the Date.toString pattern EEE MMM dd HH:mm:ss zzz yyyy, not in the format
			// given to setProperty.
			propertyValue = getExemptCertificateExpireDate().toString();
		} else if (EXEMPT_CERTIFICATE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getExemptCertificate();
		} else if (EXEMPT_REASON_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getExemptReason();
		} else if (FLAT_FEE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getFlatFee().toString();
		} else if (FISCAL_REP_NAME_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getFiscalRepName();
		} else if (FISCAL_REP_CONTACT_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getFiscalRepContact();
		} else if (FISCAL_REP_ADDRESS1_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getFiscalRepAddress1();
		} else if (FISCAL_REP_ADDRESS2_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getFiscalRepAddress2();
		} else if (INCLUSIVE_TAX_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getInclusiveTax();
		} else if (INPUT_RECOVERY_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getInputRecoveryAmount().toString();
		} else if (INPUT_RECOVERY_PERCENTAGE_PROPERTY_NAME
				.equals(propertyName)) {
			propertyValue = getInputRecoveryPercent().toString();
		} else if (INVOICE_DESCRIPTION_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getInvoiceDescription();
		} else if (IS_EXEMPT_PROPERTY_NAME.equals(propertyName)) {
			// Reads through getExempt, not isExempt, so an unset exempt flag throws
			// NullPointerException here instead of giving "false".
			propertyValue = getExempt().toString();
		} else if (IS_INTRASTAT_REPORTED_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getIsIntrastatReported().toString();
		} else if (IS_NOTAX_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getIsNoTax().toString();
		} else if (IS_TRIANGULATION_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getIsTriangulation().toString();
		} else if (IS_VAT_REPORTED_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getIsVatReported().toString();
		} else if (IS_VIES_REPORTED_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getIsViesReported().toString();
		} else if (JURISDICTION_TEXT_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getJurisdictionText();
		} else if (LOCATION_CODE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getLocationCode();
		} else if (MIDDLEMAN_REGISTRATION_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getMiddlemanRegistration();
		} else if (NATURE_OF_TAX_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getNatureOfTax();
		} else if (OVERRIDE_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getOverrideAmount().toString();
		} else if (OVERRIDE_RATE_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getOverrideRate().toString();
		} else if (REGISTRATION_ATTRIBUTE_1_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute1();
		} else if (REGISTRATION_ATTRIBUTE_2_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute2();
		} else if (REGISTRATION_ATTRIBUTE_3_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute3();
		} else if (REGISTRATION_ATTRIBUTE_4_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute4();
		} else if (REGISTRATION_ATTRIBUTE_5_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute5();
		} else if (REGISTRATION_ATTRIBUTE_6_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute6();
		} else if (REGISTRATION_ATTRIBUTE_7_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute7();
		} else if (REGISTRATION_ATTRIBUTE_8_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute8();
		} else if (REGISTRATION_ATTRIBUTE_9_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute9();
		} else if (REGISTRATION_ATTRIBUTE_10_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute10();
		} else if (REGISTRATION_ATTRIBUTE_11_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute11();
		} else if (REGISTRATION_ATTRIBUTE_12_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute12();
		} else if (REGISTRATION_ATTRIBUTE_13_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute13();
		} else if (REGISTRATION_ATTRIBUTE_14_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute14();
		} else if (REGISTRATION_ATTRIBUTE_15_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute15();
		} else if (REGISTRATION_ATTRIBUTE_16_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute16();
		} else if (REGISTRATION_ATTRIBUTE_17_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute17();
		} else if (REGISTRATION_ATTRIBUTE_18_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute18();
		} else if (REGISTRATION_ATTRIBUTE_19_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute19();
		} else if (REGISTRATION_ATTRIBUTE_20_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute20();
		} else if (REGISTRATION_ATTRIBUTE_21_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute21();
		} else if (REGISTRATION_ATTRIBUTE_22_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute22();
		} else if (REGISTRATION_ATTRIBUTE_23_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute23();
		} else if (REGISTRATION_ATTRIBUTE_24_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute24();
		} else if (REGISTRATION_ATTRIBUTE_25_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute25();
		} else if (REGISTRATION_ATTRIBUTE_26_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute26();
		} else if (REGISTRATION_ATTRIBUTE_27_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute27();
		} else if (REGISTRATION_ATTRIBUTE_28_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute28();
		} else if (REGISTRATION_ATTRIBUTE_29_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute29();
		} else if (REGISTRATION_ATTRIBUTE_30_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute30();
		} else if (REGISTRATION_ATTRIBUTE_31_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute31();
		} else if (REGISTRATION_ATTRIBUTE_32_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute32();
		} else if (REGISTRATION_ATTRIBUTE_33_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute33();
		} else if (REGISTRATION_ATTRIBUTE_34_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute34();
		} else if (REGISTRATION_ATTRIBUTE_35_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute35();
		} else if (REGISTRATION_ATTRIBUTE_36_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute36();
		} else if (REGISTRATION_ATTRIBUTE_37_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute37();
		} else if (REGISTRATION_ATTRIBUTE_38_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute38();
		} else if (REGISTRATION_ATTRIBUTE_39_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute39();
		} else if (REGISTRATION_ATTRIBUTE_40_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute40();
		} else if (REGISTRATION_ATTRIBUTE_41_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute41();
		} else if (REGISTRATION_ATTRIBUTE_42_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute42();
		} else if (REGISTRATION_ATTRIBUTE_43_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute43();
		} else if (REGISTRATION_ATTRIBUTE_44_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute44();
		} else if (REGISTRATION_ATTRIBUTE_45_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute45();
		} else if (REGISTRATION_ATTRIBUTE_46_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute46();
		} else if (REGISTRATION_ATTRIBUTE_47_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute47();
		} else if (REGISTRATION_ATTRIBUTE_48_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute48();
		} else if (REGISTRATION_ATTRIBUTE_49_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute49();
		} else if (REGISTRATION_ATTRIBUTE_50_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRegistrationAttribute50();
		} else if (RELATED_LINE_NUMBER_PROPERTY_NAME.equals(propertyName)) {
			// A line number stored from "3.0" reads back as "3.0", because BigDecimal keeps the
			// scale it was parsed with.
			propertyValue = getRelatedLineNumber().toString();
		} else if (RELATED_ALLOCATION_LINE_NUMBER_PROPERTY_NAME
				.equals(propertyName)) {
			propertyValue = getRelatedAllocationLineNumber().toString();
		} else if (REVISED_GROSS_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRevisedGrossAmount().toString();
		} else if (RULE_ORDER_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRuleOrder().toString();
		} else if (RULE_REPORTING_CATEGORY_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getRuleReportingCategory();
		} else if (SELLER_REGISTRATION_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getSellerRegistration();
		} else if ("SUPPLY_EXEMPT_PERCENT".equals(propertyName)) {
			propertyValue = getSupplyExemptPercent().toString();
		} else if ("TAXABLE_CITY".equals(propertyName)) {
			propertyValue = getTaxableCity();
		} else if ("TAXABLE_COUNTRY_NAME".equals(propertyName)) {
			propertyValue = getTaxableCountryName();
		} else if ("TAXABLE_COUNTRY".equals(propertyName)) {
			propertyValue = getTaxableCountry();
		} else if ("TAXABLE_COUNTY".equals(propertyName)) {
			propertyValue = getTaxableCounty();
		} else if ("TAXABLE_DISTRICT".equals(propertyName)) {
			propertyValue = getTaxableDistrict();
		} else if ("TAXABLE_GEOCODE".equals(propertyName)) {
			propertyValue = getTaxableGeocode();
		} else if ("TAXABLE_POSTCODE".equals(propertyName)) {
			propertyValue = getTaxablePostcode();
		} else if ("TAXABLE_PROVINCE".equals(propertyName)) {
			propertyValue = getTaxableProvince();
		} else if ("TAXABLE_STATE".equals(propertyName)) {
			propertyValue = getTaxableState();
		} else if ("TAX_DETERMINATION_DATE".equals(propertyName)) {
			propertyValue = getTaxDeterminationDate().toString();
		} else if ("TAX_DIRECTION".equals(propertyName)) {
			propertyValue = getTaxDirection();
		} else if ("TAX_POINT_DATE".equals(propertyName)) {
			propertyValue = getTaxPointDate().toString();
		} else if (TAX_RATE_PROPERTY_NAME.equals(propertyName)) {
			// The only numeric branch that guards against null, giving null back for a rate that
			// was never set.
			propertyValue = (getTaxRate() == null) ? null : getTaxRate().toString();
		} else if ("TAX_RATE_CODE".equals(propertyName)) {
			propertyValue = getTaxRateCode();
		} else if ("TAX_TREATMENT".equals(propertyName)) {
			propertyValue = getTaxTreatment();
		} else if ("TAX_TYPE".equals(propertyName)) {
			propertyValue = getTaxType();
		} else if ("VAT_GROUP_REGISTRATION".equals(propertyName)) {
			propertyValue = getVatGroupRegistration();
		} else if (ZONE_NAME_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getZoneName();
		} else if (ZONE_LEVEL_PROPERTY_NAME.equals(propertyName)) {
			propertyValue = getZoneLevel();
		} else {
			// propertyValue is still null here, so missing receives null as the value together
			// with the class name and the GET action.
			missing(propertyName, propertyValue, getClass().getName(), "GET");
		}

		// Null comes back for unset String fields, and also after missing returns for an unknown
		// name.
		return propertyValue;
	}

	/**
	 * This getter and the forty-nine like it below return the stored text as is, null when that
	 * attribute was never set.
	 */
	public String getRegistrationAttribute1() {
		return _registrationAttribute1;
	}

	public String getRegistrationAttribute10() {
		return _registrationAttribute10;
	}

	public String getRegistrationAttribute11() {
		return _registrationAttribute11;
	}

	public String getRegistrationAttribute12() {
		return _registrationAttribute12;
	}

	public String getRegistrationAttribute13() {
		return _registrationAttribute13;
	}

	public String getRegistrationAttribute14() {
		return _registrationAttribute14;
	}

	public String getRegistrationAttribute15() {
		return _registrationAttribute15;
	}

	public String getRegistrationAttribute16() {
		return _registrationAttribute16;
	}

	public String getRegistrationAttribute17() {
		return _registrationAttribute17;
	}

	public String getRegistrationAttribute18() {
		return _registrationAttribute18;
	}

	public String getRegistrationAttribute19() {
		return _registrationAttribute19;
	}

	public String getRegistrationAttribute2() {
		return _registrationAttribute2;
	}

	public String getRegistrationAttribute20() {
		return _registrationAttribute20;
	}

	public String getRegistrationAttribute21() {
		return _registrationAttribute21;
	}

	public String getRegistrationAttribute22() {
		return _registrationAttribute22;
	}

	public String getRegistrationAttribute23() {
		return _registrationAttribute23;
	}

	public String getRegistrationAttribute24() {
		return _registrationAttribute24;
	}

	public String getRegistrationAttribute25() {
		return _registrationAttribute25;
	}

	public String getRegistrationAttribute26() {
		return _registrationAttribute26;
	}

	public String getRegistrationAttribute27() {
		return _registrationAttribute27;
	}

	public String getRegistrationAttribute28() {
		return _registrationAttribute28;
	}

	public String getRegistrationAttribute29() {
		return _registrationAttribute29;
	}

	public String getRegistrationAttribute3() {
		return _registrationAttribute3;
	}

	public String getRegistrationAttribute30() {
		return _registrationAttribute30;
	}

	public String getRegistrationAttribute31() {
		return _registrationAttribute31;
	}

	public String getRegistrationAttribute32() {
		return _registrationAttribute32;
	}

	public String getRegistrationAttribute33() {
		return _registrationAttribute33;
	}

	public String getRegistrationAttribute34() {
		return _registrationAttribute34;
	}

	public String getRegistrationAttribute35() {
		return _registrationAttribute35;
	}

	public String getRegistrationAttribute36() {
		return _registrationAttribute36;
	}

	public String getRegistrationAttribute37() {
		return _registrationAttribute37;
	}

	public String getRegistrationAttribute38() {
		return _registrationAttribute38;
	}

	public String getRegistrationAttribute39() {
		return _registrationAttribute39;
	}

	public String getRegistrationAttribute4() {
		return _registrationAttribute4;
	}

	public String getRegistrationAttribute40() {
		return _registrationAttribute40;
	}

	public String getRegistrationAttribute41() {
		return _registrationAttribute41;
	}

	public String getRegistrationAttribute42() {
		return _registrationAttribute42;
	}

	public String getRegistrationAttribute43() {
		return _registrationAttribute43;
	}

	public String getRegistrationAttribute44() {
		return _registrationAttribute44;
	}

	public String getRegistrationAttribute45() {
		return _registrationAttribute45;
	}

	public String getRegistrationAttribute46() {
		return _registrationAttribute46;
	}

	public String getRegistrationAttribute47() {
		return _registrationAttribute47;
	}

	public String getRegistrationAttribute48() {
		return _registrationAttribute48;
	}

	public String getRegistrationAttribute49() {
		return _registrationAttribute49;
	}

	public String getRegistrationAttribute5() {
		return _registrationAttribute5;
	}

	public String getRegistrationAttribute50() {
		return _registrationAttribute50;
	}

	public String getRegistrationAttribute6() {
		return _registrationAttribute6;
	}

	public String getRegistrationAttribute7() {
		return _registrationAttribute7;
	}

	public String getRegistrationAttribute8() {
		return _registrationAttribute8;
	}

	public String getRegistrationAttribute9() {
		return _registrationAttribute9;
	}

	public BigDecimal getRelatedLineNumber() {
		return _relatedLineNumber;
	}

	public BigDecimal getRelatedAllocationLineNumber() {
		return _relatedAllocationLineNumber;
	}

	/**
	 * Plain BigDecimal, not a ConvertedCurrencyAmount like the gross amount; it is reachable by
	 * the name REVISED_GROSS_AMOUNT.
	 */
	public BigDecimal getRevisedGrossAmount() {
		return _revisedGrossAmount;
	}

	/**
	 * A BigDecimal, so fractional orders such as 1.5 are kept exactly as parsed.
	 */
	public BigDecimal getRuleOrder() {
		return _ruleOrder;
	}

	public String getRuleReportingCategory() {
		return _ruleReportingCategory;
	}

	public String getSellerRegistration() {
		return _sellerRegistration;
	}

	/**
	 * Null when neither setSortKey nor the copy constructor assigned a key; compareTo then places
	 * this tax first.
	 */
	public String getSortKey() {
		return _sortKey;
	}

	public BigDecimal getSupplyExemptPercent() {
		return _supplyExemptPercent;
	}

	/**
	 * Null until a TAXABLE_BASIS container is created or set.
	 */
	public ConvertedCurrencyAmount getTaxableBasis() {
		return _taxableBasis;
	}

	public String getTaxableCity() {
		return _taxableCity;
	}

	public String getTaxableCountry() {
		return _taxableCountry;
	}

	public String getTaxableCountryName() {
		return _taxableCountryName;
	}

	public String getTaxableCounty() {
		return _taxableCounty;
	}

	public String getTaxableDistrict() {
		return _taxableDistrict;
	}

	public String getTaxableGeocode() {
		return _taxableGeocode;
	}

	public String getTaxablePostcode() {
		return _taxablePostcode;
	}

	public String getTaxableProvince() {
		return _taxableProvince;
	}

	public String getTaxableState() {
		return _taxableState;
	}

	/**
	 * Null until a TAX_AMOUNT container is created or setTaxAmount is called.
	 */
	public ConvertedCurrencyAmount getTaxAmount() {
		return _taxAmount;
	}

	/**
	 * Returns the stored Date object itself, so changes made to it show up in this tax.
	 */
	public Date getTaxDeterminationDate() {
		return _taxDeterminationDate;
	}

	public String getTaxDirection() {
		return _taxDirection;
	}

	public Date getTaxPointDate() {
		return _taxPointDate;
	}

	/**
	 * getProperty calls this twice for TAX_RATE, once for the null check and once for toString().
	 */
	public BigDecimal getTaxRate() {
		return _taxRate;
	}

	public String getTaxRateCode() {
		return _taxRateCode;
	}

	public String getTaxTreatment() {
		return _taxTreatment;
	}

	public String getTaxType() {
		return _taxType;
	}

	/**
	 * Returns the current UomConversion, the default object unless a container or the setter
	 * replaced it.
	 */
	public UomConversion getUomConversion() {
		return _uomConversion;
	}

	public String getVatGroupRegistration() {
		return _vatGroupRegistration;
	}

	public String getZoneLevel() {
		return _zoneLevel;
	}

	public String getZoneName() {
		return _zoneName;
	}

	/**
	 * Stops at the first message whose isSevereError() is true and returns false for an empty
	 * list. What counts as severe is decided by Message.
	 */
	public boolean hasSeverityError() {
		for (int i = 0; i < this._messages.size(); i++) {
			Message message = _messages.get(i);
			if (message.isSevereError()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Private: the flag is read by pop and by the copy constructor (through taxin), and written by
	 * createContainer and pop through the setter below.
	 */
	private boolean isContainingCollection() {
		return _isContainingCollection;
	}

	/**
	 * Null counts as false. A tax whose EU_TRANSACTION was never set returns false here, while
	 * getEuTransaction() returns null.
	 */
	public boolean isEuTransaction() {
		return _euTransaction == null ? false : _euTransaction.booleanValue();
	}

	/**
	 * The copy constructor uses this method, so a copy never holds a null exempt flag.
	 */
	public boolean isExempt() {
		return _isExempt == null ? false : _isExempt.booleanValue();
	}

	/**
	 * This and the three is-methods below follow the same rule: null and FALSE give false, TRUE
	 * gives true.
	 */
	public boolean isIntrastatReported() {
		return _isIntrastatReported == null ? false : _isIntrastatReported
				.booleanValue();
	}

	public boolean isNoTax() {
		return _isNoTax == null ? false : _isNoTax.booleanValue();
	}

	public boolean isTriangulation() {
		return _isTriangulation == null ? false : _isTriangulation
				.booleanValue();
	}

	public boolean isVatReported() {
		return _isVatReported == null ? false : _isVatReported.booleanValue();
	}

	public boolean isViesReported() {
		return _isViesReported == null ? false : _isViesReported.booleanValue();
	}

	/**
	 * Setters like this one store the value as given, null included, with no checks or conversion.
	 */
	public void setAddressType(String addressType) {
		_addressType = addressType;
	}

	public void setAdminZoneLevel(String adminZoneLevel) {
		_adminZoneLevel = adminZoneLevel;
	}

	/**
	 * Raw List parameter. The list object itself is kept, so later changes by the caller show in
	 * this tax, and the copy constructor's loop casts each entry to AuthorityAttribute.
	 */
	public void setAuthorityAttributes(List authorityAttributes) {
		_authorityAttributes = authorityAttributes;
	}

	public void setAuthorityCategory(String authorityCategory) {
		_authorityCategory = authorityCategory;
	}

	public void setAuthorityCurrencyCode(String authorityCurrencyCode) {
		_authorityCurrencyCode = authorityCurrencyCode;
	}

	public void setAuthorityFips(String authorityFips) {
		_authorityFips = authorityFips;
	}

	public void setAuthorityName(String authorityName) {
		_authorityName = authorityName;
	}

	public void setAuthorityOfficialName(String authorityOfficialName) {
		_authorityOfficialName = authorityOfficialName;
	}

	public void setAuthorityType(String authorityType) {
		_authorityType = authorityType;
	}

	public void setAuthorityTypeAlias(String authorityTypeAlias) {
		_authorityTypeAlias = authorityTypeAlias;
	}

	public void setAuthorityUUId(String authorityUUId) {
		_authorityUUId = authorityUUId;
	}

	/**
	 * Called by setProperty with a freshly parsed BigDecimal, or directly with any value including
	 * null.
	 */
	public void setBasisPercent(BigDecimal basisPercent) {
		_basisPercent = basisPercent;
	}

	public void setBuyerRegistration(String buyerRegistration) {
		_buyerRegistration = buyerRegistration;
	}

	public void setCalculationMethod(String calculationMethod) {
		_calculationMethod = calculationMethod;
	}

	public void setComment(String comment) {
		_comment = comment;
	}

	/**
	 * Called by createContainer for CURRENCY_CONVERSION as well as by outside callers; the
	 * previous conversion object is dropped.
	 */
	public void setCurrencyCoversion(CurrencyConversion currencyConversion) {
		_currencyConversion = currencyConversion;
	}

	/**
	 * Besides the copy constructor, the only way to replace the deferred amount, since no property
	 * or element name reaches it.
	 */
	public void setDeferredAmount(ConvertedCurrencyAmount deferrredAmount) {
		_deferredAmount = deferrredAmount;
	}

	public void setEffectiveZoneLevel(String effectiveZoneLevel) {
		_effectiveZoneLevel = effectiveZoneLevel;
	}

	public void setErpTaxCode(String erpTaxCode) {
		_erpTaxCode = erpTaxCode;
	}

	public void setEuTransaction(Boolean euTransaction) {
		_euTransaction = euTransaction;
	}

	/**
	 * Setting null returns the flag to unset: isExempt then gives false and getProperty for
	 * IS_EXEMPT throws NullPointerException.
	 */
	public void setExempt(Boolean isExempt) {
		_isExempt = isExempt;
	}

	/**
	 * Called by createContainer for EXEMPT_AMOUNT; the amount previously held is dropped.
	 */
	public void setExemptAmount(ConvertedCurrencyAmount amount) {
		_exemptAmount = amount;
	}

	public void setExemptCertificate(String exemptCertificate) {
		_exemptCertificate = exemptCertificate;
	}

	public void setExemptCertificateExpireDate(Date exemptCertificateExpireDate) {
		_exemptCertificateExpireDate = exemptCertificateExpireDate;
	}

	public void setExemptReason(String exemptReason) {
		_exemptReason = exemptReason;
	}

	/**
	 * Called by createContainer for FEE. The object set here is also the one a later copy shares.
	 */
	public void setFee(Fee fee) {
		_fee = fee;
	}

	public void setFiscalRepAddress1(String fiscalRepAddress1) {
		_fiscalRepAddress1 = fiscalRepAddress1;
	}

	public void setFiscalRepAddress2(String fiscalRepAddress2) {
		_fiscalRepAddress2 = fiscalRepAddress2;
	}

	public void setFiscalRepContact(String fiscalRepContact) {
		_fiscalRepContact = fiscalRepContact;
	}

	public void setFiscalRepName(String fiscalRepName) {
		_fiscalRepName = fiscalRepName;
	}

	public void setFlatFee(BigDecimal flatFee) {
		_flatFee = flatFee;
	}

	public void setGrossAmount(ConvertedCurrencyAmount grossAmount) {
		_grossAmount = grossAmount;
	}

	public void setInclusiveTax(String inclusiveTax) {
		_inclusiveTax = inclusiveTax;
	}

	public void setInputRecoveryAmount(BigDecimal inputRecoveryAmount) {
		_inputRecoveryAmount = inputRecoveryAmount;
	}

	public void setInputRecoveryPercent(BigDecimal inputRecoveryPercent) {
		_inputRecoveryPercent = inputRecoveryPercent;
	}

	/**
	 * setProperty calls this for IS_INTRASTAT_REPORTED; getIsIntrastatReported returns what is
	 * stored here.
	 */
	public void setIntrastatReported(Boolean isIntrastatReported) {
		_isIntrastatReported = isIntrastatReported;
	}

	public void setInvoiceDescription(String invoiceDescription) {
		_invoiceDescription = invoiceDescription;
	}

	/**
	 * Private. createContainer sets it true for the two wrapper names, and pop sets it false.
	 */
	private void setIsContainingCollection(boolean isContainingCollection) {
		_isContainingCollection = isContainingCollection;
	}

	public void setJurisdictionText(String jurisdictionText) {
		_jurisdictionText = jurisdictionText;
	}

	/**
	 * Raw List kept by reference. Entries are not checked here; getLicense and the copy
	 * constructor cast them to License later.
	 */
	public void setLicenses(List licenses) {
		_licenses = licenses;
	}

	public void setLocationCode(String locationCode) {
		_locationCode = locationCode;
	}

	/**
	 * Raw List kept by reference. getMessage, hasSeverityError and the copy constructor treat each
	 * entry as a Message.
	 */
	public void setMessages(List messages) {
		_messages = messages;
	}

	public void setMiddlemanRegistration(String middlemanRegistration) {
		_middlemanRegistration = middlemanRegistration;
	}

	public void setNatureOfTax(String natureOfTax) {
		_natureOfTax = natureOfTax;
	}

	public void setNonTaxableBasis(ConvertedCurrencyAmount nonTaxableBasis) {
		_nonTaxableBasis = nonTaxableBasis;
	}

	/**
	 * setProperty calls this for IS_NOTAX; isNoTax maps a null stored here to false.
	 */
	public void setNoTax(Boolean isNoTax) {
		_isNoTax = isNoTax;
	}

	public void setOverrideAmount(BigDecimal overrideAmount) {
		_overrideAmount = overrideAmount;
	}

	public void setOverrideRate(BigDecimal overrideRate) {
		_overrideRate = overrideRate;
	}

	/**
	 * The reverse of getProperty: both chains list the same names, in a slightly different order.
	 * Text is parsed into the field's type before the setter runs, and an unknown name goes to
	 * missing with the SET action.
	 */
	public void setProperty(String propertyName, String propertyValue) {
		if (ADMIN_ZONE_LEVEL_PROPERTY_NAME.equals(propertyName)) {
			setAdminZoneLevel(propertyValue);
		} else if (ADDRESS_TYPE_PROPERTY_NAME.equals(propertyName)) {
			setAddressType(propertyValue);
		} else if (AUTHORITY_CATEGORY_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityCategory(propertyValue);
		} else if (AUTHORITY_CURRENCY_CODE_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityCurrencyCode(propertyValue);
		} else if (AUTHORITY_FIPS_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityFips(propertyValue);
		} else if (AUTHORITY_NAME_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityName(propertyValue);
		} else if (AUTHORITY_OFFICIAL_NAME_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityOfficialName(propertyValue);
		} else if (AUTHORITY_TYPE_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityType(propertyValue);
		} else if (AUTHORITY_TYPE_ALIAS_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityTypeAlias(propertyValue);
		} else if (AUTHORITY_UUID_PROPERTY_NAME.equals(propertyName)) {
			setAuthorityUUId(propertyValue);
		} else if (BASIS_PERCENT_PROPERTY_NAME.equals(propertyName)) {
			// new BigDecimal rejects text with spaces or grouping commas, such as " 5" or "1,000",
			// with NumberFormatException, and rejects null with NullPointerException. The
			// exception comes before the setter, so the field keeps its old value.
			setBasisPercent(new BigDecimal(propertyValue));
		} else if (BUYER_REGISTRATION_PROPERTY_NAME.equals(propertyName)) {
			setBuyerRegistration(propertyValue);
		} else if (CALCULATION_METHOD_PROPERTY_NAME.equals(propertyName)) {
			setCalculationMethod(propertyValue);
		} else if (COMMENT_PROPERTY_NAME.equals(propertyName)) {
			setComment(propertyValue);
		} else if (EFFECTIVE_ZONE_LEVEL_PROPERTY_NAME.equals(propertyName)) {
			setEffectiveZoneLevel(propertyValue);
		} else if (ERP_TAX_CODE_PROPERTY_NAME.equals(propertyName)) {
			setErpTaxCode(propertyValue);
		} else if (EU_TRANSACTION_PROPERTY_NAME.equals(propertyName)) {
			// The Boolean comes from StringUtil.stringAsBooleanObject and is stored exactly as
			// that method returns it.
			setEuTransaction(StringUtil.stringAsBooleanObject(propertyValue));
		} else if (EXEMPT_CERTIFICATE_EXPIRE_DATE_PROPERTY_NAME
				.equals(propertyName)) {
			// DateUtil.parseAnyDate does the parsing, and its result is stored as returned.
			setExemptCertificateExpireDate(DateUtil.parseAnyDate(propertyValue));
		} else if (EXEMPT_CERTIFICATE_PROPERTY_NAME.equals(propertyName)) {
			setExemptCertificate(propertyValue);
		} else if (EXEMPT_REASON_PROPERTY_NAME.equals(propertyName)) {
			setExemptReason(propertyValue);
		} else if (FLAT_FEE_PROPERTY_NAME.equals(propertyName)) {
			setFlatFee(new BigDecimal(propertyValue));
		} else if (FISCAL_REP_NAME_PROPERTY_NAME.equals(propertyName)) {
			setFiscalRepName(propertyValue);
		} else if (FISCAL_REP_CONTACT_PROPERTY_NAME.equals(propertyName)) {
			setFiscalRepContact(propertyValue);
		} else if (FISCAL_REP_ADDRESS1_PROPERTY_NAME.equals(propertyName)) {
			setFiscalRepAddress1(propertyValue);
		} else if (FISCAL_REP_ADDRESS2_PROPERTY_NAME.equals(propertyName)) {
			setFiscalRepAddress2(propertyValue);
		} else if (INCLUSIVE_TAX_PROPERTY_NAME.equals(propertyName)) {
			setInclusiveTax(propertyValue);
		} else if (INPUT_RECOVERY_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
			setInputRecoveryAmount(new BigDecimal(propertyValue));
		} else if (INPUT_RECOVERY_PERCENTAGE_PROPERTY_NAME
				.equals(propertyName)) {
			setInputRecoveryPercent(new BigDecimal(propertyValue));
		} else if (INVOICE_DESCRIPTION_PROPERTY_NAME.equals(propertyName)) {
			setInvoiceDescription(propertyValue);
		} else if (IS_EXEMPT_PROPERTY_NAME.equals(propertyName)) {
			setExempt(StringUtil.stringAsBooleanObject(propertyValue));
		} else if (IS_INTRASTAT_REPORTED_PROPERTY_NAME.equals(propertyName)) {
			setIntrastatReported(StringUtil.stringAsBooleanObject(propertyValue));
		} else if (IS_NOTAX_PROPERTY_NAME.equals(propertyName)) {
			setNoTax(StringUtil.stringAsBooleanObject(propertyValue));
		} else if (IS_TRIANGULATION_PROPERTY_NAME.equals(propertyName)) {
			setTriangulation(StringUtil.stringAsBooleanObject(propertyValue));
		} else if (IS_VAT_REPORTED_PROPERTY_NAME.equals(propertyName)) {
			setVatReported(StringUtil.stringAsBooleanObject(propertyValue));
		} else if (IS_VIES_REPORTED_PROPERTY_NAME.equals(propertyName)) {
			setViesReported(StringUtil.stringAsBooleanObject(propertyValue));
		} else if (JURISDICTION_TEXT_PROPERTY_NAME.equals(propertyName)) {
			setJurisdictionText(propertyValue);
		} else if (LOCATION_CODE_PROPERTY_NAME.equals(propertyName)) {
			setLocationCode(propertyValue);
		} else if (MIDDLEMAN_REGISTRATION_PROPERTY_NAME.equals(propertyName)) {
			setMiddlemanRegistration(propertyValue);
		} else if (NATURE_OF_TAX_PROPERTY_NAME.equals(propertyName)) {
			setNatureOfTax(propertyValue);
		} else if (OVERRIDE_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
			setOverrideAmount(new BigDecimal(propertyValue));
		} else if (OVERRIDE_RATE_PROPERTY_NAME.equals(propertyName)) {
			setOverrideRate(new BigDecimal(propertyValue));
		} else if (SELLER_REGISTRATION_PROPERTY_NAME.equals(propertyName)) {
			setSellerRegistration(propertyValue);
		} else if ("SUPPLY_EXEMPT_PERCENT".equals(propertyName)) {
			setSupplyExemptPercent(new BigDecimal(propertyValue));
		} else if (REGISTRATION_ATTRIBUTE_1_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute1(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_2_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute2(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_3_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute3(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_4_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute4(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_5_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute5(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_6_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute6(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_7_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute7(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_8_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute8(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_9_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute9(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_10_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute10(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_11_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute11(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_12_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute12(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_13_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute13(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_14_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute14(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_15_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute15(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_16_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute16(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_17_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute17(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_18_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute18(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_19_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute19(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_20_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute20(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_21_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute21(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_22_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute22(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_23_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute23(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_24_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute24(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_25_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute25(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_26_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute26(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_27_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute27(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_28_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute28(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_29_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute29(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_30_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute30(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_31_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute31(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_32_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute32(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_33_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute33(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_34_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute34(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_35_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute35(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_36_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute36(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_37_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute37(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_38_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute38(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_39_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute39(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_40_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute40(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_41_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute41(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_42_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute42(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_43_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute43(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_44_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute44(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_45_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute45(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_46_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute46(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_47_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute47(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_48_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute48(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_49_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute49(propertyValue);
		} else if (REGISTRATION_ATTRIBUTE_50_PROPERTY_NAME.equals(propertyName)) {
			setRegistrationAttribute50(propertyValue);
		} else if (RELATED_LINE_NUMBER_PROPERTY_NAME.equals(propertyName)) {
			// "7" is stored with scale 0 and "7.00" with scale 2, and getProperty returns each
			// exactly as given.
			setRelatedLineNumber(new BigDecimal(propertyValue));
		} else if (RELATED_ALLOCATION_LINE_NUMBER_PROPERTY_NAME
				.equals(propertyName)) {
			setRelatedAllocationLineNumber(new BigDecimal(propertyValue));
		} else if (REVISED_GROSS_AMOUNT_PROPERTY_NAME.equals(propertyName)) {
			setRevisedGrossAmount(new BigDecimal(propertyValue));
		} else if (RULE_ORDER_PROPERTY_NAME.equals(propertyName)) {
			setRuleOrder(new BigDecimal(propertyValue));
		} else if (RULE_REPORTING_CATEGORY_PROPERTY_NAME.equals(propertyName)) {
			setRuleReportingCategory(propertyValue);
		} else if (TAXABLE_CITY_PROPERTY_NAME.equals(propertyName)) {
			setTaxableCity(propertyValue);
		} else if (TAXABLE_COUNTRY_NAME_PROPERTY_NAME.equals(propertyName)) {
			setTaxableCountryName(propertyValue);
		} else if (TAXABLE_COUNTRY_PROPERTY_NAME.equals(propertyName)) {
			setTaxableCountry(propertyValue);
		} else if (TAXABLE_COUNTY_PROPERTY_NAME.equals(propertyName)) {
			setTaxableCounty(propertyValue);
		} else if (TAXABLE_DISTRICT_PROPERTY_NAME.equals(propertyName)) {
			setTaxableDistrict(propertyValue);
		} else if (TAXABLE_GEOCODE_PROPERTY_NAME.equals(propertyName)) {
			setTaxableGeocode(propertyValue);
		} else if (TAXABLE_POSTALCODE_PROPERTY_NAME.equals(propertyName)) {
			setTaxablePostcode(propertyValue);
		} else if (TAXABLE_PROVINCE_PROPERTY_NAME.equals(propertyName)) {
			setTaxableProvince(propertyValue);
		} else if (TAXABLE_STATE_PROPERTY_NAME.equals(propertyName)) {
			setTaxableState(propertyValue);
		} else if (TAX_DETERMINATION_DATE_PROPERTY_NAME.equals(propertyName)) {
			setTaxDeterminationDate(DateUtil.parseAnyDate(propertyValue));
		} else if (TAX_DIRECTION_PROPERTY_NAME.equals(propertyName)) {
			setTaxDirection(propertyValue);
		} else if (TAX_POINT_DATE_PROPERTY_NAME.equals(propertyName)) {
			setTaxPointDate(DateUtil.parseAnyDate(propertyValue));
		} else if (TAX_RATE_CODE_PROPERTY_NAME.equals(propertyName)) {
			setTaxRateCode(propertyValue);
		} else if (TAX_RATE_PROPERTY_NAME.equals(propertyName)) {
			// A rate given as "0.0825" is stored and read back as "0.0825". An unparsable rate
			// throws here and leaves the earlier rate in place.
			setTaxRate(new BigDecimal(propertyValue));
		} else if (TAX_TREATMENT_PROPERTY_NAME.equals(propertyName)) {
			setTaxTreatment(propertyValue);
		} else if (TAX_TYPE_PROPERTY_NAME.equals(propertyName)) {
			setTaxType(propertyValue);
		} else if (VAT_GROUP_REGISTRATION_PROPERTY_NAME.equals(propertyName)) {
			setVatGroupRegistration(propertyValue);
		} else if (ZONE_NAME_PROPERTY_NAME.equals(propertyName)) {
			setZoneName(propertyValue);
		} else if (ZONE_LEVEL_PROPERTY_NAME.equals(propertyName)) {
			setZoneLevel(propertyValue);
		} else {
			// Unknown names reach missing with the given value and the SET action, and no field
			// changes.
			missing(propertyName, propertyValue, getClass().getName(), "SET");
		}
	}

	/**
	 * This setter and the forty-nine like it below store the text as given, and each writes only
	 * its own numbered field.
	 */
	public void setRegistrationAttribute1(String registrationAttribute) {
		_registrationAttribute1 = registrationAttribute;
	}

	public void setRegistrationAttribute10(String registrationAttribute) {
		_registrationAttribute10 = registrationAttribute;
	}

	public void setRegistrationAttribute11(String registrationAttribute) {
		_registrationAttribute11 = registrationAttribute;
	}

	public void setRegistrationAttribute12(String registrationAttribute) {
		_registrationAttribute12 = registrationAttribute;
	}

	public void setRegistrationAttribute13(String registrationAttribute) {
		_registrationAttribute13 = registrationAttribute;
	}

	public void setRegistrationAttribute14(String registrationAttribute) {
		_registrationAttribute14 = registrationAttribute;
	}

	public void setRegistrationAttribute15(String registrationAttribute) {
		_registrationAttribute15 = registrationAttribute;
	}

	public void setRegistrationAttribute16(String registrationAttribute) {
		_registrationAttribute16 = registrationAttribute;
	}

	public void setRegistrationAttribute17(String registrationAttribute) {
		_registrationAttribute17 = registrationAttribute;
	}

	public void setRegistrationAttribute18(String registrationAttribute) {
		_registrationAttribute18 = registrationAttribute;
	}

	public void setRegistrationAttribute19(String registrationAttribute) {
		_registrationAttribute19 = registrationAttribute;
	}

	public void setRegistrationAttribute2(String registrationAttribute) {
		_registrationAttribute2 = registrationAttribute;
	}

	public void setRegistrationAttribute20(String registrationAttribute) {
		_registrationAttribute20 = registrationAttribute;
	}

	public void setRegistrationAttribute21(String registrationAttribute) {
		_registrationAttribute21 = registrationAttribute;
	}

	public void setRegistrationAttribute22(String registrationAttribute) {
		_registrationAttribute22 = registrationAttribute;
	}

	public void setRegistrationAttribute23(String registrationAttribute) {
		_registrationAttribute23 = registrationAttribute;
	}

	public void setRegistrationAttribute24(String registrationAttribute) {
		_registrationAttribute24 = registrationAttribute;
	}

	public void setRegistrationAttribute25(String registrationAttribute) {
		_registrationAttribute25 = registrationAttribute;
	}

	public void setRegistrationAttribute26(String registrationAttribute) {
		_registrationAttribute26 = registrationAttribute;
	}

	public void setRegistrationAttribute27(String registrationAttribute) {
		_registrationAttribute27 = registrationAttribute;
	}

	public void setRegistrationAttribute28(String registrationAttribute) {
		_registrationAttribute28 = registrationAttribute;
	}

	public void setRegistrationAttribute29(String registrationAttribute) {
		_registrationAttribute29 = registrationAttribute;
	}

	public void setRegistrationAttribute3(String registrationAttribute) {
		_registrationAttribute3 = registrationAttribute;
	}

	public void setRegistrationAttribute30(String registrationAttribute) {
		_registrationAttribute30 = registrationAttribute;
	}

	public void setRegistrationAttribute31(String registrationAttribute) {
		_registrationAttribute31 = registrationAttribute;
	}

	public void setRegistrationAttribute32(String registrationAttribute) {
		_registrationAttribute32 = registrationAttribute;
	}

	public void setRegistrationAttribute33(String registrationAttribute) {
		_registrationAttribute33 = registrationAttribute;
	}

	public void setRegistrationAttribute34(String registrationAttribute) {
		_registrationAttribute34 = registrationAttribute;
	}

	public void setRegistrationAttribute35(String registrationAttribute) {
		_registrationAttribute35 = registrationAttribute;
	}

	public void setRegistrationAttribute36(String registrationAttribute) {
		_registrationAttribute36 = registrationAttribute;
	}

	public void setRegistrationAttribute37(String registrationAttribute) {
		_registrationAttribute37 = registrationAttribute;
	}

	public void setRegistrationAttribute38(String registrationAttribute) {
		_registrationAttribute38 = registrationAttribute;
	}

	public void setRegistrationAttribute39(String registrationAttribute) {
		_registrationAttribute39 = registrationAttribute;
	}

	public void setRegistrationAttribute4(String registrationAttribute) {
		_registrationAttribute4 = registrationAttribute;
	}

	public void setRegistrationAttribute40(String registrationAttribute) {
		_registrationAttribute40 = registrationAttribute;
	}

	public void setRegistrationAttribute41(String registrationAttribute) {
		_registrationAttribute41 = registrationAttribute;
	}

	public void setRegistrationAttribute42(String registrationAttribute) {
		_registrationAttribute42 = registrationAttribute;
	}

	public void setRegistrationAttribute43(String registrationAttribute) {
		_registrationAttribute43 = registrationAttribute;
	}

	public void setRegistrationAttribute44(String registrationAttribute) {
		_registrationAttribute44 = registrationAttribute;
	}

	public void setRegistrationAttribute45(String registrationAttribute) {
		_registrationAttribute45 = registrationAttribute;
	}

	public void setRegistrationAttribute46(String registrationAttribute) {
		_registrationAttribute46 = registrationAttribute;
	}

	public void setRegistrationAttribute47(String registrationAttribute) {
		_registrationAttribute47 = registrationAttribute;
	}

	public void setRegistrationAttribute48(String registrationAttribute) {
		_registrationAttribute48 = registrationAttribute;
	}

	public void setRegistrationAttribute49(String registrationAttribute) {
		_registrationAttribute49 = registrationAttribute;
	}

	public void setRegistrationAttribute5(String registrationAttribute) {
		_registrationAttribute5 = registrationAttribute;
	}

	public void setRegistrationAttribute50(String registrationAttribute) {
		_registrationAttribute50 = registrationAttribute;
	}

	public void setRegistrationAttribute6(String registrationAttribute) {
		_registrationAttribute6 = registrationAttribute;
	}

	public void setRegistrationAttribute7(String registrationAttribute) {
		_registrationAttribute7 = registrationAttribute;
	}

	public void setRegistrationAttribute8(String registrationAttribute) {
		_registrationAttribute8 = registrationAttribute;
	}

	public void setRegistrationAttribute9(String registrationAttribute) {
		_registrationAttribute9 = registrationAttribute;
	}

	public void setRelatedLineNumber(BigDecimal relatedLineNumber) {
		_relatedLineNumber = relatedLineNumber;
	}

	public void setRelatedAllocationLineNumber(
			BigDecimal relatedAllocationLineNumber) {
		_relatedAllocationLineNumber = relatedAllocationLineNumber;
	}

	public void setRevisedGrossAmount(BigDecimal revisedGrossAmount) {
		_revisedGrossAmount = revisedGrossAmount;
	}

	/**
	 * Called by setProperty for RULE_ORDER after parsing; fractional and negative values are kept
	 * as is.
	 */
	public void setRuleOrder(BigDecimal ruleOrder) {
		_ruleOrder = ruleOrder;
	}

	public void setRuleReportingCategory(String ruleReportingCategory) {
		_ruleReportingCategory = ruleReportingCategory;
	}

	public void setSellerRegistration(String sellerRegistration) {
		_sellerRegistration = sellerRegistration;
	}

	/**
	 * This is the only way to give a tax the key compareTo needs. Taxes left without one sort
	 * first, equal to each other.
	 */
	public void setSortKey(String sortKey) {
		_sortKey = sortKey;
	}

	public void setSupplyExemptPercent(BigDecimal supplyExemptPercent) {
		_supplyExemptPercent = supplyExemptPercent;
	}

	/**
	 * Called by createContainer for TAXABLE_BASIS; the object held before is dropped, not merged.
	 */
	public void setTaxableBasis(ConvertedCurrencyAmount taxableBasis) {
		_taxableBasis = taxableBasis;
	}

	public void setTaxableCity(String taxableCity) {
		_taxableCity = taxableCity;
	}

	public void setTaxableCountry(String taxableCountry) {
		_taxableCountry = taxableCountry;
	}

	public void setTaxableCountryName(String taxableCountryName) {
		_taxableCountryName = taxableCountryName;
	}

	public void setTaxableCounty(String county) {
		_taxableCounty = county;
	}

	public void setTaxableDistrict(String district) {
		_taxableDistrict = district;
	}

	public void setTaxableGeocode(String geocode) {
		_taxableGeocode = geocode;
	}

	public void setTaxablePostcode(String taxablePostcode) {
		_taxablePostcode = taxablePostcode;
	}

	public void setTaxableProvince(String taxableProvince) {
		_taxableProvince = taxableProvince;
	}

	public void setTaxableState(String taxableState) {
		_taxableState = taxableState;
	}

	/**
	 * Called by createContainer for TAX_AMOUNT; repeating that element replaces the amount set
	 * here.
	 */
	public void setTaxAmount(ConvertedCurrencyAmount amount) {
		_taxAmount = amount;
	}

	public void setTaxDeterminationDate(Date taxDeterminationDate) {
		_taxDeterminationDate = taxDeterminationDate;
	}

	public void setTaxDirection(String taxDirection) {
		_taxDirection = taxDirection;
	}

	/**
	 * The Date is kept by reference, so later changes by the caller show in this tax.
	 */
	public void setTaxPointDate(Date taxPointDate) {
		_taxPointDate = taxPointDate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		_taxRate = taxRate;
	}

	public void setTaxRateCode(String taxRateCode) {
		_taxRateCode = taxRateCode;
	}

	public void setTaxTreatment(String taxTreatment) {
		_taxTreatment = taxTreatment;
	}

	public void setTaxType(String taxType) {
		_taxType = taxType;
	}

	/**
	 * setProperty calls this for IS_TRIANGULATION; getIsTriangulation returns what is stored here,
	 * null included.
	 */
	public void setTriangulation(Boolean isTriangulation) {
		_isTriangulation = isTriangulation;
	}

	/**
	 * Called by createContainer for UOM_CONVERSION; passing null here removes the default object
	 * the field started with.
	 */
	public void setUomConversion(UomConversion uomConversion) {
		_uomConversion = uomConversion;
	}

	public void setVatGroupRegistration(String vatGroupRegistration) {
		_vatGroupRegistration = vatGroupRegistration;
	}

	/**
	 * setProperty calls this for IS_VAT_REPORTED; isVatReported maps a null stored here to false.
	 */
	public void setVatReported(Boolean isVatReported) {
		_isVatReported = isVatReported;
	}

	/**
	 * setProperty calls this for IS_VIES_REPORTED; isViesReported maps a null stored here to
	 * false.
	 */
	public void setViesReported(Boolean isViesReported) {
		_isViesReported = isViesReported;
	}

	/**
	 * ZONE_NAME and ZONE_LEVEL are the last names both property chains test; their setters store
	 * the text unchanged.
	 */
	public void setZoneLevel(String zoneLevel) {
		_zoneLevel = zoneLevel;
	}

	public void setZoneName(String zoneName) {
		_zoneName = zoneName;
	}
}
