/*
 * Wraps an InputStream and copies each byte read into a BufferedByteLogger. That logger logs a
 * full buffer, and logs what remains when the stream reports its end. On close it logs any
 * remaining bytes and, when recording, stores the masked text of every logged buffer as the
 * thread's outdata.
 */
package com.jaltazo.integration.log;

import com.jaltazo.integration.conversation.Context;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamLogger extends InputStream {
	
	private InputStream _stream;
	private BufferedByteLogger _bufferedByteLogger = new BufferedByteLogger();
	/**
	 * When true, close passes the logged content to the thread's StopWatch.
	 */
	private boolean _isRecording;
	
	public InputStreamLogger(final InputStream stream, final ILoggingService aLogger, final boolean isRecording)
	{
		getBufferedByteLogger().setLogger(aLogger);
		this._stream = stream;
		this._isRecording = isRecording;
	}
	
	public BufferedByteLogger getBufferedByteLogger() {
		return _bufferedByteLogger;
	}

	public void setBufferedByteLogger(final BufferedByteLogger bufferedByteLogger) {
		this._bufferedByteLogger = bufferedByteLogger;
	}

	/* (non-Javadoc)
	 * 
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException {
		int i = _stream.read();
		// End of stream (-1) forces the partly filled buffer out instead of waiting for it to
		// fill.
		if(i > -1) {
			getBufferedByteLogger().addByte((byte) i);
		} else {
			getBufferedByteLogger().checkToLog(true);
		}
        return i; 
	}
	public int read(final byte[] data) throws IOException 
	{
		int read = _stream.read(data);
		if(read > -1) 
		{
			// Only the bytes actually read are logged, starting at index 0. A read of 0 adds
			// nothing.
			getBufferedByteLogger().addBytes(data, 0, read);
		}
		else 
		{
			getBufferedByteLogger().checkToLog(true);
		}

		return read;
	}
	public int read(final byte[] data, final int off, final int len) throws IOException {
		int read = _stream.read(data, off, len);
		
		if(read > -1) 
		{
			// Logs from off, not 0, so bytes from earlier contents of the array are not logged.
			getBufferedByteLogger().addBytes(data, off, read);
		} else {
			getBufferedByteLogger().checkToLog(true);
		}
		
		
		return read;
	}

	public void close() throws IOException 
	{
		// Logs before recording, so the recorded outdata is the masked text of every logged
		// buffer.
		getBufferedByteLogger().logNow();
		
		if(_isRecording)
		{
		    final String content = getBufferedByteLogger().getContent();
		    // Context.getStopWatch returns the calling thread's own StopWatch, so close must run
		    // on the thread whose conversation is being recorded.
		    Context.getStopWatch().setOutdata(content);
		}
		_stream.close();			    
	}

	public InputStream getStream() {
		return _stream;
	}

	public void setStream(final InputStream stream) {
		this._stream = stream;
	}
}
