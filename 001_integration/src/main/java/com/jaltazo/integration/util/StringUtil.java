package com.jaltazo.integration.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Class StringUtil provides utility methods for String type properties.
 * 
 */
public final class StringUtil
{
   private StringUtil()
   {
   }

   static final BigDecimal ZERO_BIGDECIMAL        = new BigDecimal("0");
   static final BigDecimal NEGATIVE_ONE_BIGDECIMAL = new BigDecimal("-1");
   static final String NO                         = "N";
   static final String YES                        = "Y";
   public static final int DEFAULT_STRING_LENGTH = 30;
   public static final String NEW_LINE = System.getProperty("line.separator");

   /**
    * Return a new String which has all quotes escaped with \'
    * 
    * @param source The String to escape.
    * @return A string with single quotes escaped.
    */
   public static String escapeSingleQuotes(String source)
   {
      // For example, it's becomes it\'s. A null source returns null.
      return replaceChars(source, "\'", "\\\'");
   }

   /**
    * Return a new String which has all single quotes escaped with a second
    * single quote '' for use in SQL Statements.
    * 
    * @param source The String to escape.
    * @return A string with single quotes escaped.
    */
   public static String escapeSqlSingleQuotes(String source)
   {
      // For example, O'Neil becomes O''Neil.
      return replaceChars(source, "\'", "''");
   }

   /**
    * Return a string representation of the passed object. If passed object is
    * NULL, returns empty string.
    * 
    * @param object The Object to convert to string.
    * 
    * @return String representation of object or empty string if object is null.
    */
   public static String getNonNullString(Object object)
   {
      return (object == null) ? "" : object.toString();
   }

   /**
    * This method returns a new String composed of the characters of source
    * string with all occurrences of a specified set of characters replaced with
    * another string.
    * 
    * @param source                    The source String.
    * @param chars                   The string of characters to replace
    * @param replaceChars          The string to replace the charactes parameter
    * with.
    * 
    * @return The string with the replacements made.
    */
   public static String replaceChars(String source, 
                                     String chars, 
                                     String replaceChars)
   {
      // chars is matched as one whole substring, not as a set of characters. For example,
      // replaceChars("a--b", "--", "+") gives "a+b".
      if (source == null)
         return null;

      if (chars == null)
         return source;

      // A null replacement deletes each match.
      String replace = (replaceChars == null) ? "" : replaceChars;

      int length = chars.length();
      StringBuffer result = new StringBuffer(source.length());
      int i = 0, j = 0;
      do
      {
         i = source.indexOf(chars, j);
         if (i >= 0)
         {
            result.append(source.substring(j, i));
            result.append(replace);
         }
         else
            result.append(source.substring(j, source.length()));
         // The search resumes after the match, so text just inserted is never searched again.
         // Replacing ' with '' therefore ends.
         j = i + length;
      }
      while (i >= 0);

      return result.toString();
   }


	/**
    * This method returns a new String composed of the characters of source
	 * string with all occurrences of a specified array of characters replaced
	 * with another string.
	 * 
    * @param source The source String.
    * @param chars An array of chars to replace
    * @param replace The string to replace the chars parameters with.
	 * 
    * @return The string with the replacements made.
	 */
	public static String replaceChars(String source, String[] chars, String replace)
	{
		// Replacements run in array order on the running result, so a later entry can match text
		// that an earlier one inserted.
		String result = source;
		for(int i=0; i< chars.length; i++)
		{
			result = replaceChars(result, chars[i], replace);
		}
		return result;
	}


   /**
    * This method determines if a string is empty.
    * 
    * @param value The String to test
    * 
    * @return true if the value is null or an empty string.
    */
   public static boolean isEmptyString(Object value)
   {
      if (value == null)
         return true;
      // Only null and "" count as empty. "  " does not.
      return (("").equals(value));
   }


   /**
    * This method returns a boolean value expressed as a String object.  "Y" or "true" values return a true value.
    * Null or any other value return false.
    * @see #stringAsBooleanWithDefault
    * @see #stringAsBooleanObject
    * @param string The string to convert to a boolean.
    * @return The boolean representation of the string.
    */
   public static boolean stringAsBoolean(String string)
   {
       if (string == null)
           return false;

       String trimmedString = string.trim();
       // Case-insensitive after trimming, so " y " and "TRUE" are true and "yes" is false.
       return (YES.equalsIgnoreCase(trimmedString)) || ("true".equalsIgnoreCase(trimmedString));
   }


