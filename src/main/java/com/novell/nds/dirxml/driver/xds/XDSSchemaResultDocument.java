/*
 * Represents an output document that carries a schema definition and status. It can be parsed from
 * a DOM (at the strict level or the default read level) or built empty for writing. Parsing keeps
 * the first schema-def child for schemaDefElement.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XDSSchemaResultDocument extends DocumentImpl implements WriteableDocument, StatusDocument {
	
	/**
	 * Null until parsing finds a schema-def child. It is never set when the document is built for
	 * writing.
	 */
	private XDSSchemaDefElement schemaDef;
	
	
	private XDSSchemaResultDocument(Document doc, ValidationLevel vl) throws XDSParseException {
		super(doc, "output", 1, vl);
		init();
		parseChildNodes();
	}

	/**
	 * Entry point for XmlDocument input. It uses the default read validation level and passes 0 as
	 * the third argument, where the other constructors pass 1.
	 */
	XDSSchemaResultDocument(XmlDocument doc) throws XDSParseException {
		super(doc, "output", 0, DEFAULT_READ_VALIDATION_LEVEL);
		init();
		parseChildNodes();
	}
	
	public XDSSchemaResultDocument() {
		super("output", 1, NDSVersion.CURRENT, DTDVersion.CURRENT);
	}

	public XDSSchemaResultDocument(DTDVersion version) { 
		super("output", 1, NDSVersion.CURRENT, version);
	}
	
	private void init() {
		schemaDef = null;
	}
	
	XDSSchemaDefElement schemaDefElement() {
		return schemaDef;
	}

	/**
	 * Every schema-def child gets a wrapper, but only the first is kept as schemaDef. Extra ones
	 * are not counted or rejected. Status children are recognised too.
	 */
	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		ElementImpl el = null;
		if ("schema-def".compareTo(tagName) == 0) {
			el = new XDSSchemaDefElement(e, this);
			if (schemaDef == null) schemaDef = (XDSSchemaDefElement)el;
		} 
		else if ("status".compareTo(tagName) == 0)
			el = new XDSStatusElement(e, this);
		return el;
	}

	/**
	 * Each call adds another schema-def under the output element. schemaDef is not changed, so
	 * schemaDefElement keeps returning the parsed one or null.
	 */
	public XDSSchemaDefElement appendSchemaDefElement() {
		return new XDSSchemaDefElement(this, ioElement);
	}
	
	public XDSSourceElement appendSourceElement() {
		source = Lib.WriteableDocument_appendSourceElement(this, source);
		return source;
	}
	
	public XDSStatusElement appendStatusElement() {
		return Lib.StatusDocument_appendStatusElement(this);
	}

	/**
	 * Re-parses the current DOM at the strict level and throws the result away, so only the
	 * exception matters.
	 */
	public void validate() throws XDSParseException {
		new XDSSchemaResultDocument(document, ValidationLevel.STRICT);		
	}
	
	public XmlDocument toXML() { 
		return Lib.WriteableDocument_toXML(this);
	}
	
	public void empty() {
		Lib.WriteableDocument_setEmpty(this);
	}
}
