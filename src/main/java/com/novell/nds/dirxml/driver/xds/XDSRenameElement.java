/*
 * Wraps a rename command. The constructor order matters: init sets the defaults, the
 * remove-old-name attribute is parsed, parseChildElement wraps and counts the association and
 * new-name children, and only then can validate judge the counts. The fields keep the first child
 * of each kind. The setters write attributes straight onto the DOM element and do not change those
 * fields.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

public class XDSRenameElement extends ElementImpl implements CommandElement, AssociationElementParent {

	/**
	 * Fallback passed to _Boolean.getBoolean when remove-old-name is read, TRUE here.
	 */
	private static final _Boolean DEFAULT_REMOVE_OLD_NAME = _Boolean.TRUE;
	
	private XDSAssociationElement association;
	private XDSNewNameElement newName;
	private _Boolean removeOldName;
	/**
	 * These counts include repeated children, while association and newName keep only the first.
	 * validate uses the counts to report repeats.
	 */
	private int noOfAssociations;
	private int noOfNewNames;
	
	
	XDSRenameElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();
		parseAttributes();
		parseChildNodes(); 
		validate();
	}
	
	
	XDSRenameElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "rename");
	}
	

	private void init() {
		removeOldName = DEFAULT_REMOVE_OLD_NAME;
		association = null;
		newName = null;
		noOfAssociations = 0;
		noOfNewNames = 0;
	}
	
	
	private void parseAttributes() { 
		// An unparsable value can come back as _Boolean.ILLEGAL. validate rejects that case later.
		removeOldName = _Boolean.getBoolean(attributeValueGet("remove-old-name"), DEFAULT_REMOVE_OLD_NAME);
	}

	
	protected void validate() throws XDSParseException {
		if (document.validate)
		{
			// The association rules are left to Lib, which gets the first association and the
			// total count.
			Lib.AssociationElementParent_validate(this, association, noOfAssociations, true);
			// Exactly one new-name is required. None fails here; two children make noOfNewNames 2
			// and fail on the next check.
			if (newName == null)
			{	throw new XDSParseException(Errors.NoElement("new-name")); }
			if (noOfNewNames > 1)
			{	throw new XDSParseException(Errors.DuplicateElement("new-name")); }
			if (removeOldName.equals(_Boolean.ILLEGAL))
			{	throw new XDSParseException(Errors.BadBooleanType(removeOldName.toString())); }				
		}
	}
	
	
	public List childElements() { 
		return super.childElements();
	}
	

	public String getClassName() { 
		return Lib.GetAttributeValue(this, "class-name");
	}
	

	public String getSrcDN() { 
		return Lib.CommandElement_getSrcDN(this);
	}
	

	public String getQualifiedSrcDN() {
		return Lib.CommandElement_getQualifiedSrcDN(this);
	}
	
	
	public String getQualifiedOldSrcDN() {
		return Lib.GetAttributeValue(this, "qualified-old-src-dn");
	}

	public String getSrcEntryID() { 
		return Lib.CommandElement_getSrcEntryID(this);
	}
	

	public String getEventID() { 
		return Lib.CommandElement_getEventID(this);
	}
	

	public String getOldSrcDN() { 
		return Lib.GetAttributeValue(this, "old-src-dn");
	}
	

	public boolean getRemoveOldName() {
		return Lib.GetValue(this, removeOldName);
	}
	
	
	public XDSNewNameElement extractNewNameElement() {
		return newName;
	}
	
	
	public String extractNewNameText() {
		return Lib.GetText(this, newName);
	}
	
	
	public XDSAssociationElement extractAssociationElement() { 
		return Lib.AssociationElementParent_associationElement(this, association);
	}
	
	
	public String extractAssociationText() { 
		return Lib.TextParent_extractText(this, association);
	}

	
	/**
	 * Only the first new-name is kept, but every one is counted, so a repeat is reported and does
	 * not silently replace the first.
	 */
	private void setNewName(XDSNewNameElement nn) {
		if (newName == null)
			newName = nn;
		noOfNewNames++;
	}

	
	private void setAssociation(XDSAssociationElement assocn) {
		if (association == null)
			association = assocn;
		noOfAssociations++;
	}

	
	/**
	 * Only new-name and association tags are wrapped. Any other tag returns null.
	 */
	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		ElementImpl el = null;
		if ("new-name".equals(tagName)) {
			el = new XDSNewNameElement(e, document);
			setNewName((XDSNewNameElement)el);
		} else if ("association".compareTo(tagName) == 0) {
			el = new XDSAssociationElement(e, document);
			setAssociation((XDSAssociationElement)el);
		}
		return el;
	}
 	
	
	/**
	 * Builds a new-name child on the DOM element and gives it the text. The parsed newName field
	 * is left as it was.
	 */
	public XDSNewNameElement appendNewNameElement(String val) {
		XDSNewNameElement nn = new XDSNewNameElement(document, element);
		nn.appendText(val);
		return nn;
 }

	
	public void setSrcDN(String val) {
		attributeValueSet("src-dn", val);
	}

	
	public void setRemoveOldName(boolean val) {
		attributeValueSet("remove-old-name", DTD.GetStringValue(val));
	}

	
	public void setClassName(String val) {
		attributeValueSet("class-name", val);
	}

		
	public void setEventID(String ID) {
		attributeValueSet("event-id", ID);
	}


	public void setOldSrcDN(String val) {
		attributeValueSet("old-src-dn", val);
	}


	public void setDestDN(String val) {
		attributeValueSet("dest-dn", val);
	}

		
	public void setDestEntryID(String ID) {
		attributeValueSet("dest-entry-id", ID);
	}
	
	
	public XDSAssociationElement appendAssociationElement(String val) {
		return Lib.AssociationElementParent_appendAssociationElement(this, val);
	}

}
