/*
 * Writes one object to a file with Java serialization and reads one back, closing each stream even
 * when writing or reading fails.
 */
package com.jaltazo.integration.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serializes objects to and from files.
 */
public final class Serializer
{
	private Serializer()
	{
	}
	
	
	public static void serialize( Object o, String fileName ) throws IOException
	{
		File outputFile = new File( fileName );
		serialize( o, outputFile );
	}

	public static void serialize( Object o, File outputFile ) throws IOException
	{
		// remove file if exists
		boolean isDeleted = outputFile.delete();
		// Delete also returns false when no file existed yet, so this message alone does not mean
		// an old file is left behind.
		if ( !isDeleted )
		{
			System.err.println("Could not delete file in serializer");
		}
		
		// create a new file
		boolean success = outputFile.createNewFile();
		// The object is written only if a new file was created; otherwise the method returns
		// without writing or throwing.
		if( success )
		{
			// Serialize object
			ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( outputFile ) );
			try
			{
				out.writeObject( o );
			}
			finally
			{
				out.close();
			}
		}
	}

	public static Object deserialize( File inputFile ) throws IOException, ClassNotFoundException
	{
		Object o = null;

		// Deserialize object
		ObjectInputStream in = new ObjectInputStream( new FileInputStream( inputFile ) );
		try
		{
			o = in.readObject();
		}
		finally
		{
			in.close();
		}
		
		return o;
	}
}
