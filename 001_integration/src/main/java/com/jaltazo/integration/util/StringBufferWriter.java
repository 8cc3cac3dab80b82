/*
 * Writer that appends every write to a caller-supplied StringBuffer, which stays shared with the
 * caller; flush and close do nothing, so writing after close still works.
 */
package com.jaltazo.integration.util;

import java.io.Writer;

public class StringBufferWriter extends Writer
{
	private StringBuffer _buf;
	
	public StringBufferWriter( StringBuffer buf )
	{
		_buf = buf;
	}
	
	public void write(char[] cbuf, int off, int len)
	{
		_buf.append( cbuf, off, len );
	}
	
	public void flush()
	{
	}
	
	public void close()
	{
	}
	
	public void write(char[] cbuf)
	{
		_buf.append( cbuf );
	}
	
	public void write(int c)
	{
		_buf.append( (char) c );
	}
	
	public void write(String str, int off, int len)
	{
		// Takes len characters starting at off, so "hello" with off 1 and len 3 appends "ell".
		_buf.append( str.substring( off, off+len ) );
	}
	
	public void write(String str)
	{
		_buf.append( str );
	}
	
	public StringBuffer getStringBuffer()
	{
		return _buf;
	}
	
	public String toString()
	{
		return _buf.toString();
	}
}
