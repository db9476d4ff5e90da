/*
 * Integer codes for read and write contexts; ToString maps each code to its name.
 */
package com.novell.nds.dirxml.driver.xds;

abstract class Context
{
	static final int READ = 0;
	static final int WRITE = 1;

	static final String STR_READ = "READ";
	static final String STR_WRITE = "WRITE";

	static String ToString(int ctx)
	{
		switch (ctx)
		{
			case READ:
				return STR_READ;

			case WRITE:
				return STR_WRITE;

			// Any other code throws a RuntimeException.
			default:
				throw new RuntimeException("Unsupported context.");
		}
	}
}
