/*
 * Models a driver-filter element. Parsing recognizes only allow-class children, and childElements
 * is made public here so they can be read.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

public class XDSDriverFilterElement extends ElementImpl
{
	XDSDriverFilterElement(Element domElement, DocumentImpl d)
						throws XDSParseException
	{
		super(domElement, d);
		parseChildNodes();
	}

	XDSDriverFilterElement(DocumentImpl d, Element domElement)
	{
		super(d, domElement, "driver-filter");
	}

	@Override
	protected ElementImpl parseChildElement(Element domElement,
											String tagName,
											int position,
											int capacity)
					  throws XDSParseException
	{
		final ElementImpl result;

		// Tags other than allow-class yield null.
		if ("allow-class".compareTo(tagName) == 0)
			result = new XDSAllowClassElement(domElement, document);
		else
			result = null;

		return result;
	}

	public List childElements()
	{
		return super.childElements();
	}
}
