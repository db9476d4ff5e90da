/*
 * Wraps a value element that holds either text or component children. Parsing reads the type and
 * association-ref attributes, collects text and counts component children, then validate checks
 * that the content matches the type. The builder side sets the type and association-ref and
 * appends text, Base64-encoded bytes or new component children directly to the DOM.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.xml.util.Base64Codec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/*
 * value has a required type attribute, an optional association-ref
 * attribute, and either text or component content.
 */
public class XDSValueElement extends ElementImpl
    implements TextParent
{
	private ValueType 		valueType;
	private String 			text;
	private String  		associationRef;
	private String  		typeString;
	/**
	 * Counts component children found during parsing; validate uses it to check that the content
	 * matches the type.
	 */
	private int				noOfComponents;

	// parseXDS family method.
	XDSValueElement(Element e, DocumentImpl impl) throws XDSParseException
	{
		super(e, impl);
		init();
		parseAttributes();
		parseChildNodes();
		validate();
	}

	// Create family method.
	XDSValueElement(DocumentImpl impl, Element e, ValueType vt)
	{
		super(impl, e, "value");
		// With a null type, no type attribute is written and valueType stays null.
		if (vt != null)
		{
			valueType = vt;
			element.setAttribute("type",vt.toString());
		}
	}

	private void init()
	{
		text = "";
		associationRef = null;
		typeString = null;
		valueType= null;
		noOfComponents = 0;
	}

	protected void passText(String s) throws XDSParseException
	{
		text = text + s;
	}

	/**
	 * Rules: the type must be present and supported; a DN needs an association-ref or text; a
	 * structured value needs at least one component; every other type may have neither components
	 * nor an association-ref. E.g. type="structured" with no component fails with a
	 * missing-component error.
	 */
	private void validate() throws XDSParseException
	{
		if (!document.validate)
			return;
		if (valueType == null)
		{
			// A present but unsupported type gives an unsupported-type error; an absent type gives
			// a missing-attribute error.
			if (typeString != null)
				throw new XDSParseException(Errors.UnsupportedType(typeString));
			throwMissingAttributeException("type");
		}
		//		Type is present. Is required DN associationRef provided?
		else if (valueType == ValueType.DN)
		{
			if (associationRef == null && text == "")
			{
				throw new XDSParseException(Errors.NoText("value"));
			}
		}
		else if (valueType == ValueType.STRUCTURED)
		{
			if (noOfComponents<1)
				throw new XDSParseException(
						Errors.NoElement("component"));
		}
		else
		{
			if (noOfComponents > 0)
			{
				throw new XDSParseException(Errors.ReqTypeStructured());
			}
			if (associationRef != null)
			{
				throw new XDSParseException(Errors.ReqTypeDN());
			}
		}
	}

	private void parseAttributes()
	{
		typeString = attributeValueGet("type");
		valueType = ValueType.Lookup(typeString);
		associationRef = attributeValueGet("association-ref");
	}

	public String getAssociationRef()
	{
		return Lib.GetValue(this, associationRef);
	}

	public String extractText()
	{
		return Lib.TextParent_text(this, text);
	}

	public byte[] bytes() throws java.io.IOException
	{
		// Only an octet value is decoded from its parsed Base64 text; every other type returns
		// null.
		if (valueType == ValueType.OCTET && text != null)
			return Base64Codec.decode(text);
		return null;
	}

	public ValueType getType()
	{
		return valueType;
	}

	public List extractComponentElements()
	{
		return super.childElements();
	}
	protected ElementImpl parseChildElement(Element e, String tag,
			int position, int capacity) throws
			XDSParseException
	{
		ElementImpl retValue = null;
		// Only component children are built and counted; other tags return null.
		if (("component".compareTo(tag) == 0))
		{
			retValue = new XDSComponentElement(e, document);
			++noOfComponents;
		}
		return retValue;
	}

	boolean isEmpty()
	{
		return (children()==Collections.EMPTY_LIST) && (text=="") ;
	}

	public void setType(ValueType type)
	{
			setAttributeValue("type", type);
	}

	public void appendText(String text)
	{
		Lib.TextParent_appendText(this, text);
	}

	public void appendBytes(byte bytes[],int start, int len)
	{
		// Null input is ignored; otherwise the range is Base64-encoded and added as a new text
		// node.
		if (bytes == null)
			return;
		else
			appendBase64EncodedText(Base64Codec.encode(bytes,start,len));
	}
	public void appendBytes(byte bytes[])
	{
		if (bytes == null)
			return;
		else
			appendBase64EncodedText(Base64Codec.encode(bytes));

	}

	private void appendBase64EncodedText(char[] encodedBytes)
	{
		Text t = document.document.
							createTextNode(String.valueOf(encodedBytes));
		element.appendChild(t);
	}

	public XDSComponentElement appendComponentElement()
	{
		// Creates the component with this element as its parent.
		return new XDSComponentElement(document, element);
	}

	public void setAssociationRef(String associationRef)
	{
		attributeValueSet("association-ref",associationRef);
	}
}
