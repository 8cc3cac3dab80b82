package com.jaltazo.integration.log;

import java.io.File;

import org.apache.log4j.LogManager;
import org.apache.log4j.helpers.FileWatchdog;

/**
 * FileWatchdog that hands every poll to ClasspathDOMConfigurator, which decides by checksum
 * whether to reload.
 */
public class ClasspathFileWatchdog extends FileWatchdog {
	
	private File _file;
	
	protected ClasspathFileWatchdog(final String myFilename) {
		super(myFilename);
		checkAndConfigure();
	}

	/**
	 * Overrides the parent check so every poll reconfigures. _file is not set in this class, so
	 * the configurator looks up filename on the classpath.
	 */
	protected void checkAndConfigure() {
		doOnChange();
	}

	public void doOnChange() {
		new ClasspathDOMConfigurator(_file).doConfigure(filename, LogManager.getLoggerRepository());
	}
}
