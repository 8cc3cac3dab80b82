package com.jaltazo.integration.util;

import com.jaltazo.integration.error.IntegrationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * File helpers.
 */
public final class FileUtil
{
	private FileUtil()
	{
	}

	/**
	 * Reads the stream to its end, closes it and returns the CRC-32 of its content. A null stream
	 * or a failed read throws IntegrationException.
	 */
	public static long computeCheckSum( InputStream inputStream ) throws IntegrationException
	{
		if( inputStream == null )
		{
			throw new IntegrationException( "No stream to compute the checksum of" );
		}

		CRC32 checkSum = new CRC32();
		byte[] buffer = new byte[4096];
		try
		{
			int read;
			while( (read = inputStream.read( buffer )) > -1 )
			{
				checkSum.update( buffer, 0, read );
			}
			inputStream.close();
		}
		catch( IOException e )
		{
			throw new IntegrationException( "Failure computing checksum", e );
		}
		return checkSum.getValue();
	}
}
