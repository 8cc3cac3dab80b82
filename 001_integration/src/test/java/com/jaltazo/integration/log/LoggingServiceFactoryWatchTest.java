/*
 * Configures logging from the default file with watching turned on, and checks that the root
 * logger then has the console appender.
 */
package com.jaltazo.integration.log;

import static org.junit.Assert.assertNotNull;

import org.apache.log4j.Logger;
import org.junit.Test;

public class LoggingServiceFactoryWatchTest
{
    @Test
    public void watchedFileGivesTheRootLoggerItsAppender() throws Exception
    {
        LoggingServiceFactory.configure(LoggingService.DEFAULT_LOGGING_CONFIG_FILE_PARAM_NAME, true);

        assertNotNull(Logger.getRootLogger().getAppender("console"));
    }
}
