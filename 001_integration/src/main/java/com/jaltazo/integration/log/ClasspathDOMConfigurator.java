/*
 * Loads a log4j XML configuration, either from a given file or, when none is given, from the
 * classpath. It reloads only when the content's checksum differs from the last one read.
 * configureAndWatch starts a ClasspathFileWatchdog, and each of its polls calls doConfigure on a
 * new instance.
 */
package com.jaltazo.integration.log;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.helpers.FileWatchdog;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggerRepository;
import org.apache.log4j.xml.DOMConfigurator;

public class ClasspathDOMConfigurator extends DOMConfigurator {
	
	/**
	 * Static so the last checksum survives across instances, since each watchdog poll builds a new
	 * configurator. Zero means no configuration has been read yet.
	 */
	private static long _checkSum = 0;
	private File _file;
	
	public ClasspathDOMConfigurator(final File file) {
		this._file = file;
	}

	/*
	 * Sets up logger and reloads configuration between delays.
	 */
	public static void configureAndWatch(final String configFilename, final long delay) {
		// The watchdog constructor configures once right away; start then polls every delay
		// milliseconds.
		FileWatchdog watchdog = new ClasspathFileWatchdog(configFilename);
		watchdog.setDelay(delay);
		watchdog.start();
	}

	/**
	  * Read log4j configuration from a file, but only if its checksum has changed
	  * since the last read.
	  * 
	  * @param filename The name of the file to read the configuration file from.
	  * @param repository The hierarchy to operation upon.
	  */
     public void doConfigure(final String filename, final LoggerRepository repository) {
    	 // Checks before opening the stream used for configuring, so an unchanged file is not
    	 // parsed again.
    	 if(!isConfigurationFileChanged(filename)) {
    		 return;
    	 }
         InputStream is = null;
         try {
             is = getInputStream(filename);
             if(is != null) {
            	 // Calls DOMConfigurator's InputStream overload. A null stream, such as a missing
            	 // classpath resource, is skipped.
            	 doConfigure(is, repository);
             }
         }  catch (IOException e) {
			System.err.println("Logging exception: " + e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (java.io.IOException e) {
					LogLog.error("Could not close [" + filename + "].", e);
				}
			} 
		}
     }
     
	/**
	 * Reads the source a second time, apart from the stream used in doConfigure. For example,
	 * stored 0 and new 4711 means changed; stored 4711 and new 4711 means unchanged.
	 */
	private boolean isConfigurationFileChanged(final String filename) {
		boolean isChanged = false;
		
		try {
			long newCheckSum = FileUtil.computeCheckSum(getInputStream(filename));
			if(_checkSum == 0 || newCheckSum != _checkSum) {
				isChanged = true;
			}
			// Stored even when unchanged. If the source cannot be opened or summed, the exception
			// is printed, the old checksum stays, and false is returned.
			_checkSum = newCheckSum;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IntegrationException e) {
			e.printStackTrace();
		}
		return isChanged; 		
	}
	
    private InputStream getInputStream(final String filename) throws FileNotFoundException
    {
	// With no file set, filename is a resource name resolved by this class's loader.
	if(_file == null) {
	    return getClass().getClassLoader().getResourceAsStream(filename);
	} else {
	    return new FileInputStream(_file);
	} 	    	
    }

}
