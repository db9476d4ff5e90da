package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/**
 * Interface to a <new-name> element whose text is gathered while parsing.
 */
public class XDSNewNameElement 
	extends ElementImpl
	implements TextParent
{
	private String newName;

	XDSNewNameElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);
		init();
		super.parseChildNodes();
		validate();
	}

	XDSNewNameElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "new-name");
	}

	private void init()
	{
		// Starts empty so passText() can append to it.
		newName = "";
	}

	/**
	 * Called once per text chunk, so split text is joined in arrival order, e.g. "ab" then "c"
	 * gives "abc".
	 */
	protected void passText(String text)
		throws XDSParseException
	{
		newName = new StringBuffer().append(newName).append(text).toString();
	}

	private void validate()
		throws XDSParseException
	{
		if (document.validate && newName == "")
		{
			throw new XDSParseException(Errors.NoText("new-name"));
		}
	}

	public String extractText()
	{
		return Lib.TextParent_text(this, newName);
	}

	/**
	 * Appends data to the end of the text string for the &lt;new-name> 
	 * element's string.
	 *
	 * @param text the text data to append to the content.
	 */
	public void appendText(String text)
	{
		Lib.TextParent_appendText(this, text);
	}
}
