/*
 * Sends a request as an HTTP POST with Commons HttpClient and parses the reply into an
 * IConnectorResponse. The constructor reads the timeout and cache flags from the params.
 * initializeConnector must run before processRequest, because it builds the pooled HttpClient from
 * an HttpConnectorConfig that is deserialized from the "connectorConfig" element or else
 * defaulted. processRequest streams the body through JaltazoHttpRequestEntity, gzipped unless gzip
 * is disabled, and accepts only status 200. readInputStream may then cache the body text under the
 * conversation id, and it passes the decompressed body to connectorResponse.readRequest.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.configuration.ConfigurationServiceFactory;
import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.error.JaltazoIOException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.InputStreamLogger;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.services.ConversationService;
import com.jaltazo.integration.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.w3c.dom.Element;

/**
 * Provides implementation for a Jaltazo HTTP TaxConnector.
 * Properties to be set for this service include the URL.
 *
 */
public class JaltazoHttpConnectorProvider extends ConnectorProvider {
    private static final String JCO_CONNECTOR_CONFIG_XPATH = "jaltazoHttpConnector";
    private static final String CONFIG_PARAM_NAME = "connectorConfig";
    private static final String USE_EXPECT_CONTINUE = "useExpectContinue";
    private static final String CACHE = "cache";

    /**
     * A configured value of 0 counts as unset. For example, maxTotalConnections 0 gives a pool of
     * 50 and a per-host limit of 25.
     */
    static private final int DEFAULT_PARAM_DEFAULT_MAX_CONNECTIONS_PER_HOST=25;
    static private final int DEFAULT_PARAM_MAX_TOTAL_CONNECTIONS=50;
    private static ILoggingService _logger = LoggingServiceFactory.getService(JaltazoHttpConnectorProvider.class);
    
    private HttpClient _httpClient;
    private boolean _isCacheing;
    
    private HttpConnectorConfig _connectorConfig;
    /**
     * Socket read timeout in milliseconds. It is applied only when _isTimeoutConfigured is true.
     */
    private int _timeout;
    /**
     * Stays false when the parameter is missing or does not parse. For example, "abc" is logged,
     * and HttpClient keeps its default timeout.
     */
    private boolean _isTimeoutConfigured;
    private String timeoutParamName = "connectionTimeout";
    
    public JaltazoHttpConnectorProvider(Map params) {
        super(params);
        String timeoutString = (String)getParams().get(timeoutParamName);
        if ( timeoutString != null ) {
            try {
                _timeout = Integer.parseInt(timeoutString);
                _isTimeoutConfigured = true;
            }
            catch ( NumberFormatException e ) {  //if invalid value, keep defaults
                _logger.error("Error parsing timeout value: "+e.getMessage());
            }
        }
        // Caching is off unless the "cache" parameter is given and StringUtil reads it as true.
        setCacheing(StringUtil.stringAsBooleanWithDefault((String)params.get(CACHE), false));
    }
    
    private static ILoggingService getLogger() {
        return _logger;
    }
    
    private HttpConnectorConfig getConnectorConfig() {
        return _connectorConfig;
    }
    
    private void setConnectorConfig(HttpConnectorConfig connectorConfig) {
        _connectorConfig = connectorConfig;
    }
    
    private void setCacheing(boolean isCacheing) { 
        _isCacheing = isCacheing;
    }
    
    public String getConfigXpath() {
        return JCO_CONNECTOR_CONFIG_XPATH;
    }
    
    /**
     * The cast means a connectorConfig element that deserializes to another type fails with
     * ClassCastException. Without the element, a default HttpConnectorConfig is built.
     */
    public HttpConnectorConfig createConfig() throws IntegrationException {
        HttpConnectorConfig config;
        Element configElementNode = (Element)getParams().get(CONFIG_PARAM_NAME);
        if(configElementNode != null) {
            config = (HttpConnectorConfig)ConfigurationServiceFactory.deserializeConfiguredType(configElementNode);
        }
        else {
            config = new HttpConnectorConfig();
        }
        return config;
    }
    
    private HttpClient getHttpClient() {
        return _httpClient;
    }
    
    private void setHttpClient(HttpClient httpClient) {
        _httpClient = httpClient;
    }
    
    @Override
    public void initializeConnector() throws IntegrationException {
        HttpConnectionManagerParams params = new HttpConnectionManagerParams();
        setConnectorConfig(createConfig());
        
        HttpConnectorConfig config = getConnectorConfig();
        
        // The default branch of createConfig always yields an object, so this check trips only if
        // deserializeConfiguredType returns null.
        if(config == null) {
            String errorMsg = "Failure reading configuration from XPath: " + getConfigXpath();
            getLogger().error(errorMsg);
            throw new IntegrationException(errorMsg);
        }
        
        if(config.getDefaultMaxConnectionsPerHost() != 0 ) {
            params.setDefaultMaxConnectionsPerHost(config.getDefaultMaxConnectionsPerHost());
        }
        else {
            params.setDefaultMaxConnectionsPerHost(DEFAULT_PARAM_DEFAULT_MAX_CONNECTIONS_PER_HOST);
        }
        
        if(config.getMaxTotalConnections() != 0) {
            params.setMaxTotalConnections(config.getMaxTotalConnections());
        }
        else {
            params.setMaxTotalConnections(DEFAULT_PARAM_MAX_TOTAL_CONNECTIONS);
        }
        // Stale checking is taken from the config as is, with no fallback.
        params.setStaleCheckingEnabled(config.getStaleCheckingEnabled());

        MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
        connectionManager.setParams(params);

        HttpClientParams clientParams = new HttpClientParams();
        // Cookies from responses are neither stored nor sent back on later posts.
        clientParams.setCookiePolicy("ignoreCookies");
        clientParams.setVersion(HttpVersion.HTTP_1_1);

        // Only the exact string "1" turns expect-continue on. "true", an empty value or no value
        // leave it off.
        if ( getParams().get(USE_EXPECT_CONTINUE) != null &&
                getParams().get(USE_EXPECT_CONTINUE).equals("1"))
           clientParams.setParameter("http.protocol.expect-continue", Boolean.TRUE);
        else
           clientParams.setParameter("http.protocol.expect-continue", Boolean.FALSE);

        if ( _isTimeoutConfigured ) 
            clientParams.setSoTimeout(_timeout);
            

        // One client and connection pool serve every later processRequest call. Calling
        // initializeConnector again replaces them.
        setHttpClient(new HttpClient(clientParams, connectionManager));
    }
    
