package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Wraps an output document of query results: status, instance and query-token children plus
 * source. Parsing and lookups are delegated to Lib, which receives the single-slot arrays below
 * and can replace their contents in place.
 */
public class XDSQueryResultDocument
    extends DocumentImpl
    implements QueryResultDocument
{
    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
    ///////////////////////////////////////////////////////////////////////////
    private List[] instanceElements;
    /**
     * Each array has one slot. While reading, the slots start as empty sentinels and mostSevere
     * starts as null; in write mode the arrays themselves are null.
     */
    private List[] statusElements;
    private Map[] statusMap;
    private XDSStatusElement[] mostSevere;
    private List[] queryTokens;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    public XDSQueryResultDocument(XmlDocument document)
        throws
            XDSParseException
    {
        super(
            document,
            "output",
            0,
            DEFAULT_READ_VALIDATION_LEVEL);
        // readInit must run before parseChildNodes, because parseChildElement hands these arrays
        // to Lib and they would otherwise be null.
        readInit();
        parseChildNodes();
    }

    public XDSQueryResultDocument()
    {
        super(
            "output",
            1,
            NDSVersion.CURRENT,
            DTDVersion.CURRENT);
        writeInit();
    }

    public XDSQueryResultDocument(DTDVersion dtdVer)
    {
        super(
            "output",
            1,
            NDSVersion.CURRENT,
            dtdVer);
        writeInit();
    }

    private XDSQueryResultDocument(Document doc, ValidationLevel level)
        throws XDSParseException
    {
        super(
            doc,
            "output",
            1,
            level);
        // Same order as the public reading constructor; used only by validate().
        readInit();
        parseChildNodes();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Init Methods
    ///////////////////////////////////////////////////////////////////////////
    private void readInit()
    {
        // The empty sentinels mean that a document without status, instance or query-token
        // children returns empty results rather than null.
        statusMap = new Map[1];
        statusMap[0] = XDS.EMPTY_MAP;
        instanceElements = new List[1];
        instanceElements[0] = Collections.EMPTY_LIST;
        statusElements = new List[1];
        statusElements[0] = Collections.EMPTY_LIST;
        mostSevere = new XDSStatusElement[1];
        mostSevere[0] = null;
        queryTokens = new List[1];
        queryTokens[0] = Collections.EMPTY_LIST;
    }

    /**
     * queryTokens is not assigned here and keeps its default null.
     */
    private void writeInit()
    {
        statusMap = null;
        instanceElements = null;
        statusElements = null;
        mostSevere = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods
    ///////////////////////////////////////////////////////////////////////////
    // see ReadableDocument
    public DTDVersion getDTDVersion()
    {
        return version;
    }

    /**
     *  Obtain the <code>source</code> element for this document.
     *  <p>
     *  @return Element representing the <code>source</code> element.
     */
    public XDSSourceElement extractSourceElement()
    {
        return source;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (Cousins)
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns <CODE>true</CODE> if this document contains at least
     * one <code>query-token</code>
     * element.
     */
    public boolean containsQueryTokenElements()
    {
        return Lib.QueryResultDocument_containsQueryTokenElements(
            this,
            queryTokens);
    }

    /**
     * Returns <CODE>true</CODE> if this document contains at least
     * one <code>query-token</code>
     * element whose associated text is the same as the parameter.
     */
    public boolean containsQueryToken(String text)
    {
        return Lib.QueryResultDocument_containsQueryToken(
            this,
            queryTokens,
            text);
    }

    /**
     *  Obtain a <code>List</code> of the <code>query-token</code> elements, 
     *  encapsulated 
     *  as <code>XDSQueryTokenElement</code> instances, of this document.
     *  <p>
     *  If this document is not valid, then only the existing 
     *  <code>query-token</code> elements are returned.
     */
    public List extractQueryTokenElements()
    {
        return Lib.QueryResultDocument_extractQueryTokenElements(this, queryTokens);
    }

    /**
     *  Obtain a <code>List</code> of the <code>status</code> elements, 
     *  encapsulated 
     *  as <code>XDSStatusElement</code> instances, of this document.
     *  <p>
     *  If this document is not valid, then only the existing <code>status</code> 
     *  elements are returned.
     *  <P>
     *  @param sourceElement The key used to select the status elements.
     */
    public List extractStatusElements(String sourceElement)
    {
        // sourceElement selects through statusMap. Without a matching status the result depends on
        // the shared empty slot filled by readInit.
        return Lib.QueryResultDocument_extractStatusElements(
            this,
            statusMap,
            statusElements,
            sourceElement);
    }

    /**
     *  Obtain a <code>List</code> of all the <code>status</code> elements, 
     *  encapsulated 
     *  as <code>XDSStatusElement</code> instances, of this document.
     *  <p>
     *  If this document is not valid, then only the existing <code>status</code> 
     *  elements are returned.
     *  <P>
     */
    public List extractStatusElements()
    {
        return Lib.GetElements(this, statusElements);
    }

    /*
     *  Returns the most severe <code>status</code> element.
     *  @see mostSevereStatusLevel(String)
     */

    public XDSStatusElement mostSevereStatusElement(String elementName)
    {
        // mostSevere is passed so the computed element can be stored in its slot and reused.
        return Lib.ResultDocument_mostSevereStatusElement(
            this,
            elementName,
            statusMap,
            statusElements,
            mostSevere);
    }

    /*
     *  Returns the most severe <code>status</code> level.
     *  @see mostSevereStatusElement(String)
     */

    public StatusLevel mostSevereStatusLevel(String elementName)
    {
        return Lib.ResultDocument_mostSevereStatusLevel(
            this,
            elementName,
            statusMap,
            statusElements,
            mostSevere);
    }

    /**
     *  Returns the list of all <code>instance</code> elements.
     *  <p>
     *  @return     List of all <code>instance</code> elements
     */
    public List extractInstanceElements()
    {
        return Lib.GetElements(this, instanceElements);
    }

    /**
     *  Obtain the children of this <code>ElementParent</code> element.
     *  <p>
     *  If the document is not valid, then only those 
     *  elements that occurred before an <code>XDSParseException</code> was 
     *  thrown are guaranteed to exist.
     *  <p>
     *  @return           Element's children.
     */
    public List childElements()
    {
        return super.childElements();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides of DocumentImpl
    ///////////////////////////////////////////////////////////////////////////
    protected ElementImpl parseChildElement(
        Element element,
        String elementName,
        int position,
        int capacity)
        throws
            XDSParseException
    {
        return Lib.QueryResultDocument_parseChildElement(
            this,
            element,
            elementName,
            position,
            capacity,
            statusElements,
            instanceElements,
            mostSevere,
            queryTokens);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (WriteableDocument)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  Create and append an <code>XDSInstanceElement</code> for this document.
     *  <p>
     *  @return           An <code>XDSInstanceElement</code> associated with 
     *                    the writeable <code>XDSQueryResultDocument</code>.
     */
    public XDSInstanceElement appendInstanceElement()
    {
        return Lib.QueryResultDocument_appendInstanceElement(this);
    }

    /**
     *  Create and append an <code>XDSQueryTokenElement</code> for this document.
     *  <p>
     *  This is an <code>QueryTokenParent.</code>
     *  <p>
     *  @param text Text of the query token
     *  @return           A <code>XDSQueryTokenElement</code> encapsulated with 
     *                    the contents of <code>text</code>.
     */
    public XDSQueryTokenElement appendQueryTokenElement(String text)
    {
        // The token is placed under ioElement, not under a query element.
        return Lib.QueryTokenParent_appendQueryTokenElement(
            this,
            ioElement,
            text);
    }

    /**
     *  Validate this document.
     *  <p>
     *  The underlying document is parsed again in strict mode.
     *  <p>
     *  @throws XDSParseException if the document is not valid.
     */
    public void validate() throws XDSParseException
    {
        // The instance is discarded; only a thrown XDSParseException matters.
        new XDSQueryResultDocument(this.document, ValidationLevel.STRICT);
    }

    /**
     *  Create and append an <code>XDSSourceElement</code> for this document.
     *  <br>
     *  @return   An <code>XDSSourceElement</code> associated with this writeable
     *            document.
     */
    public XDSSourceElement appendSourceElement()
    {
        source = Lib.WriteableDocument_appendSourceElement(this, source);
        return source;
    }

    // see WriteableDocument
    public XmlDocument toXML()
    {
        return Lib.WriteableDocument_toXML(this);
    }

    // see WriteableDocument
    public void empty()
    {
        Lib.WriteableDocument_setEmpty(this);
    }

    /**
     * Appends a <code>status</code> element for this document.
     */
    public XDSStatusElement appendStatusElement()
    {
        return Lib.StatusDocument_appendStatusElement(this);
    }
}
