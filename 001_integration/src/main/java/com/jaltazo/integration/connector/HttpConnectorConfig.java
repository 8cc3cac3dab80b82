/*
 * Plain holder for HTTP connection settings: timeout, per-host and total connection limits, and
 * whether stale-connection checking is on. Nothing here reads or checks the values.
 */
package com.jaltazo.integration.connector;

public class HttpConnectorConfig {
	/**
	 * The int fields start at zero until set, and no unit or range is enforced here.
	 */
	private int _timeout;
	private int _defaultMaxConnectionsPerHost;
	private int _maxTotalConnections;
	/**
	 * The only field with a non-default starting value: stale checking is on until turned off.
	 */
	private boolean _staleCheckingEnabled = true;
	
	public int getTimeout() {
		return _timeout;
	}
	public void setTimeout(int timeout) {
		this._timeout = timeout;
	}
	
	public int getDefaultMaxConnectionsPerHost() {
		return _defaultMaxConnectionsPerHost;
	}
	public void setDefaultMaxConnectionsPerHost(int defaultMaxConnectionsPerHost) {
		this._defaultMaxConnectionsPerHost = defaultMaxConnectionsPerHost;
	}
	
	public int getMaxTotalConnections() {
		return _maxTotalConnections;
	}
	public void setMaxTotalConnections(int maxTotalConnections) {
		this._maxTotalConnections = maxTotalConnections;
	}
	
	public boolean getStaleCheckingEnabled() {
		return _staleCheckingEnabled;
	}
	
	public void setStaleCheckingEnabled(boolean staleCheckingEnabled) {
		this._staleCheckingEnabled = staleCheckingEnabled;
	}
}
