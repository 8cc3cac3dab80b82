/*
 * Base for connector providers that keeps the constructor's parameter map and reads two settings
 * from it: the service URL and whether gzip is disabled. Subclasses supply processRequest and read
 * the settings through the protected accessors.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;

import java.util.Map;

public abstract class ConnectorProvider implements IConnectorProvider {
	public static final String CALC_URL = "calcUrl";
	private static ILoggingService _logger = LoggingServiceFactory.getService(ConnectorProvider.class);	
	private Map _params;
	private String _url;
	/**
	 * The constructor always overwrites this starting value.
	 */
	private boolean _gzipDisabled = true;

	public ConnectorProvider(Map params) {
		this.setParams(params);
		// serviceUrl may be null
		String s = (String)params.get(SERVICE_URL_PARAM_NAME);
		if (s != null) {
			this.setUrl(s);
		}
		
		// Have to setParams first because getParams
		// is used here.
		boolean isGzipDisabled = false;
		s = (String)this.getParams().get(SERVICE_GZIP_DISABLED_PARAM_NAME);
		if (s != null) {
			// Any case of "true" disables gzip; any other text, such as "yes", leaves it enabled,
			// as does an absent param.
			isGzipDisabled = s.equalsIgnoreCase("true");
		} else {
			this.getLogger().debug("Defaulting isGzipDisabled to " + isGzipDisabled);	
		}
		this.setGzipDisabled(isGzipDisabled);
	}
	
	private static ILoggingService getLogger() {
		return _logger;
	}
	
	private void setParams(Map params) {
		_params = params;
	}
	
	protected Map getParams() {
		return _params;
	}	

	public void setUrl(String url) {
		_url = url;
	}
	
	/**
	 * With no configured URL, the calc URL is read from Context on every call rather than once at
	 * construction.
	 */
	public String getUrl() {
		// fall back to the calc url from the context
		return _url != null ? _url : Context.get(CALC_URL);
	}
	
	public void terminateConnector() throws IntegrationException {
	}
	public void initializeConnector() throws IntegrationException {
	}
	
	protected boolean isGzipDisabled() {
		return _gzipDisabled;
	}

	protected void setGzipDisabled(boolean gzipDisabled) {
		_gzipDisabled = gzipDisabled;
	}
}
