package com.novell.nds.dirxml.driver.xds.util;

/**
 * GUID utility.
 */
public abstract class GUIDUtil
{
	/**
	 * A start delimeter.
	 */
	public final static char DELIMITER_BEGIN = '{';

	/**
	 * A terminating delimeter.
	 */
	public final static char DELIMITER_END = '}';

	/**
	 * Section delimeter.
	 */
	public final static char DELIMITER_SECTION = '-';

	/**
	 * Delimited GUID's length.
	 * <p>
	 * It does not validate individual character membership.
	 */
	static final int GUID_LENGTH_DELIMITED = 38;

	/**
	 * Undelimited GUID's length.
	 * <p>
	 * It does not validate individual character membership.
	 */
	static final int GUID_LENGTH_UNDELIMITED = 32;

    /**
     * Index is a nibble value from 0 to 15. Output is always upper case.
     */
    private final static char[] binToAscii =
		{'0', '1', '2', '3',
		 '4', '5', '6', '7',
		 '8', '9', 'A', 'B',
		 'C', 'D', 'E', 'F'};

    /**
     * Indexed by char minus '0'. This covers '0' through 'F' only, and lower-case hex falls
     * outside the table. Indices for the chars between '9' and 'A' map to 0.
     */
    private final static int[] asciiToBinLo = {
		0x00, 0x01, 0x02, 0x03,
		0x04, 0x05, 0x06, 0x07,
		0x08, 0x09, 0x00, 0x00,
		0x00, 0x00, 0x00, 0x00,
		0x00, 0x0A, 0x0B, 0x0C,
		0x0D, 0x0E, 0x0F};

    private final static int[] asciiToBinHi = {
		0x00, 0x10, 0x20, 0x30,
		0x40, 0x50, 0x60, 0x70,
		0x80, 0x90, 0x00, 0x00,
		0x00, 0x00, 0x00, 0x00,
		0x00, 0xA0, 0xB0, 0xC0,
		0xD0, 0xE0, 0xF0};

	/**
	 * Determine if a character is one of the known tokens.
	 *
	 * @param c
	 * @return
	 */
	public static boolean isDelimiter(final char c)
	{
		return (c == DELIMITER_SECTION) || (c == DELIMITER_BEGIN) || (c == DELIMITER_END);
	}

	/**
	 * Strip all known delimeters from the supplied string.
	 *
	 * @param guid
	 *
	 * @return If <code>guid</code> is not valued, then it's returned as is.
	 *
	 * @see #isDelimiter(char)
	 */
	public static String stripDelimiters(final String guid)
	{
		// Null and empty strings come back unchanged.
		if(XDSUtil.noValue(guid))
		{
			return guid;
		}

		StringBuffer sbGUID = new StringBuffer(guid.length());
		char[] aGUID = guid.toCharArray();

		for(int i = 0; i < aGUID.length; i++)
		{
			if(!isDelimiter(aGUID[i]))
			{
				sbGUID.append(aGUID[i]);
			}
		}

		return sbGUID.toString();
	}

	/**
	 * Delimit a GUID in a StringBuffer.
	 * <p>
	 * <b>Side Effects</b>: Content is not <b><i>cleared</i></b> before constructing the delimited GUID!
	 *
	 * @param sUndelim  Undelimited GUID.  If length if not exactly 32chars, then no delimiters are applied.
	 * @param sbReturn  Delimited GUID appended to return.
	 */
	public static void delimit(final String sUndelim, final StringBuffer sbReturn)
	{
		if(sbReturn == null)
		{
			return;
		}
		else if(sUndelim == null)
		{
			return;
		}

		// Input that is not exactly 32 chars is appended as is, with no delimiters.
		if(sUndelim.length() != GUID_LENGTH_UNDELIMITED)
		{
			//	Not a valid undelimited GUID.
			sbReturn.append(sUndelim);
		}
		else
		{
			sbReturn.append(DELIMITER_BEGIN);
			// Splits 8-4-4-4-12, giving a 38-char string once braces and dashes are added.
			sbReturn.append(sUndelim.substring(0, 8));
			sbReturn.append(DELIMITER_SECTION);
			sbReturn.append(sUndelim.substring(8, 12));
			sbReturn.append(DELIMITER_SECTION);
			sbReturn.append(sUndelim.substring(12, 16));
			sbReturn.append(DELIMITER_SECTION);
			sbReturn.append(sUndelim.substring(16, 20));
			sbReturn.append(DELIMITER_SECTION);
			sbReturn.append(sUndelim.substring(20));
			sbReturn.append(DELIMITER_END);
		}
	}

