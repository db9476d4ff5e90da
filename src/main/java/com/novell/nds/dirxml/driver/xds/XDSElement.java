package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * All document model objects implement the methods in the interface.
 *
 * @see com.novell.nds.dirxml.driver.xds.DocumentImpl
 */
public interface XDSElement
{
	/**
	 * Returns the DOM document within which this element occurs.
	 *
	 * @see XDSDocument#domDocument()
	 */
	public Document domDocument();

	/**
	 * Returns the DOM element of this object.
	 */
	public Element domElement();

	public String localName();

	public String tagName();

	public String namespaceName();

	/**
	 * Looks up an attribute by namespace and local name, unlike the single-argument form, which
	 * takes a plain attribute name.
	 */
	public String attributeValueGet(String namespaceName, String localName);

	public String attributeValueGet(String attribute);

	public int position();

	/**
	 * Sets an attribute by plain name, matching attributeValueGet(String).
	 */
	public void attributeValueSet(String attribute, String value);

	/**
	 * Returns the element's child elements.
	 */
	public List childElements();
}
