/*
 * Wraps a search-class element. Its class-name attribute is read at parse time and is required
 * when the document is validating.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSSearchClassElement extends ElementImpl {

	private String className;
	

	protected XDSSearchClassElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();
		parseAttributes();
		parseChildNodes();
		validate();
	}
	
	XDSSearchClassElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "search-class");
	}

	
	private void init() {
		className = null;
	}
	
	
	private void parseAttributes() {
		className = attributeValueGet("class-name");
	}


	private void validate() throws XDSParseException {
		// Only a null class-name fails this check.
		if (document.validate && className == null)
		{	throwMissingAttributeException("class-name"); }
	}


	public String getClassName() { 
		return Lib.GetValue(this, className);
	}
	
	
	/**
	 * Package-level access to the raw parsed field, without the Lib.GetValue path that
	 * getClassName uses.
	 */
	String _getClassName() {
		return className;
	}

	
	public void setClassName(String val) { 
		attributeValueSet("class-name", val);
	}
	
}
