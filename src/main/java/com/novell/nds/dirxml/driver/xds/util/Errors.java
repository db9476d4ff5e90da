package com.novell.nds.dirxml.driver.xds.util;

/**
 * Collection of error messages.
 */
abstract class Errors
{
	/**
	 * Construct a 'no value was passed for parameter' message.
	 *
	 * @param name  Optional.
	 * @param pos  Position of parameter in its argument list. Optional.
	 *
	 * @return Non-null string.
	 */
	static String noParamValue(final String name, final int pos)
	{
		// Without a name, only the position is given.
		return XDSUtil.isValue(name)
			   ? "No value was passed for parameter '" + name + "' @ position " + pos + "."
			   : "No value was passed for the parameter @ position " + pos + ".";
	}
}
