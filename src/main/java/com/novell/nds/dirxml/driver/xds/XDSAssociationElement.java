/*
 * Models an "association" element whose value is its text content. text starts empty and every
 * chunk the base class passes to passText is appended, so split text nodes are joined in order.
 * After parsing, validation rejects an element without text when the document's validate flag is
 * set.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSAssociationElement extends ElementImpl implements TextParent {

    /* --------------------------- Instance_Variables -------------------------- */

    private String text;

    /* ----------------------------- Constructors ---------------------------- */

    XDSAssociationElement(Element element, DocumentImpl document) throws XDSParseException  {
	super(element, document);
	init();
	parseChildNodes();
	validate();
    }

    XDSAssociationElement(DocumentImpl document, Element element) {
	super(document, element, "association");
    }

    /* ---------------------------------- Init ------------------------------- */

    private void init() {
	text = "";
    }

    /* ---------------------------- Pass_Text -------------------------- */

    protected void passText(String value) throws XDSParseException {
	// Concatenation keeps earlier chunks, e.g. "ab" followed by "c" gives "abc".
	text = text + value;
    }

    /* ----------------------------- Validate ------------------------------ */

    private void validate() throws XDSParseException {
		if (document.validate) {
	    	if (text == "") {
				throw new XDSParseException(Errors.NoText("association"));
	    	}
		}
    }

    /* ----------------------------- Text------------------------------------- */

    public String extractText() {
		return Lib.TextParent_text(this, text);
    }

    /* ----------------------- Append_Text_Inst------------------------------- */

    public void appendText(String value) {
		// Appending for output goes through Lib, not through the text field.
		Lib.TextParent_appendText(this, value);
    }

}
