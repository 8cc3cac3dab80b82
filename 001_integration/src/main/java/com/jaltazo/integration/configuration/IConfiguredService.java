/*
 * Lifecycle contract for a service built from configuration: initialize, start and stop
 * processing, terminate, and report a status string.
 */
package com.jaltazo.integration.configuration;

import com.jaltazo.integration.error.IntegrationException;

public interface IConfiguredService {
	public void initialize() throws IntegrationException;
	public void terminate() throws IntegrationException;
	public void startProcessing() throws IntegrationException;
	public void stopProcessing() throws IntegrationException;
	public String getStatus();
}
