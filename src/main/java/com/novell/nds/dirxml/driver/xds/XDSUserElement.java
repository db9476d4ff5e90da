/*
 * Holds the plain text of a user element and exposes it through the parameter-element interface,
 * with no display name and neither sensitive nor password-reference content.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/*
 * <!ELEMENT user (#PCDATA)--simple text content-->
 */
public class XDSUserElement extends ElementImpl
    implements ParamElement
{
	private String text;

	// parseXDS family method.
	XDSUserElement(Element e, DocumentImpl impl) throws XDSParseException
	{
		super(e, impl);
		init();
		parseChildNodes();
	}

	// Create family method.
	XDSUserElement(DocumentImpl impl, Element e)
	{
		super(impl, e, "user");
	}

	private void init()
	{
		// Starting from an empty string keeps text concatenation in passText from producing a
		// leading "null".
		text = "";
	}

	//	Implements ParamElement methods.
	public String getDisplayName()
	{
		return null;
	}

	public boolean isContentSensitive()
	{
		return false;
	}

	public boolean isPasswordRef()
	{
		return false;
	}

	public boolean hasContent()
	{
		// Whether content exists is decided by the shared helper, not by the text field alone.
		return Lib.ParamElement_hasContent(this);
	}

	protected void passText(String s) throws XDSParseException
	{
		text = text + s;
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
