/*
 * Sends the request with java.net.HttpURLConnection, opening a new connection on each call.
 * processRequest sets the POST headers and writes the request through a stream chain: gzip unless
 * disabled, then a logger when info is enabled. It requires status 200, then reads the reply
 * through the mirror chain into connectorResponse.readRequest. Each step marks time on the Context
 * stopwatch, and the Context phase flips from INDATA to OUTDATA once the request is sent. URL and
 * I/O errors become JaltazoIOException, and the finally block closes the streams and disconnects.
 */
package com.jaltazo.integration.connector;

import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.error.JaltazoException;
import com.jaltazo.integration.error.JaltazoIOException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.InputStreamLogger;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.log.OutputStreamLogger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Provides implementation for a Jaltazo URL based TaxConnector.
 * Properties to be set for this service include the URL.
 * 
 */
public class JaltazoJavaHttpConnectorProvider extends ConnectorProvider {
    public static final String RECORDING_PARAM_NAME = "recording";
    private static ILoggingService _logger = LoggingServiceFactory.getService(JaltazoHttpConnectorProvider.class);
    /**
     * Updated only when the recording parameter is present; otherwise it keeps its last value,
     * which starts as false.
     */
    private boolean _isRecording;
    /**
     * Connect timeout in milliseconds; reads are not bounded by it.
     */
    private int _timeout;
    private boolean _isTimeoutConfigured;
    private String timeoutParamName = "connectionTimeout";
    public JaltazoJavaHttpConnectorProvider(Map params) {
        super(params);
        String timeoutString = (String)getParams().get(timeoutParamName);
        if ( timeoutString != null ) {
            try {
                _timeout = Integer.parseInt(timeoutString);
                _isTimeoutConfigured = true;
            }
            catch ( NumberFormatException e ) {  //if invalid value, keep defaults
                // An unparsable value is logged, and no connect timeout is set.
                _logger.error("Error parsing timeout value: "+e.getMessage());
            }
        }
    }
    private static ILoggingService getLogger() {
        return _logger;
    }
    
