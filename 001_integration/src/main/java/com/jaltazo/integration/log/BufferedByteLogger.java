package com.jaltazo.integration.log;

import com.jaltazo.integration.conversation.Context;
import com.jaltazo.integration.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects bytes in a fixed-size buffer and writes them to the log when the
 * buffer is full or when logging is forced. Before logging, the content of the
 * USERNAME and PASSWORD elements is replaced. If the context marks the current
 * call as not successful, the buffer is logged at error level, otherwise at info level.
 *
 */
public class BufferedByteLogger 
{
	
	
	private static final String MDC_EXTENDED_MESSAGE_ID = "EXT_MSG_ID";
	private static String passwordStart = "<PASSWORD>";
	private static String passwordEnd = "</PASSWORD>";
	private static String usernameStart = "<USERNAME>";
	private static String usernameEnd = "</USERNAME>";
	private static String removeText = "REMOVED FOR SECURITY";

	/**
	 * The buffer is logged as soon as it is exactly full, so the byte counter never passes this
	 * size.
	 */
	private static final int BUFFER_SIZE = 65535;

	static final String BYTE_ENCODING = "UTF-8";

	private ILoggingService _logger;

	private byte[] _logData = new byte[BUFFER_SIZE];

	private int _byteCounter;

	private String _extendedMessageId = "Test";

	/** Start tags whose element content continues into the next buffer. */
	private final Set _openTags = new HashSet();

	/** By start tag, the first characters of its start or end tag that ended the last buffer. */
	private final Map _cutTags = new HashMap();

	/** The masked text of every buffer logged so far. */
	private final StringBuffer _content = new StringBuffer();


	public ILoggingService getLogger()
	{
		return _logger;
	}

	public void setLogger(final ILoggingService logger)
	{
		this._logger = logger;
	}

	public boolean checkToLog()
	{
		return checkToLog(false);
	}

	/**
	 * Checks to see if the byte counter is equal to the length of the logData and
	 * if the force is true, it ignores the byte counter and writes out the log data
	 * to the log file.
	 */
	public boolean checkToLog( final boolean force )
	{
		// Returns true only when it actually logged. With force, a partly filled buffer is logged
		// too. With no logger set, nothing is logged and the counter is kept.
		if(_logger != null && (_byteCounter == _logData.length ||  force))
		{
			logNow();
			return true;
		}

		return false;
	}

	public void addByte( final byte data )
	{

		// Single bytes are kept only at info level. addBytes also keeps bytes at error level when
		// the call failed.
		if(_logger.isInfoEnabled())
		{
			_logData[_byteCounter++] = data;
			checkToLog();
		}

	}
	
	public void addBytes( final byte[] data, final int offset, final int len )
	{
		// Bytes are kept when info is enabled, or when error is enabled and IS_SUCCESS is exactly
		// "false".
		String isSuccessful = Context.get("IS_SUCCESS");
		if( (_logger.isErrorEnabled() && !StringUtil.isEmptyString(isSuccessful) && "false".equals(isSuccessful)) 
				|| _logger.isInfoEnabled() )
		{
			int sublength = _logData.length - _byteCounter;
			
			// A write that does not fit first fills the rest of the buffer, which logs it, then
			// recurses on the remainder. For example, with 65000 bytes held, a 1000-byte write
			// copies 535, logs, then copies 465.
			if(len > sublength )
			{
				addBytes(data, offset, sublength);
				addBytes(data, offset + sublength, len - sublength);
			}
			else 
			{
				System.arraycopy(data, offset, _logData, _byteCounter, len);
				_byteCounter += len;
				
				checkToLog();					
			}
		}
	}

	public void addBytes(final byte[] data)
	{
		addBytes(data, 0, data.length);
	}

