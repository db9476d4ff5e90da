package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/**
 * Represents an old password.
 *
 * <p>This is an interface to an &lt;old-password> element in 
 * an XDS document.</p>
 *
 * @see XDSDocument
 */
public class XDSOldPasswordElement 
	extends ElementImpl
	implements TextParent
{
	private String		text;

	/**
	 * There is no validate() step, so an <old-password> with no text is accepted.
	 */
	XDSOldPasswordElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);
		init();
		super.parseChildNodes();
	}

	XDSOldPasswordElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "old-password");
	}

	private void init()
	{
		text = "";
	}

	/**
	 * Chunks are concatenated in the order they arrive while parsing.
	 */
	protected void passText(String t)
	{
		text = new StringBuffer().append(text).append(t).toString();
	}

	/**
	 * Extracts the text content of the old password.
	 *
	 * @return the text content of this element.
	 */
	public String extractText()
	{
		return Lib.TextParent_text(this, text);
	}

	/**
	 * Appends the text content to the end of the text string for this 
	 * &lt;old-password> element.
	 *
	 * @see XDSPasswordElement
	 *
	 * @param text the text to append.
	 */
	public void appendText(String text)
	{
		Lib.TextParent_appendText(this, text);
	}
}
