/*
 * Runs TaxCalculator and AddressValidator end to end against a TaxEngineStub HTTP server.
 * startEngine opens the server once on DEFAULT_PORT for the whole class, and stopEngine shuts it
 * down afterwards. request and twoPlaces build a one-invoice request for company ACME, which
 * WireLoggingTest also reuses. assertTwoPlacesTaxed holds the taxes that both connector paths must
 * produce for that request. Some tests check static state kept in ConversationService's reply
 * cache and in Context, not only the objects returned.
 */
package com.jaltazo.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltazo.integration.api.Address;
import com.jaltazo.integration.api.AddressValidationRequest;
import com.jaltazo.integration.api.AddressValidationResponse;
import com.jaltazo.integration.api.InputInvoice;
import com.jaltazo.integration.api.InputLine;
import com.jaltazo.integration.api.OutputInvoice;
import com.jaltazo.integration.api.OutputLine;
import com.jaltazo.integration.api.TaxCalcRequest;
import com.jaltazo.integration.api.TaxCalcRequestTest;
import com.jaltazo.integration.api.TaxCalcResponse;
import com.jaltazo.integration.api.ValidAddress;
import com.jaltazo.integration.connector.ConnectorServiceFactory;
import com.jaltazo.integration.connector.JaltazoConnectorRequest;
import com.jaltazo.integration.connector.JaltazoConnectorResponse;
import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.services.ConversationService;
import com.jaltazo.stubs.TaxEngineStub;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The programs' jobs against the stand-in tax engine, through the shipped settings.
 */
public class TaxCalculatorTest
{
    private static TaxEngineStub _engine;

    @BeforeClass
    public static void startEngine() throws Exception
    {
        _engine = new TaxEngineStub(TaxEngineStub.DEFAULT_PORT);
        _engine.start();
    }

    @AfterClass
    public static void stopEngine()
    {
        _engine.stop();
    }

    public static TaxCalcRequest request(InputLine[] lines)
    {
        InputInvoice invoice = new InputInvoice();
        invoice.setExternalCompanyId("ACME");
        for (int i = 0; i < lines.length; i++)
        {
            invoice.addInputLine(lines[i]);
        }
        List invoices = new ArrayList();
        invoices.add(invoice);
        return new TaxCalcRequest(invoices);
    }

    /**
     * Gross 100 shipped to postcode 94583 and gross 200 shipped to 11201, the request whose result
     * assertTwoPlacesTaxed checks.
     */
    public static TaxCalcRequest twoPlaces()
    {
        return request(new InputLine[] {
            TaxCalcRequestTest.line("100", "94583"), TaxCalcRequestTest.line("200", "11201")});
    }

    /**
     * Taxes are checked by index, so their order is pinned too. Each line total is the sum of its
     * taxes and the invoice total is the sum of the lines: 7.25 + 1.00 + 0.50 = 8.75, 8.00 + 9.00
     * = 17.00, 8.75 + 17.00 = 25.75. BigDecimal.equals compares scale as well as value, so 8.750
     * would fail.
     */
    static void assertTwoPlacesTaxed(TaxCalcResponse response)
    {
        assertFalse(response.hasSevereError());
        OutputInvoice invoice = response.getOutputInvoice(0);
        OutputLine first = invoice.getOutputLine(0);
        assertEquals(3, first.getTaxes().size());
        assertEquals("CALIFORNIA", first.getTax(0).getAuthorityName());
        assertEquals(new BigDecimal("7.25"), first.getTax(0).getTaxAmount().getDocumentAmount());
        assertEquals(new BigDecimal("1.00"), first.getTax(1).getTaxAmount().getDocumentAmount());
        assertEquals(new BigDecimal("0.50"), first.getTax(2).getTaxAmount().getDocumentAmount());
        assertEquals(new BigDecimal("8.75"), first.getTotalTaxAmount());
        OutputLine second = invoice.getOutputLine(1);
        assertEquals(2, second.getTaxes().size());
        assertEquals(new BigDecimal("8.00"), second.getTax(0).getTaxAmount().getDocumentAmount());
        assertEquals(new BigDecimal("9.00"), second.getTax(1).getTaxAmount().getDocumentAmount());
        assertEquals(new BigDecimal("17.00"), second.getTotalTaxAmount());
        assertEquals(new BigDecimal("25.75"), invoice.getTotalTaxAmount());
    }

