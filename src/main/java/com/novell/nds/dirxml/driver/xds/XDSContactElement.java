/*
 * Models a contact element whose only content is text. The parsing constructor resets the text and
 * joins every chunk passed in while child nodes are parsed. The writing constructor creates a new
 * contact element.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSContactElement extends ElementImpl implements TextParent
{
	private String	text;

	XDSContactElement(Element domElement, DocumentImpl d)
					throws XDSParseException
	{
		super(domElement, d);
		init();
		parseChildNodes();
	}

	XDSContactElement(DocumentImpl d, Element domElement)
	{
		super(d, domElement, "contact");
	}

	private void init()
	{
		text = "";
	}

	@Override
	protected void passText(String domText) throws XDSParseException
	{
		text = new StringBuffer().append(text).append(domText).toString();
	}

	public String extractText()
	{
		return Lib.TextParent_text(this, text);
	}

	public void appendText(String text)
	{
		Lib.TextParent_appendText(this, text);
	}
}
