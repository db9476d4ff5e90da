package com.novell.nds.dirxml.driver.xds;

public class XDSParseException 
	extends XDSException
{
	/**
	 * Private, so every parse exception built outside this class carries a message.
	 */
	private XDSParseException()
	{
		super();
	}

	/**
	 * Creates a  parse exception.
	 *
	 * @param msg a text string containing the exception message.
	 */
	public XDSParseException(String msg)
	{
		super(msg);
	}
}
