/*
 * Wraps a remove-association command whose only content is its text. Parsing sets the text to
 * empty, lets child-node parsing feed in text through passText, and then validates.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSRemoveAssociationElement extends ElementImpl  implements TextParent, CommandElement {

	private String text;

	XDSRemoveAssociationElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();
		parseChildNodes();
		validate();
	}
	

	XDSRemoveAssociationElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "remove-association");
	}

	
	private void init() {
		text = "";
	}
	
		
	/**
	 * Under validation, parsing fails if passText never added to the empty string set in init.
	 */
	private void validate() throws XDSParseException {
		if (document.validate && text == "")
		{
			throw new XDSParseException(Errors.NoText("remove-association"));
		}
	}

	/**
	 * Each text piece found during parsing is joined onto the end of the text, so text split
	 * across several nodes becomes one string.
	 */
	protected void passText (String more) {
		text = text + more;
	}

		
	public String getEventID() { 
		return Lib.CommandElement_getEventID(this);
	}

	
	/**
	 * This element does not carry a source DN, a qualified DN, an entry ID or a class name, so
	 * these getters return null.
	 */
	public String getSrcDN() {
		return null;
	}
	
	
	public String getQualifiedSrcDN() {
		return null;
	}
	
	
	public String getSrcEntryID() {
		return null;
	}
	
	
	public String getClassName() { 
		return null;
	}
			
	
	public String extractText() {
		return Lib.TextParent_text(this, text);
	}

	public void setEventID(String ID) {
		Lib.CommandElement_setEventID(this, ID);
	}


	public void appendText(String txt) {
		Lib.TextParent_appendText(this, txt);
	}

}
