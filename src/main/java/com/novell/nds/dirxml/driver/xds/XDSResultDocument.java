/*
 * Represents an output document that reports status and may carry init-params. It is either parsed
 * from an existing DOM, where status and init-params children are wrapped, or built empty for
 * writing. When built for writing, appended init-params go through a one-slot holder.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XDSResultDocument extends DocumentImpl implements WriteableDocument, StatusStateDocument {
	
	/**
	 * Null when parsed from a DOM. When the document is built for writing, this is a one-slot
	 * holder that is handed to Lib by appendInitParamsElement.
	 */
	private XDSInitParamsElement[] initParams;

	
	private XDSResultDocument(Document doc, ValidationLevel vl) throws XDSParseException {
		super(doc, "output", 1, vl);
		readInit();
		parseChildNodes();
	}

	
	public XDSResultDocument() {
		super("output", 1, NDSVersion.CURRENT, DTDVersion.CURRENT);
		writeInit();
	}

	
	public XDSResultDocument(DTDVersion version) {
		super("output", 1, NDSVersion.CURRENT, version);
		writeInit();
	}

	
	private void readInit() {
		initParams = null;
	}

	
	private void writeInit() {
		initParams = new XDSInitParamsElement[1];
		initParams[0] = null;
	}


	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		ElementImpl el = null;
		if ("status".compareTo(tagName) == 0)
			el = new XDSStatusElement(e, this);
		else if ("init-params".compareTo(tagName) == 0)
			el = new XDSInitParamsElement(e, this);
		return el;
	}


	public XDSSourceElement appendSourceElement() {
		source = Lib.WriteableDocument_appendSourceElement(this, source);
		return source;
	}
	

	public XDSStatusElement appendStatusElement() {
		return Lib.StatusDocument_appendStatusElement(this);
	}

	
	public XDSInitParamsElement appendInitParamsElement() {
		return Lib.StateDocument_appendInitParamsElement(this, initParams);
	}

	
	/**
	 * Re-parses the current DOM at the strict level through the private constructor and throws the
	 * result away. Only a thrown XDSParseException matters.
	 */
	public void validate() throws XDSParseException {
		new XDSResultDocument(document, ValidationLevel.STRICT);
	}
	
	
	public XmlDocument toXML() { 
		return Lib.WriteableDocument_toXML(this);
	}
	
	
	/**
	 * Clears the content through Lib. initParams is null for a parsed document, which is why the
	 * reset below has a guard.
	 */
	public void empty() {
		Lib.WriteableDocument_setEmpty(this);
		// The cached init-params element went with the old content.
		if (initParams != null) initParams[0] = null;
	}
}
