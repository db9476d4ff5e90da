package com.novell.nds.dirxml.driver.xds;

/** Base class for XDS exceptions. */
@SuppressWarnings("serial")
public class XDSException extends Exception
{
	/**
	 * A single link. Longer chains are built by calling setNextException on each exception in
	 * turn; it is null until set.
	 */
	private XDSException next;

	public XDSException(String s)
	{
		super(s);
	}

	public XDSException()
	{
	}

	/** Sets the next exception (to handle chained exceptions cases). */
	public void setNextException(XDSException next)
	{
		this.next = next;
	}

	/** Returns the next exception (to handle chained exceptions cases). */
	public XDSException getNextException()
	{
		return next;
	}
}
