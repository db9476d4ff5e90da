/*
 * Build-wide constants: a debug switch, off, and a build stamp string.
 */
package com.novell.nds.dirxml.driver.xds;

class Build
{
	static final boolean DEBUG = false;

	static final String STAMP = "20070620_0505";
}
