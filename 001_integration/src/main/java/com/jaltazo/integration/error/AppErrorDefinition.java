package com.jaltazo.integration.error;

import java.io.Serializable;

/**
 * Extends Serializable so that a JaltazoException holding it can itself be serialized.
 */
public interface AppErrorDefinition extends Serializable {

	public String getAction();

	public String getCategory();

	public String getCause();

	public String getDescription();

	public Long getErrorId();

	public String getErrorNumber();

	public String getErrorSeverity();
	
	public double getSeverity();

	public String getTitle();


}
