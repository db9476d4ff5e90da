/*
 * Wraps a source element that may hold a product child and a contact child. Parsing keeps the
 * first of each and counts every one, so validation can reject repeats. Text extraction goes
 * through Lib.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSSourceElement extends ElementImpl {

	private XDSProductElement product; 
	private int noOfProducts;
	private XDSContactElement contact; 
	private int noOfContacts;
	private String version;
	

	XDSSourceElement(Element e, DocumentImpl doc) throws XDSParseException {
		super(e, doc);
		init();
		parseChildNodes();
		validate();
	}
	

	XDSSourceElement(DocumentImpl doc, Element parentElement) {
		super(doc, parentElement, "source");
	}
	

	private void init() {
		product = null;
		noOfProducts = 0;
		contact = null;
		noOfContacts = 0;
		version = null;
	}
	

	private void validate() throws XDSParseException {
		if (document.validate)
		{
			// A missing product or contact is allowed; only a second one fails. For example, two
			// product children make noOfProducts 2.
			if (noOfProducts > 1)
			{	throw new XDSParseException(Errors.DuplicateElement("product")); }
			if (noOfContacts > 1)
			{	throw new XDSParseException(Errors.DuplicateElement("contact")); }
		}
	}

	
	/**
	 * The first product is kept, and the count rises for each one.
	 */
	private void setProduct(XDSProductElement prod) {
		 if (product==null) 
			 product = prod; 
		 noOfProducts++;
	}

	
	private void setContact(XDSContactElement conta) {
		 if (contact==null) 
			 contact = conta; 
		 noOfContacts++;
	}	

	
	/**
	 * Tags other than product and contact return null.
	 */
	protected ElementImpl parseChildElement(Element e, String tagName, int position, int capacity) throws XDSParseException {
		ElementImpl el = null;	
		if ("product".compareTo(tagName) == 0) {
			el = new XDSProductElement(e, document);
			setProduct((XDSProductElement)el);
		} else if ("contact".compareTo(tagName) == 0) {
			el = new XDSContactElement(e, document);
			setContact((XDSContactElement)el);
		}	
		return el;
	}

		
  	public XDSProductElement extractProductElement() {
  		return product;
	}

  	
	public String extractProductText() {
		return Lib.GetText(this, product);
	}

		
	public XDSContactElement extractContactElement() {
		return contact;
	}

	
	public String extractContactText() {
		return Lib.GetText(this, contact);
	}
	
	
	/**
	 * Adds a product under this element without storing it in the product field.
	 */
	public XDSProductElement appendProductElement() {
		return new XDSProductElement(document, element);
	}
	
	
	/**
	 * Unlike appendProductElement, the new contact replaces the contact field, so
	 * extractContactElement returns it.
	 */
	public XDSContactElement appendContactElement(String val) {
		contact = new XDSContactElement(document, element);
		contact.appendText(val);
		return contact;
	}

}
