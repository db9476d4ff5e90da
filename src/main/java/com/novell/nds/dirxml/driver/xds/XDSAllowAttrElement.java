/*
 * Models an "allow-attr" element that names one attribute. The parsing constructor clears
 * attrName, reads it from the attr-name attribute, parses children and then, when the document's
 * validate flag is set, checks the name through Lib.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSAllowAttrElement extends ElementImpl implements SomeAttrElement {

    /* --------------------------- Instance_Variables -------------------------- */

    private String attrName;

    /* ----------------------------- Constructors ---------------------------- */

    XDSAllowAttrElement(Element element, DocumentImpl document) throws XDSParseException {
	super(element, document);
	init();
	// Attributes are read before children are parsed, so attrName is set by the time validate()
	// runs.
	parseAttributes();
	parseChildNodes();
	validate();
    }

    XDSAllowAttrElement(DocumentImpl document, Element element) {
	super(document, element, "allow-attr");
    }

    /* --------------------------------- Init -------------------------------- */

    private void init() {
	attrName = null;
    }

    /* ---------------------------- Parse_Attributes --------------------------- */

    private void parseAttributes() {
	attrName = attributeValueGet("attr-name");
    }

    /* ----------------------------- Validate ------------------------------ */

    private void validate() throws XDSParseException {
		if (document.validate) {
	    	Lib.SomeAttrElement_validate(this, attrName);
	    }
    }

    /* ----------------------------- Attr_Name ----------------------------- */

    public String getAttrName() {
		// The parsed field is handed to Lib together with this element instead of being returned
		// directly.
		return Lib.SomeAttrElement_getAttrName(this, attrName);
    }

    /* -------------------------- Set_Attr_Name_Inst --------------------------- */

    public void setAttrName(String value) {
		// The new value goes to Lib; the attrName field itself is not updated here.
		Lib.SomeAttrElement_setAttrName(this, value);
    }

}