	/**
	 * Determines if the supplied string contains the specific format of a valid GUID <i>(curl brace pattern of <code>{8}-{4}-{4}-{4}-{12}</code>)</i>.
	 * This pattern includes 'eating' the delimeters: <code>{</code>, <code>-</code>, and <code>}</code>.
	 * <p>
	 * <b>Note</b>: Only delimited guids (having the length of 38 chars), will evaluate to <code>true</code> - undelimited guids (length 32)
	 * always evaluate to <code>false</code>!
	 *
	 * @param sGUID minimum length 38: <code>{00000000-0000-0000-0000-000000000000}</code>.
	 * @return <code>true</code> if guid validation succeedes, <code>false</code> otherwise.
	 *
	 * @see #isDelimiter
	 * @see #stripDelimiters
	 */
	public static boolean isValid(final String sGUID)
	{
		// Longer strings pass the length check. Only the first 38 chars are examined, so trailing
		// text is ignored.
		if((sGUID == null) || (sGUID.length() < GUID_LENGTH_DELIMITED))
		{
			return false;
		}

		char[] chars = sGUID.toCharArray();

		//	Check the delimeters.
		if(
			(chars[0] != DELIMITER_BEGIN) ||
			(chars[9] != DELIMITER_SECTION) ||
			(chars[14] != DELIMITER_SECTION) ||
			(chars[19] != DELIMITER_SECTION) ||
			(chars[24] != DELIMITER_SECTION) ||
			(chars[37] != DELIMITER_END) ||

			//	Check the hex ranges.
			!isValidHex(chars, 1, 9) ||
			!isValidHex(chars, 10, 14) ||
			!isValidHex(chars, 15, 19) ||
			!isValidHex(chars, 20, 24) ||
			!isValidHex(chars, 25, 37)
		)
		{
			return false;
		}

		return true;
	}

	/**
	 * Validate a segment of characters as being hexdecimal -
	 * only upper case hex characters are accepted: ABCDEF0123456789.
	 *
	 * @param chars
	 * @param from  First char.
	 * @param to Last char non-inclusive.
	 *
	 * @return <code>true</code> if validation succeedes, <code>false</code> otherwise.
	 */
	private static boolean isValidHex(final char[] chars, final int from, final int to)
	{
		char c;
		for(int i = from; i < to; i++)
		{
			//1234567890
			c = chars[i];
			if( (c < '0') || (c > '9') )
			{
				//ABCDEF
				if( (c < 'A') || (c > 'F') )
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Convert a binary representation of a GUID to a string GUID (ascii), e.g. {50696B65-54E2-4238-8DEF-585E75C5E068}.
	 * <p>Note: GUID strings are viewed in big endian format!</p>
	 * <p>Note: The supplied array is byte swapped in place.</p>
	 *
	 * @param abyADigits  A binary representation (not a 'unicode' hex string, not a text string).
	 * @return Delimited GUID string.
	 */
	public static String binGuidToString(final byte[] abyADigits)
	{
		// This swaps the caller's array in place. The first three GUID fields are reversed (4, 2
		// and 2 bytes) to give the big-endian text form.
		byteSwap(0, 3, abyADigits);
		byteSwap(4, 5, abyADigits);
		byteSwap(6, 7, abyADigits);
		String str = encodeAsciiHex(abyADigits);

		StringBuffer sb = new StringBuffer();
		sb.append('{');
		sb.append(str.substring(0, 8));
		sb.append('-');
		sb.append(str.substring(8, 12));
		sb.append('-');
		sb.append(str.substring(12, 16));
		sb.append('-');
		sb.append(str.substring(16, 20));
		sb.append('-');
		sb.append(str.substring(20));
		sb.append('}');

		return sb.toString();
	}

	/**
	 * Convert an ascii guid to a binary expressed guid.  This is compliant with <code>binGuidToString()</code>.  If the string is not a guid,
	 * there is no error checking.
	 *
	 * @param str The string version of the guid whose hex values are in ascii.
	 *
	 * @see GUIDUtil
	 */
	public static byte[] stringGuidtoBin(final String str)
	{
		// Every delimiter, dashes and braces, is stripped; null throws.
		StringBuffer sbGuid = new StringBuffer(str.length());
		for(int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if(!isDelimiter(c))
			{
				sbGuid.append(c);
			}
		}

		byte[] aGuid = decodeAsciiHex(sbGuid.toString());

		// These swaps undo the ones in binGuidToString, giving the same byte order back.
		byteSwap(0, 3, aGuid);
		byteSwap(4, 5, aGuid);
		byteSwap(6, 7, aGuid);

		return aGuid;
	}

    static byte[] decodeAsciiHex(final String str)
	{
		int n = str.length();
		// An odd final char is dropped by the halving. Its pair would also read past the end of
		// the string, so input must have even length.
		byte c[] = new byte[n / 2];

		for(int i = 0, b = 0; i < n; i += 2)
		{
			// Chars outside '0' to 'F' give an out-of-range or negative index and throw.
			c[b++] = (byte)(asciiToBinHi[str.charAt(i) - '0'] +
						asciiToBinLo[str.charAt(i+1) - '0']);
		}

		return c;
    }

    private static String encodeAsciiHex(final byte[] byteData)
	{
		StringBuffer sb = new StringBuffer(byteData.length * 2);
		byte d;

		for(int i = 0; i < byteData.length; i++)
		{
			d = byteData[i];

			// The mask after the shift removes the sign bits of a negative byte.
			sb.append(binToAscii[(d >> 4) & 0x0F]);
			sb.append(binToAscii[d & 0x0F]);
		}

		return sb.toString();
    }

    private static void byteSwap(final int f, final int t, final byte[] bytes)
	{
		byte x;

		// Reverses bytes f..t inclusive. For f=0 and t=3: 0 swaps with 3, then 1 with 2.
		for(int i = f; i < f + (t + 1 - f) / 2; i++)
		{
			//	Swappit.
			x = bytes[i];
			bytes[i] = bytes[t - (i - f)];
			bytes[t - (i - f)] = x;
		}
    }
}
