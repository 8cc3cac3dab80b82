package com.jaltazo.integration.log;

import static org.junit.Assert.assertNotNull;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * Configuring is done once per JVM, so the watching form has a test class of its own.
 */
public class LoggingServiceFactoryTest
{
    @Test
    public void shippedFileGivesTheRootLoggerItsAppender() throws Exception
    {
        LoggingServiceFactory.configure(LoggingService.DEFAULT_LOGGING_CONFIG_FILE_PARAM_NAME, false);

        assertNotNull(Logger.getRootLogger().getAppender("console"));
    }
}
