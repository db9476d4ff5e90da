package com.novell.nds.dirxml.driver.xds.util;

/**
 * Time related conversions.
 */
public class TimeUtil
{
	public static final long MS_ONE_SECOND = 1000;
	public static final long MS_ONE_HALF_MINUTE = MS_ONE_SECOND * 30;
	public static final long MS_ONE_MINUTE = MS_ONE_SECOND * 60;
	public static final long MS_ONE_HALF_HOUR = MS_ONE_MINUTE * 30;
	public static final long MS_ONE_HOUR = MS_ONE_MINUTE * 60;
	/**
	 * Each constant builds on the one above. MS_ONE_DAY is 86,400,000.
	 */
	public static final long MS_ONE_DAY = MS_ONE_HOUR * 24;

	/**
	 * Convert seconds to milliseconds.
	 * <p>
	 * Method provided for clarity.
	 *
	 * @param s
	 *
	 * @return Raw representation of 's' seconds in milliseconds.
	 */
	public static long toMillisFromSeconds(final long s)
	{
		// Zero and negative inputs give 0. Very large inputs can overflow the long result without
		// any check.
		return (s <= 0) ? 0 : s * MS_ONE_SECOND;
	}

	/**
	 * Convert minutes to milliseconds.
	 * <p>
	 * Method provided for clarity.
	 *
	 * @param m
	 *
	 * @return Raw representation of 'm' minutes in milliseconds.
	 */
	public static long toMillisFromMinutes(final long m)
	{
		return (m <= 0) ? 0 : m * MS_ONE_MINUTE;
	}

	/**
	 * Convert hours to milliseconds.
	 * <p>
	 * Method provided for clarity.
	 *
	 * @param h
	 *
	 * @return Raw representation of 'h' hours in milliseconds.
	 */
	public static long toMillisFromHours(final long h)
	{
		return (h <= 0) ? 0 : h * MS_ONE_HOUR;
	}

	/**
	 * Convert days to milliseconds.
	 * <p>
	 * Method provided for clarity.
	 *
	 * @param d
	 *
	 * @return Raw representation of 'd' days in milliseconds.
	 */
	public static long toMillisFromDays(final long d)
	{
		return (d <= 0) ? 0 : d * MS_ONE_DAY;
	}

	/**
	 * Convert milliseconds to seconds.
	 *
	 * @param milli
	 * @param remainder If not <code>null</code>, a length 1 array where element 0 holds the remaining millis after the conversion.
	 *
	 * @return Raw representation of 'milli' in seconds.
	 */
	public static long toSecondsFromMillis(final long milli, final long []remainder)
	{
		// Integer division truncates toward zero. For a negative input the remainder is negative
		// too.
		long s = milli / MS_ONE_SECOND;
		if(remainder != null)
		{
			remainder[0] = milli % MS_ONE_SECOND;
		}
		return s;
	}

	/**
	 * Convert milliseconds to minutes.
	 *
	 * @param milli
	 * @param remainder If not <code>null</code>, a length 1 array where element 0 holds the remaining millis after the conversion.
	 *
	 * @return Raw representation of 'milli' in minutes.
	 */
	public static long toMinutesFromMillis(final long milli, final long []remainder)
	{
		long m = milli / MS_ONE_MINUTE;
		if(remainder != null)
		{
			remainder[0] = milli % MS_ONE_MINUTE;
		}
		return m;
	}

	/**
	 * Convert milliseconds to hours.
	 *
	 * @param milli
	 * @param remainder If not <code>null</code>, a length 1 array where element 0 holds the remaining millis after the conversion.
	 *
	 * @return Raw representation of 'milli' in hours.
	 */
	public static long toHoursFromMillis(final long milli, final long []remainder)
	{
		long h = milli / MS_ONE_HOUR;
		if(remainder != null)
		{
			remainder[0] = milli % MS_ONE_HOUR;
		}
		return h;
	}

	/**
	 * Convert milliseconds to days.
	 *
	 * @param milli
	 * @param remainder If not <code>null</code>, a length 1 array where element 0 holds the remaining millis after the conversion.
	 *
	 * @return Raw representation of 'milli' in days.
	 */
	public static long toDaysFromMillis(final long milli, final long []remainder)
	{
		long d = milli / MS_ONE_DAY;

		if(remainder != null)
		{
			// The remainder is below one day and is used as input for the hour conversion.
			remainder[0] = milli % MS_ONE_DAY;
		}
		return d;
	}
}
