/*
 * Holds XPath expressions for the input and output elements under nds and the identity-query
 * event.
 */
package com.novell.nds.dirxml.driver.xds.util;

public abstract class XPATHUtil {
	public static final String XPATH_INPUT_ELEMENT = "/nds/input";
	public static final String XPATH_OUTPUT_ELEMENT = "/nds/output";
	public static final String XPATH_IDENTITY_QUERY = "/nds/input/*[@event-id='query-driver-ident']";
} // XPATHUtil