	public void logNow()
	{
		//Check the buffer against the tags and strip them to prevent logging passwords
		
		if(_byteCounter > 0 && _logger.isErrorEnabled())
		{
			_logger.setContextName(MDC_EXTENDED_MESSAGE_ID, StringUtil.getNonNullString(_extendedMessageId));
			
			String isSuccessful = Context.get("IS_SUCCESS");
			
			// Decodes with the platform default charset.
			XmlMessageSegment logString = new XmlMessageSegment(new String(_logData, 0, _byteCounter));
			
			// Usernames and passwords are masked before anything reaches the log. Elements left
			// open carry over to the next buffer through _openTags.
			logString = removeTagData(logString, usernameStart, usernameEnd);
			logString = removeTagData(logString, passwordStart, passwordEnd);
			_content.append(logString.getMessage());

			if(!StringUtil.isEmptyString(isSuccessful) && ("false").equals(isSuccessful))
			{
				_logger.error(logString);
			}
			else
			{
				_logger.info(logString);
			}
			
			_logger.removeContextName(MDC_EXTENDED_MESSAGE_ID);
		}
		_byteCounter = 0;
	}
	
	/**
	 * Replaces the text between each start tag and its end tag with removeText and keeps the tags.
	 * For example, "<PASSWORD>abc</PASSWORD>" becomes "<PASSWORD>REMOVED FOR SECURITY</PASSWORD>".
	 */
	private XmlMessageSegment removeTagData(XmlMessageSegment xmlSeg, String start, String end)
	{
		if( xmlSeg == null || xmlSeg.getMessage() == null )
		{
			return xmlSeg;
		}

		// A tag cut by the buffer boundary is matched whole: the part that ended the last buffer
		// leads the text here and, being logged already, is dropped again below.
		String cut = StringUtil.getNonNullString(_cutTags.remove(start));
		String temp = cut + xmlSeg.getMessage();
		int keep = end.length() - 1;
		while (keep > 0 && (keep > temp.length() || !(start.startsWith(temp.substring(temp.length() - keep))
				|| end.startsWith(temp.substring(temp.length() - keep)))))
		{
			keep--;
		}
		_cutTags.put(start, temp.substring(temp.length() - keep));
		int skip = _openTags.contains(start) ? 0 : cut.length();
		StringBuffer newMsg = new StringBuffer();
		int pos = 0;
		boolean changed = false;

		// The element was opened in an earlier buffer, so everything up to the first end tag is
		// masked. If no end tag is found, the whole segment is masked and the tag stays open. An
		// end tag cut by the boundary is written again whole, as the last buffer masked its start.
		if (_openTags.contains(start))
		{
			int iEnd = temp.indexOf(end);
			newMsg.append(removeText);
			changed = true;
			if (iEnd < 0)
			{
				return new XmlMessageSegment(newMsg.toString());
			}
			_openTags.remove(start);
			pos = iEnd;
		}

		while (true)
		{
			int iStart = temp.indexOf(start, pos);
			if (iStart < 0)
			{
				break;
			}
			int contentStart = iStart + start.length();
			newMsg.append(temp.substring(pos, contentStart));
			newMsg.append(removeText);
			changed = true;
			int iEnd = temp.indexOf(end, contentStart);
			if (iEnd < 0)
			{
				// No end tag yet: the rest of this segment is masked, and the next segment starts
				// masked.
				_openTags.add(start);
				pos = temp.length();
				break;
			}
			// Resumes at the end tag, so the end tag itself is copied by the next substring.
			pos = iEnd;
		}

		// Returns the same segment object when no tag was found.
		if (!changed)
		{
			return xmlSeg;
		}

		newMsg.append(temp.substring(pos));
		return new XmlMessageSegment(newMsg.substring(skip));
	}

	public String getContent()
	{
		// The masked text of every logged buffer, so it still returns text after logNow has reset
		// the counter.
		return _content.toString();
	}

	public String toString() {
		try {
			// Uses UTF-8 and only the counted bytes. The default charset is used only if UTF-8 is
			// reported unsupported.
			return new String(_logData, 0, _byteCounter, BYTE_ENCODING);
		} catch(final UnsupportedEncodingException e) {
			return new String(_logData, 0, _byteCounter);	
		}		
	}
}
