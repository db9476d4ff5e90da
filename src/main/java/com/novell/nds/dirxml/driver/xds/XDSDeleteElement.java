/*
 * Models a delete command element with its association children. Parsing counts every association
 * child and keeps the first one. When the document validates, both the kept element and the count
 * go to a shared check. Getters read attributes through shared helpers, and setters write
 * attributes directly.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSDeleteElement extends ElementImpl
						  implements
						  	CommandElement, AssociationElementParent
{
	private XDSAssociationElement	association;
	/**
	 * Counts every association child parsed, not only the first, so validation receives the total
	 * rather than just whether one exists.
	 */
	private int noOfAssociations;

	XDSDeleteElement(Element domElement, DocumentImpl d)
					throws XDSParseException
	{
		super(domElement, d);
		init();
		parseChildNodes();
		validate();
	}

	XDSDeleteElement(DocumentImpl d, Element domElement)
	{
		super(d, domElement, "delete");
	}

	private void init()
	{
		association = null;
		noOfAssociations = 0;
	}

	private void validate() throws XDSParseException
	{
		if (document.validate)
		{
			Lib.AssociationElementParent_validate(this, association, noOfAssociations, true);
		}
	}

	public String getClassName()
	{
		return Lib.GetAttributeValue(this, "class-name");
	}

	public String getSrcDN()
	{
		return Lib.CommandElement_getSrcDN(this);
	}

	public String getQualifiedSrcDN()
	{
		return Lib.CommandElement_getQualifiedSrcDN(this);
	}

	public String getSrcEntryID()
	{
		return Lib.CommandElement_getSrcEntryID(this);
	}

	public String getDestDN()
	{
		return Lib.GetAttributeValue(this, "dest-dn");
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

	private void setAssociation(XDSAssociationElement assoc)
	{
		// Only the first association is kept. For example, two association children leave
		// association pointing at the first one and noOfAssociations at 2.
		if (association == null) association = assoc;
		noOfAssociations++;
	}

	@Override
	protected ElementImpl parseChildElement(Element domElement,
											String tagName,
											int position,
											int capacity)
					  throws XDSParseException
	{
		final ElementImpl result;

		// Any tag other than association yields null here.
		if ("association".compareTo(tagName) == 0)
		{
			result = new XDSAssociationElement(domElement, document);
			setAssociation((XDSAssociationElement)result);
		}
		else
			result = null;

		return result;
	}

	public void setClassName(String class_name)
	{
		attributeValueSet("class-name", class_name);
	}

	public void setSrcDN(String src_dn)
	{
		attributeValueSet("src-dn", src_dn);
	}

	public void setDestDN(String dest_dn)
	{
		attributeValueSet("dest-dn", dest_dn);
	}

	public void setDestEntryID(String dest_entry_id)
	{
		attributeValueSet("dest-entry-id", dest_entry_id);
	}

	public void setEventID(String event_id)
	{
		Lib.CommandElement_setEventID(this, event_id);
	}

	/**
	 * Returns the new element from a shared helper; this method itself does not update the cached
	 * association field or the count.
	 */
	public XDSAssociationElement appendAssociationElement(String idRef)
	{
		return Lib.AssociationElementParent_appendAssociationElement(this, idRef);
	}
}
