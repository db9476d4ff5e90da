/*
 * Wraps a schema-def element. Parsing reads hierarchical with a default of false and wraps each
 * class-def child, and validation rejects an illegal boolean. The setters write attributes onto
 * the DOM element; dn-format and dn-delims are also given DTD version 2.0.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSSchemaDefElement extends ElementImpl {

	private static final _Boolean DEFAULT_HIERARCHICAL = _Boolean.FALSE;
	
	private _Boolean hierarchical;
	
	
	XDSSchemaDefElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();
		parseAttributes();
		parseChildNodes();
		validate();
	}

	
	XDSSchemaDefElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "schema-def");
	}
	
	
	private void init() {
		hierarchical = DEFAULT_HIERARCHICAL;
	}
	
	
	private void validate() throws XDSParseException { 
		if (document.validate)
		{
			if (hierarchical.equals(_Boolean.ILLEGAL))
			{	throw new XDSParseException(Errors.BadBooleanType(hierarchical.toString())); }
		}
	}			

	
	private void parseAttributes() throws XDSParseException {
		// A value that cannot be parsed becomes _Boolean.ILLEGAL, which validate rejects.
		hierarchical = _Boolean.getBoolean(attributeValueGet("hierarchical"), DEFAULT_HIERARCHICAL);
	}
	
	
	/**
	 * Only class-def children are wrapped, and the wrappers are not kept in any field. Other tags
	 * return null.
	 */
	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		ElementImpl el = null;
		if ("class-def".compareTo(tagName) == 0) {
			el = new XDSClassDefElement(e, document);
		} 
		return el;
	}
	
	
	String getApplicationName() {
		return attributeValueGet("application-name");
	}
	
	
	/**
	 * Returns the value parsed at construction, so a later call to setHierarchical does not show
	 * here.
	 */
	boolean getHierarchical() {
		return hierarchical.toPrimitive();
	}
	
	
	public void setApplicationName(String val) {
		attributeValueSet("application-name", val);
	}

	
	public void setHierarchical(boolean val) {
		attributeValueSet("hierarchical", DTD.GetStringValue(val));
	}

		
	/**
	 * The DTD version goes to setAttributeValue with the value, unlike the attributeValueSet calls
	 * used by the other setters.
	 */
	public void setDNFormat(DNFormat form) {
		setAttributeValue("dn-format", form, DTDVersion.V2_0);
	}
	
	
	public void setDNDelims(String delims) {
		setAttributeValue("dn-delims", delims, DTDVersion.V2_0);
	}

	
	public XDSClassDefElement appendClassDefElement() {
		return new XDSClassDefElement(document, element);
	}

}
