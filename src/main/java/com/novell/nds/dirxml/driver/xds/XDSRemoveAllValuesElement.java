package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/** 
 *  This <code>ElementImpl</code> encapsulates the XDS <code>
 *  remove-all-values</code> element.
 */
public class XDSRemoveAllValuesElement
    extends ElementImpl
{
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**  This constructor is for friend use only.  */
    XDSRemoveAllValuesElement(Element element, DocumentImpl document)
    {
        // No attributes or children are parsed, and unlike its siblings this constructor declares
        // no XDSParseException.
        super(element, document);
    }
    /**  This constructor is for friend use only.  */
    XDSRemoveAllValuesElement(
        DocumentImpl document,
        Element element)
    {
        super(document, element, "remove-all-values");
    }
}