    @Test
    public void calculatesThroughHttpClientWithGzip() throws Exception
    {
        // Goes through the calc connector that the shipped settings configure, whereas the next
        // test picks jaltazoJavaHttpConnector by name.
        assertTwoPlacesTaxed(new TaxCalculator().calculateTax(twoPlaces()));

        // the shipped connector caches each reply, unpacked
        Field cache = ConversationService.class.getDeclaredField("taxEngineResponses");
        // The map is a static field that is not accessible here, so it is opened by reflection and
        // read with a null target; its key is the conversation id that Context.getId() still
        // returns after the call.
        cache.setAccessible(true);
        String cached = (String) ((Map) cache.get(null)).get(Context.getId());
        // The text starts with the XML declaration and ends at the closing OUTDATA tag, so it is
        // the decoded reply, not compressed bytes.
        assertTrue(cached.startsWith("<?xml"));
        assertTrue(cached.endsWith("</OUTDATA>"));
    }

    @Test
    public void calculatesThroughHttpUrlConnectionWithoutGzip() throws Exception
    {
        // Constructed and dropped, for its side effects alone, before the factory lookup below.
        new TaxCalculator();
        // The Context stopwatch is initialized before the connector is called directly, under the
        // same id "1" that is given to JaltazoConnectorResponse, with Receipt as its first time
        // point.
        Context.getStopWatch().initialize("1", "Receipt");
        TaxCalcResponse response = new TaxCalcResponse();

        // processRequest fills the given response in place; the response is checked once the call
        // returns.
        ConnectorServiceFactory.getService("jaltazoJavaHttpConnector").processRequest(
            new JaltazoConnectorRequest(twoPlaces()), new JaltazoConnectorResponse(response, "1", "OUTDATA"));

        assertTwoPlacesTaxed(response);
    }

    @Test
    public void unknownPostcodeGivesTheEnginesSevereMessage() throws Exception
    {
        TaxCalcResponse response = new TaxCalculator().calculateTax(
            request(new InputLine[] {TaxCalcRequestTest.line("100", "00000")}));

        // The message the engine server writes for line ID 1; the response must give this same
        // text through all three getters.
        String text = "Line 1: no place is known for postcode 00000";
        assertTrue(response.hasSevereError());
        assertEquals(text, response.getMessageText());
        assertEquals(text, response.getErrorMessage().getMessageText());
        assertEquals(Arrays.asList(new String[] {text}), response.getDisplayMessageList());
    }

    @Test
    public void validatesKnownAndUnknownAddresses() throws Exception
    {
        // The same request, holding this Address, is sent twice; changing the postcode on the
        // address turns the second call into the unknown case.
        AddressValidator validator = new AddressValidator();
        Address address = new Address();
        address.setPostcode("97201");
        address.setState("OR");
        AddressValidationRequest request = new AddressValidationRequest();
        request.setAddress(address);

        AddressValidationResponse known = validator.validateAddress(request);
        assertFalse(known.hasSevereError());
        ValidAddress valid = known.getAddress(0);
        assertEquals("UNITED STATES", valid.getCountry().getNameValue());
        assertEquals("MULTNOMAH", valid.getCounty().getNameValue());
        assertEquals("PORTLAND", valid.getCity().getNameValue());

        address.setPostcode("00000");
        AddressValidationResponse unknown = validator.validateAddress(request);
        assertTrue(unknown.hasSevereError());
        // A failed validation gives an empty address list, not null, together with the severe
        // message.
        assertEquals(0, unknown.getAddresses().size());
        assertEquals("No known place matches the address", unknown.getErrorMessage().getMessageText());
    }
}
