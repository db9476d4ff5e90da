// Stand-in for the vendor's XML library class of this name, written from this library's calls to
// it; it answers from the JDK's DOM.
package com.novell.xml.dom;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.xml.util.NamespaceName;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DOMUtil
{
	/**
	 * The local name; for a node made without namespace support, its name less any prefix.
	 */
	public static String getLocalName(Node node)
	{
		String name = node.getLocalName();
		if (name == null)
		{
			name = node.getNodeName();
			name = name.substring(name.indexOf(':') + 1);
		}
		return name;
	}

	public static NamespaceName getNamespaceName(Node node)
	{
		return new NamespaceName(node.getNamespaceURI());
	}

	/**
	 * A short text naming the node, e.g. "#text" or "#comment".
	 */
	public static String describeNode(Node node)
	{
		return node.getNodeName();
	}

	public static void printDocumentWithFormat(Writer writer, Document document)
		throws IOException
	{
		XmlDocument xml = new XmlDocument(document);
		xml.setIndent(true);
		writer.write(xml.getDocumentString());
	}
}
