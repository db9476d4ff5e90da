package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/** 
 *  An <code>XDSReadAttrElement</code> encapsulates a <code>query</code>'s 
 *  sub-element <code>read-attr</code>.
 *  <p>
 *  This element implements the <CODE>SomeAttrElement</CODE> interface,
 *  and adds the <code>type</code> attribute used by queries.
 */

public class XDSReadAttrElement
    extends ElementImpl
    implements SomeAttrElement
{
    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
    ///////////////////////////////////////////////////////////////////////////
    private String attrName;
    /**
     * type is null when the attribute is absent or not recognised by Lookup. typeString keeps the
     * raw text to tell those cases apart.
     */
    private ReadAttrType type;
    private String typeString; //used for exception reporting
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**  This constructor is for friend use only.  */

    XDSReadAttrElement(Element element, DocumentImpl document)
        throws XDSParseException
    {
        super(element, document);
        // parseAttributes must precede validate, which reads type and typeString.
        init();
        parseAttributes();
        validate();
    }

    /**  This constructor is for friend use only.  */

    XDSReadAttrElement(DocumentImpl document, Element element)
    {
        // Fields stay null here, so isNameless() is true and hasXMLType() false for an element
        // built for writing.
        super(document, element, "read-attr");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (private)
    ///////////////////////////////////////////////////////////////////////////
    private void init()
    {
        this.attrName = null;
        this.type = null;
        this.typeString = null;
    }

    private void validate() throws XDSParseException
    {
        if (document.validate)
        {
            /* The type attribute is required and must be a known value.
             */
            if (type == null)
            {
                // A present but unrecognised type is reported as a bad value; a missing one is
                // reported as a missing attribute.
                String value = typeString;
                if (value != null)
                {
                    throw new XDSParseException(
                        Errors.BadAttributeValue("type", value));
                }
                throwMissingAttributeException("type");
            }
        }
    }

    private void parseAttributes()
    {
        attrName = attributeValueGet("attr-name");
        typeString = attributeValueGet("type");
        type = ReadAttrType.Lookup(typeString);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (XDSSomeAttrElement)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  <code>read-attr</code>'s <code>attr-name</code> attribute 
     *  accessor.
     *  <BR>
     *  @return the attribute's value or derived value.
     *  <BR>
     */
    public String getAttrName()
    {
        return Lib.SomeAttrElement_getAttrName(this, attrName);
    }

    /**
     *  Returns true if this element is nameless.
     *  <br>
     *  @return <CODE>true</CODE> iff this element is nameless (doesn't
     *  specify an attribute name)
     */
    public boolean isNameless()
    {
        // Reflects only the raw attr-name attribute, not the derived value getAttrName may return.
        return this.attrName == null;
    }

    /**
     * Internal implementation method.
     */
    boolean _isNameless()
    {
        // Package-level twin read by XDSQueryElement when classifying read-attr children.
        return this.attrName == null;
    }
    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (ReadAttrElement)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  <code>read-attr</code>'s <code>type</code> attribute accessor.
     *  <p>
     *  @return the attribute's value or derived value
     */
    public ReadAttrType getType()
    {
        // A missing type falls back to DEFAULT here, but hasDefaultType() tests the raw field and
        // returns false in that case.
        if (type == null)
        {
            return ReadAttrType.DEFAULT;
        }
        else
        {
            return type;
        }
    }

    /**
     * Returns true if the <code>type</code> attribute is set to XML.
     *  <p>
     *  @return <CODE>true</CODE> iff the <code>type</code> attribute
     *  has the value <CODE>XML</CODE>.
     */
    public boolean hasXMLType()
    {
        return type == ReadAttrType.XML;
    }

    /**
     * Returns true if the <code>type</code> attribute is set to DEFAULT.
     *  <p>
     *  @return <CODE>true</CODE> iff the <code>type</code> attribute
     *  has the value <CODE>DEFAULT</CODE>.
     */
    public boolean hasDefaultType()
    {
        return type == ReadAttrType.DEFAULT;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (WriteableReadAttr)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  Set attribute <code>attr-name</code>.
     *  <p>
     *  @param attrName The desired <code>attr-name</code> value
     */
    public void setAttrName(String attrName)
    {
        Lib.SomeAttrElement_setAttrName(this, attrName);
    }

    /**
     *  Set attribute <code>type</code>.
     *  <p>
     *  @param type The desired <code>type</code> value
     */
    public void setType(ReadAttrType type)
    {
        // Writes only the DOM attribute. The private type field, and so hasXMLType and
        // hasDefaultType, keep the parsed value.
        setAttributeValue("type", type);
    }
}