   /**
    * This method returns a boolean value expressed as a String object.  "Y" or "true" values return a true value.
    * Null or any other value return false. This method includes a default value parameter, that will be returned if
    * the input string is null.
    * @param string The string to convert to a boolean.
    * @param defaultValue The default value returned if the input string is null.
    * @return The boolean representation of the string or the default.
    * @see #stringAsBoolean
    * @see #stringAsBooleanObject
    */
   public static boolean stringAsBooleanWithDefault(String  string,
                                                    boolean defaultValue)
   {
       if (string == null)
           return defaultValue;

       String trimmedString = string.trim();
       return (YES.equalsIgnoreCase(trimmedString)) || ("true".equalsIgnoreCase(trimmedString));
   }


   /**
    * This method returns a Boolean value expressed as a String object.  "Y" or "true" values return a true value.
    * Null returns null.  Any other value returns false.
    * @param string The string to convert.
    * @return A Boolean representation of <code>string</code>.  Null if <code>string</code> is null.
    * @see #stringAsBooleanWithDefault
    * @see #stringAsBoolean
    */
   public static Boolean stringAsBooleanObject(String string)
   {
       if (string == null)
           return null;

       String trimmedString = string.trim();
       return ((YES.equalsIgnoreCase(trimmedString)) || ("true".equalsIgnoreCase(trimmedString))) ? Boolean.TRUE : Boolean.FALSE;
   }


   /**
    * This method returns a Boolean value expressed as an Object.  "Y" or "true" values return a true value.
    * Null returns null.  Any other value returns false.
    * @param value The value to convert.
    * @return A Boolean representation of <code>value</code>.  Null if <code>value</code> is null.
    * @see #stringAsBooleanWithDefault
    * @see #stringAsBoolean
    */
   public static Boolean objectAsBooleanObject(Object value)
   {
       return stringAsBooleanObject((value == null) ? null : value.toString());
   }


   /**
    * This method returns a String expressing a boolean value.  If the input is true, "Y" is returned.
    * If the input is false, "N" is returned.
    * @param bool The boolean to convert to a String value representing a Boolean.
    * @return The String representation of the boolean.
    */
   public static String booleanAsString(boolean bool)
   {
      return bool ? YES : NO;
   }

   /**
    * This method returns a String expressing a boolean value.  If the input is true, "true" is returned.
    * If the input is false, "false" is returned.
    * @param bool The boolean to convert to a String value representing a Boolean.
    * @return The String representation of the boolean.
    */
   public static String booleanAsTrueFalseString(boolean bool)
   {
      return bool ? "true" : "false";
   }

   /**
    * Return a string representation of a Boolean Object. A null object will
    * result in a null string representation.
    * 
    * @param bool The Boolean to convert to a String value
    * 
    * @return The String representation of the boolean object.
    */
   public static String booleanObjectAsString(Boolean bool)
   {
      if (bool == null)
      {
         return null;
      }
      else
      {
         return booleanAsString(bool.booleanValue());
      }
   }

   /**
    * This method returns a String expressing a boolean value.  If the input string is "Y", "Y" is returned.
    * Any other value returns "N".
    * @param string The string to convert to a String value representing a Boolean.
    * @return The String representation of the boolean.
    */
   public static String stringAsBooleanString(String string)
   {
      // Case-sensitive, unlike the methods above, so "y" gives "N".
      return (string != null && YES.equals(string.trim())) ? YES : NO;
   }   
   
   
   /**
    * This method converts a numeric string to a BigDecimal object.
    * @param value  The string to convert.
    * @return A BigDecimal object, or null if the string is null, empty or "null".
    */
   public static BigDecimal stringAsBigDecimal(String value)
   {
     // These checks see the untrimmed value. Only the BigDecimal constructor sees the trimmed
     // text. The literal string "null" is treated like null.
     if ((value == null) || (value.length() == 0) || ("null".equals(value)))
           return null;

     return new BigDecimal(value.trim());
   }
 
   /**
    * Removes only the trailing run of chr. For example, ("1.500", '0') gives "1.5", and a string
    * made only of chr gives "".
    */
   public static String stripTrailingChars(String inString, char chr)
   {
       int end = 0;
       for (end = inString.length() - 1; end >= 0; end--)
       {
           if (inString.charAt(end) == chr)
               continue;
           else
               break;
       }

       // end is the last index not equal to chr, or -1 when there is none.
       return inString.substring(0, end + 1);
   }



   /**
    * This function derives a string representation of the list contents, comma separated.
    * @param list  The list to enumerate.
    * @return The comma separated string.
    */
   public static String listAsCommaSeperatedString(List list)
   {
       return listAsStringSeperatedString(list, ",");
   }


