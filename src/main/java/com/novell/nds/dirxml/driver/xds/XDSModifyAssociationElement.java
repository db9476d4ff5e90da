/*
 * Parses and builds a modify-association element whose association children are collected in
 * document order into a list held in a one-slot array. Parsing starts that slot at the shared
 * empty list, and validate, when the document is validating, rejects an element that gained no
 * association child.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A modify-association element: one or more association children, e.g. the old association and
 * the new one.
 */
public class XDSModifyAssociationElement extends ElementImpl implements AssociationElementsParent, CommandElement {

	/**
	 * A one-slot holder whose slot starts as the shared empty list and becomes a real list at the
	 * first association child.
	 */
	private List[] associations;

	XDSModifyAssociationElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		// init runs first; without it the slot array is null and the first association child
		// fails.
		init();
		parseChildNodes();
		validate();
	}


	XDSModifyAssociationElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "modify-association");
	}


	private void init() {
		associations = new List[1];
		associations[0] = Collections.EMPTY_LIST;
	}


	private void validate() throws XDSParseException {
		if (document.validate && associations[0] == Collections.EMPTY_LIST)
		{
			throw new XDSParseException(Errors.NoElement("association"));
		}
	}


	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		ElementImpl el = null;
		if ("association".compareTo(tagName) == 0) {
			el = new XDSAssociationElement(e, document);
			// The first association replaces the empty list with a new one sized by the capacity
			// hint; with children old then new, the list holds them in that order.
			if (associations[0] == Collections.EMPTY_LIST)
				associations[0] = new ArrayList(capacity);
			associations[0].add(el);
		}
		// Any other tag yields null.
		return el;
	}


	public List extractAssociationElements() {
		return Lib.GetElements(this, associations);
	}


	public List childElements() {
		return super.childElements();
	}


	public XDSAssociationElement appendAssociationElement(String text) {
		return Lib.AssociationElementParent_appendAssociationElement(this, text);
	}


	public String getEventID() {
		return Lib.CommandElement_getEventID(this);
	}


	public String getSrcDN() {
		return Lib.CommandElement_getSrcDN(this);
	}


	public String getQualifiedSrcDN() {
		return Lib.CommandElement_getQualifiedSrcDN(this);
	}


	public String getSrcEntryID() {
		return Lib.CommandElement_getSrcEntryID(this);
	}


	public String getClassName() {
		return Lib.CommandElement_getClassName(this);
	}


	public void setEventID(String ID) {
		Lib.CommandElement_setEventID(this, ID);
	}

}
