/*
 * Runs a tax calculation against a local TaxEngineStub through jaltazoJavaHttpConnector, then
 * checks that the ConversationService from the shipped settings saves the recorded reply, the
 * system input and the request into its directories and reads them back. calculateRecorded
 * switches the TaxService to that connector before each call. The reply text is read from
 * Context.getStopWatch().getOutdata(), which holds it after the call. read loads a saved file from
 * the directory named by a param.
 */
package com.jaltazo.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltazo.integration.api.InputLine;
import com.jaltazo.integration.api.TaxCalcRequest;
import com.jaltazo.integration.api.TaxCalcRequestTest;
import com.jaltazo.integration.api.TaxCalcResponse;
import com.jaltazo.integration.connector.ConnectorServiceFactory;
import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.conversation.Conversation;
import com.jaltazo.integration.services.ConversationService;
import com.jaltazo.integration.services.IntegrationServiceFactory;
import com.jaltazo.integration.services.TaxService;
import com.jaltazo.stubs.TaxEngineStub;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * A reply recorded by the HttpURLConnection connector, saved and read back by the
 * ConversationService of the shipped settings.
 */
public class ConversationServiceTest
{
    /**
     * params maps a directory param name to a path string; the file is read as UTF-8.
     */
    static String read(Map params, String dirParam, String fileName) throws Exception
    {
        File file = new File((String) params.get(dirParam), fileName);
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }

    static TaxCalcResponse calculateRecorded(TaxCalcRequest request) throws Exception
    {
        // The stub listens on DEFAULT_PORT and is stopped in the finally block, even when the
        // calculation throws.
        TaxEngineStub engine = new TaxEngineStub(TaxEngineStub.DEFAULT_PORT);
        engine.start();
        try
        {
            // The calculator is built first, since building it starts the configured services. The
            // TaxService is then given the HttpURLConnection connector in place of the calc
            // connector that the shipped settings give it.
            TaxCalculator calculator = new TaxCalculator();
            ((TaxService) IntegrationServiceFactory.getService(TaxCalculator.TAX_SERVICE))
                .setCalcConnectorService(ConnectorServiceFactory.getService("jaltazoJavaHttpConnector"));
            return calculator.calculateTax(request);
        }
        finally
        {
            engine.stop();
        }
    }

    @Test
    public void recordedReplyIsSavedAndReadBack() throws Exception
    {
        TaxCalcRequest request = TaxCalculatorTest.twoPlaces();
        TaxCalcResponse response = calculateRecorded(request);
        // The reply as recorded during the call, from the XML prolog to the closing OUTDATA.
        String outdata = Context.getStopWatch().getOutdata();
        assertTrue(outdata.startsWith("<?xml"));
        assertTrue(outdata.endsWith("<TOTAL_TAX_AMOUNT>25.75</TOTAL_TAX_AMOUNT></INVOICE></OUTDATA>"));

        ConversationService service = ConversationService.getInstance();
        Map params = service.getParams();
        // Every param value is a directory path, and each one is created before the service writes
        // files into it.
        for (Iterator i = params.values().iterator(); i.hasNext();)
        {
            new File((String) i.next()).mkdirs();
        }
        String id = Context.getId();
        service.saveFunction("system input", id);
        service.saveConversation(new Conversation(id, null, response, request));

        Conversation saved = service.getConversation(id);
        assertEquals(outdata, saved.getTaxEngineResponse());
        assertEquals("system input", saved.getSystemInput());
        assertTrue(saved.getWrittenRequest().startsWith("<?xml"));
        assertEquals(outdata, read(params, "responseOutputDir", id + ".xml"));
        assertEquals(outdata, service.getOutdata(id));
        // The expected File is built by appending the id straight to sourceDir, which holds only
        // when the shipped sourceDir ends in a separator.
        assertTrue(service.getConversations().contains(new File((String) params.get("sourceDir") + id)));

        // Text before the request's prolog is dropped when saving: requestOutputDir must hold the
        // written request without "junk". The output goes to outputDir as case1.1.
        service.saveTestOutput("output", "junk" + saved.getWrittenRequest(), outdata, "case1");
        assertEquals("output", read(params, "outputDir", "case1.1"));
        assertEquals(saved.getWrittenRequest(), read(params, "requestOutputDir", "case1.xml"));
        assertEquals(outdata, read(params, "responseOutputDir", "case1.xml"));
    }

    @Test
    public void replyLongerThanOneLogBufferIsRecordedWhole() throws Exception
    {
        // With 300 lines, the reply goes past 65535 characters, longer than one log buffer, and it
        // must still be recorded whole, down to its closing tags.
        InputLine[] lines = new InputLine[300];
        for (int i = 0; i < lines.length; i++)
        {
            lines[i] = TaxCalcRequestTest.line("100", "94583");
        }
        calculateRecorded(TaxCalculatorTest.request(lines));

        String outdata = Context.getStopWatch().getOutdata();
        assertTrue(outdata.length() > 65535);
        assertTrue(outdata.startsWith("<?xml"));
        assertTrue(outdata.endsWith("</LINE><TOTAL_TAX_AMOUNT>2625.00</TOTAL_TAX_AMOUNT></INVOICE></OUTDATA>"));
    }

    @Test
    public void directoriesWithoutTrailingSeparatorKeepFilesInside() throws Exception
    {
        // The directories are given without a trailing separator, and the files must still land
        // inside plain.
        File dir = new File("target/conversations/plain");
        dir.mkdirs();
        Map params = new HashMap();
        params.put("sourceDir", dir.getPath());
        params.put("functionDir", dir.getPath());
        params.put("responseOutputDir", dir.getPath());
        ConversationService service = new ConversationService(params);
        String outdata = "<OUTDATA>\n<A/>\r\n</OUTDATA>\n";
        // No call is made in this test, so the outdata is set directly. Its \n and \r\n line ends
        // must come back unchanged, even though the response and request are null.
        Context.getStopWatch().setOutdata(outdata);

        service.saveFunction("system input", "plain1");
        service.saveConversation(new Conversation("plain1", null, null, null));

        assertEquals("system input", service.getConversation("plain1").getSystemInput());
        assertEquals(outdata, service.getOutdata("plain1"));
    }
}
