// Stand-in for the engine's XmlDocument, written from this library's calls to it: it wraps a
// DOM document and parses and prints it with the JDK's javax.xml.
package com.novell.nds.dirxml.driver;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XmlDocument
{
	/**
	 * Copies the document without its whitespace-only text, so that indenting starts afresh.
	 */
	private static final String STRIP_SPACE =
		"<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
		+ "<xsl:strip-space elements='*'/><xsl:template match='@*|node()'>"
		+ "<xsl:copy><xsl:apply-templates select='@*|node()'/></xsl:copy></xsl:template></xsl:stylesheet>";

	private Document document;
	private boolean indent;

	/**
	 * Parses the text, namespace-aware and keeping whitespace text. Empty or malformed text leaves
	 * the document null.
	 */
	public XmlDocument(String xml)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			document = null;
		}
	}

	/**
	 * Wraps the given document; it is not copied.
	 */
	public XmlDocument(Document document)
	{
		this.document = document;
	}

	public Document getDocument()
	{
		return document;
	}

	public void setIndent(boolean indent)
	{
		this.indent = indent;
	}

	public String getDocumentString()
	{
		if (document == null)
			return null;
		try
		{
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = indent
				? factory.newTransformer(new StreamSource(new StringReader(STRIP_SPACE)))
				: factory.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			if (indent)
			{
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			}
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		}
		catch (TransformerException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}
}
