/*
 * Models an "attr" element: a named attribute that holds value children. The parsing constructor
 * clears the name and the one-slot values holder, reads attr-name, and parses children through
 * parseChildElement. Then, when the document's validate flag is set, it runs both the
 * named-attribute and the value-parent checks. Name access and all value parsing, extraction and
 * appending go through Lib helpers, which share the values holder with this object.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class XDSAttrElement extends ElementImpl implements ValueElementsParent,
       SomeAttrElement {

    /* --------------------------- Instance_Variables -------------------------- */

    private String attrName;
    /**
     * A one-slot array so a Lib helper can swap the list in slot 0 during parsing; slot 0 starts
     * as Collections.EMPTY_LIST.
     */
    private List[] values;

    /* ----------------------------- Constructors ---------------------------- */

    XDSAttrElement(Element element, DocumentImpl document) throws XDSParseException {
	super(element, document);
	// readInit must come before parseAttributes and parseChildNodes, which fill attrName and
	// values[0].
	readInit();
	parseAttributes();
	parseChildNodes();
	validate();
    }

    XDSAttrElement(DocumentImpl document, Element element) {
	// This write-path constructor leaves attrName and values null.
	super(document, element, "attr");
    }

    /* --------------------------------- Read_Init -------------------------------- */

    private void readInit() {
	attrName = null;
	values = new List[1];
	values[0] = Collections.EMPTY_LIST;
    }

    /* ---------------------------- Parse_Attributes --------------------------- */

    private void parseAttributes() throws XDSParseException {
		attrName = attributeValueGet("attr-name");
    }

    /* ------------------------------ Validate ----------------------------- */

    private void validate() throws XDSParseException {
        if (document.validate) {
	        // The name check comes first, so an attr missing attr-name fails before its values are
	        // examined.
	        Lib.SomeAttrElement_validate(this, attrName);
	        Lib.ValueElementsParent_validate(this);
	    }
    }

    /* -------------------------- Parse_Child_Element ------------------------ */

    protected ElementImpl parseChildElement(Element element,
	 String tagName, int position, int capacity) throws XDSParseException {
	// capacity is passed on as a sizing hint; position is not used here.
	return Lib.ValueElementParent_parseChildElement(this, element, tagName,
				      capacity, values);
    }

    /* --------------------------- Extract_Elements --------------------------- */

    public List extractValueElements() {
	return Lib.ValueElementParent_extractValueElements(this, values);
    }

    /* ---------------------------- Child_Elements ---------------------------- */

    public List childElements() {
		return super.childElements();
    }

    /* ----------------------------- Attr_Name_Inst ----------------------------- */

    public String getAttrName() {
		return Lib.SomeAttrElement_getAttrName(this, attrName);
    }

    /* -------------------------- Set_Attr_Name_Inst --------------------------- */

    public void setAttrName(String value) {
		// Setting the name is left to Lib; the parsed attrName field is not changed here.
		Lib.SomeAttrElement_setAttrName(this, value);
    }

    /* ------------------------ Append_Value_Nil_Inst------------------------ */

    public XDSValueElement appendValueElement() {
		return Lib.ValueElementParent_appendValueElement(this,
							 null, null);
    }

    /* -------------------------- Append_Value_Inst1------------------------- */

    public XDSValueElement appendValueElement (String text) {
		// Appends a typeless value: the type is null and only the text is given.
		return Lib.ValueElementParent_appendValueElement(this,
							 null, text);
    }

    /* ---------------------------- Append_Value_Inst2------------------------ */

    public XDSValueElement appendValueElement (ValueType type, String text) {
		return Lib.ValueElementParent_appendValueElement(this,
							 type, text);
    }

}
