package com.novell.nds.dirxml.driver.xds;

/**
 * A parameter exception.
 *
 * <p>This is an interface to a parameter exception in an XDS document.</p>
 *
 * @see XDSDocument
 */
public class XDSParameterException 
	extends XDSException
{
	private Parameter	param;

	/**
	 * Creates a parameter exception.
	 *
	 * @param msg text string containing the exception message.
	 */
	public XDSParameterException(String msg)
	{
		super(msg);
		param = null;
	}

	/**
	 * param is left null.
	 */
	public XDSParameterException()
	{
		super();
	}

	public XDSParameterException(String msg, Parameter p)
	{
		super(msg);
		param = p;
	}

	/**
	 * Gets the parameter instance associated with the parameter exception.
	 *
	 * @return the parameter instance.
	 */
	public Parameter getParameter()
	{
		return param;
	}

	/**
	 * Chains another parameter exception after this one.
	 */
	public void setNext(XDSParameterException next)
	{
		setNextException(next);
	}

	/**
	 * Returns null when there is no next exception or it is another XDSException type; instanceof
	 * is false for null.
	 */
	public XDSParameterException getNext()
	{
		XDSException e = getNextException();

		if (e instanceof XDSParameterException)
		{
			return (XDSParameterException) e;
		}
		else
		{
			return null;
		}
	}
}
