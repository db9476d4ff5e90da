package com.novell.nds.dirxml.driver.xds;

/**
 * Thrown when a method is called in a context or on a DTD version that does not support it.
 */
@SuppressWarnings("serial")
public class XDSMethodInvocationContextException
	extends RuntimeException
{
	/**
	 * Creates the exception.
	 *
	 * @param msg a text string containing the exception message.
	 */
	public XDSMethodInvocationContextException(String msg)
	{
		// As a RuntimeException it is unchecked, so callers need not declare it.
		super(msg);
	}
}
