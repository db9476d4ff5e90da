package com.novell.nds.dirxml.driver.xds.util;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Provides collection of common Java  utilities.
 */
public abstract class Java
{
 	/**
	 * Comparison result indicating equality.
	 */
	public static final int EQUAL = 0;

	/**
	 * The standard value of zero.
	 * <p>
	 * <b>Application</b>: Intended to be used with any service that requires specifying a starting position in some form of sequence/array of objects.
	 */
	public static final int INDEX_FIRST = 0;

	/**
	 * Used when a searched for object is not found.  Search APIs traditionally use this to signal the fact.
	 */
	public static final int INDEX_NOT_FOUND = -1;

	/**
	 * Constant indicating an end of stream is returned by many input mechanisms.
	 */
	public static final int END_OF_STREAM = -1;

	/**
	 * Static empty hash table.
	 * <p>
	 * Application: used for initializing, resetting, or returning an empty table.
	 */
	public final static Hashtable EMPTY_HASH_TABLE = new Hashtable();

	/**
	 * Static empty String.
	 * <p>
	 * Application:
	 * <ul>
	 * <li>Used to return an empty string from methods having <code>String</code> as the return type.</li>
	 *
	 * <li>The most efficient means for code to obtain an empty string <code>(zero length)</code>.  Used for
	 * returning constant sized strings .each instance refers to the same intern'd constant and hence
	 * requires no garbage collection.</li>
	 *
	 * <li>It is <b><i>not appropriate</i></b> to use this in <code>equals()</code> statements.</li>
	 * </ul>
	 */
	public final static String EMPTY_STRING = "";

	/**
	 * Convenience method that invokes {@link #isJRE(int, int, int, int, int)} with on the
	 * <strong>Major</strong> and <strong>Minor</strong> release numbers.
	 *
	 * @param major
	 * @param minor
	 *
	 * @return
	 *
	 * @see #isJRE(int, int, int, int, int)
	 */
	public static final boolean isJRE(final int major, final int minor)
	{
		return isJRE(major, minor, 0, 0, 0);
	}

	/**
	 * Does the currently executing JRE satisfy the specified release. The current version is obtained by
	 * using the <code>java.version</code> key.  Used to take alternate code paths based on Java release
	 * availability.<br/>
	 * Example:
	 * <pre>
	 * if(Java.isJRE(1, 4))
	 * {
	 * 	//	Uses NIO mechanisms.
	 * }
	 * else
	 * {
	 *
	 * }
	 * </pre>
	 *
	 * @param major
	 * @param minor
	 * @param micro
	 * @param update
	 * @param build
	 *
	 * @return A check for <code>isJre(1,3,0,0)</code> will return a <code>true</code> response for value of <em>x</em>, if the current version is <em>1.x.x.x</em>.
	 */
	public static final boolean isJRE(final int major, final int minor, final int micro, final int update, final int build)
	{
		boolean bRet = false;
		// Compares single characters against int arguments. For example, version[2] is the char
		// '4', which has code 52, so it is compared as 52 >= minor.
		String sFull = System.getProperty("java.version");

		if((sFull != null) && (sFull.length() > 0))
		{
			// True by default. Lengths that no branch matches accept any request.
			bRet = true;
			char[] version = sFull.toCharArray();
			int len = version.length;

			//	This isn't very useful.  Leaving it in for possible future use.
			if( (len > 0) && (len < 3) )
			{
				bRet &= (version[0] >= major);

			}
			//	Development should never go this far, but...
			if(bRet && (len > 2) && (len < 5))
			{
				//	Check for major.minor (e.g. 1.x)
				bRet &= (version[2] >= minor);
			}
			//	Development should never go this far, but...
			if(bRet && (len > 4) && (len < 7))
			{
				bRet &= (version[4] >= micro);

			}
			//	Development should never go this far, but...
			if(bRet && (len == 7))
			{
				bRet &= (version[6] >= update);

			}
			//	Development should never go this far, but...
			if(bRet && (len > 7))
			{
				bRet &= (version[7] >= build);
			}
		}

		return bRet;
	}

	/**
	 * Get the first object in a list.
	 *
	 * @param lst
	 *
	 * @return The first object or null if the list doesn't exist or is empty.
	 */
	public static final Object getFirst(final List lst)
	{
		// Returns null both for a missing or empty list and for a null first element.
		return (lst == null) || lst.isEmpty() ? null : lst.get(0);
	}

	/**
	 * Does the collection have content?
	 *
	 * @param col
	 *
	 * @return true - is a null reference or zero in size, false - otherwise
	 *
	 * @see Collection
	 */
	public static final boolean isNullOrEmpty(final Collection col)
	{
		return (col == null) || col.isEmpty();
	}

	/**
	 * Does the map have content?
	 *
	 * @param map
	 *
	 * @return true - is a null reference or zero in size, false - otherwise
	 *
	 * @see Map
	 */
	public static final boolean isNullOrEmpty(final Map map)
	{
		return (map == null) || map.isEmpty();
	}

	/**
	 * Is the supplied array null or does it have a length of zero?
	 *
	 * @param buf
	 * @return If <code>buf</code> is valid and has characters, <code>false</code> is returned, otherwise <code>true</code> is.
	 */
	public static final boolean isNullOrZeroLength(final byte[] buf)
	{
		 return (buf == null) || (buf.length == 0);
	}

	/**
	 * Convenience method for clearing (setting length to zero) a buffer.
	 *
	 * @param sb
	 *
	 * @return <code>sb</code>
	 */
	public static final StringBuffer clear(final StringBuffer sb)
	{
		if(sb == null)
		{
			// Null is returned as null, with no error.
			return sb;
		}

		sb.delete(0, sb.length());
		return sb;
	}
}
