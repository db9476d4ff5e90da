package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Represents a move command element.
 *
 * <p>This is an interface to a &lt;move> element in an XDS document.</p>
 *
 * @see XDSDocument
 */
public class XDSMoveElement 
	extends ElementImpl
	implements CommandElement, AssociationElementParent
{
	/**
	 * Only the first <association> and <parent> are kept; the counts let validate() report
	 * duplicates.
	 */
	private XDSAssociationElement	association;
	private int					noOfAssociations;
	private XDSParentElement		parentElement;
	private int					noOfParents;

	/**
	 * validate() runs after all children are parsed, so both counts are final.
	 */
	XDSMoveElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);
		init();
		super.parseChildNodes();

		validate();
	}

	/**
	 * Construction constructor. parentElement stays null here, even after appendParentElement().
	 */
	XDSMoveElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "move");
	}

	private void init()
	{
		association = null;
		noOfAssociations = 0;
		parentElement = null;
		noOfParents = 0;
	}

	private void validate()
		throws XDSParseException
	{
		if (document.validate)
		{
			// Passes true, as <modify> does.
			Lib.AssociationElementParent_validate(this, association, 
				noOfAssociations, true);

			// Exactly one <parent> is required. A missing one is reported before a duplicate.
			if (parentElement == null)
			{
				throw new XDSParseException(Errors.NoElement("parent"));
			}
			else if (noOfParents > 1)
			{
				throw new XDSParseException(Errors.DuplicateElement("parent"));
			}
		}
	}

	public String getClassName()
	{
		return Lib.GetAttributeValue(this, "class-name");
	}

	public String getEventID()
	{
		return Lib.CommandElement_getEventID(this);
	}

	/**
	 * Gets the src-dn attribute (source distinguished name) for this
	 * &lt;move> element.
	 *
	 * @return the src-dn attribute or null if it does not exist.
	 */
	public String getSrcDN()
	{
		return Lib.CommandElement_getSrcDN(this);
	}

	/**
	 * Gets the qualified-src-dn attribute value for this &lt;move> element.
	 *
	 * @return the qualified-src-dn attribute or null if it does not exist.
	 */
	public String getQualifiedSrcDN()
	{
		return Lib.CommandElement_getQualifiedSrcDN(this);
	}

	/**
	 * Gets the qualified-old-src-dn value for this &lt;move> element.
	 *
	 * @return the qualified-old-src-dn value or null if it does not exist.
	 */
	public String getQualifiedOldSrcDN()
	{
		return Lib.GetAttributeValue(this, "qualified-old-src-dn");
	}

	/**
	 * Returns the src-entry-id value for this &lt;move> element.
	 *
	 * @return the src-entry-id value.
	 *
	 */
	public String getSrcEntryID()
	{
		return Lib.CommandElement_getSrcEntryID(this);
	}

	public String getOldSrcDN()
	{
		return Lib.GetAttributeValue(this, "old-src-dn");
	}
	/**
	 * Extracts the &lt;parent> element of this &lt;move> element.
	 *
	 * @see XDSParentElement
	 * @see XDSRenameElement
	 *
	 * @return the &lt;parent> element.
	 */
	public XDSParentElement extractParentElement()
	{
		return parentElement;
	}

	public XDSAssociationElement extractAssociationElement()
	{
		return Lib.AssociationElementParent_associationElement(this, association);
	}

	public String extractAssociationText()
	{
		return Lib.TextParent_extractText(this, association);
	}

	private void setParent(XDSParentElement nParent)
	{
		if (parentElement == null)
		{
			parentElement = nParent;
		}

		noOfParents++;
	}

	private void setAssociation(XDSAssociationElement nAssociation)
	{
		if (association == null)
		{
			association = nAssociation;
		}

		noOfAssociations++;
	}

	/**
	 * Tags other than parent and association yield null.
	 */
	protected ElementImpl parseChildElement(Element nElement, String tagName, 
		int position, int capacity)
		throws XDSParseException
	{ 
		ElementImpl	eImpl = null;

		if ("parent".compareTo(tagName) == 0)
		{
			eImpl = new XDSParentElement(nElement, document);
			setParent((XDSParentElement) eImpl);
		}
		else if ("association".compareTo(tagName) == 0)
		{
			eImpl = new XDSAssociationElement(nElement, document);
			setAssociation((XDSAssociationElement) eImpl);
		}

		return eImpl;
	}

	public List childElements()
	{
		return super.childElements();
	}

	/**
	 * Appends a &lt;parent> element to this &lt;move> element.
	 *
	 * @see XDSParentElement
	 * @see XDSRenameElement
	 *
	 * @return the newly created and appended &lt;parent> element.
	 */
	public XDSParentElement appendParentElement()
	{
		// The new <parent> is not stored in parentElement.
		return new XDSParentElement(document, element);
	}

	public void setClassName(String text)
	{
		attributeValueSet("class-name", text);
	}

	public void setSrcDN(String text)
	{
		attributeValueSet("src-dn", text);
	}

	public void setDestDN(String text)
	{
		attributeValueSet("dest-dn", text);
	}

	/**
	 * Sets the dest-entry-id attribute for this &lt;move> element.
	 *
	 * @param text the string to  associate with the dest-entry-id value.
	 */
	public void setDestEntryID(String text)
	{
		attributeValueSet("dest-entry-id", text);
	}

	public void setEventID(String text)
	{
		Lib.CommandElement_setEventID(this, text);
	}

	/**
	 * Sets the old value for the source distinguished name.
	 *
	 * @param text the new value for the old-src-dn attribute.
	 */
	public void setOldSrcDN(String text)
	{
		attributeValueSet("old-src-dn", text);
	}

	public XDSAssociationElement appendAssociationElement(String value)
	{
		return Lib.AssociationElementParent_appendAssociationElement(this,
			value);
	}
}
