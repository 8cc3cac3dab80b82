package com.jaltazo.integration.util;

import com.jaltazo.integration.error.IntegrationException;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class ValueConversionUtil provides utility methods for value type conversions
 * between Strings, Dates, integers, numbers, BigDecimal and Boolean.
 * 
 */
public final class ValueConversionUtil
{
   /**
    * BigDecimal that represents a value of zero. 
    */
   public static final BigDecimal ZERO_BIGDECIMAL = BigDecimal.valueOf(0);
   
   /**
    * BigDecimal that represents a value of one. 
    */
   public static final BigDecimal ONE_BIGDECIMAL = BigDecimal.valueOf(1);

   /**
    * Scale that stringAsBigDecimal(String) forces on parsed values.
    */
   public static final int BIG_DECIMAL_SCALE = 16;

   /**
    * Implied decimal places in the percent output strings.
    */
   public static final int PERCENT_SCALE = 5;

   /** Date format used for yyyyMMdd date strings */
   private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

   private static String _whiteSpace;
    
   private static final int AMOUNT_OF_WHITESPACE = 15;
   /**
    * Number of decimal places in a percentage.
    */
   private static final int PERCENTAGE_DECIMAL_PLACES = 3;


   /**
    * Builds the AMOUNT_OF_WHITESPACE (15) spaces that padLongValue puts in front of the digits.
    */
   static
   {
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < AMOUNT_OF_WHITESPACE; i++)
      {
         stringBuffer.append(" ");
      }
      _whiteSpace = stringBuffer.toString();
      DATE_FORMAT.setLenient(false);

   }



   private ValueConversionUtil()
   {
   }

   /**
    * Strings from external systems are padded with spaces and ideally
    * trimmed before writing into database unless otherwise required by
    * the external system.
    * 
    * @param value
    * @return String w/out whitespace
    */
   public static String trimString(String value)
   {
      return (value == null) ? null : value.trim();
   }
   
   /**
    * Converts a boolean value representing response to a question
    * into a SAP character which can be read by SAP forms.
    * 
    * @param value The flag indicating YES.
    * @return "X" if true or "" if false.
    */
   public static String booleanAsSapChar(boolean value)
   {
      return (value) ? "X" : "";
   }
   

   /**
    * This function will return null if the value passed is not null, but an
    * empty string.  This is useful if storing in the database where you do not want
    * to store an empty string, but a null value.
    * 
    * @param value The value to check for empty string.  If value is not null and
    * empty, function returns null.  Otherwise the trimmed value is returned.
    * @return String The trimmed value passed in or null if the value is an empty string.
    */
   public static String stringNullIfEmpty( String value )
   {
      if (value != null)
      {
         // A value that is empty once trimmed, "  " included, becomes null.
         return (value.trim().length() > 0) ? value.trim() : null;
      }
      else
      {
         return value;
      }

   }


   /**
    * This function will return an empty string if the value passed is null.
    * This is useful if storing in the database where you do not want
    * to store a null value.
    * 
    * @param value The value to check for null.  If value is not null and
    * empty, function returns empty string.  If otherwise, value is returned.
    * @return String The value passed in or empty if the value is null.
    */
   public static String stringEmptyIfNull(String value)
   {
      return (value == null) ? "" : value;
   }


   /**
    * Utility method to take a passed String representing a date (in a
    * yyyyMMdd format) and create a Date object out of it.
    * 
    * @param value
    * @return Date
    */
   public static synchronized Date stringAsDate(String value)
      throws IntegrationException
   {
      // The method is synchronized because DATE_FORMAT is one shared SimpleDateFormat. That format
      // is strict, so month 13 fails rather than rolling into the next year.
      if (value == null)
         return null;

      String newValue = trimString(value);
      if (newValue.length() == 0)
         return null;

      try
      {
         return (DATE_FORMAT.parse(trimString(newValue)));
      }
      catch (ParseException e)
      {
         throw new IntegrationException("Error converting date " + value + ": " +
                                        e.getMessage());
      }
   }



   /**
    * Utility method to take a passed String representing an integer value and
    * returns the int.<br> Returns 0 if the passed string is null or empty.
    * @param value A string representing an integer.
    * @return The integer represented by the string, or zero if the string is null or empty.
    * @throws NumberFormatException If the string is not a parsable integer.
    */
   public static int stringAsInt(String value)
   {
      String newValue = trimString(value);
      // Blank gives 0. Text like "12a", or a value outside int range, throws
      // NumberFormatException.
      return (newValue == null || newValue.length() == 0) ? 0 : Integer.parseInt(newValue);
   }


   /**
    * Utility method to take a passed String and return a BigDecimal with a scale
    * of BIG_DECIMAL_SCALE. Null strings or strings containing only white space
    * lead to a null BigDecimal object.
    * 
    * @param value The string to convert to BigDecimal.
    * @return The new big decimal object.  Returns null if the string is null or has 0 length.
    * @throws NumberFormatException  If string does not contain a parsable decimal value.
    * @see java.math.BigDecimal
    */
   public static BigDecimal stringAsBigDecimal(String value)
   {
      return stringAsBigDecimal(value, BIG_DECIMAL_SCALE);
   }


   /**
    * Utility method to take a passed String and return a BigDecimal with no scale.
    * Returns null if the string is null, length 0 or contains only spaces.
    * @param value The string to convert to BigDecimal.
    * @return The new big decimal object, or null if the string is null or has 0 length.
    * @see java.math.BigDecimal
    * @throws NumberFormatException  If string does not contain a parsable decimal value.
    */
   public static BigDecimal stringAsBigDecimalNoScale(String value)
   {
      return stringAsBigDecimal(value, 0);
   }

   /**
    * Utility method to take a passed String and return a BigDecimal with the given scale.
    * Returns null if the string is null, length 0 or contains only spaces.
    * @param value The string to convert to BigDecimal.
    * @param scale The scale of the result.
    * @return The new big decimal object, or null if the string is null or has 0 length.
    * @see java.math.BigDecimal
    * @throws NumberFormatException  If string does not contain a parsable decimal value.
    */
   public static BigDecimal stringAsBigDecimal(String value, int scale)
   {
      String newValue = trimString(value);
      if( newValue == null )
         return null;
    
      if (newValue.length() == 0)
         return null;
    
      // Look for a trailing minus sign. The legacy format for negative
      // numbers is 9999-, which BigDecimal does not understand.
      if ( newValue.charAt( newValue.length() - 1 ) == '-' )
      {
         // Trailing-minus input such as "12.50-" gives -12.50, at the given scale.
         BigDecimal bigDecimal = new BigDecimal( newValue.substring( 0, newValue.length() - 1 ) );
         
         return bigDecimal.negate().setScale(scale);
      }

      // setScale without a rounding mode throws ArithmeticException when digits would be lost. At
      // scale 0, "1.0" gives 1 but "1.5" throws.
      return new BigDecimal(newValue).setScale(scale);
   }

   /**
    * Same as {@link #stringAsBigDecimal}, but never has a null result.
    * A null, empty or all blank input returns ZERO_BIGDECIMAL.<br>
    * Example inputs -- input(result)<br>
    * <code>null</code>(0) <br>
    * <code>""</code> (0) <br>
    * <code>"  "</code> (0) <br>
    * <code>"0"</code>    (0) <br>
    * <code>"1"</code>    (1) <br>
    * <code>"10"</code>   (10) <br>
    * 
    * 
    * @param value The string to convert to BigDecimal.
    * @return The new big decimal object, or ZERO_BIGDECIMAL if the string is null or has 0 length.
    * @throws NumberFormatException  If string does not contain a parsable decimal value.
    */
   public static BigDecimal stringAsNonZeroBigDecimal(String value)
   {
   	// Null or blank input returns ZERO_BIGDECIMAL rather than null.
   	return getNonNullBigDecimal(stringAsBigDecimal(value));
   }

   /**
    * Utility method to take a passed String in an integer format and scale it
    * into a BigDecimal representing a monetary value.
    * 
    * @param value The string to convert to BigDecimal.
    * @return The BigDecimal object after converting the string to a decimal and
    * scaling to the defined currency numeric scale.
    * @throws NumberFormatException If the BigDecimal cannot be created.
    */
   public static BigDecimal stringAsCurrency( String value, int currencyDecimalPlaces )
   {
      BigDecimal bigDecimalValue = stringAsBigDecimalNoScale( value );
   	if( bigDecimalValue == null )
   		return null;
   	
   	// Implied decimals: "12345" with 2 places gives 123.45, and "12345-" gives -123.45. "123.00"
   	// parses to 123, then becomes 1.23.
   	return bigDecimalValue.movePointLeft( currencyDecimalPlaces );
   }
   
   
   
   /**
    * Returns a BigDecimal with number format and precision
    * defined here in a PERCENTAGE_DECIMAL_PLACES length variable.  
    * PERCENTAGE_DECIMAL_PLACES refers to the number of decimal places
    * directly after the 0.
    *  
    * @param value The string to convert to BigDecimal.
    * @return The new big decimal object.
    */
	public static BigDecimal stringAsPercentage(String value)
	{
		BigDecimal bigDecimalValue = stringAsBigDecimalNoScale(value);
		if (bigDecimalValue == null)
			return null;

		// Three implied decimals, so "12500" gives 12.500.
		return bigDecimalValue.movePointLeft(PERCENTAGE_DECIMAL_PLACES);
	}
   
   
   
   
   /**
    * Returns an BigDecimal scaled to an allowed number of decimal points, like discount percents or taxes.
    * @param value  The string to convert to BigDecimal.
    * @return The new big decimal object.
    */
   public static BigDecimal stringAsQuantity( String value )
   {
   	// Quantities use the same three implied decimals as percentages.
   	return stringAsPercentage( value );
   }
     
   


   /**
    * Returns a boolean indicating whether the String contains only 
    * numeric characters. An empty String returns true.
    * 
    * @param value The String to test
    * 
    * @return boolean The result of the test
    */
   public static boolean isNumericString( String value )
   {
      // An empty string returns true and null throws NullPointerException. Character.isDigit also
      // accepts non-ASCII digits.
      for (int i = 0; i < value.length(); i++)
      {
         if ( !Character.isDigit(value.charAt(i)) )
         {
            return false;
         }
      }
      return true;
   }


    /**
     * Convert a string to a truncated value.  If only a numeric string is seen, then parse and print as a Long.  If
     * not a numeric string, print as string value.
     *
     * @param value
     * @return
     */
    public static String stringAsTextOrNumber(String value, boolean isRemoveLeadingZerosEnabled)
	{
		String newValue = trimString(value);
		if (isRemoveLeadingZerosEnabled && newValue != null && newValue.length() > 0 &&
			ValueConversionUtil.isNumericString(newValue))
		{
			// Strips leading zeros, so "000123" gives "123". A value beyond long's range throws
			// NumberFormatException.
			newValue = String.valueOf(Long.parseLong(newValue));
		}
		return newValue;
	}


   /**
    * This function returns the string passed, or an empty string if null
    * is passed.
    * 
    * @param string The string to check for null.
    * 
    * @return The string passed, or an empty string.
    */
   public static String getNonNullString(String string)
   {
      return(string == null) ? "" : string;
   }


   /**
    * This function returns the BigDecimal passed if it is not null, otherwise,
    * ZERO_BIGDECIMAL is returned.
    * 
    * @param bigDecimal The BigDecimal to check for null.
    * 
    * @return BigDecimal passed, if not null, otherwise ZERO_BIGDECIMAL.
    */
   public static BigDecimal getNonNullBigDecimal(BigDecimal bigDecimal)
   {
      return (bigDecimal == null) ? 
               ZERO_BIGDECIMAL : bigDecimal;
   }


   /**
    * This function returns a string representation of bigDecimal passed if it is
    * not null, otherwise, the string representation of zero is returned.
    * 
    * @param bigDecimal The BigDecimal to convert into a string.
    * 
    * @return String The string representation of bigDecimal or zero
    * if bigDecimal is null.
    */
   public static String bigDecimalAsNonNullString(BigDecimal bigDecimal)
   {
      return bigDecimalAsNonNullString(bigDecimal, false);
   }


   /**
    * This method converts a BigDecimal value into a String representing number value for
    *  the BigDecimal passed, treating null as zero.  If negate
    * is true, the value is negated first.
    * @param bigDecimal The BigDecimal to convert to a string.
    * @param negate If true, negate the value of <code>bigDecimal</code> before returning.
    * @return The string representing the value, or Zero
    */
   public static String bigDecimalAsNonNullString(BigDecimal bigDecimal, boolean negate)
   {
      BigDecimal value = getNonNullBigDecimal(bigDecimal);
      if (negate)
      {
         value = value.negate();
      }
      return value.toString();
   }


   /**
    * This method converts a BigDecimal value into a US currency String.
    * @param bigDecimal The BigDecimal to convert to a string.
    * @return The string representing a currency amount.
    */
   public static String bigDecimalAsCurrency( BigDecimal bigDecimal )
   {

      NumberFormat currencyFormat = NumberFormat.getCurrencyInstance( Locale.US );
     
      // Formats the BigDecimal itself, so no digit is lost; a null value throws.
      // For example, 1234.5 formats as "$1,234.50".
      return currencyFormat.format( bigDecimal );
   }
   
   
   /**
    * This method converts a BigDecimal value into a String representing a percent value with
    * PERCENT_SCALE decimal places. 
    * @param bigDecimal The BigDecimal to convert to a string.
    * @return The string representing a percentage amount.
    */
   public static String bigDecimalAsPercentString( BigDecimal bigDecimal )
   {
      return bigDecimalAsPercentString( bigDecimal, false );
   }
   
   /**
    * This method converts a BigDecimal value into a String representing a percent value
    * without rounding. 
    * @param bigDecimal The BigDecimal to convert to a string.
    * @return The string representing a percentage amount.
    */
   public static String bigDecimalAsPercentStringNoRound( BigDecimal bigDecimal )
   {
      return bigDecimalAsPercentStringNoRound( bigDecimal, false );
   }


   /**
    * This method converts a BigDecimal value into a String representing number value for
    *  the BigDecimal passed, treating null as zero.  The scale of the
    *  percent is determined by the PERCENT_SCALE field.
    *  
    * @param bigDecimal The BigDecimal to convert to a string.
    * @param negate if <code>true</code> negate the value of the BigDecimal.
    * @return The string representing a percentage amount.
    */
   public static String bigDecimalAsPercentString( BigDecimal bigDecimal, boolean negate )
   {
      return bigDecimalAsNumericString( bigDecimal, PERCENT_SCALE, negate );
   }

   /**
    * This method converts a BigDecimal value into a String representing number value for
    *  the BigDecimal passed, treating null as zero, without rounding.
    *  
    * @param bigDecimal The BigDecimal to convert to a string.
    * @param negate if <code>true</code> negate the value of the BigDecimal.
    * @return The string representing a percentage amount.
    */
   public static String bigDecimalAsPercentStringNoRound( BigDecimal bigDecimal, boolean negate )
   {
      return bigDecimalAsNumericStringNoRound( bigDecimal, PERCENT_SCALE, negate );
   }


   /**
    * This method converts a BigDecimal value into a String representing number value for
    *  the BigDecimal passed, treating null as zero.
    * @param bigDecimal The BigDecimal to convert to a string.
    * @param currencyDecimalPlaces the amount of decimal places in the format
    * @return The string representing the amount.
    */
   public static String bigDecimalAsNumericString( BigDecimal bigDecimal, int currencyDecimalPlaces )
   {
      return bigDecimalAsNumericString( bigDecimal, currencyDecimalPlaces, false );
   }


   /**
    * This method converts a BigDecimal value into a String representing number value for
    *  the BigDecimal passed, treating null as zero.  
    * @param bigDecimal The BigDecimal to convert to a string.
    * @return The string representing a currency amount.
    */
   public static String bigDecimalAsNumericString( BigDecimal bigDecimal, boolean negate, int currencyDecimalPlaces )
   {
      return bigDecimalAsNumericString( bigDecimal, currencyDecimalPlaces, negate );
   }
   


   /**
    * This function will pad a long value with blank space. The output string
    * will be a specific length with the value, followed by a minus sign for
    * negative values or a space otherwise.
    * <p>
    * All package classes should use this function to pad long values.
    * 
    * @param value      Long value.
    * 
    * @return String This is the string format with negation and padding.
    */
   public static String padLongValue( long value )
   {
      // Output is always 15 chars: the digits, then a sign char ('-' or ' '), padded with spaces
      // on the left. For example, -1234 gives ten spaces then "1234-", and 1234 gives ten spaces
      // then "1234 ".
      long newValue = value;
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append(_whiteSpace);
      boolean isNegative = newValue < 0;
      if (isNegative)
      {
         newValue *= -1;
      }
      stringBuffer.append(newValue);
      if (isNegative)
      {
         stringBuffer.append("-");
      }
      else
      {
         stringBuffer.append(" ");
      }
      int length = stringBuffer.length();
      int offset = length - AMOUNT_OF_WHITESPACE;
      // Keeps the last 15 chars, so a magnitude with more than 14 digits loses its leading digits.
      return stringBuffer.toString().substring(offset, length);
   }
   
   
   /**
    * Left-pads a string with spaces, or truncates it, so that it is
    * exactly the specified length.
    */  
   public static String padValue( String value, int length )
   {
      // A null value returns null. For example, ("abc", 5) gives "  abc" and ("abcdef", 4) gives
      // "abcd".
      if (value == null)
      {
         return value;
      }
   
      if( value.length() > length )
      {
         return value.substring(0, length);
      }
      else
      {
         StringBuffer stringBuffer = new StringBuffer();
   
         int padding = length - value.length();
         for (int i = 0; i < padding; i++)
         {
            stringBuffer.append(" ");
         }
         stringBuffer.append(value);
         return stringBuffer.toString();
      }      
   }


   /**
    * This method converts a BigDecimal value into a String representing number value for
    *  the BigDecimal passed, treating null as zero.
    * @param bigDecimal The BigDecimal to convert to a string.
    * @param negate if <code>true</code> negate the value of the BigDecimal.
    * @param scale  the amount of decimal places in the format
    * @return The string representing the amount.
    */
   public static String bigDecimalAsNumericString( BigDecimal bigDecimal, int scale, boolean negate )
   {
      BigDecimal newBigDecimal = (bigDecimal == null) ? ZERO_BIGDECIMAL : bigDecimal;
      // Rounds half-even to the implied scale, then negates. At scale 2, 12.345 becomes 1234 and
      // 12.355 becomes 1236, both padded by padLongValue.
      newBigDecimal = newBigDecimal.setScale(scale, BigDecimal.ROUND_HALF_EVEN);
      if( negate )
      {
         newBigDecimal = newBigDecimal.negate();
      }
      
      // Only the low 64 bits of the unscaled value are kept, so very large values wrap around.
      return padLongValue( newBigDecimal.unscaledValue().longValue() );
   }
   
   
   /**
    * This method converts a BigDecimal value into a String representing number value for
    *  the BigDecimal passed, treating null as zero. The value is scaled to the given
    *  decimal places without rounding.
    * @param bigDecimal The BigDecimal to convert to a string.
    * @param negate if <code>true</code> negate the value of the BigDecimal.
    * @param scale  the amount of decimal places in the format
    * @return The string representing a percentage amount.
    */
   public static String bigDecimalAsNumericStringNoRound( BigDecimal bigDecimal, int scale, boolean negate )
   {
      // At scale 5, 1.5 becomes "150000" plus a trailing space, padded to 15 chars.
      BigDecimal newBigDecimal = (bigDecimal == null) ? ZERO_BIGDECIMAL : bigDecimal;
      // Throws ArithmeticException if the value has nonzero digits beyond the scale.
      newBigDecimal = newBigDecimal.setScale( scale, BigDecimal.ROUND_UNNECESSARY );
      if( negate )
      {
         newBigDecimal = newBigDecimal.negate();
      }
      
      return padLongValue( newBigDecimal.unscaledValue().longValue() );
   }

   
   public static BigDecimal addBigDecimals( BigDecimal value1, BigDecimal value2 )
   {
   	// A null operand counts as zero, so two nulls give ZERO_BIGDECIMAL.
   	return getNonNullBigDecimal( value1 ).add( getNonNullBigDecimal( value2 ) );
   }


   /**
    *  getScaledBigDecimal
    *
    *  Check for a null BigDecimal and return a scaled BigDecimal
    *
    *  @param value   BigDecimal to test and scale
    *
    *  @return the BigDecimal scaled to BIG_DECIMAL_SCALE decimal places
    *
    * @throws NumberFormatException If the BigDecimal cannot be created.
    */
   public static BigDecimal getScaledBigDecimal( BigDecimal value, String fieldName )
   {
   	// A null value returns null. fieldName is used only in the exception message.
   	if( value == null )
   	{
   		return null;
   	}
   	
   	// Scale the big decimal value passed to BIG_DECIMAL_SCALE decimal places.
      BigDecimal result = value.setScale(BIG_DECIMAL_SCALE, BigDecimal.ROUND_HALF_EVEN);
      if (result == null)
      {
      	throw new NumberFormatException( "error parsing BigDecimal. Value: '" + value + "', field '" + fieldName + "'" );
      }
      
      return result;
	}
}
