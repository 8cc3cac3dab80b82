package com.jaltazo.integration.log;

/**
 * The logging contract every class logs through. LoggingServiceFactory.getService returns it.
 */
public interface ILoggingService {

	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	public boolean isErrorEnabled();

	public void debug(Object message);

	public void debug(String message, Throwable throwable);

	public void info(Object message);

	public void info(String message, Throwable throwable);

	public void warn(Object message);

	public void warn(Object message, Throwable throwable);

	public void error(Object message);

	public void error(Object message, Throwable throwable);

	public void fatal(Object message);

	public void fatal(Object message, Throwable throwable);

	/**
	 * Puts a value into the logging context of the calling thread.
	 */
	public void setContextName(String contextName, String contextValue);

	public void removeContextName(String contextName);
}
