// Stand-in for the vendor's XML library class of this name, written from this library's calls to
// it; it makes DOM documents through the JDK.
package com.novell.xml.dom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class DocumentFactory
{
	/**
	 * Returns a new, empty, namespace-aware document with no root element.
	 */
	public static Document newDocument()
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}
}