    /**
     * Sends the tax request.
     * @param connectorRequest
     * @param connectorResponse
     * @throws JaltazoException
     */
    public void processRequest(IConnectorRequest connectorRequest, IConnectorResponse connectorResponse) throws JaltazoException {
        Context.put("TYPE_OF_XML_BEING_PARSED","INDATA");
        HttpURLConnection connection = null;
        OutputStream outstream = null;
        InputStream responseInputStream = null;
        try {
            String recordingValue = (String)getParams().get(RECORDING_PARAM_NAME);
            if(recordingValue != null) {
                // Any value other than "true", in any case, turns recording off.
                _isRecording = recordingValue.equalsIgnoreCase("true");
            }
            
            if(getLogger().isInfoEnabled()) getLogger().info("Connecting to Jaltazo URL: \"" + getUrl() + "\"");
            URL url = new URL(getUrl());
            Context.getStopWatch().markTime("Opening connection");
            //Sends the tax request.
            connection = (HttpURLConnection)url.openConnection();
            if ( _isTimeoutConfigured )
                connection.setConnectTimeout(_timeout);
            // Headers must be set before getOutputStream, because request properties cannot change
            // once the connection is made.
            setHeaders(connection, isGzipDisabled());
            outstream = getOutputStream(connection, isGzipDisabled());
            Context.getStopWatch().markTime("Writing to output stream");
            connectorRequest.writeRequest(outstream);
            outstream.flush();
            // Closing finishes the gzip trailer and ends the request body before the response code
            // is asked for.
            outstream.close();
            Context.put("TYPE_OF_XML_BEING_PARSED", "OUTDATA");
            if(getLogger().isDebugEnabled()) {
                Context.getStopWatch().markTime("Logging headers");
                logHeaderFields(connection);
            }
            //reads in data from the InputStream
            Context.getStopWatch().markTime("Checking response");
            // Only 200 is accepted; any other code becomes a JaltazoIOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                String errMsg = "Failure, post request Response Code: " + connection.getResponseCode();
                getLogger().error(errMsg);
                throw new JaltazoIOException(errMsg);
            }
            else {
                Context.getStopWatch().markTime("Getting input stream");
                // Called only after a 200 reply.
                responseInputStream = getInputStream(connection, isGzipDisabled());
                Context.getStopWatch().markTime("Reading input stream");
                connectorResponse.readRequest(responseInputStream);
                responseInputStream.close();
            }
            // Reached only on success; after an exception the finally below disconnects.
            connection.disconnect();
            Context.getStopWatch().markTime("Connection disconnected");
        }
        catch(MalformedURLException urlExcep) {
            // This catch must precede the IOException catch, since MalformedURLException is a
            // subclass; both give the same message.
            String errMsg = "Failure communicating with Jaltazo System at:" + getUrl();
            getLogger().error(errMsg,urlExcep);
            throw new JaltazoIOException(errMsg);
        }
        catch(IOException ioExcep) {
            String errMsg = "Failure communicating with Jaltazo System at:" + getUrl();
            getLogger().error(errMsg,ioExcep);
            throw new JaltazoIOException(errMsg);
        }
        finally {
            // Closing again after success does nothing; after a failure it frees the gzip streams
            // and the connection.
            try {
                // Closing a second time does nothing.
                if (outstream != null) outstream.close();
                if (responseInputStream != null) responseInputStream.close();
            }
            catch(IOException closeExcep) {
                // the call's own outcome stands
            }
            if (connection != null) connection.disconnect();
        }
    }
    /**
     * Sets the http headers
     * @param connection
     */
    private void setHeaders(HttpURLConnection connection, boolean isGzipDisabled) throws ProtocolException {
        // DoOutput must be true, or getOutputStream fails.
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", JaltazoHttpRequestEntity.CONTENT_TYPE_XML);
        if (!isGzipDisabled) {
          connection.setRequestProperty("Content-Encoding", "x-gzip");
          connection.setRequestProperty("Transfer-Coding", "chunked");
        }
    }
    /**
     * Gets outputStream from URLConnection
     * @param connection
     * @return Outputstream
     */
    private OutputStream getOutputStream(URLConnection connection, boolean isGzipDisabled) throws IOException {
        // The chain runs network stream, then DataOutputStream, then gzip, then logger, so the
        // logger sees the uncompressed XML.
        OutputStream outstream = new DataOutputStream(connection.getOutputStream());
        if (!isGzipDisabled) {
          outstream = new GZIPOutputStream(outstream);
        }
        if (getLogger().isInfoEnabled()) {
            outstream = new OutputStreamLogger(outstream, getLogger());
        }
        return outstream;
    }
    
    /**
     * Gets inputstream from URLConnection
     * @param connection
     * @return Inputstream
     */
    private InputStream getInputStream(URLConnection connection, boolean isGzipDisabled) throws IOException {
        // The logger wraps the stream at error level, not info, and receives the recording flag.
        // Gzip is unwrapped first, so the logged data is plain XML.
        InputStream responseInputStream = connection.getInputStream();
        if (!isGzipDisabled) {
          Context.getStopWatch().markTime("Getting GZIP stream");
          responseInputStream = new GZIPInputStream(responseInputStream);
        }
        if (getLogger().isErrorEnabled()) {
            Context.getStopWatch().markTime("Getting logging stream");
            responseInputStream = new InputStreamLogger(responseInputStream, getLogger(),_isRecording);
        }
        Context.getStopWatch().markTime("Returning input stream");
        return responseInputStream;
    }
    private void logHeaderFields(URLConnection connection) {
        // HttpURLConnection lists the status line under a null key, so one logged entry begins
        // with "null".
        Map params = connection.getHeaderFields();
        for(Iterator iHeader = params.entrySet().iterator(); iHeader.hasNext();) {
            Map.Entry entry = (Map.Entry)iHeader.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            getLogger().debug(key + " " + value);
        }
    }
}
