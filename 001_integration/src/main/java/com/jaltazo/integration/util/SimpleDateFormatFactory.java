/*
 * Pool factory whose makeObject builds a new non-lenient SimpleDateFormat for the pattern given at
 * construction, one per pooled object.
 */
package com.jaltazo.integration.util;

import java.text.SimpleDateFormat;

import org.apache.commons.pool.BasePoolableObjectFactory;

public class SimpleDateFormatFactory extends BasePoolableObjectFactory
{
	private String _format = null;
	public SimpleDateFormatFactory( String format )
	{
		_format = format;
	}
	
	public Object makeObject() throws Exception
	{
		SimpleDateFormat fmt = new SimpleDateFormat( _format );
		fmt.setLenient( false );
		
		return fmt;
	}
}
