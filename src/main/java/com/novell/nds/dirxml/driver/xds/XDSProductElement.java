package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/**
 * Represents product information.
 *
 * <p>This is an interface to a &lt;product> element in an XDS document.</p>
 *
 * @see XDSDocument
 */
public class XDSProductElement 
	extends ElementImpl
	implements TextParent
{
	private String		text;

	/**
	 * There is no validate() step; both the text and every attribute are optional.
	 */
	XDSProductElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);
		init();
		super.parseChildNodes();
	}

	XDSProductElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "product");
	}

	private void init()
	{
		text = "";
	}

	protected void passText(String t)
	{
		text = new StringBuffer().append(text).append(t).toString();
	}

	public String extractText()
	{
		return Lib.TextParent_text(this, text);
	}

	/**
	 * Gets the version of the product.
	 *
	 * @return the version value or null if the attribute does not exist.
	 */
	public String getVersion()
	{
		// Returns the raw attribute, or null when it is absent.
		return attributeValueGet("version");
	}

	/**
	 * Gets the asn1id value.
	 *
	 * @return the asn1id value or null if the attribute does not exist.
	 */
	public String getASN1ID()
	{
		return attributeValueGet("asn1id");
	}

	/**
	 * Gets the instance value.
	 *
	 * @return the instance value or null if the attribute does not exist.
	 */
	public String getInstance()
	{
		return attributeValueGet("instance");
	}

	/**
	 * Gets the build value.
	 *
	 * @return the build value or null if the attribute does not exist.
	 */
	public String getBuild()
	{
		return attributeValueGet("build");
	}

	/**
	 * Identifies the version of the product.
	 *
	 * <p>This non-required attribute identifies the version of the product.</p>
	 *
	 * @param text the string representing the version value.
	 */
	public void setVersion(String text)
	{
		// version, instance and build are set with DTDVersion.V1_1, while asn1id uses plain
		// attributeValueSet().
		setAttributeValue("version", text, DTDVersion.V1_1);
	}

	/**
	 * Identifies an instance value.
	 *
	 * <p>This non-required attribute identifies an instance of a 
	 * product.</p>
	 *
	 * @param text the string representing the instance value.
	 */
	public void setInstance(String text)
	{
		setAttributeValue("instance", text, DTDVersion.V1_1);
	}

	/**
	 * Identifies the build of the product.
	 *
	 * <p>This non-required attribute identifies the build of the product.</p>
	 *
	 * @param text the string representing the build value.
	 */
	public void setBuild(String text)
	{
		setAttributeValue("build", text, DTDVersion.V1_1);
	}

	/**
	 * Sets the asn1id attribute of the product.
	 *
	 * @param text the string representing the asn1id value.
	 */
	public void setASN1ID(String text)
	{
		// No DTD version is passed here, unlike the other setters.
		attributeValueSet("asn1id", text);
	}

	public void appendText(String text)
	{
		Lib.TextParent_appendText(this, text);
	}
}
