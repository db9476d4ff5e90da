// Stand-in for the vendor's XML library class of this name, written from this library's calls to
// it; it evaluates XPath expressions with javax.xml.xpath.
package com.novell.xml.dom;

import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.XPathEvaluationException;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMQuery
{
	private XPathExpression expression;

	public DOMQuery(String xpath) throws XPathEvaluationException
	{
		try
		{
			expression = XPathFactory.newInstance().newXPath().compile(xpath);
		}
		catch (XPathExpressionException e)
		{
			throw new XPathEvaluationException(e);
		}
	}

	public NodeSet evaluate(Node context) throws XPathEvaluationException
	{
		try
		{
			return new NodeSet((NodeList) expression.evaluate(context, XPathConstants.NODESET));
		}
		catch (XPathExpressionException e)
		{
			throw new XPathEvaluationException(e);
		}
	}
}
