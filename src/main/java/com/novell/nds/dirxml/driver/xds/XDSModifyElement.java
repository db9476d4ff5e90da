/*
 * Wraps a DOM <modify> element. The parsing constructor reads the class-name attribute and has the
 * base class walk the children. Each child is routed through parseChildElement, which collects
 * <modify-attr> wrappers and records the first <association>. It then validates the counts
 * gathered. The second constructor builds a new empty element under a given parent without calling
 * init, so its fields keep their Java defaults. Most getters and setters delegate to Lib or to the
 * base class attribute helpers.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Represents a modify command element.
 *
 * <p>This is an interface to a &lt;modify> element in an XDS document.</p>
 *
 * @see XDSDocument
 */
public class XDSModifyElement 
	extends ElementImpl
	implements CommandElement, AssociationElementParent
{
	/**
	 * First <association> child seen during parsing; later ones only raise noOfAssociations.
	 */
	private XDSAssociationElement	association;
	/**
	 * Holds the shared Collections.EMPTY_LIST as a sentinel until the first <modify-attr> is
	 * parsed; validate tests for it by identity.
	 */
	private List			modifyAttrs;
	private int				noOfAssociations;

	private String					className;

	XDSModifyElement(Element nElement, DocumentImpl docImpl)
		throws XDSParseException
	{
		super(nElement, docImpl);
		// init has to run before parseChildNodes, since parseChildElement appends to modifyAttrs
		// and bumps the association count; resetting afterwards would erase what parsing
		// collected.
		init();
		parseAttributes();
		super.parseChildNodes();

		// Runs last because it checks the class name, association count and modify-attr list
		// filled in above.
		validate();
	}

	XDSModifyElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "modify");
	}

	private void init()
	{
		association = null;
		className = null;
		noOfAssociations = 0;
		// The immutable empty list is never added to; modifyAttrs(int) swaps in a real list before
		// the first add.
		modifyAttrs = Collections.EMPTY_LIST;
	}

	private void parseAttributes()
	{
		className = attributeValueGet("class-name");
	}

	private void validate()
		throws XDSParseException
	{
		if (document.validate)
		{
			// Only when document.context is 1 does a missing class-name attribute fail parsing;
			// other contexts accept it.
			if (document.context == 1 &&
				className == null)
			{
				throw new XDSParseException(Errors.NoAttributeValue("class-name"));
			}

			Lib.AssociationElementParent_validate(this, association, 
				noOfAssociations, true);

			// Still being the sentinel means no <modify-attr> child was parsed, so at least one is
			// required when validating.
			if (modifyAttrs == Collections.EMPTY_LIST)
			{
				throw new XDSParseException(Errors.NoElement("modify-attr"));
			}
		}
	}

	public String getSrcDN()
	{
		return Lib.CommandElement_getSrcDN(this);
	}

	public String getQualifiedSrcDN()
	{
		return Lib.CommandElement_getQualifiedSrcDN(this);
	}

	public String getDestDN()
	{
		return Lib.GetAttributeValue(this, "dest-dn");
	}

	public String getSrcEntryID()
	{
		return Lib.CommandElement_getSrcEntryID(this);
	}

	public String getClassName()
	{
		// Passes the class-name captured at parse time, not a fresh attribute read; setClassName
		// changes only the DOM attribute, never this field.
		return Lib.GetValue(this, className);
	}

	public String getEventID()
	{
		return Lib.CommandElement_getEventID(this);
	}

	public XDSAssociationElement extractAssociationElement()
	{
		return Lib.AssociationElementParent_associationElement(this, association);
	}

	public String extractAssociationText()
	{
		return Lib.TextParent_extractText(this, association);
	}

	public List childElements()
	{
		return super.childElements();
	}

	/**
	 * Extracts &lt;modify-attr> elements from this &lt;modify> element.
	 *
	 * <p>This method allows you to get all of the &lt;modify-attr> children 
	 * of this &lt;modify> element. </p> 
	 *
	 * @see XDSModifyAttrElement
	 *
	 * @return a list containing the &lt;modify-attr> elements.
	 */
	public List extractModifyAttrElements()
	{
		return Lib.GetElements(this, modifyAttrs);
	}

	/**
	 * Allocates the list once, sized by the capacity hint from the base class; for example, a
	 * first call with capacity 3 creates an ArrayList(3), and every later call returns that same
	 * list.
	 */
	private List modifyAttrs(int length)
	{
		if (modifyAttrs == Collections.EMPTY_LIST)
		{
			modifyAttrs = new ArrayList(length);
		}

		return modifyAttrs;
	}

	/**
	 * The first association wins and every call counts; two <association> children leave the first
	 * stored and noOfAssociations at 2, which validate hands to Lib.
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

		// Both branches are exact tag matches; any other tag name falls through and returns null.
		if ("modify-attr".equals(tagName))
		{
			eImpl = new XDSModifyAttrElement(nElement, document);
			modifyAttrs(capacity).add(eImpl);
		}
		else if ("association".compareTo(tagName) == 0)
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

	public void setDestDN(String text)
	{
		attributeValueSet("dest-dn", text);
	}

	public void setDestEntryID(String text)
	{
		attributeValueSet("dest-entry-id", text);
	}

	/**
	 * Creates and appends a &lt;modify-attr> child element to this 
	 * &lt;modify> element.
	 *
	 * @see XDSModifyAttrElement
	 *
	 * @return the newly created and appended &lt;modify-attr> element.
	 */
	public XDSModifyAttrElement appendModifyAttrElement()
	{
		// The new child is not added to modifyAttrs.
		return new XDSModifyAttrElement(document, element);
	}

	public void setClassName(String text)
	{
		attributeValueSet("class-name", text);
	}

	public void setEventID(String text)
	{
		Lib.CommandElement_setEventID(this, text);
	}

	public XDSAssociationElement appendAssociationElement(String value)
	{
		return Lib.AssociationElementParent_appendAssociationElement(this,
			value);
	}
}
