package com.jaltazo.integration.connector;

import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.OutputStreamLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * Writes to an outputStream. Used by the HttpPost in the HttpClient.
 * This entity allow for automatic HTTP gzip compression.
 */
public class JaltazoHttpRequestEntity implements RequestEntity {
    /**
     * Also used by JaltazoJavaHttpConnectorProvider for its Content-Type header.
     */
    static final String CONTENT_TYPE_XML = "text/xml; charset=UTF-8";

    private IConnectorRequest _connectorRequest;

    private boolean _gzipDisabled;
    private ILoggingService _logger;

    /**
     * no-args constructor
     */
    public JaltazoHttpRequestEntity()
      {
      
      }

    /**
     * Constructor
     * @param connectorRequest The data to be posted to the http server.
     * @param gzipDisabled A boolean representing if GZIP is disabled.
     * @param logger The logging service used to log the written data.
     */
    public JaltazoHttpRequestEntity(IConnectorRequest connectorRequest, boolean gzipDisabled, ILoggingService logger) {
        // This is the only constructor that sets a logger. writeRequest calls the logger, so it
        // needs one.
        setConnectorRequest(connectorRequest);
        setGzipDisabled(gzipDisabled);
        setLogger(logger);
    }

    /**
     * @return The connectorRequest containing the data to be written
     * to the outputStream
     */
    public IConnectorRequest getConnectorRequest() {
        return _connectorRequest;
    }

    /**
     * Sets the connectorRequest containing the data to be written
     * to the outputStream.
     */
    public void setConnectorRequest(IConnectorRequest connectorRequest) {
        _connectorRequest = connectorRequest;
    }

    /**
      * Return true if GZIP is disabled
      * @return boolean
      */
    private boolean isGzipDisabled() {
    return _gzipDisabled;
    }

    /**
      * set the _gzipDisabled flag
      */
    private void setGzipDisabled(boolean gzipDisabled) {
    _gzipDisabled = gzipDisabled;
    }

    /**
      * get reference to logging service
      * @return logging service
      */
    private ILoggingService getLogger() {
    return _logger;
    }

    /**
      * set the logging service
      */
    private void setLogger(ILoggingService logger) {
    _logger = logger;
    }

    /**
     * used by The HttpClient Implementation to denote if this EntityRequest is
     * repeatable.  This request is always reported as repeatable.
     */
    public boolean isRepeatable() {
        return true;
    }

    /**
     * Reads and writes from the ConnectorRequest to the outputStream
     * @param networkStream holder for the data.
     * @throws IOException if one related to the io occurs
     */
    public void writeRequest(OutputStream networkStream) throws IOException {
      // The logger wraps the gzip stream, so the log shows uncompressed XML while the network gets
      // compressed bytes.
      GZIPOutputStream gzipOutputStream=null;
      OutputStream outputStream;
      if (isGzipDisabled()) {
        outputStream = networkStream;
      } else {
        gzipOutputStream = new GZIPOutputStream(networkStream);
        outputStream = gzipOutputStream;
      }
      if (getLogger().isInfoEnabled()) {
        outputStream= new OutputStreamLogger(outputStream, getLogger());
      }
        getConnectorRequest().writeRequest(outputStream);
      // finish() writes the gzip trailer without closing the network stream, which HttpClient
      // still owns.
      if (gzipOutputStream != null)
        gzipOutputStream.finish();
    }

    /**
     * Will always return -1.
     */
    public long getContentLength() {
        // -1 means the length is unknown, which is why the post is sent chunked.
        return -1;
    }
    

    /**
     * Returns the content type. In this instance this is always
     * &quot;text/xml; charset=UTF-8&quot;
     */
    public String getContentType() {
        return CONTENT_TYPE_XML;
    }
}
