/*
 * Models a "check-object-password" command carrying an association and one password. Parsing
 * resets the fields, then the base class feeds each child to parseChildElement, where the first
 * association and password are kept and all occurrences counted. Validation checks the association
 * through Lib only when the document context is 1. It rejects duplicate passwords and, in strict
 * mode, a password that is not the last child. The source DN, entry ID and class name getters
 * always return null, and the append methods and setEventID call doNotCall(1) without building
 * output.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

public class XDSCheckObjectPasswordElement extends ElementImpl
    implements CommandElement, AssociationElementParent, PasswordElementParent {

    /* --------------------------- Instance_Variables -------------------------- */
    
    private XDSAssociationElement association;
    /**
     * Counts every association child seen, including ones not kept, for the check in Lib.
     */
    private int noOfAssociations;
    private XDSPasswordElement password;
    private int noOfPasswords;
	
    /* ----------------------------- Constructors ---------------------------- */

    XDSCheckObjectPasswordElement(Element element, DocumentImpl document) throws XDSParseException {
		super(element, document);
		init();
		parseChildNodes();
		validate();
    }
	
    XDSCheckObjectPasswordElement(DocumentImpl document, Element element) {
		// Write-path constructor; init() does not run here, so the fields keep Java's defaults of
		// null and zero.
		super(document, element, "check-object-password");
    }
	
    /* ---------------------------------- Init ------------------------------- */
    
    private void init() {
		association = null;
		password = null;
		noOfPasswords = 0;
		noOfAssociations = 0;
    }
    
    /* ----------------------------- Validate ------------------------------ */
    
    protected void validate() throws XDSParseException {
		if (document.validate) {
	    	// The association check applies only in context 1; the stored element, its count and
	    	// true are all passed to Lib.
	    	if (document.context == 1) {
				Lib.AssociationElementParent_validate(this,
								  association, noOfAssociations,
								  true);
	    	}
	
			// Runs in every context, unlike the association check.
			if (noOfPasswords > 1) {
			    throw new XDSParseException(Errors.DuplicateElement("password"));
	    	}
	    	// Strict ordering requires password last: with two children its position must be 2.
	    	if (password != null && document.isStrict() && password.position() != children().size()) {
				throw new XDSParseException(Errors.
							    MisplacedElement(tagName(), "password",
									     children().size()));
	    	}
		}
    }

    /* -------------------------------- Src_DN ------------------------------ */

    public String getSrcDN() {
        // Always null for this element, as are getSrcEntryID and getClassName.
        return null;
    }

    /* -------------------------------- Src_Entry_ID ------------------------------ */
  
    public String getSrcEntryID() {
        return null;
    }

    /* -------------------------------- Dest_DN ------------------------------ */

    public String getDestDN() {
		// The destination DN is read from the dest-dn attribute on each call.
		return Lib.GetAttributeValue(this, "dest-dn");
    }

    /* --------------------------- Extract_Password_Text -------------------------- */
	
    public String extractPasswordText() {
		return Lib.PasswordElementParent_passwordText(this,
							      password);
    }

    /* -----------------------extract_Password_Element------------------------ */

    public XDSPasswordElement extractPasswordElement() {
       	return Lib.PasswordElementParent_passwordElement(this,
       							  password);
    }

    /* -------------------------------- Event_ID ---------------------------- */

    public String getEventID() {
		// Event ID and qualified source DN come from Lib's command helpers, not from cached
		// fields.
		return Lib.CommandElement_getEventID(this);
    }

    /* -------------------------------- Qualified_Src_DN ---------------------- */

    public String getQualifiedSrcDN() {
		return Lib.CommandElement_getQualifiedSrcDN(this);
    }

    /* -------------------------------- Class_Name ------------------------------ */

    public String getClassName() {
        return null;
    }

    /* ---------------------------- Child_Elements ---------------------------- */

    public List childElements() {
		return super.childElements();
    }
	
    /* ------------------------- Parent_Association_Element --------------------- */
	
    public XDSAssociationElement extractAssociationElement() {
		return Lib.AssociationElementParent_associationElement(this,
							     association);
    }

    /* ---------------------- Parent_Association_Text ------------------ */

    public String extractAssociationText() {
		// Text is taken from the stored association, which is null when none was parsed.
		return Lib.TextParent_extractText(this, association);
    }

    /* ------------------------------ Set_Association----------------------------- */

    private void setAssociation(XDSAssociationElement association) {
		// The first association wins; the count still grows so duplicates reach validation.
		if (this.association == null) {
	    	this.association = association;
		}
		noOfAssociations++;
    }
   
    /* ------------------------------ Set_Password----------------------------- */

    private void setPassword(XDSPasswordElement password) {
		if (this.password == null) {
	   		this.password = password;
		}
		noOfPasswords++;
    }

    /* ---------------------------Parse_Child_Element-------------------------------- */

    protected ElementImpl parseChildElement(Element element,
	String tagName, int index, int level) throws XDSParseException {
		// Only password and association tags are handled; any other child yields null, and index
		// and level are not used.
		ElementImpl instance = null;
		if ("password".compareTo(tagName) == 0) {
	    	instance = new XDSPasswordElement(element, document);
	    	setPassword((XDSPasswordElement) instance);
		}
		else {
	    	if ("association".compareTo(tagName) == 0) {
	    		instance = new XDSAssociationElement(element, document);
	    		setAssociation((XDSAssociationElement) instance);
	    	}
		}
		return instance;
    }

    /* ---------------------------Append_Password_Inst -------------------------------- */

    public XDSPasswordElement appendPasswordElement(String value) {
        // Builds no child: it calls doNotCall(1) and returns null, as do the two mutators below.
        doNotCall(1);
        return null;
    }

    /* --------------------------- Append_Association_Inst-------------------------------- */

    public XDSAssociationElement appendAssociationElement(String value) {
        doNotCall(1);
        return null;
    }
	
    /* ---------------------------Set_Event_Id_Inst -------------------------------- */

    public void setEventID(String value) {
        doNotCall(1);
    }

}
