/*
 * Sets the root logger to INFO and adds an appender writing into a shared StringWriter, then
 * checks what calculateTax logs there. The request and reply text must appear with the USERNAME
 * and PASSWORD values masked, even when the password or its tag falls across the end of a logging
 * buffer. The call's stopwatch time points must be logged too. A TaxEngineStub server on
 * DEFAULT_PORT answers every call for the whole class.
 */
package com.jaltazo.integration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltazo.integration.api.TaxCalcRequest;
import com.jaltazo.integration.connector.ConnectorService;
import com.jaltazo.integration.connector.ConnectorServiceFactory;
import com.jaltazo.integration.services.IntegrationServiceFactory;
import com.jaltazo.integration.services.TaxService;
import com.jaltazo.stubs.TaxEngineStub;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * With info logging on, calculateTax logs what goes over the wire and the call's time points.
 */
public class WireLoggingTest
{
    /**
     * Taken as the length of one logged chunk of the request; the padding arithmetic below only
     * lands the cut inside the password if this matches the chunk size the logging code uses.
     */
    private static final int BUFFER_SIZE = 65535;

    private static TaxEngineStub _engine;
    /**
     * Never cleared, so it keeps growing across calls and tests.
     */
    private static StringWriter _log = new StringWriter();

    @BeforeClass
    public static void startEngineAndLog() throws Exception
    {
        _engine = new TaxEngineStub(TaxEngineStub.DEFAULT_PORT);
        _engine.start();
        // Loggers with no level of their own inherit INFO from the root, which lets the wire
        // logging through to the appender.
        Logger.getRootLogger().setLevel(Level.INFO);
        Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), _log));
    }

    @AfterClass
    public static void stopEngine()
    {
        _engine.stop();
    }

    /**
     * Sends a request whose first log buffer ends cut characters after the start of
     * "<PASSWORD>Zq9xW7</PASSWORD>", and returns what the call logged.
     */
    private static String logOfRequestCutAt(int cut) throws Exception
    {
        TaxCalcRequest request = TaxCalculatorTest.twoPlaces();
        request.setUsername("Kq7Lm2");
        request.setPassword("Zq9xW7");
        // Written empty first to measure where <PASSWORD> starts without padding; padding then
        // moves the tag by its own length, which relies on the host system value being written
        // before PASSWORD.
        request.setHostSystem("");
        StringWriter written = new StringWriter();
        request.writeXml(written);
        int passwordTag = written.toString().indexOf("<PASSWORD>");
        StringBuffer hostSystem = new StringBuffer();
        // Pads until the tag starts at BUFFER_SIZE - cut. For example, passwordTag 300 and cut 13
        // give 65535 - 313 = 65222 'h' chars. That puts the tag at 65522, so the first 65535 chars
        // end with "<PASSWORD>Zq9".
        while (hostSystem.length() < BUFFER_SIZE - passwordTag - cut)
        {
            hostSystem.append('h');
        }
        request.setHostSystem(hostSystem.toString());
        // Length before the call, so the substring returned is only what this call logged.
        int logged = _log.getBuffer().length();

        new TaxCalculator().calculateTax(request);

        return _log.toString().substring(logged);
    }

    @Test
    public void logsRequestAndReplyWithCredentialsMaskedAcrossBuffers() throws Exception
    {
        // the first buffer ends after "Zq9", the next one starts with "xW7"
        String log = logOfRequestCutAt("<PASSWORD>".length() + 3);
        assertTrue(log.indexOf("<USERNAME>REMOVED FOR SECURITY</USERNAME>") > 0);
        assertTrue(log.indexOf("<PASSWORD>REMOVED FOR SECURITY") > 0);
        assertTrue(log.indexOf("REMOVED FOR SECURITY</PASSWORD>") > 0);
        // Neither the username nor either half of the split password may appear anywhere in this
        // call's log.
        assertFalse(log.indexOf("Kq7Lm2") >= 0);
        assertFalse(log.indexOf("Zq9") >= 0);
        assertFalse(log.indexOf("xW7") >= 0);
        // The reply is logged too; 25.75 is the invoice total for twoPlaces.
        assertTrue(log.indexOf("<TOTAL_TAX_AMOUNT>25.75</TOTAL_TAX_AMOUNT>") > 0);

        // the first buffer ends with "<PASS", the next one starts with "WORD>Zq9xW7"
        log = logOfRequestCutAt(5);
        // Here the opening tag itself is split, yet the value that follows it in the next buffer
        // must still be masked.
        assertTrue(log.indexOf("WORD>REMOVED FOR SECURITY</PASSWORD>") > 0);
        assertFalse(log.indexOf("xW7") >= 0);

        // the first buffer ends with "</PASS": what follows the end tag is logged again
        log = logOfRequestCutAt("<PASSWORD>Zq9xW7</PASS".length());
        assertFalse(log.indexOf("xW7") >= 0);
        assertTrue(log.indexOf("REMOVED FOR SECURITY</PASSWORD>") > 0);
        assertTrue(log.indexOf("<USERNAME>REMOVED FOR SECURITY</USERNAME>") > 0);
    }

    @Test
    public void logsTheCallsTimePointsAtItsEnd() throws Exception
    {
        TaxCalculator calculator = new TaxCalculator();
        // Puts the jaltazoJavaHttpConnector in place of the configured calc connector. The finally
        // block puts the configured one back even if the call throws, so later tests in the JVM
        // see the shipped setting.
        TaxService taxService = (TaxService) IntegrationServiceFactory.getService(TaxCalculator.TAX_SERVICE);
        ConnectorService configured = taxService.getCalcConnectorService();
        taxService.setCalcConnectorService(ConnectorServiceFactory.getService("jaltazoJavaHttpConnector"));
        try
        {
            calculator.calculateTax(TaxCalculatorTest.twoPlaces());
        }
        finally
        {
            taxService.setCalcConnectorService(configured);
        }

        // Searches the whole shared log rather than only the text logged since the call.
        String log = _log.toString();
        // Time points are logged as previous->next between colons; this one shows Receipt followed
        // by the connection being opened.
        assertTrue(log.indexOf(":Receipt->Opening connection:") > 0);
        assertTrue(log.indexOf(":Returning input stream->Reading input stream:") > 0);
        assertTrue(log.indexOf("->Connection disconnected:") > 0);
    }
}
