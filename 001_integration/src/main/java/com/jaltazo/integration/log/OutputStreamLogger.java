/*
 * Wraps an OutputStream, writes each call to it, then copies the same bytes into a
 * BufferedByteLogger. The logger logs a full buffer at once and logs any partial buffer on flush
 * or close. Masking and level choice happen inside BufferedByteLogger.
 */
package com.jaltazo.integration.log;

import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamLogger extends OutputStream {
	
	private OutputStream _stream;
	private BufferedByteLogger _bufferedByteLogger = new BufferedByteLogger();
	
	public OutputStreamLogger(final OutputStream stream, final ILoggingService aLogger) {
		getBufferedByteLogger().setLogger(aLogger);
		this._stream = stream;
	}
	
	public BufferedByteLogger getBufferedByteLogger() {
		return _bufferedByteLogger;
	}

	public void setBufferedByteLogger(final BufferedByteLogger bufferedByteLogger) {
		this._bufferedByteLogger = bufferedByteLogger;
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(final int data) throws IOException {
		_stream.write(data);
		// The write happens first, so if it throws, the bytes are not logged.
		getBufferedByteLogger().addByte((byte)data);
	}

	public void write(final byte[] data) throws IOException {
		_stream.write(data);
		getBufferedByteLogger().addBytes(data);
	}
	public void write(final byte[] data, final int off, final int len) throws IOException {
		_stream.write(data, off, len);
		getBufferedByteLogger().addBytes(data, off, len);
	}

	public void close() throws IOException {
		getBufferedByteLogger().logNow();
		_stream.close();
	}

	public void flush() throws IOException {
		// Each flush logs the buffer so far as its own entry; frequent flushes give many short log
		// entries.
		getBufferedByteLogger().logNow();
		_stream.flush();
	}

}
