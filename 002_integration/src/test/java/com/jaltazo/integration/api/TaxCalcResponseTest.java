/*
 * Checks how reply XML is read into TaxCalcResponse and its invoice, line and tax objects. It also
 * checks that property lookups on fresh objects give null, and that Tax orders by its sort key.
 * The OUTDATA text goes through JaltazoConnectorResponse.readRequest directly from bytes, so no
 * server or connection is needed.
 */
package com.jaltazo.integration.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltazo.integration.connector.JaltazoConnectorResponse;
import com.jaltazo.integration.util.DateUtil;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class TaxCalcResponseTest
{
    /**
     * One invoice with one line, plus an INDATA echo inside INVOICE whose own LINE, also ID 1, has
     * gross 999; the reader must skip that block, or a second line or the 999 would show up.
     */
    private static final String OUTDATA =
        "<?xml version='1.0' encoding='UTF-8' ?>\n"
        + "<OUTDATA version=\"G\">\n"
        + "<REQUEST_STATUS><IS_SUCCESS>true</IS_SUCCESS></REQUEST_STATUS>\n"
        + "<INVOICE>\n"
        + "  <INDATA version=\"G\"><INVOICE><LINE ID=\"1\"><GROSS_AMOUNT>999</GROSS_AMOUNT><INDATA/></LINE></INVOICE></INDATA>\n"
        + "  <EXTERNAL_COMPANY_ID>ACME</EXTERNAL_COMPANY_ID>\n"
        + "  <INVOICE_DATE>2026-12-17</INVOICE_DATE>\n"
        + "  <TOTAL_TAX_AMOUNT>8.25</TOTAL_TAX_AMOUNT>\n"
        + "  <LINE ID=\"1\">\n"
        + "    <LINE_NUMBER>10</LINE_NUMBER>\n"
        + "    <GROSS_AMOUNT>100</GROSS_AMOUNT>\n"
        + "    <USER_ELEMENT><NAME>COLOUR</NAME><VALUE>blue</VALUE></USER_ELEMENT>\n"
        + "    <TAX>\n"
        + "      <AUTHORITY_NAME>CA</AUTHORITY_NAME>\n"
        + "      <TAX_RATE>0.0825</TAX_RATE>\n"
        + "      <TAXABLE_BASIS><DOCUMENT_AMOUNT>100</DOCUMENT_AMOUNT></TAXABLE_BASIS>\n"
        + "      <TAX_AMOUNT><DOCUMENT_AMOUNT>8.25</DOCUMENT_AMOUNT><AUTHORITY_AMOUNT>8.25</AUTHORITY_AMOUNT></TAX_AMOUNT>\n"
        + "    </TAX>\n"
        + "    <TOTAL_TAX_AMOUNT>8.25</TOTAL_TAX_AMOUNT>\n"
        + "  </LINE>\n"
        + "</INVOICE>\n"
        + "</OUTDATA>\n";

    @Test
    public void readsInvoiceLineTaxesAndUserElementAndIgnoresIndataEcho() throws Exception
    {
        TaxCalcResponse response = new TaxCalcResponse();
        // Fills the given response in place from the bytes, with no HTTP involved.
        new JaltazoConnectorResponse(response, "1", "OUTDATA")
            .readRequest(new ByteArrayInputStream(OUTDATA.getBytes("UTF-8")));

        assertFalse(response.hasSevereError());
        assertEquals(1, response.getInvoices().size());
        OutputInvoice invoice = response.getOutputInvoice(0);
        assertEquals("ACME", invoice.getExternalCompanyId());
        assertEquals(DateUtil.parseAnyDate("2026-12-17"), invoice.getInvoiceDate());
        assertEquals(new BigDecimal("8.25"), invoice.getTotalTaxAmount());
        // Exactly one line, so the LINE inside the INDATA echo was not taken as output.
        assertEquals(1, invoice.getOutputLines().size());
        OutputLine line = invoice.getOutputLine(0);
        // LINE_NUMBER 10 is read as a BigDecimal, apart from the line's ID attribute of 1.
        assertEquals(new BigDecimal("10"), line.getLineNumber());
        assertEquals(new BigDecimal("100"), line.getGrossAmount());
        assertEquals(new BigDecimal("8.25"), line.getTotalTaxAmount());
        assertEquals("blue", line.getUserElementsMapEntries().get("COLOUR"));
        Tax tax = line.getTax(0);
        assertEquals("CA", tax.getAuthorityName());
        // TAX_RATE is read here as raw text through getProperty, keeping 0.0825 exactly as
        // written.
        assertEquals("0.0825", tax.getProperty("TAX_RATE"));
        assertEquals(new BigDecimal("100"), tax.getTaxableBasis().getDocumentAmount());
        assertEquals(new BigDecimal("8.25"), tax.getTaxAmount().getDocumentAmount());
        assertEquals(new BigDecimal("8.25"), tax.getTaxAmount().getAuthorityAmount());
    }

    @Test
    public void invoiceGivesBackItsRequestStatusProperty()
    {
        // Built with a null argument, outside any response, to test the property map alone.
        OutputInvoice invoice = new OutputInvoice(null);

        invoice.setProperty("REQUEST_STATUS", "ACCEPTED");
        invoice.setProperty("INVOICE_NUMBER", "INV-7");

        // REQUEST_STATUS is stored and returned like any other property name.
        assertEquals("ACCEPTED", invoice.getProperty("REQUEST_STATUS"));
        assertEquals("INV-7", invoice.getProperty("INVOICE_NUMBER"));
    }

    @Test
    public void unsetPropertiesReadAsNull()
    {
        // Each object reads null for a property never set; IS_SUCCESS and IS_PARTIAL_SUCCESS give
        // null, not false.
        assertNull(new License((License) null).getProperty("LICENSE_END_DATE"));
        assertNull(new Quantity().getProperty("AMOUNT"));
        assertNull(new RequestStatus().getProperty("IS_SUCCESS"));
        assertNull(new RequestStatus().getProperty("IS_PARTIAL_SUCCESS"));
        assertNull(new Fee("FEE", null).getProperty("AMOUNT"));
        OutputLine line = new OutputLine(null);
        line.addQuantity(new Quantity());
        // Adding an empty Quantity still leaves the QUANTITY property null.
        assertNull(line.getProperty("QUANTITY"));
    }

    private static Tax tax(String sortKey)
    {
        Tax tax = new Tax();
        tax.setSortKey(sortKey);
        return tax;
    }

    @Test
    public void taxesOrderBySortKeyWithNullFirst()
    {
        Tax a = tax("A");
        // Equal keys compare as 0, and a null key sorts before any other key; two null keys
        // compare as equal.
        assertEquals(0, a.compareTo(tax("A")));
        assertTrue(tax(null).compareTo(a) < 0);
        assertTrue(a.compareTo(tax(null)) > 0);
        assertEquals(0, tax(null).compareTo(tax(null)));

        // TreeSet finds and removes by compareTo alone, so a different Tax object with key "A"
        // counts as contained. Removing a leaves the B tax and the null-key tax: 3 - 1 = 2.
        TreeSet taxes = new TreeSet(Arrays.asList(new Tax[] {tax("B"), a, tax(null)}));
        assertTrue(taxes.contains(tax("A")));
        assertTrue(taxes.remove(a));
        assertEquals(2, taxes.size());
    }
}
