package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/**
 * Represents a password.
 *
 * <p>This is an interface to a &lt;password> element in an XDS document.</p>
 *
 * <p>The content of a password element is raw text.</p>
 *
 * @see XDSDocument
 */
public class XDSPasswordElement 
	extends ElementImpl 
	implements ParamElement
{
	private String	text;

	/**
	 * There is no validate() step, so an empty <password> parses. XDSModifyPasswordElement checks
	 * only that one is present.
	 */
	XDSPasswordElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);
		init();
		super.parseChildNodes();
	}

	XDSPasswordElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "password");
	}

	private void init()
	{
		text = "";
	}

	public String getDisplayName()
	{
		return null;
	}

	/**
	 * Always true, marking the content of this element as sensitive.
	 */
	public boolean isContentSensitive()
	{
		return true;
	}

	public boolean isPasswordRef()
	{
		return false;
	}

	public boolean hasContent()
	{
		return Lib.ParamElement_hasContent(this);
	}

	/**
	 * Chunks are concatenated in arrival order while parsing.
	 */
	protected void passText(String t)
	{
		text = new StringBuffer().append(text).append(t).toString();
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
