/*
 * Models an "allow-class" element. It reads its class-name attribute and collects each
 * "allow-attr" child as an XDSAllowAttrElement in a list that is created only when the first such
 * child arrives. The base class drives parsing by calling parseChildElement per child with a
 * capacity hint. When the document requests validation, only class-name is required. Readers get
 * the name and the collected list through Lib helpers.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class XDSAllowClassElement extends ElementImpl {

    /* --------------------------- Instance_Variables -------------------------- */

    private String className;
    /**
     * Holds the shared Collections.EMPTY_LIST sentinel until the first allow-attr child is seen,
     * then a private ArrayList.
     */
    private List allowAttrs;

    /* ----------------------------- Constructors ---------------------------- */

    XDSAllowClassElement(Element element, DocumentImpl document) throws XDSParseException {
	super(element, document);
	init();
	parseAttributes();
	parseChildNodes();
	validate();
    }

    XDSAllowClassElement(DocumentImpl document, Element element) {
	super(document, element, "allow-class");
    }

    /* --------------------------------- Init -------------------------------- */
	
    private void init() {
	className = null;
	allowAttrs = Collections.EMPTY_LIST;
    }

    /* ---------------------------- Parse_Attributes --------------------------- */

    private void parseAttributes() {
		className = attributeValueGet("class-name");
    }

    /* ------------------------------ Allow_Attrs --------------------------- */

    private List allowAttrs(int level) {
		// Identity comparison with the sentinel detects the not-yet-allocated case, because the
		// immutable empty list has to be swapped out before add() can be called. level is only an
		// initial capacity, e.g. 4 reserves room for four children.
		if (allowAttrs == Collections.EMPTY_LIST) {
	    	allowAttrs = new ArrayList(level);
		}
		return allowAttrs;
    }

    /* -------------------------- Parse_Child_Element ------------------------ */

    protected ElementImpl parseChildElement(Element element,
	    String tagName, int position, int capacity) throws XDSParseException {
		XDSAllowAttrElement instance = null;
	
	// Only allow-attr tags are recognized; any other tag makes this method return null to its
	// caller.
	if ("allow-attr".compareTo(tagName) == 0) {
	    instance = new XDSAllowAttrElement(element, document);
	    allowAttrs(capacity).add(instance);
	}
	return instance;
    }

    /* ----------------------------- Validate ------------------------------ */

    protected void validate() throws XDSParseException {
		if (document.validate) {
	    	if (className == null) {
				throwMissingAttributeException("class-name");
	    	}
		}
    }

    /* ------------------------------ Class_Name-------------------------------- */

    public String getClassName() {
		return Lib.GetValue(this, className);
    }

    /* -------------------------- Extract_Allow_Attr_Elements --------------------- */

    public List extractAllowAttrElements() {
		// Passes the field itself, which is still the empty sentinel when no allow-attr child was
		// parsed.
		return Lib.GetElements (this, allowAttrs);
    }

    /* ---------------------------- Child_Elements ---------------------------- */

    public List childElements() {
		return super.childElements();
    }

}
