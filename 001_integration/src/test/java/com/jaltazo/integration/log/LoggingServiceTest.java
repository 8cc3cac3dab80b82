/*
 * Checks two LoggingService helpers. setLevel changes the level only of a logger that already
 * exists, and only to a level name that log4j knows. debugProperties logs each getter of an object
 * through the logger named after the service's class. Invoice supplies one scalar getter and one
 * array getter.
 */
package com.jaltazo.integration.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LoggingServiceTest
{
    public static class Invoice
    {
        public String getNumber()
        {
            return "42";
        }

        public String[] getLines()
        {
            return new String[] {"first", "second"};
        }
    }

    @Test
    public void setLevelChangesOnlyAnExistingLoggerToAKnownLevel()
    {
        Logger existing = Logger.getLogger("com.example.Existing");
        LoggingService service = new LoggingService(LoggingServiceTest.class);

        service.setLevel("WARN", "com.example.Existing");
        assertEquals(Level.WARN, existing.getLevel());
        // "LOUD" is no level name, so the logger keeps WARN. A logger that does not exist is not
        // created by setLevel, as LogManager.exists returning null shows.
        service.setLevel("LOUD", "com.example.Existing");
        assertEquals(Level.WARN, existing.getLevel());
        service.setLevel("DEBUG", "com.example.Missing");
        assertNull(LogManager.exists("com.example.Missing"));
    }

    @Test
    public void debugPropertiesLogsEachGetter()
    {
        StringWriter log = new StringWriter();
        Logger logger = Logger.getLogger(LoggingServiceTest.class);
        logger.setLevel(Level.DEBUG);
        logger.addAppender(new WriterAppender(new PatternLayout("%m%n"), log));

        new LoggingService(LoggingServiceTest.class).debugProperties(new Invoice());

        // Each logged line starts with the class name and ": ". An array getter logs its length,
        // then each element, so "second" appears on a line of its own.
        String prefix = LoggingServiceTest.class.getName() + ": ";
        assertTrue(log.toString().indexOf(prefix + "getNumber()=42") >= 0);
        assertTrue(log.toString().indexOf(prefix + "getLines returns array of length 2") >= 0);
        assertTrue(log.toString().indexOf(prefix + "second") >= 0);
    }
}
