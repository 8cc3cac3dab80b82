package com.jaltazo.integration.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.StackObjectPool;

/**
 * Reads dates in the forms that the tax engine and this library write. The formats are strict and
 * come from one pool each, since a SimpleDateFormat must not be shared across threads.
 */
public final class DateUtil
{
   /** The form in which requests carry dates. */
   public static final String XML_DATE_FORMAT = "yyyy-MM-dd";

   /** The form that Date.toString prints. */
   private static final String DATE_TO_STRING_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";

   private static final String[] FORMATS = { XML_DATE_FORMAT, "yyyyMMdd", DATE_TO_STRING_FORMAT };

   private static final ObjectPool[] POOLS = new ObjectPool[FORMATS.length];

   static
   {
      for (int i = 0; i < FORMATS.length; i++)
      {
         POOLS[i] = new StackObjectPool(new SimpleDateFormatFactory(FORMATS[i]));
      }
   }

   private DateUtil()
   {
   }

   /**
    * Returns the date that the whole text gives in the first format that reads it, or null when
    * the text is null or no format reads it.
    */
   public static Date parseAnyDate(String value)
   {
      if (value == null)
         return null;

      String text = value.trim();
      for (int i = 0; i < POOLS.length; i++)
      {
         Date date = parse(POOLS[i], text);
         if (date != null)
            return date;
      }
      return null;
   }

   private static Date parse(ObjectPool pool, String text)
   {
      SimpleDateFormat format = null;
      try
      {
         format = (SimpleDateFormat) pool.borrowObject();
         ParsePosition position = new ParsePosition(0);
         Date date = format.parse(text, position);
         return (position.getIndex() == text.length()) ? date : null;
      }
      catch (Exception e)
      {
         return null;
      }
      finally
      {
         if (format != null)
         {
            try
            {
               pool.returnObject(format);
            }
            catch (Exception e)
            {
               // The format is dropped; the pool makes another when needed.
            }
         }
      }
   }
}
