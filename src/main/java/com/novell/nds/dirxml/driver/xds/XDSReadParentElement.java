package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/** 
 *  An <code>XDSReadParentElement</code> encapsulates a 
 *  <code>query</code>'s sub-element <code>read-parent</code>.
 */
public class XDSReadParentElement
    extends
        ElementImpl
{
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**  This constructor is for friend use only.  */

    XDSReadParentElement(Element element, DocumentImpl document)
        throws XDSParseException
    {
        // No attributes or children are read; only the element's presence matters to the owning
        // query.
        super(element, document);
    }
    /**  This constructor is for friend use only.  */

    XDSReadParentElement(DocumentImpl document, Element element)
    {
        super(document, element, "read-parent");
    }
}
