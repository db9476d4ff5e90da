/*
 * Package constants: comparator results -1 and 1, plus XML tag and attribute names.
 */
package com.novell.nds.dirxml.driver.xds;

class Constants
{
	static final int LESS_THAN = -1;
	static final int GREATER_THAN = 1;

	/// Parameter constants

	static final String TAG_OPTIONS = "options";
	static final String TAG_PARAMETERS = "parameters";

	static final String ATTR_CLASS_NAME = "class-name";
}
