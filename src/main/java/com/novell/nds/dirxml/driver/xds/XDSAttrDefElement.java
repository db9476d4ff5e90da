/*
 * Models an "attr-def" element describing one attribute: its name, value type, optional asn1id and
 * five boolean flags. The parsing constructor allocates the flag array, reads each flag from its
 * XML attribute with a per-flag default, looks up the type, parses children and validates. The
 * INDEX_* constants, BOOL_ATTR_NAMES and BOOL_ATTR_DEFAULTS must stay in the same order, since
 * getters index booleans by the constants and parsing pairs names with defaults by position.
 * Setters write XML attributes directly and leave the parsed fields unchanged.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSAttrDefElement extends ElementImpl {

    /* i.e. is case significant in comparisons?      */
    private static final int INDEX_CASE_SENSITIVE = 0;

    /* i.e. is there a list of values?                */
    private static final int INDEX_MULTI_VALUED = 1;        

    /* i.e. used in computing entry names?            */
    private static final int INDEX_NAMING = 2;        

    /**
     * Indexes 3 and 4 select the read-only and required flags in booleans and in both name and
     * default tables.
     */
    private static final int INDEX_READ_ONLY = 3;        

    private static final int INDEX_REQUIRED = 4;

    /**
     * Attribute names in index order; this array's length also sets how many flags are parsed and
     * validated.
     */
    private static final String[] BOOL_ATTR_NAMES = { "case-sensitive",
						      "multi-valued",
						      "naming",
						      "read-only",
						      "required" };
    /**
     * Defaults in the same order; only multi-valued defaults to TRUE, the other four to FALSE.
     */
    private static final _Boolean[] BOOL_ATTR_DEFAULTS = { _Boolean.FALSE,
							   _Boolean.TRUE,
							   _Boolean.FALSE,
							   _Boolean.FALSE,
							   _Boolean.FALSE };

    /* --------------------------- Instance_Variables -------------------------- */

    private String attrName;
    /**
     * Flag values indexed by the INDEX_* constants; on the write path this refers to the defaults
     * table.
     */
    private _Boolean[] booleans;
    private ValueType type;
    /**
     * The raw type text is kept so a failed lookup can be reported with what was given.
     */
    private String typeStr;

    /* ----------------------------- Constructors ---------------------------- */
	
    XDSAttrDefElement(Element element, DocumentImpl document) throws XDSParseException {
		super(element, document);
		readInit();
		parseAttributes();
		parseChildNodes();
		validate();
    }

    XDSAttrDefElement(DocumentImpl document, Element element) {
		super(document, element, "attr-def");
		// Starting from the defaults means the flag getters return default values on a newly built
		// element.
		writeInit();
    }
	
    /* --------------------------------- Read_Init --------------------------- */

    private void readInit() {
		// A fresh array with one slot per flag name; parseAttributes fills every slot.
		booleans = new _Boolean[BOOL_ATTR_NAMES.length];
    }

    /* -------------------------------- Write_Init---------------------------- */

    private void writeInit() {
		booleans = BOOL_ATTR_DEFAULTS;
    }

    /* ---------------------------- Parse_Attributes --------------------------- */

    private void parseAttributes() {
		attrName = attributeValueGet("attr-name");
		typeStr = attributeValueGet("type");
		// A null result here is what validate() later reports as a bad value type, quoting
		// typeStr.
		type = ValueType.Lookup(typeStr);
		for (int level = 0; level < booleans.length; level++) {
		    // getBoolean receives the attribute text and the same-index default, e.g. level 4
		    // pairs "required" with FALSE.
		    booleans[level] = _Boolean.
					  getBoolean(attributeValueGet(BOOL_ATTR_NAMES[level]),
							 BOOL_ATTR_DEFAULTS[level]);
		}
    }

    /* ------------------------------- Validate ----------------------------- */

    private void validate() throws XDSParseException {
		if (document.validate) {
	    	if (attrName == null) {
				throw new XDSParseException(Errors.NoAttributeValue("attr-name"));
	    	}
			// Checks run in a fixed order, so a missing attr-name is reported before a bad type or
			// flag.
			if (type == null) {
				throw new XDSParseException(Errors.BadValueType(typeStr));
			}
			for (int level = 0; level < booleans.length; level++) {
	    	    // Any flag equal to ILLEGAL aborts with a bad-boolean error; the first one in
	    	    // table order is the one reported.
	    	    if (booleans[level].equals(_Boolean.ILLEGAL)) {
		    		throw new XDSParseException(Errors.BadBooleanType(booleans[level].
								      toString()));
	    	    }
	    	}
	    }	
    }

    /* ------------------------------ Attr_Name ----------------------------- */
	
    String getAttrName() {
		return attrName;
    }

    /* ------------------------------ ASN1_ID---------------------------- */

    String getASN1ID() {
		// asn1id is not cached; it is read on each call through Lib.
		return Lib.GetAttributeValue(this, "asn1id");
    }

    /* ------------------------------ Case_Sensitive---------------------------- */

    boolean getCaseSensitive() {
		// Reads the parsed flag; setCaseSensitive changes only the XML attribute, not this array.
		return booleans[INDEX_CASE_SENSITIVE].toPrimitive();
    }

    /* ------------------------------ Multi_Valued---------------------------- */

    boolean getMultiValued() {
		return booleans[INDEX_MULTI_VALUED].toPrimitive();
    }

    /* ------------------------------ Naming---------------------------- */

    boolean getNaming() {
		return booleans[INDEX_NAMING].toPrimitive();
    }

    /* ------------------------------ Read_Only---------------------------- */

    boolean getReadOnly() {
		return booleans[INDEX_READ_ONLY].toPrimitive();
    }

    /* ------------------------------ Required---------------------------- */

    boolean getRequired() {
		return booleans[INDEX_REQUIRED].toPrimitive();
    }

    /* ------------------------------ Value_Type---------------------------- */

    ValueType getType() {
		return type;
    }

    /*  ----------------------- Set_Attr_Name_Inst---------------------------- */

    public void setAttrName(String value) {
		attributeValueSet("attr-name", value);
    }

    /*  --------------------------- Set_ASN1_ID_Inst-------------------------- */

    public void setASN1ID(String value) {
		attributeValueSet("asn1id", value);
    }

    /*  -------------------------- Set_Case_Sensitive_Inst-------------------------- */

    public void setCaseSensitive(boolean value) {
		// DTD converts the boolean to the attribute's string form; the cached booleans entry is
		// left as it was.
		attributeValueSet("case-sensitive", DTD.GetStringValue(value));
    }

    /*  -------------------------- Set_Multi_Valued_Inst-------------------------- */

    public void setMultiValued(boolean value) {
		attributeValueSet("multi-valued", DTD.GetStringValue(value));
    }

    /*  -------------------------- Set_Naming_Inst-------------------------- */

    public void setNaming(boolean value) {
		attributeValueSet("naming", DTD.GetStringValue(value));
    }

    /*  -------------------------- Set_Read_Only_Inst-------------------------- */

    public void setReadOnly(boolean value) {
		attributeValueSet("read-only", DTD.GetStringValue(value));
    }

    /*  -------------------------- Set_Required_Inst-------------------------- */

    public void setRequired(boolean value) {
		attributeValueSet("required", DTD.GetStringValue(value));
    }

    /*  -------------------------- Set_Value_Type_Inst-------------------------- */

    public void setType(ValueType value) {
		// The ValueType itself is written through setAttributeValue; the cached type field is not
		// updated.
		setAttributeValue("type", value);
    }

}
