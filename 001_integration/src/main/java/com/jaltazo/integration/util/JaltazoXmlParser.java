/*
 * Drives a pull parser over XML from a stream, reader or string and turns its events into
 * callbacks for a subclass. It calls startElement on each start tag, and endElement on each end
 * tag with the trimmed text gathered since the buffer was last reset. Text collects in a
 * StringBuffer that is created at document start and, by default, replaced after every end tag.
 * Any element named ALLOCATION_LINE has its whole subtree skipped before its startElement call.
 */
package com.jaltazo.integration.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class JaltazoXmlParser
{
	private XmlPullParser _parser = new MXParser();
	/**
	 * Null until parse sees the start-document event, so calling getText before parsing fails.
	 */
	private StringBuffer _textBuffer;
	private boolean _initializeTextAfterEndElement = true;
	
	public XmlPullParser getParser()
	{
		return _parser;
	}
	
	public StringBuffer getTextBuffer()
	{
		return _textBuffer;
	}
	public void setTextBuffer( StringBuffer textBuffer )
	{
		_textBuffer = textBuffer;
	}
	
	public String getText()
	{
		return getTextBuffer().toString();
	}

	public boolean initializeTextAfterEndElement()
	{
		return _initializeTextAfterEndElement;
	}
	public void setInitializeTextAfterEndElement( boolean initializeTextAfterEndElement )
	{
		_initializeTextAfterEndElement = initializeTextAfterEndElement;
	}
	
	public void parse( InputStream input ) throws XmlPullParserException, IOException
	{
		// A null encoding lets the parser work out the encoding from the stream itself.
		getParser().setInput( input, null );
		parse();
	}
	
	public void parse( Reader input ) throws XmlPullParserException, IOException
	{
		getParser().setInput( input );
		parse();
	}
	
	public void parse( String input ) throws XmlPullParserException, IOException
	{
		parse( new StringReader( input ) );
	}
	

	/**
	 * 
	 * @param name
	 * @throws XmlPullParserException
	 */
	public abstract void startElement( String name ) throws XmlPullParserException;

	/**
	 * 
	 * @param name
	 * @param text User must reset getTextBuffer() if initializeTextAfterEndElement is false
	 * @see initializeTextAfterEndElement
	 * @see getTextBuffer
	 * @throws XmlPullParserException
	 */
	public abstract void endElement( String name, String text ) throws XmlPullParserException;

	/**
	 * Java default implementation of text node strips leading and trailing 
	 * whitespace.
	 * 
	 * @param ch
	 * @param start
	 * @param length
	 */
	public void characters(char[] ch, int start, int length) 
	{
		int len= length;
		int st = 0;

		// strip leading & trailing whitespace    
		while ((st < len) && (ch[start + st] <= ' ')) st++; //left trim
		while ((st < len) && (ch[start + len - 1] <= ' ')) len-- ;  //right trim
		getTextBuffer().append(ch, start + st, len - st);
    }

	private void initializeText()
	{
		setTextBuffer( new StringBuffer() );
	}

	private void parse() throws XmlPullParserException, IOException
	{
		// After setInput the parser reports START_DOCUMENT, so the first pass through the loop
		// creates the text buffer.
		int eventType = _parser.getEventType();
		
		do
		{
			if( eventType == XmlPullParser.START_DOCUMENT )
			{
                initializeText();
			}
			else if( eventType == XmlPullParser.START_TAG )
			{
                //need to skip children trees
                if(getParser().getName().equals("ALLOCATION_LINE")){
                    // The skip leaves the parser on the element's own end tag, so startElement
                    // below still gets ALLOCATION_LINE, but no endElement follows for it and no
                    // text inside it reaches the buffer.
                    skipSubTree(getParser());
                }
                startElement( getParser().getName() );
			}
			else if( eventType == XmlPullParser.END_TAG )
			{
				endElement( getParser().getName(), getText() );
				// When this is turned off, text from successive elements keeps piling into the
				// same buffer until the subclass resets it.
				if( initializeTextAfterEndElement() )
				{
					initializeText();
				}
			}
			else if( eventType == XmlPullParser.TEXT )
			{
						   
					   int[] holderForStartAndLength = new int[2];
					   char[] ch = getParser().getTextCharacters(holderForStartAndLength);
					   int start = holderForStartAndLength[0];
					   int length = holderForStartAndLength[1];
					   characters(ch, start, length);
						
			}
			
			eventType = getParser().next();
		} while( eventType != XmlPullParser.END_DOCUMENT );
	}

    
    public static void skipSubTree(XmlPullParser pp)
    throws XmlPullParserException, IOException
    {
      pp.require(XmlPullParser.START_TAG, null, null);
         // Counts nesting depth from the current start tag; it reaches zero on the matching end
         // tag, where the parser is left.
         int level = 1;
         while (level > 0) {
                int eventType = pp.next();
                if (eventType == XmlPullParser.END_TAG) {
                          --level;
                } else if (eventType == XmlPullParser.START_TAG) {
                          ++level;
                }
         }
  }
}
