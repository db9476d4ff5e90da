/*
 * Wraps a server parameter element whose content is text gathered during parsing. It has no
 * display name and is neither content-sensitive nor a password reference.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSServerElement extends ElementImpl implements ParamElement {

	private String text;
	

	/**
	 * No validation step runs here, so empty text is accepted.
	 */
	XDSServerElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();
		parseChildNodes();
	}


	XDSServerElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "server");
	}
	
	
	private void init() {
		text = "";
	}
	

	public String getDisplayName() {
		return null;
	}
	
	
	public boolean isContentSensitive() {
		return false;
	}

	
	public boolean isPasswordRef() {
		return false;
	}
	
	
	public boolean hasContent() {
		return Lib.ParamElement_hasContent(this);
	}

	
	protected void passText (String txt) { 
		text = text + txt;
	}


	public String extractText() {
		return Lib.TextParent_text(this, text);
	}

	
	public void appendText(String txt) {
		Lib.TextParent_appendText(this, txt);
	}

}
