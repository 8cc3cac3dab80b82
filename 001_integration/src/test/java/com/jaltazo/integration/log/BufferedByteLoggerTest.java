/*
 * Checks that BufferedByteLogger, when its logger has only ERROR enabled, logs nothing after a
 * successful call and logs the buffered reply at ERROR level after a failed one, with the PASSWORD
 * content masked. The Context value IS_SUCCESS picks the case. The layout "%p %m|" writes the
 * level, the message and a bar, so the single entry can be matched exactly.
 */
package com.jaltazo.integration.log;

import static org.junit.Assert.assertEquals;

import com.jaltazo.integration.conversation.Context;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class BufferedByteLoggerTest
{
    @Test
    public void failedCallIsLoggedAtErrorLevelWhenInfoIsOff() throws Exception
    {
        StringWriter log = new StringWriter();
        Logger logger = Logger.getLogger(BufferedByteLoggerTest.class);
        logger.setLevel(Level.ERROR);
        logger.addAppender(new WriterAppender(new PatternLayout("%p %m|"), log));
        BufferedByteLogger buffer = new BufferedByteLogger();
        buffer.setLogger(LoggingServiceFactory.getService(BufferedByteLoggerTest.class));
        byte[] reply = "<OUTDATA><PASSWORD>secret</PASSWORD></OUTDATA>".getBytes("UTF-8");

        Context.put("IS_SUCCESS", "true");
        buffer.addBytes(reply);
        buffer.logNow();
        // With IS_SUCCESS "true" and INFO off, the buffered reply is not written at all.
        assertEquals("", log.toString());

        Context.put("IS_SUCCESS", "false");
        buffer.addBytes(reply);
        buffer.logNow();
        // The failed call is written once, at ERROR, with the password text replaced.
        assertEquals("ERROR <OUTDATA><PASSWORD>REMOVED FOR SECURITY</PASSWORD></OUTDATA>|", log.toString());
    }
}
