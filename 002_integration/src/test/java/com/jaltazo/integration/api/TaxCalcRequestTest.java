/*
 * Checks the XML that request objects write. Each request is written with writeXml, parsed back
 * with the JDK DOM parser, and its values are read with XPath. line builds a line shipped to a US
 * postcode; TaxCalculatorTest and WireLoggingTest also use it, so changing it changes their
 * requests.
 */
package com.jaltazo.integration.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jaltazo.integration.util.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class TaxCalcRequestTest
{
    /**
     * Round trip: the written text is encoded as UTF-8 bytes and parsed, so output that is not
     * well-formed XML makes this throw and fails the test.
     */
    static Document parse(IRequest request) throws Exception
    {
        StringWriter writer = new StringWriter();
        request.writeXml(writer);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(writer.toString().getBytes("UTF-8")));
    }

    /**
     * Evaluates to a String: a path matching no node gives an empty string, and count() gives its
     * number as text such as "2".
     */
    static String value(Document document, String path) throws Exception
    {
        return XPathFactory.newInstance().newXPath().evaluate(path, document);
    }

    /**
     * The gross amount keeps the scale of its text in the BigDecimal, so "20.50" is written back
     * as 20.50, not 20.5.
     */
    public static InputLine line(String grossAmount, String postcode)
    {
        InputLine line = new InputLine();
        line.setGrossAmount(new BigDecimal(grossAmount));
        Address shipTo = new Address("SHIP_TO");
        shipTo.setPostcode(postcode);
        shipTo.setCountry("US");
        line.setShipTo(shipTo);
        return line;
    }

    @Test
    public void writesWellFormedIndataWithEveryValueAndNoElementForNull() throws Exception
    {
        // The date is checked by parsing the written text back, so the test does not pin the exact
        // date format written.
        Date invoiceDate = DateUtil.parseAnyDate("2026-12-17");
        InputInvoice invoice = new InputInvoice();
        invoice.setExternalCompanyId("ACME");
        invoice.setInvoiceDate(invoiceDate);
        invoice.setCredit(Boolean.TRUE);
        // Null must leave INVOICE_NUMBER out altogether, checked below with count() equal to 0,
        // rather than write an empty element.
        invoice.setInvoiceNumber(null);
        invoice.setRegime("M");
        InclusiveTaxIndicators indicators = new InclusiveTaxIndicators();
        indicators.setAuthorityTypes(Arrays.asList(new String[] {"STATE", "CITY"}));
        invoice.setInclusiveTaxIndicators(indicators);
        InputLine first = line("100", "94583");
        // The & has to be escaped in the written XML or parsing fails; XPath gives the unescaped
        // text back.
        first.setPointOfTitleTransfer("PREPAY & ADD");
        first.setIsAllocatable(Boolean.TRUE);
        invoice.addInputLine(first);
        invoice.addInputLine(line("20.50", "97201"));
        List invoices = new ArrayList();
        invoices.add(invoice);

        Document document = parse(new TaxCalcRequest(invoices));

        assertEquals("G", value(document, "/INDATA/@version"));
        assertEquals("ACME", value(document, "/INDATA/INVOICE/EXTERNAL_COMPANY_ID"));
        assertEquals(invoiceDate, DateUtil.parseAnyDate(value(document, "/INDATA/INVOICE/INVOICE_DATE")));
        assertEquals("true", value(document, "/INDATA/INVOICE/IS_CREDIT"));
        assertEquals("0", value(document, "count(//INVOICE_NUMBER)"));
        assertEquals("M", value(document, "/INDATA/INVOICE/REGIME"));
        // normalize-space joins the two AUTHORITY_TYPE texts with one space; the next check
        // confirms that each type got its own element.
        assertEquals("STATE CITY", value(document, "normalize-space(/INDATA/INVOICE/INCLUSIVE_TAX_INDICATORS/AUTHORITY_TYPES)"));
        assertEquals("2", value(document, "count(//AUTHORITY_TYPES/AUTHORITY_TYPE)"));
        // Line IDs run from 1 in the order the lines were added, which is why LINE[@ID='1'] and
        // the positional LINE[1] name the same line in these checks.
        assertEquals("true", value(document, "/INDATA/INVOICE/LINE[@ID='1']/IS_ALLOCATABLE"));
        assertEquals("2", value(document, "count(/INDATA/INVOICE/LINE)"));
        assertEquals("PREPAY & ADD", value(document, "/INDATA/INVOICE/LINE[@ID='1']/POINT_OF_TITLE_TRANSFER"));
        assertEquals("94583", value(document, "/INDATA/INVOICE/LINE[1]/SHIP_TO/POSTCODE"));
        assertEquals("20.50", value(document, "/INDATA/INVOICE/LINE[@ID='2']/GROSS_AMOUNT"));
        assertEquals("97201", value(document, "/INDATA/INVOICE/LINE[2]/SHIP_TO/POSTCODE"));
    }

    @Test
    public void singleRequestWritesOnlyItsInvoice() throws Exception
    {
        InputInvoice invoice = new InputInvoice();
        invoice.setExternalCompanyId("ACME");
        SingleTaxCalcRequest request = new SingleTaxCalcRequest(invoice, "G");
        request.setUsername("user");

        Document document = parse(request);

        assertEquals("1", value(document, "count(/INDATA/*)"));
        assertEquals("ACME", value(document, "/INDATA/INVOICE/EXTERNAL_COMPANY_ID"));
    }

    @Test
    public void establishmentsHoldingOnlyOrderOriginIsWritten() throws Exception
    {
        InputInvoice invoice = new InputInvoice();
        Establishments sellerRole = new Establishments("SELLER_ROLE");
        // Order origin is the only field set, and the SELLER_ROLE element under ESTABLISHMENTS
        // must still be written.
        sellerRole.setOderOrigin(Boolean.TRUE);
        invoice.setSellerRole(sellerRole);

        Document document = parse(new SingleTaxCalcRequest(invoice, "G"));

        assertEquals("true", value(document, "/INDATA/INVOICE/ESTABLISHMENTS/SELLER_ROLE/ORDER_ORIGIN"));
    }

    @Test
    public void addressValidationRequestParses() throws Exception
    {
        Address address = new Address();
        address.setPostcode("97201");
        address.setState("OR");
        AddressValidationRequest request = new AddressValidationRequest();
        request.setAddress(address);

        // The root element is ADDRESS itself, with no INDATA around it, as the paths below show.
        Document document = parse(request);

        assertNotNull(document.getDocumentElement());
        assertEquals("97201", value(document, "/ADDRESS/POSTCODE"));
        assertEquals("OR", value(document, "/ADDRESS/STATE"));
    }
}
