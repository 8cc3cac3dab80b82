/*
 * Wraps a log4j Logger for one class behind ILoggingService. It adds per-thread MDC context
 * values, level changes by level name and logger name at runtime, and reflective dumping of an
 * object's getter values at debug level. A static map turns level names into log4j Levels for
 * setLevel.
 */
package com.jaltazo.integration.log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

/*
 *  Add support for context data and real-time level changing.
 *	
 */
public class LoggingService implements ILoggingService {

	public static final String DEFAULT_CONFIG_FILE_NAME = "JaltazoIntegrationServerConfig.xml";
	public static final String DEFAULT_LOGGING_CONFIG_FILE_PARAM_NAME = "JaltazoIntegrationServerLoggingConfig.xml";

	/**
	 * Has entries for four names only, so setLevel ignores "FATAL" or lowercase names.
	 */
	private static Map logLevels = new Hashtable();

	private Logger _loggerInstance;

	static {
		logLevels.put("DEBUG", Level.DEBUG);
		logLevels.put("INFO", Level.INFO);
		logLevels.put("WARN", Level.WARN);
		logLevels.put("ERROR", Level.ERROR);
	}

	public LoggingService(Class loggingClass) {
		// log4j returns the same Logger for the same class, so several LoggingService objects for
		// one class share level and appenders.
		this._loggerInstance = Logger.getLogger(loggingClass);
	}

	private Logger getLogger() {
		return _loggerInstance;
	}

	public boolean isDebugEnabled() {
		return getLogger().isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return getLogger().isInfoEnabled();
	}
	
	public boolean isWarnEnabled() {
		return getLogger().isEnabledFor(Level.WARN);	
	}
	
	public boolean isErrorEnabled() {
		return getLogger().isEnabledFor(Level.ERROR);
	}

	public boolean isFatalEnabled() {
		return getLogger().isEnabledFor(Level.FATAL);
	}

	/**
	 * Changes only a logger that already exists and whose name equals className exactly; an
	 * unknown level name or logger name does nothing.
	 */
	public void setLevel(final String levelName, final String className) {
		Level level = (Level)logLevels.get(levelName);
		
		if(level != null) {
			Enumeration e = LogManager.getCurrentLoggers();
	        Logger l;
			while(e.hasMoreElements()) {
				l = (Logger)e.nextElement();
				if(l.getName().equals(className)) {
					l.setLevel(level);
					// Logger names are unique in a repository, so the loop can stop at the first
					// match.
					break;	
				}
			}
		}
	}

	public void setDebugEnabled() {
		// Sets the root logger's level; loggers with their own level set keep it.
		Category.getRoot().setLevel(Level.DEBUG);
	}
	
	/**
	 * Debug messages are prefixed with the logger's name, i.e. the full
	 * package and class name.
	 */
	public void debug(final Object object) {
		// Adds the name prefix only in this overload; the Throwable overload logs the string
		// unchanged.
		getLogger().debug(_loggerInstance.getName() + ": " + object);
	}

	public void debug(final String string, final Throwable throwable) {
		getLogger().debug(string, throwable);
	}

	public void info(final Object message) {
		getLogger().info(message);
	}

	public void info(final String string, final Throwable throwable) {
		getLogger().info(string, throwable);
	}

	public void warn(final Object message) {
		getLogger().warn(message);
	}

	public void warn(final Object message, final Throwable e) {
		getLogger().warn(message, e);
	}

	public void error(final Object message) {
		getLogger().error(message);
	}

	public void error(final Object message, final Throwable t) {
		getLogger().error(message, t);
	}

	public void fatal(final Object message) {
		getLogger().fatal(message);
	}

	public void fatal(final Object message, final Throwable t) {
		getLogger().fatal(message, t);
	}
	
	public void setContextName(final String contextName, final String contextValue) {
		// log4j MDC values belong to the current thread, so callers remove them when done, as
		// BufferedByteLogger does after each log call.
		MDC.put(contextName, contextValue);
	}

	public String getContextName(final String contextName) {
		return (String) MDC.get(contextName);
	}

	public void removeContextName(final String contextName) {
		MDC.remove(contextName);
	}

	/**
	 * Logs nothing, and invokes no getters, unless debug is enabled; a null object logs "Object is
	 * null" between the separator lines.
	 */
	public void debugProperties(final Object o) {
		int getterPrefixLength = "get".length();
		
		if (this.isDebugEnabled()) {
			debug("----------------------------------------");
			if (o == null) {
				debug("Object is null");
			} else {
				// getMethods lists public methods only, including inherited ones, so inherited
				// getters are logged too.
				Class cls = o.getClass();
				debug("Logging properties for type: " + cls.getName());
				Method[] methodList = cls.getMethods();
				for(int i = 0; i < methodList.length; i++) {
					Method method = methodList[i];
					logMethod(o, getterPrefixLength, method);
				}
			}
			debug("----------------------------------------");
		}
			
	}

	/**
	 * Invokes a getter on the object and logs its result; object arrays
	 * are logged element by element.
	 */
	private void logMethod(final Object o, final int getterPrefixLength,
			final Method method) {
		String methodName = method.getName();
		// Any public method whose name starts with "get" qualifies, getClass excepted.
		if (methodName.length() >= getterPrefixLength
				&& methodName.substring(0, getterPrefixLength).equals("get")
				&& !"getClass".equals(methodName)) {
			try {
				// Called with no arguments. A getter that needs parameters throws
				// IllegalArgumentException, whose stack trace is printed, and the loop goes on.
				Object returnObject = method.invoke(o);
				debug(methodName + "()=" + returnObject);
				// Primitive arrays are not Object[], so they are logged only through their
				// toString in the line above.
				if (returnObject instanceof Object[]) {
					List returnList = Arrays.asList((Object[]) returnObject);
					debug(methodName + " returns array of length "
							+ returnList.size());
					for (int j = 0; j < returnList.size(); j++) {
						debug(returnList.get(j));
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
}
