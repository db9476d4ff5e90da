/*
 * Wraps a DOM <parent> element, which may contain an <association>. The parsing constructor runs
 * init and then walks the children, recording the first association and counting all of them. It
 * validates through Lib, passing whether document.context is 1 as the last argument. The second
 * constructor creates an empty element under a given parent.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSParentElement 
	extends ElementImpl 
	implements AssociationElementParent
{
	private XDSAssociationElement	association;
	private int					noOfAssociations;

	XDSParentElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);
		// Resets the association holder and count before parseChildNodes feeds setAssociation.
		init();
		super.parseChildNodes();
		validate();
	}

	XDSParentElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "parent");
	}

	private void init()
	{
		association = null;
		noOfAssociations = 0;
	}

	private void validate()
		throws XDSParseException
	{
		if (document.validate)
		{
			Lib.AssociationElementParent_validate(this, association,
				noOfAssociations, document.context == 1);
		}
	}

	public String getSrcDN()
	{
		// Reads the src-dn attribute directly rather than through the CommandElement helpers used
		// by command elements.
		return Lib.GetAttributeValue(this, "src-dn");
	}

	public String getQualifiedSrcDN()
	{
		return Lib.GetAttributeValue(this, "qualified-src-dn");
	}

	public XDSAssociationElement extractAssociationElement()
	{
		return Lib.AssociationElementParent_associationElement(this, association);
	}

	public String extractAssociationText()
	{
		return Lib.TextParent_extractText(this, association);
	}

	/**
	 * The first association is kept; every call raises the count checked in validate.
	 */
	private void setAssociation(XDSAssociationElement nAssociation)
	{
		if (association == null)
		{
			association = nAssociation;
		}

		noOfAssociations++;
	}

	protected ElementImpl parseChildElement(Element nElement, String tagName,
		int position, int capacity)
		throws XDSParseException
	{
		ElementImpl	eImpl = null;

		// Only <association> is recognised; any other tag returns null.
		if ("association".compareTo(tagName) == 0)
		{
			eImpl = new XDSAssociationElement(nElement, document);
			setAssociation((XDSAssociationElement) eImpl);
		}

		return eImpl;
	}

	public void setSrcDN(String text)
	{
		attributeValueSet("src-dn", text);
	}

	public XDSAssociationElement appendAssociationElement(String value)
	{
		return Lib.AssociationElementParent_appendAssociationElement(this,
			value);
	}
}
