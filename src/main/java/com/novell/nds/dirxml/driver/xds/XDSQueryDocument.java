package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 
 *  The XDSQueryDocument is an abstraction for a <q>Data Source Document</q> 
 *  in the XDS DTD.
 *  This document contains a <code>source</code> element, which describes 
 *  the object that the queries will be acting on, and 
 *  <code>query</code> or <code>query-ex</code> elements.
 *  <P>
 *  Executing any queries requires that the 
 *  <code>extractQueryElements</code> method be used to obtain the 
 *  list of queries, as well an iterator for this list.
 *  <br>
 *  <DL class="PCase">
 *    <DT>Special Cases</DT>
 *    <DD>Any <code>query-ex</code> element with a <code>cancel</code> 
 *        attribute set to <code>true</code> will return 
 *        <code>true</code> for <code>isCancelled()</code>
 *    </DD>
 *    <DD>Any <code>query-ex</code> element that contains a 
 *        <code>query-token</code> element will return 
 *        <code>true</code> for <code>isSubsequentQuery</code>
 *    </DD>
 *    <DD>Any <code>query-ex</code> (but not <code>query</code>) element 
 *        will return 
 *        <code>XDSQueryElement.UNLIMITED_RESULTS</code> (which is 
 *        <code>Integer.MAX_VALUE</code>) for 
 *        <code>getMaxResultCount()</code> if not explicitly set
 *    </DD>
 *    <DD>Any <code>query-ex</code> element whose <code>max-result-count</code> 
 *        attribute is unparsable as an Integer will return 
 *        <code>Integer.MAX_VALUE</code> for 
 *        <code>getMaxResultCount()</code>, and will generate an 
 *        <code>XDSParseException</code> when validating
 *    </DD>
 *    <DD>An <code>XDSParseException</code> will be thrown when 
 *        validating a document if a <code>query</code> element 
 *        does not include a <code>scope</code> attribute value pair, or if a 
 *        <code>query-ex</code> element's <code>max-result-count</code> 
 *        attribute is unparsable as an int
 *    </DD>
 *  </DL>
 *  
 */
