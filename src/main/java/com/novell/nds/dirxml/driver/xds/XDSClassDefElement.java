/*
 * Models a "class-def" element: a class name, an optional asn1id and a container flag, with
 * "attr-def" children parsed into XDSAttrDefElement objects. The parsing constructor sets
 * defaults, reads attributes, hands each child to parseChildElement and validates. The parsed
 * children are not kept in a field of this class. Getters read the parsed fields through
 * Lib.GetValue or read attributes on demand, while setters write XML attributes only.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

public class XDSClassDefElement extends ElementImpl {

    /* --------------------------- Instance_Variables -------------------------- */

    private static final _Boolean DEFAULT_CONTAINER = _Boolean.FALSE;

    private _Boolean container;
    private String className;

    /* ----------------------------- Constructors ---------------------------- */

    XDSClassDefElement(Element element, DocumentImpl document) throws XDSParseException {
		super(element, document);
		init();
		parseAttributes();
		parseChildNodes();
		validate();
    }

    XDSClassDefElement(DocumentImpl document, Element element) {
		super(document, element, "class-def");
    }

    /* --------------------------------- Init -------------------------------- */

    private void init() {
		container = DEFAULT_CONTAINER;
		className = null;
    }

    /* ---------------------------- Parse_Attributes --------------------------- */

    private void parseAttributes() throws XDSParseException {
		className = attributeValueGet("class-name");
		container = _Boolean.getBoolean(attributeValueGet("container"), DEFAULT_CONTAINER);
    }

    /* ----------------------------- Validate ------------------------------ */

    private void validate() throws XDSParseException {
		if (document.validate) {
	    	if (className == null) {
				throw new XDSParseException(Errors.NoAttributeValue("class-name"));
	    	}
	    	// A container value equal to ILLEGAL is rejected, and its toString() text appears in
	    	// the error.
	    	if (container.equals(_Boolean.ILLEGAL)) {
				throw new XDSParseException(Errors.BadBooleanType(container.toString()));
	    	}
		}
	}

    /* -------------------------- Parse_Child_Element ------------------------ */

    protected ElementImpl parseChildElement(Element element, String tagName, int position, int capacity) throws XDSParseException {
		// Non-attr-def children yield null; attr-def children are built and returned to the base
		// class but not stored here.
		XDSAttrDefElement instance = null;
	    if ("attr-def".compareTo(tagName) == 0) {
	    	instance = new XDSAttrDefElement(element, document);
		}
		return instance;
    }

    /* ---------------------------- Class_Name ------------------------------ */

    String getClassName() {
        return Lib.GetValue(this, className);
    }

    /* ------------------------------ Container ----------------------------- */

    boolean getContainer() {
        // container is a _Boolean; Lib.GetValue receives it with this element and yields the
        // primitive boolean.
        return Lib.GetValue(this, container);
    }

    /* ----------------------------- ASN1_ID ------------------------------- */

    String getASN1ID() {
        // Read from the asn1id attribute on each call; no field caches it.
        return Lib.GetAttributeValue(this, "asn1id");
    }

    /* ---------------------------- Child_Elements ---------------------------- */

    public List childElements() {
		return super.childElements();
    }

    /* ----------------------------- Class_Name_Inst ----------------------------- */

    public void setClassName(String value) {
		attributeValueSet("class-name", value);
    }

    /* --------------------------- Set_ASN1_ID_Inst --------------------------- */

    public void setASN1ID(String value) {
		attributeValueSet("asn1id", value);
    }

    /* -------------------------- Set_Container_Inst --------------------------- */

    public void setContainer(boolean value) {
		// Only the XML attribute changes; the cached container field keeps its parsed value.
		attributeValueSet("container",
				  DTD.GetStringValue(value));
    }

    /* ---------------------------- Append_Attr_Def_Inst -------------------------- */

    public XDSAttrDefElement appendAttrDefElement() {
		// Creates a write-path attr-def, which starts from the flag defaults, passing the
		// inherited element field.
		return new XDSAttrDefElement (document, element);
    }

}