   /**
    * This function derives a string representation of the list contents, separated by line separators.
    * @param list  The list to enumerate.
    * @return The line separated string.
    */
   public static String listAsNewLineSeperatedString(List list)
   {
       return listAsStringSeperatedString(list, System.getProperty("line.separator"));
   }


   /**
    * This function derives a string representation of the list contents, separated by a
    * given string.
    * @param list  The list to enumerate.
    * @param str The string to separate elements of the list.
    * @return The separated string.
    */
   public static String listAsStringSeperatedString(List list, String str)
   {
       StringBuffer stringBuffer = new StringBuffer();
       // An empty list gives "". Null elements are appended as "null".
       for (int i = 0; i < list.size(); i++)
       {
           if (i > 0)
               stringBuffer.append(str);
           stringBuffer.append(list.get(i));
       }
       return stringBuffer.toString();
   }



   /**
    * This method returns a boolean value expressed as a String object.  "Y" or "true" values return a true value.
    * Null or any other value return false.  This method includes a default value parameter, that will be returned
    * if the input string is null.
    * @param string The string to convert to a boolean.
    * @param defaultValue The default value to be returned if the string is null.
    * @return The boolean representation of the string.
    */
   public static boolean stringAsBooleanWithDefaultValue( String string, boolean defaultValue )
   {
      if( string == null )
      {
         return defaultValue;
      }
      else
      {
         // Same result as stringAsBooleanWithDefault.
         return stringAsBoolean( string );
      }
}



   /**
    * Return a String containing the contents of the fileName passed 
    * from the current class' ClassLoader.
    *
    * @param fileName Filename to load.
    *
    * @return The contents of the file as a String.
    *
    * @throws IOException
    */
   public static String getResourceAsString(String fileName) throws IOException
   {
      // The name is resolved by the class loader, so it is relative to the classpath root with no
      // leading slash.
      ClassLoader    loader      = StringUtil.class.getClassLoader();        
      InputStream    inputStream = loader.getResourceAsStream(fileName); 
      
      if (inputStream == null)
         throw new IOException("The file \'" + fileName 
                               + "\' could not be found.");

      String         s           = StringUtil.getInputStreamAsString(inputStream);
      inputStream.close();
      
      return s;
   }
   
   
   
   /**
    * Return the content fetched from the given URL with an HTTP GET.
    *
    * @param url The URL to read.
    * @return The content as a String.
    * @throws IOException
    */
   public static String getUrlAsString(String url)
      throws IOException
   {
     HttpURLConnection  connection         = null;
     InputStream        inputStream        = null;

      URL servletUrl = new URL(url );
      // The cast needs an http or https URL. Other schemes throw ClassCastException.
      connection = (HttpURLConnection)servletUrl.openConnection();
      connection.setDoInput(true);
      connection.setUseCaches(false);
      connection.setRequestMethod("GET");               
      try
      {
         // HttpURLConnection throws IOException here for error status codes.
         inputStream = connection.getInputStream();
         
         return StringUtil.getInputStreamAsString(inputStream);
      }
      finally
      {
         if (inputStream != null)
            inputStream.close();
         connection.disconnect();
      }
   }

   /**
    * Return a String containing the contents of the InputStream passed.
    *
    * @param inputStream
    *
    * @return String 
    *
    * @throws IOException
    */
   public static String getInputStreamAsString(InputStream inputStream)
                       throws IOException
   {
      // Decodes with the platform default charset, line terminators included.
      InputStreamReader    isr       = new InputStreamReader(inputStream);
      BufferedReader       inReader  = new BufferedReader(isr);
      StringBuffer         buf       = new StringBuffer();      
      char[]               chars     = new char[4096];
      int                  read      = 0;
      
      try
      {
         while( (read=inReader.read(chars)) != -1 )
            buf.append( chars, 0, read );
      }
      finally
      {
         inReader.close();
      }
      
      return buf.toString();
   }



   
   /**
    * Will save a string to a file.
    * @param content The content of the file to write.
    * @param dirName The name of the directory to write to.
    * @param fileName The name of the file to create.
    * @param isAppend will the new content be appended to an already existing file.
    * @throws java.io.IOException
    */
   public static void saveStringAsFile(String content, String dirName,
                                       String fileName, boolean isAppend) throws IOException
   {
      // Write file.
      FileWriter     fileWriter = new FileWriter(new File(dirName, fileName), isAppend);
      BufferedWriter out = new BufferedWriter (fileWriter );
      // Null content writes nothing, which still truncates the file unless isAppend is true.
      out.write(content ==  null ? "" : content);
      out.close();
   }
}
