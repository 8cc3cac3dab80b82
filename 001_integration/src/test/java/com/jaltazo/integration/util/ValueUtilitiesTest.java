/*
 * Pins down exact results of the conversion rules in StringUtil, ValueConversionUtil and DateUtil,
 * and the behaviour of SynchronizedArrayMap, Serializer and StringBufferWriter. Any change to a
 * scale, a padding width or an accepted form shows up as a failed assertion here.
 */
package com.jaltazo.integration.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

/**
 * The value rules that the classes rest on.
 */
public class ValueUtilitiesTest
{
    @Test
    public void booleansComeFromYAndTrue()
    {
        // Trimmed "y" and "TRUE" give TRUE, other text such as "yes" gives FALSE, and null gives
        // null. The WithDefault form returns the default for null.
        assertEquals(Boolean.TRUE, StringUtil.stringAsBooleanObject(" y "));
        assertEquals(Boolean.TRUE, StringUtil.stringAsBooleanObject("TRUE"));
        assertEquals(Boolean.FALSE, StringUtil.stringAsBooleanObject("yes"));
        assertNull(StringUtil.stringAsBooleanObject(null));
        assertEquals(true, StringUtil.stringAsBooleanWithDefault(null, true));
    }

    @Test
    public void amountsTakeATrailingMinusAndImpliedDecimals()
    {
        // stringAsBigDecimal trims, turns a trailing minus into the sign and gives 16 decimal
        // places, so "12.50-" becomes -12.5000000000000000. Blank text gives null.
        // stringAsCurrency with 2 implied decimals reads "12345" as 123.45, and stringAsPercentage
        // reads "12500" as 12.500.
        assertEquals(new BigDecimal("-12.5000000000000000"), ValueConversionUtil.stringAsBigDecimal("12.50-"));
        assertEquals(new BigDecimal("12.5000000000000000"), ValueConversionUtil.stringAsBigDecimal(" 12.5 "));
        assertNull(ValueConversionUtil.stringAsBigDecimal("  "));
        assertEquals(new BigDecimal("123.45"), ValueConversionUtil.stringAsCurrency("12345", 2));
        assertEquals(new BigDecimal("-123.45"), ValueConversionUtil.stringAsCurrency("12345-", 2));
        assertEquals(new BigDecimal("12.500"), ValueConversionUtil.stringAsPercentage("12500"));
    }

    @Test
    public void valuesArePadded()
    {
        // Numbers are right-aligned in 15 characters, with the sign as a trailing character: -1234
        // gives ten spaces, "1234" and "-", and a positive value ends in a space. With 2 decimals,
        // 12.345 gives the digits 1234 with no point. padValue pads on the left to the width, or
        // cuts off the right. stringAsTextOrNumber strips spaces and leading zeros.
        assertEquals("          1234-", ValueConversionUtil.padLongValue(-1234));
        assertEquals("          1234 ", ValueConversionUtil.bigDecimalAsNumericString(new BigDecimal("12.345"), 2));
        assertEquals("  abc", ValueConversionUtil.padValue("abc", 5));
        assertEquals("abcd", ValueConversionUtil.padValue("abcdef", 4));
        assertEquals("123", ValueConversionUtil.stringAsTextOrNumber(" 000123 ", true));
        assertEquals("123456789012345678", ValueConversionUtil.stringAsTextOrNumber("00123456789012345678", true));
        assertEquals("        150000 ", ValueConversionUtil.bigDecimalAsPercentStringNoRound(new BigDecimal("1.5")));
    }

    @Test
    public void datesAreReadStrictlyInEachForm() throws Exception
    {
        // Every accepted form gives the same Date. The Date.toString form has no milliseconds, so
        // that case uses a time cut to whole seconds. February 30 is refused because the formats
        // are strict, and trailing text is refused because the whole text must be read.
        Date day = ValueConversionUtil.stringAsDate("20261217");
        assertEquals(day, DateUtil.parseAnyDate("2026-12-17"));
        assertEquals(day, DateUtil.parseAnyDate("20261217"));
        Date second = new Date(System.currentTimeMillis() / 1000 * 1000);
        assertEquals(second, DateUtil.parseAnyDate(second.toString()));
        assertNull(DateUtil.parseAnyDate("2026-02-30"));
        assertNull(DateUtil.parseAnyDate("2026-12-17 and more"));
        assertNull(DateUtil.parseAnyDate(null));
    }

    @Test
    public void synchronizedArrayMapKeepsInsertionOrder()
    {
        Map map = new SynchronizedArrayMap();
        map.put("c", "3");
        map.put("a", "1");
        map.put("b", "2");
        // Putting "c" again keeps its first position but takes the new value. Removing "a" takes
        // it out of the key order as well.
        map.put("c", "three");
        map.remove("a");

        assertEquals(Arrays.asList(new String[] {"c", "b"}), new ArrayList(map.keySet()));
        assertEquals(Arrays.asList(new String[] {"three", "2"}), new ArrayList(map.values()));
    }

    @Test
    public void serializerRoundTripsAnObject() throws Exception
    {
        File file = File.createTempFile("serialized", ".ser");
        file.deleteOnExit();
        ArrayList object = new ArrayList(Arrays.asList(new Object[] {"a", new BigDecimal("1.5")}));

        // serialize takes a path string and deserialize takes a File; the object read back must
        // equal the one written.
        Serializer.serialize(object, file.getPath());

        assertEquals(object, Serializer.deserialize(file));
    }

    @Test
    public void stringBufferWriterAppendsToItsBuffer() throws Exception
    {
        StringBuffer buffer = new StringBuffer("<");
        StringBufferWriter writer = new StringBufferWriter(buffer);

        // Six characters from offset 1 give "INDATA", and two of the three chars give "/>". close
        // leaves the buffer's content in place.
        writer.write("xINDATAx", 1, 6);
        writer.write(new char[] {'/', '>', '!'}, 0, 2);
        writer.close();

        assertEquals("<INDATA/>", buffer.toString());
    }
}
