package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

/** 
 *  An <code>XDSQueryTokenElement</code> encapsulates the XDS content used
 *  to return a <code>query</code>'s or <code>query-ex</code>'s 
 *  query-specific state information.  The <CODE>text</CODE> contained in
 *  the <CODE>query-token</CODE> is kept in the order it was read.
 */

public class XDSQueryTokenElement
    extends ElementImpl
    implements TextParent
{
    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
    ///////////////////////////////////////////////////////////////////////////
    private String text;
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**  This constructor is for friend use only.  */

    XDSQueryTokenElement(Element element, DocumentImpl document)
        throws XDSParseException
    {
        super(element, document);
        // text must start as "" before parsing: concatenating onto null would put the literal
        // "null" at the front.
        init();
        parseChildNodes();
    }
    /**  This constructor is for friend use only.  */

    XDSQueryTokenElement(DocumentImpl document, Element element)
    {
        // init() is not called here, so text stays null in write mode.
        super(document, element, "query-token");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Init Methods
    ///////////////////////////////////////////////////////////////////////////
    private void init()
    {
        // Example: text nodes "ab" then "cd" accumulate to "abcd".
        text = "";
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides of ElementImpl
    ///////////////////////////////////////////////////////////////////////////
    protected void passText(String text)
    {
        // Accumulate text nodes in order
        this.text = this.text + text;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (TextParent)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  Obtain the text value of this element.
     *  <p>
     *  @return           The text of this element
     */
    public String extractText()
    {
        return Lib.TextParent_text(this, text);
    }

    /**
     *  Append <code>text</code> to this element.
     *  <p>
     *  @param text The text to append.
     */
    public void appendText(String text)
    {
        Lib.TextParent_appendText(this, text);
    }
}
