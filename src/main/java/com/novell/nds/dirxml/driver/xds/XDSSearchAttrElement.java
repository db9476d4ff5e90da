/*
 * Wraps a search-attr element: an attr-name attribute plus value children. Parsing from a DOM
 * reads attr-name and gathers the values through Lib into a one-slot list holder. Validation then
 * checks both the name and the values through Lib.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class XDSSearchAttrElement extends ElementImpl implements ValueElementsParent, SomeAttrElement {

	private String attrName;
	/**
	 * Slot 0 starts as the shared immutable empty list. The Lib helpers receive the array, not the
	 * list.
	 */
	private List[] values;
	
	
	XDSSearchAttrElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();
		parseAttributes();
		parseChildNodes();
		validate();
	}
	

	XDSSearchAttrElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "search-attr");
	}

	
	private void init() {
		attrName = null;
		values = new List[1];
		values[0] = Collections.EMPTY_LIST;
	}
	
	
	private void parseAttributes() throws XDSParseException {
		attrName = attributeValueGet("attr-name");
	}

	
	private void validate() throws XDSParseException {
		if (document.validate)
		{	
			Lib.SomeAttrElement_validate(this, attrName);
			Lib.ValueElementsParent_validate(this);
		}
	}
	

	public String getAttrName() { 
		// Goes through Lib with the parsed name and does not return the field directly.
		return Lib.SomeAttrElement_getAttrName(this, attrName);
	}

	
	public List extractValueElements() {
		return Lib.ValueElementParent_extractValueElements(this, values);
	}


	public List childElements() { 
		return super.childElements();
	}
	
	
	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		return Lib.ValueElementParent_parseChildElement(this, e, tagName, capacity, values);
	}
	

	public void setAttrName(String val) {
		// Writes through Lib. The attrName field keeps its parsed value.
		Lib.SomeAttrElement_setAttrName(this, val);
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
