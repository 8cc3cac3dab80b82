/*
 * Hands out a new LoggingService per call and configures log4j once per class loader.
 * Configuration is either a single read of a classpath resource or a watched reload every ten
 * minutes. Afterwards the root logger must have at least one appender, otherwise configure throws.
 */
package com.jaltazo.integration.log;

import com.jaltazo.integration.error.JaltazoLoggingException;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class LoggingServiceFactory {

	private static boolean _isConfigured = false;
	private static final Object _LOCK = new Object();
	private static final long DELAY = 600000; // 10 minutes
	
	protected LoggingServiceFactory() {
	}
	
	public static ILoggingService getService(final Class loggingClass) {
		return new LoggingService(loggingClass);	
	}
	
	public static void configure(String loggingConfigFileName, boolean watch) throws JaltazoLoggingException {

		// The lock makes the check and the setting of _isConfigured one step, so two threads
		// cannot both configure.
		synchronized (_LOCK) {
			if (!_isConfigured) {
				// Set before configuring, so after a failure or the no-appender exception, later
				// calls return without trying again.
				_isConfigured = true;

				if (watch) {
					//The app will reload the configuration file every so many minutes.
					ClasspathDOMConfigurator.configureAndWatch(loggingConfigFileName, DELAY);
				} else {
					// Resolves the name through the thread's context class loader, not this
					// class's loader as the watched path does.
					DOMConfigurator.configure(Thread.currentThread().getContextClassLoader().getResource(loggingConfigFileName));                            
				}

				// Only the root logger's appenders are checked; appenders attached only to named
				// loggers still count as a failure.
				if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
					throw new JaltazoLoggingException("Logging configuration failed, no appenders found");
				}
				Logger.getRootLogger().info("Initialization of Logging System complete");
			}
		}
	}
}