    public void processRequest(final IConnectorRequest connectorRequest, IConnectorResponse connectorResponse) throws JaltazoException {
        // Marks the request phase in the Context. readInputStream switches the mark to OUTDATA
        // before parsing the reply.
        Context.put("TYPE_OF_XML_BEING_PARSED","INDATA");

        if ( getLogger().isInfoEnabled() ) getLogger().info("Connecting to Jaltazo URL: \"" + getUrl() + "\"");
        PostMethod httpPost = new PostMethod(getUrl());
        // the request entity gzips the stream unless gzip is disabled
        httpPost.setRequestEntity( new JaltazoHttpRequestEntity(connectorRequest, isGzipDisabled(), getLogger()));
        // Chunked transfer is needed because the entity reports a length of -1, so the body size
        // is unknown in advance.
        httpPost.setContentChunked(true);
        if (!isGzipDisabled())
        {
          httpPost.setRequestHeader("Content-Encoding", "x-gzip");
        }
        // Read before the post runs and passed on, so that readInputStream can cache under it.
        String conversationId = Context.getId();
        try {
            getHttpClient().executeMethod(httpPost);
            // Only 200 counts as success; every other status, 2xx included, becomes a
            // JaltazoIOException.
            if(httpPost.getStatusCode() != HttpStatus.SC_OK) {
                String errMsg = "Failure, post request StatusLine: " + httpPost.getStatusLine().toString();
                getLogger().error(errMsg);
                throw new JaltazoIOException(errMsg);
            }
            else {                  //successful
                readInputStream(connectorResponse, httpPost, conversationId);
            }
        }
        catch(HttpException httpExcep) {
            // This catch must stay above the IOException catch, since Commons HttpClient's
            // HttpException is an IOException.
            String errMsg = "Failure communicating with Jaltazo System at: " + getUrl();
            getLogger().error(errMsg,httpExcep);
            throw new JaltazoIOException(errMsg);
        }
        catch(IOException ioExcep) {
            String errMsg = "Failure communicating with Jaltazo System at:" + getUrl();
            getLogger().error(errMsg,ioExcep);
            throw new JaltazoIOException(errMsg);
        }
        catch(JaltazoException jaltazoExcep) {
            // Rethrown unchanged, so a JaltazoResponseException from readRequest is not turned
            // into a JaltazoIOException by the catch-all below.
            throw jaltazoExcep;
        }
        catch(Exception unExpectedExcep) {
            String errMsg = "Unexpected IO failure communicating with Jaltazo System at: " + getUrl();
            getLogger().error(errMsg,unExpectedExcep);
            throw new JaltazoIOException(errMsg + ": " + unExpectedExcep.getMessage());
        }
        finally {
            // Runs on every path, returning the connection to the multithreaded pool even when
            // parsing fails.
            httpPost.releaseConnection();
        }
    }
    
    /**
	 * read and parse the input stream
	 * @param connectorResponse
	 * @param httpPost
	 * @param conversationId
	 * @throws IOException
	 * @throws IntegrationException
	 * @throws JaltazoException
	 */
    private void readInputStream(IConnectorResponse connectorResponse, PostMethod httpPost, String conversationId) throws IOException, IntegrationException, JaltazoException {
        // Caching needs both the flag and a conversation id. getResponseBodyAsString buffers the
        // whole body, and each stream read after it comes from that buffer, unpacked for the
        // cache when gzipped.
        if ( _isCacheing  && conversationId != null ) {
            String xmlString = httpPost.getResponseBodyAsString();
            if (!isGzipDisabled()) {
                xmlString = StringUtil.getInputStreamAsString(new GZIPInputStream(httpPost.getResponseBodyAsStream()));
            }

            // Stores the decompressed XML text under the conversation id.
            ConversationService.getInstance().cacheTaxEngineResponse(conversationId, xmlString);
        }

        Context.put("TYPE_OF_XML_BEING_PARSED","OUTDATA");
        InputStream responseInputStream;
        
        // Opened again after any caching; with caching on, this stream reads from the buffered
        // body.
        responseInputStream = httpPost.getResponseBodyAsStream();
        if (!isGzipDisabled()) {
            // Gzip is unwrapped before the logger is added, so the log shows plain XML.
            responseInputStream = new GZIPInputStream(responseInputStream);
        }

        if ( getLogger().isInfoEnabled() ) {
            responseInputStream = new InputStreamLogger(responseInputStream, getLogger(), false);
        }
        
        connectorResponse.readRequest(responseInputStream);
        // Closed only when readRequest returns normally; on failure, the releaseConnection call in
        // processRequest still frees the connection.
        responseInputStream.close();
    }
}
