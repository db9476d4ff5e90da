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
		String sFull = System.getProperty("java.version");

		if((sFull != null) && (sFull.length() > 0))
		{
			// The numbers of the version are compared in order, so "1.8.0_292" is 1, 8, 0, 292 and
			// "17.0.2" is 17, 0, 2. The first number that differs decides; when the version runs
			// out of numbers, it satisfies the rest.
			bRet = true;
			String[] version = sFull.split("\\D+");
			int[] release = { major, minor, micro, update, build };

			for(int i = 0; (i < version.length) && (i < release.length); i++)
			{
				int number = Integer.parseInt(version[i]);
				if(number != release[i])
				{
					bRet = (number > release[i]);
					break;
				}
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
