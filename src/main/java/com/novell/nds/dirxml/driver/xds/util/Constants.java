package com.novell.nds.dirxml.driver.xds.util;

/**
 * Collection of constants.
 */
class Constants
{
	/**
	 * Attribute name given to the exception element that records a throwable's class name.
	 */
	static final String ATTR_CLASS_NAME = "class-name";
}
