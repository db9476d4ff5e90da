/*
 * Models a component element. Parsing reads the name and association-ref attributes, then joins
 * the text chunks passed in while child nodes are parsed, and finally requires a name when the
 * owning document validates. The second constructor builds a new element for writing. Its setters
 * write attributes to the DOM, not to the cached fields.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSComponentElement extends ElementImpl implements TextParent
{
	private String	name;
	private String	associationRef;
	private String	text;

	XDSComponentElement(Element domElement, DocumentImpl d)
					throws XDSParseException
	{
		super(domElement, d);
		init();
		parseAttributes();
		parseChildNodes();
		validate();
	}

	XDSComponentElement(DocumentImpl d, Element domElement)
	{
		super(d, domElement, "component");
	}

	private void init()
	{
		name = null;
		associationRef = null;
		// Text starts empty so that each passText call can append to it; for example, chunks "ab"
		// then "cd" give "abcd".
		text = "";
	}

	@Override
	protected void passText(String domText) throws XDSParseException
	{
		text = new StringBuffer().append(text).append(domText).toString();
	}

	private void parseAttributes()
	{
		name = attributeValueGet("name");
		associationRef = attributeValueGet("association-ref");
	}

	private void validate() throws XDSParseException
	{
		if (document.validate)
		{
			// Only name is required; association-ref may be absent.
			if (name == null) throwMissingAttributeException("name");
		}
	}

	public String getName()
	{
		return Lib.GetValue(this, name);
	}

	public String getAssociationRef()
	{
		return Lib.GetValue(this, associationRef);
	}

	public String extractText()
	{
		return Lib.TextParent_text(this, text);
	}

	public void setName(String name)
	{
		attributeValueSet("name", name);
	}

	public void setAssociationRef(String assocRef)
	{
		attributeValueSet("association-ref", assocRef);
	}

	public void appendText(String text)
	{
		Lib.TextParent_appendText(this, text);
	}
}
