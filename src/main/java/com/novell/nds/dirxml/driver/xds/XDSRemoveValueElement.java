/*
 * Wraps a remove-value element that holds a list of value children. Parsing, validation,
 * extraction and appending all go through the shared Lib helpers. The list is kept in a one-slot
 * array that is passed to those helpers.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class XDSRemoveValueElement extends ElementImpl implements ValueElementsParent {

	/**
	 * Slot 0 starts as the shared immutable empty list. The Lib helpers receive the array itself,
	 * not the list.
	 */
	private List[] values;

	XDSRemoveValueElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();	
		parseChildNodes();
		validate();
	}
	
	
	XDSRemoveValueElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "remove-value");
	}
	
	
	private void init() {
		values = new List[1];
		values[0] = Collections.EMPTY_LIST;
	}
	

	private void validate() throws XDSParseException {
		// Rules for the value children are checked in Lib, and only when the document is
		// validating.
		if (document.validate)
		{	
			Lib.ValueElementsParent_validate(this);
		}
	}
	

	/**
	 * Every child element goes to the Lib helper together with the capacity and the values holder.
	 * The position argument is not used.
	 */
	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		return Lib.ValueElementParent_parseChildElement(this, e, tagName, capacity, values);
	}

	
	public List extractValueElements() {
		return Lib.ValueElementParent_extractValueElements(this, values);
	}
	
	
	public XDSValueElement appendValueElement() {  
		return Lib.ValueElementParent_appendValueElement(this, null, null);
	}

	
	public XDSValueElement appendValueElement(String val) {
		return Lib.ValueElementParent_appendValueElement(this, null, val);
	}
	
	public XDSValueElement appendValueElement(ValueType type, String val) {
		return Lib.ValueElementParent_appendValueElement(this, type, val);
	}
		
}