public class XDSQueryDocument
    extends DocumentImpl
    implements ReadableDocument, WriteableDocument
{
    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
    ///////////////////////////////////////////////////////////////////////////

    private XDSInitParamsElement[] initParams;
    /**
     * Holds the parsed query elements in document order. While reading it starts as the shared
     * Collections.EMPTY_LIST and is replaced by an ArrayList on the first query. For a document
     * built for writing it stays null.
     */
    private List queries;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public XDSQueryDocument(XmlDocument document) throws XDSParseException
    {
        // The public reading constructor passes 0 and the default read level. The private
        // constructor used by validate() passes 1 and the caller's level.
        super(
            document,
            "input",
            0,
            DEFAULT_READ_VALIDATION_LEVEL);
        // readInit must run before parseChildNodes. addQuery compares queries against the
        // EMPTY_LIST sentinel, and running readInit afterwards would reset the queries just
        // collected.
        readInit();
        parseChildNodes();
    }

    public XDSQueryDocument()
    {
        super(
            "input",
            1,
            NDSVersion.CURRENT, DTDVersion.CURRENT);
        // In write mode queries is null, so extractQueryElements returns null unless isStrict()
        // holds.
        writeInit();
    }

    public XDSQueryDocument(DTDVersion dtdVer)
    {
        super(
            "input",
            1, NDSVersion.CURRENT, dtdVer);
        writeInit();
    }

    /**
     * Used only by validate() to parse the same DOM again at the given level.
     */
    private XDSQueryDocument(Document doc, ValidationLevel level)
        throws XDSParseException
    {
        super(doc, "input", 1, level);
        readInit();
        parseChildNodes();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (Friends - non-public)
    ///////////////////////////////////////////////////////////////////////////

    private void readInit()
    {
        initParams = null;
        queries = Collections.EMPTY_LIST;
        commandContainer = true;
    }

    private void writeInit()
    {
        queries = null;
        initParams = new XDSInitParamsElement[1];
        initParams[0] = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     *  Obtain the <code>source</code> element for this document.
     *  <p>
     *  @return Element representing the <code>source</code> element.
     */
    public XDSSourceElement extractSourceElement()
    {
        return source;
    }

    /**
     *  Obtain the <code>query</code> and/or <code>query-ex</code> elements in 
     *  this document.
     *  <p>
     *  If this document is valid
     *  then this method will return an instance of <code>List</code> whose 
     *  elements are of type <code>XDSQueryElement</code>.  When the document 
     *  is not valid, then only those elements that occurred before an 
     *  <code>XDSParseException</code> was thrown are guaranteed to exist.  If 
     *  none of the select elements are present, then an empty 
     *  <code>List</code> is returned.
     *  <p>
     *@return    <code>List</code> of the <code>query</code> or 
     *           <code>query-ex</code> elements in this document.
     */
    public List extractQueryElements()
    {
        // In strict mode addQuery collects nothing, so the list comes from the generic child list
        // instead.
        if (isStrict())
        {
            return childElements();
        }
        // When no query was parsed this is the shared immutable EMPTY_LIST, and adding to it
        // throws UnsupportedOperationException.
        return queries;
    }

    // see ReadableDocument
    public DTDVersion getDTDVersion()
    {
        return Lib.ReadableDocument_dtdVersion(this);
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
    // Instance Methods - My Cousins
    ///////////////////////////////////////////////////////////////////////////

    private void addQuery(XDSQueryElement query, int capacity)
    {
        // In strict mode queries are not collected here; extractQueryElements reads
        // childElements() instead.
        if (!isStrict())
        {
            // The identity check against the shared empty list replaces it only once. capacity is
            // just an initial capacity, and the ArrayList grows past it.
            if (queries == Collections.EMPTY_LIST)
            {
                queries = new ArrayList(capacity);
            }
            queries.add(query);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides of DocumentImpl
    ///////////////////////////////////////////////////////////////////////////

    protected ElementImpl parseChildElement(
        Element element,
        String elementName,
        int position,
        int capacity)
        throws XDSParseException
    {
        XDSQueryElement query = null;

        // Any element name other than query or query-ex yields a null result from this method.
        if ("query".compareTo(elementName) == 0)
        {
            query = new XDSQueryElement(element, this);
            addQuery(query, capacity);
        }
        else
        {
            if ("query-ex".compareTo(elementName) == 0)
            {
                // Both kinds share one list in document order.
                query = new XDSQueryExElement(element, this);
                addQuery(query, capacity);
            }
        }
        return query;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (WriteableDocument)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  Create and append an <code>XDSQueryElement</code> for this document.
     *  <p>
     *  @return           An <code>XDSQueryElement</code> associated with the 
     *                    writeable <code>XDSQueryDocument</code>.
     *  <br>
     */
    public XDSQueryElement appendQueryElement()
    {
        // The element is created under ioElement. The queries list is not updated, since it is
        // null in write mode.
        return new XDSQueryElement(this, this.ioElement);
    }

    /**
     *  Create and append an <code>XDSQueryExElement</code> for this document.
     *  <p>
     *  @return           An <code>XDSQueryExElement</code> associated with the 
     *                    writeable <code>XDSQueryDocument</code>.
     *  <br>
     */
    public XDSQueryExElement appendQueryExElement()
    {
        return new XDSQueryExElement(this, this.ioElement);
    }

    /**
     *  Create and append an <code>XDSSourceElement</code> for this document.
     *  <br>
     *  @return   An <code>XDSSourceElement</code> associated with the writeable 
     *            <code>XDSQueryDocument</code>.
     */
    public XDSSourceElement appendSourceElement()
    {
        // The result replaces source, so extractSourceElement returns it afterwards.
        source = Lib.WriteableDocument_appendSourceElement(this, source);
        return source;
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
        // The new instance is discarded; only a thrown XDSParseException matters. This object's
        // parsed state is left unchanged.
        new XDSQueryDocument(this.document, ValidationLevel.STRICT);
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
}
