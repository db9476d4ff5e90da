/*
 * Represents an "add-value" element as a parent of value elements. The parsing constructor resets
 * the one-slot values holder, then lets the base class walk the child nodes, which calls back into
 * parseChildElement for each child. It then validates when the owning document asks for it.
 * Parsing, extraction and appending of value children are all handed to Lib helpers, which receive
 * this object and the shared values holder.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class XDSAddValueElement extends ElementImpl implements ValueElementsParent {

    /**
     * The array wrapper lets a Lib helper replace the list in slot 0, which a plain List field
     * passed by value would not allow; slot 0 starts as Collections.EMPTY_LIST.
     */
    private List[] values;

    /* ----------------------------- Constructors ---------------------------- */

    XDSAddValueElement(Element element, DocumentImpl document) throws XDSParseException {
	super(element, document);
	// readInit must run before parseChildNodes, since the child callbacks pass values to Lib and
	// would otherwise hand it a null array.
	readInit();
	parseChildNodes();
	validate();
    }

    /**
     * Builds an "add-value" element for writing; values is not initialized on this path, so it
     * stays null.
     */
    XDSAddValueElement(DocumentImpl document, Element element) {
	super(document, element, "add-value");
    }

    /* ------------------------------ Read_Init ------------------------------ */

    private void readInit() {
	values = new List[1];
	values[0] = Collections.EMPTY_LIST;
    }

    /* ------------------------------ Validate ------------------------------- */

    private void validate() throws XDSParseException {
		// Validation runs only when the owning document's validate flag is set; otherwise the
		// content is kept as parsed.
		if (document.validate) {
	    	Lib.ValueElementsParent_validate(this);
	    }
    }

    /* -------------------------- Parse_Child_Element ------------------------ */

    protected ElementImpl parseChildElement(Element element, String tagName,
	 int position, int capacity) throws XDSParseException { 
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

    /* ------------------------ Append_Value_Nil_Inst------------------------- */

    public XDSValueElement appendValueElement() {
		// Appends a value child with neither type nor text by passing null for both to the shared
		// Lib helper.
		return Lib.ValueElementParent_appendValueElement(this,
							 null, null);
    }

    /* -------------------------- Append_Value_Inst1------------------------- */

    public XDSValueElement appendValueElement (String addValue) {
		return Lib.ValueElementParent_appendValueElement
	    (this, null, addValue);
    }

    /* ------------------------ Append_Value_Inst2------------------------- */

    public XDSValueElement appendValueElement(ValueType type, String text) {
		return Lib.ValueElementParent_appendValueElement(this,
							 type, text);
    }

}
