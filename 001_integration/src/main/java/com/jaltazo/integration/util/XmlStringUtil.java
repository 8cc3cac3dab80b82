package com.jaltazo.integration.util;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes the elements of a request document. A null value writes no element, and text is escaped
 * so that the document stays well-formed.
 */
public final class XmlStringUtil
{
   private XmlStringUtil()
   {
   }

   /**
    * Writes &lt;name&gt;value&lt;/name&gt; and a line break; nothing when value is null.
    */
   public static void addTag(Writer writer, String name, String value) throws IOException
   {
      if (value == null)
         return;

      addOpenTag(writer, name);
      writer.write(escape(value));
      addCloseTag(writer, name);
   }

   public static void addTag(Writer writer, String name, BigDecimal value) throws IOException
   {
      if (value != null)
         addTag(writer, name, value.toString());
   }

   /**
    * Booleans are written as "true" or "false".
    */
   public static void addTag(Writer writer, String name, Boolean value) throws IOException
   {
      if (value != null)
         addTag(writer, name, StringUtil.booleanAsTrueFalseString(value.booleanValue()));
   }

   /**
    * Dates are written in DateUtil.XML_DATE_FORMAT, which DateUtil.parseAnyDate reads back.
    */
   public static void addTag(Writer writer, String name, Date value) throws IOException
   {
      if (value != null)
         addTag(writer, name, new SimpleDateFormat(DateUtil.XML_DATE_FORMAT).format(value));
   }

   public static void addOpenTag(Writer writer, String name) throws IOException
   {
      writer.write('<');
      writer.write(name);
      writer.write('>');
   }

   /**
    * With newLine true, a line break follows the tag, for wrappers whose children follow on new
    * lines.
    */
   public static void addOpenTag(Writer writer, String name, boolean newLine) throws IOException
   {
      addOpenTag(writer, name);
      if (newLine)
         writer.write('\n');
   }

   /**
    * Writes the open tag with one attribute for each entry of the map, then a line break. An entry
    * whose value is null writes no attribute.
    */
   public static void addOpenTag(Writer writer, String name, Map attributes) throws IOException
   {
      writer.write('<');
      writer.write(name);
      for (Iterator i = attributes.entrySet().iterator(); i.hasNext();)
      {
         Map.Entry attribute = (Map.Entry) i.next();
         if (attribute.getValue() != null)
         {
            writer.write(" " + attribute.getKey() + "=\"" + escape(attribute.getValue().toString()) + "\"");
         }
      }
      writer.write(">\n");
   }

   public static void addCloseTag(Writer writer, String name) throws IOException
   {
      writer.write("</");
      writer.write(name);
      writer.write(">\n");
   }

   /**
    * Replaces the characters that XML reserves with their entities.
    */
   private static String escape(String text)
   {
      StringBuffer escaped = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         switch (c)
         {
            case '&':
               escaped.append("&amp;");
               break;
            case '<':
               escaped.append("&lt;");
               break;
            case '>':
               escaped.append("&gt;");
               break;
            case '"':
               escaped.append("&quot;");
               break;
            default:
               escaped.append(c);
         }
      }
      return escaped.toString();
   }
}
