// Stand-in for the vendor's XML library exception of this name: a bad XPath expression.
package com.novell.xml.xpath;

public class XPathEvaluationException extends Exception
{
	public XPathEvaluationException(Throwable cause)
	{
		super(cause.getMessage(), cause);
	}
}
