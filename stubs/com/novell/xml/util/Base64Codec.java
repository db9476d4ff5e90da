// Stand-in for the vendor's XML library class of this name; it hands on to java.util.Base64.
package com.novell.xml.util;

import java.io.IOException;
import java.util.Base64;

public class Base64Codec
{
	public static char[] encode(byte[] bytes)
	{
		return encode(bytes, 0, bytes.length);
	}

	public static char[] encode(byte[] bytes, int start, int length)
	{
		byte[] part = new byte[length];
		System.arraycopy(bytes, start, part, 0, length);
		return Base64.getEncoder().encodeToString(part).toCharArray();
	}

	/**
	 * Decodes Base64 text; whitespace in it, such as line breaks, is skipped.
	 */
	public static byte[] decode(String text) throws IOException
	{
		try
		{
			return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException(e.getMessage());
		}
	}
}
