/*
 * Loads a configured class by name and records the implementation title, version and vendor from
 * its package, logging the name, title and version at info level. The whole lookup happens in the
 * constructor, so an object of this type always holds a loaded class. A class that cannot be
 * found, or whose dependencies are missing, makes construction fail with an IntegrationException.
 */
package com.jaltazo.integration.configuration;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

public class ConfiguredTypeImplementation {
	private static ILoggingService _logger = LoggingServiceFactory.getService(ConfiguredTypeImplementation.class);

	/**
	 * Set once by the constructor; the private setters keep every field read-only for other
	 * classes.
	 */
	private Class _instanceClass;
	private String _implementationTitle;
	private String _implementationVersion;
	private String _implementationVendorId;
	private String _className;
	private String _configTypeName;
			
	public ConfiguredTypeImplementation(String configTypeName, String className) throws IntegrationException {
		this.setConfigTypeName(configTypeName);
		this.setClassName(className);

		try {
			//locate class for implementation
			this.setInstanceClass(Class.forName(this.getClassName()));
		} catch (ClassNotFoundException notFound) {
			String errMsg = "Failure creating Class: " + this.getClassName();
			this.getLogger().error(errMsg, notFound);
			throw new IntegrationException(errMsg);
		} catch (NoClassDefFoundError noClass) {
			String errMsg = "Failure creating Class: " + this.getClassName() + " missing dependency";
			this.getLogger().error(errMsg, noClass);
			throw new IntegrationException(errMsg);
		}
	
		//locate package info for implementation class
		Package instancePackage = this.getInstanceClass().getPackage();
		//save implementation info
		this.setImplementationTitle(instancePackage.getImplementationTitle());
		this.setImplementationVersion(instancePackage.getImplementationVersion());
		this.setImplementationVendorId(instancePackage.getImplementationVendor());	

		// The check skips building the message when info logging is off; the line is a tab, the
		// type name, then title:version in parentheses.
		if (this.getLogger().isInfoEnabled()) {
			StringBuffer newConfigTypeMsg = new StringBuffer();
			newConfigTypeMsg.append("\t");
			newConfigTypeMsg.append(this.getConfigTypeName());
			newConfigTypeMsg.append(" (");
			newConfigTypeMsg.append(this.getImplementationTitle());
			newConfigTypeMsg.append(":");
			newConfigTypeMsg.append(this.getImplementationVersion());
			newConfigTypeMsg.append(") ");
			this.getLogger().info(newConfigTypeMsg.toString());
		}		
	}
	
	private static ILoggingService getLogger() {
		return _logger;
	}
	
	private void setInstanceClass(Class instanceClass) {
		_instanceClass = instanceClass;
	}	
	
	public Class getInstanceClass() {
		return _instanceClass;
	}			
	
	private void setImplementationTitle(String implementationTitle) {
		_implementationTitle = implementationTitle;
	}
	
	public String getImplementationTitle() {
		return _implementationTitle;
	}	

	private void setImplementationVersion(String implementationVersion) {
		_implementationVersion = implementationVersion;		
	}
	
	public String getImplementationVersion() {
		return _implementationVersion;
	}	

	private void setImplementationVendorId(String implementationVendorId) {
		_implementationVendorId = implementationVendorId;
	}
	
	public String getImplementationVendorId() {
		return _implementationVendorId;
	}	
	
	private void setClassName(String className) {
		_className = className;
	}
	
	public String getClassName() {
		return _className;
	}
	
	private void setConfigTypeName(String configTypeName) {
		_configTypeName = configTypeName;
	}
	
	public String getConfigTypeName() {
		return _configTypeName;
	}				
}
