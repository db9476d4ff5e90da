package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/** 
 *  An <code>XDSQueryElement</code> encapsulates an XDS 
 *  <code>query</code> element.
 */

public class XDSQueryElement
    extends ElementImpl
    implements CommandElement, AssociationElementParent
{
    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////
    public static final Integer
        UNLIMITED_RESULTS =
        new Integer(Integer.MAX_VALUE);

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
    ///////////////////////////////////////////////////////////////////////////
    private XDSAssociationElement association;
    /**
     * scope is null when the attribute is absent or Lookup does not recognise it. scopeString
     * keeps the raw text so validate can report a bad value.
     */
    private QueryScope scope;
    private XDSReadParentElement readParent;

    /**
     * Stays true until the first read-attr seen is nameless; see parseChildElement.
     */
    private boolean readAttributes;
    /**
     * These lists use Collections.EMPTY_LIST as a "none seen" sentinel, and the contains* and
     * shouldSearchAllClasses methods test identity against it. They become LinkedLists on the
     * first add.
     */
    private List searchClasses;
    private List searchAttrs;
    private List readAttrs;
    private boolean identity;

    /**
     * Counts every read-parent and association child, not just the first kept one, so validate can
     * reject duplicates.
     */
    private int noOfReadParents;
    private String scopeString;
    private int noOfAssociations;
    /**
     * Set when named and nameless read-attr children are mixed.
     */
    private boolean ambiguousReadAttr;
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**  This constructor is for friend use only.  */

    XDSQueryElement(Element element, DocumentImpl document)
        throws XDSParseException
    {
        // init must come first, because child parsing relies on the EMPTY_LIST sentinels and
        // readAttributes being true. parseAttributes must precede parseChildNodes, because it
        // assigns identity and would overwrite a true set by a search-class child. validate runs
        // last because it checks the counts.
        super(element, document);
        init();
        parseAttributes();
        parseChildNodes();
        validate();
    }
    /**  This constructor is for friend use only.  */

    XDSQueryElement(DocumentImpl document, Element element)
    {
        // init() is not called here, so the lists stay null rather than EMPTY_LIST and
        // readAttributes is false.
        super(document, element, "query");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructors (protected)
    ///////////////////////////////////////////////////////////////////////////
    protected XDSQueryElement(
        DocumentImpl document,
        Element element,
        String elementName)
    {
        super(document, element, elementName);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (private)
    ///////////////////////////////////////////////////////////////////////////
    private void init()
    {
        this.association = null;
        this.readAttributes = true;
        this.searchClasses = Collections.EMPTY_LIST;
        this.searchAttrs = Collections.EMPTY_LIST;
        this.readAttrs = Collections.EMPTY_LIST;
        this.readParent = null;
        this.noOfAssociations = 0;
        this.noOfReadParents = 0;
        this.scope = null;
        this.scopeString = null;

        this.ambiguousReadAttr = false;
    }

    /**
     * Checks run only when the document validates. The first failure throws: ambiguous read-attr,
     * then duplicate read-parent, then the association rules, then scope.
     */
    private void validate() throws XDSParseException
    {
        if (document.validate)
        {
            if (ambiguousReadAttr)
            {
                throw new XDSParseException(
                    Errors.DuplicateElement("read-attr"));
            }
            if (noOfReadParents > 1)
            {
                throw new XDSParseException(
                    Errors.DuplicateElement("read-parent"));
            }

            Lib.AssociationElementParent_validate(
                this,
                association,
                noOfAssociations,
                false);

            // A present but unrecognised scope is reported as a bad value; a missing one is
            // reported as a missing attribute.
            if (scope == null)
            {
                String s = scopeString;
                if (s != null)
                {
                    throw new XDSParseException(
                        Errors.BadAttributeValue("scope", s));
                }
                throwMissingAttributeException("scope");
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (CommandElement)
    ///////////////////////////////////////////////////////////////////////////
    /** <CODE>src-dn</CODE> attribute accessor where such
     *  attribute is not allowed, returns null.
     *  <BR>
     *  @return <code>null</code> since this Command element doesn't have
     *  such attribute.
     */
    public String getSrcDN()
    {
        return null;
    }

    /** <CODE>qualified-src-dn</CODE> attribute accessor
     *  where such attribute is not allowed, returns null.
     *  <BR>
     *  @return <code>null</code> since this Command element doesn't have
     *  such attribute.
     */
    public String getQualifiedSrcDN()
    {
        return null;
    }

    /** <CODE>src-entry-id</CODE> attribute accessor
     *  where such attribute is not allowed, returns null.
     *  <BR>
     *  @return <code>null</code> since this Command element doesn't have
     *  such attribute.
     */
    public String getSrcEntryID()
    {
        return null;
    }

    /** Indicates the objects that will be included in the results.
     */
    public QueryScope getScope()
    {
        return scope;
    }

    // Derived attribute.
    public boolean isIdentity()
    {
        // True when event-id is "query-driver-ident" or any search-class names
        // "__driver_identification_class__".
        return identity;
    }

    /**
     * With a null scope all three scope tests return false.
     */
    public boolean hasEntryScope()
    {
        return scope == QueryScope.ENTRY;
    }

    public boolean hasSubordinatesScope()
    {
        return scope == QueryScope.SUBORDINATES;
    }

    public boolean hasSubtreeScope()
    {
        return scope == QueryScope.SUBTREE;
    }

    private void parseAttributes() throws XDSParseException
    {
        scopeString = attributeValueGet("scope");
        scope = QueryScope.Lookup(scopeString);

        String s = attributeValueGet("event-id");
        // equals on the literal tolerates a missing event-id, which gives false.
        identity = "query-driver-ident".equals(s);
    }

    /** Returns the search-class list, creating it on first use.
     */
    private List searchClasses(int capacity)
    {
        // The sentinel is swapped for a LinkedList only on first use, so an element with no
        // search-class keeps EMPTY_LIST.
        if (searchClasses == Collections.EMPTY_LIST)
        {
            searchClasses = new LinkedList();
        }
        return searchClasses;
    }

    /** Returns the search-attr list, creating it on first use.
     */
    private List searchAttrs(int capacity)
    {
        if (searchAttrs == Collections.EMPTY_LIST)
        {
            searchAttrs = new LinkedList();
        }
        return searchAttrs;
    }

    /** Returns the read-attr list, creating it on first use.
     */
    private List readAttrs(int capacity)
    {
        if (readAttrs == Collections.EMPTY_LIST)
        {
            readAttrs = new LinkedList();
        }
        return readAttrs;
    }

    /**
     * Only the first read-parent is kept, but every one is counted. Example: three read-parent
     * children leave the first in readParent and noOfReadParents at 3.
     */
    private void setReadParent(XDSReadParentElement parent)
    {
        if (readParent == null)
        {
            readParent = parent;
        }
        noOfReadParents++;
    }

    /**
     * Same rule as setReadParent: the first association is kept, and noOfAssociations is passed to
     * the association validation.
     */
    private void setAssociation(XDSAssociationElement association)
    {
        if (this.association == null)
        {
            this.association = association;
        }
        this.noOfAssociations++;
    }
    ///////////////////////////////////////////////////////////////////////////
    // Overrides of ElementImpl
    ///////////////////////////////////////////////////////////////////////////

    protected ElementImpl parseChildElement(
        Element element,
        String elementName,
        int position,
        int capacity)
        throws XDSParseException
    {
        ElementImpl child = null;

        if ("search-class".equals(elementName))
        {
            child = new XDSSearchClassElement(element, document);
            XDSSearchClassElement searchClass =
                (XDSSearchClassElement) child;

            // identity is only ever set to true here, never reset, so one matching search-class is
            // enough.
            if ("__driver_identification_class__".equals(searchClass._getClassName()))
                identity = true;

            searchClasses(capacity).add(searchClass);
        }
        else
        {
            if ("search-attr".equals(elementName))
            {
                child = new XDSSearchAttrElement(element, document);
                searchAttrs(capacity).add(child);
            }
            else
            {
                if ("read-attr".equals(elementName))
                {
                    child = new XDSReadAttrElement(element, document);
                    XDSReadAttrElement readAttr =
                        (XDSReadAttrElement) child;

                    // Rules: a nameless first read-attr turns reading off and is not stored. After
                    // that every read-attr is stored, and a named one marks ambiguity. A nameless
                    // read-attr after named ones marks ambiguity and is not stored. Example: named
                    // a then nameless gives readAttrs [a], ambiguous. Nameless then named b gives
                    // readAttributes false, readAttrs [b], ambiguous.
                    if (readAttributes)
                    {
                        if (readAttr._isNameless())
                        {
                            if (readAttrs == Collections.EMPTY_LIST)
                            {
                                readAttributes = false;
                            }
                            else
                            {
                                /* A nameless read-attr after named ones is
                                 * ambiguous.
                                 */
                                ambiguousReadAttr = true;
                            }
                        }
                        else
                        {
                            readAttrs(capacity).add(readAttr);
                        }
                    }
                    else
                    {
                        /* A named read-attr after a nameless one is
                         * ambiguous.
                         */
                        if (!readAttr._isNameless())
                        {
                            ambiguousReadAttr = true;
                        }
                        readAttrs(capacity).add(readAttr);
                    }
                }
                else
                {
                    // Unrecognised child names leave child null.
                    if ("read-parent".compareTo(elementName) == 0)
                    {
                        child = new XDSReadParentElement(element, document);
                        setReadParent((XDSReadParentElement) child);
                    }
                    else
                    {
                        if ("association".compareTo(elementName) == 0)
                        {
                            child = new XDSAssociationElement(element, document);
                            setAssociation((XDSAssociationElement) child);
                        }
                    }
                }
            }
        }
        return child;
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

    public XDSAssociationElement extractAssociationElement()
    {
        return Lib.AssociationElementParent_associationElement(
            this,
            association);
    }

    public String extractAssociationText()
    {
        return Lib.TextParent_extractText(this, association);
    }

    /** Attribute <code>class-name</code> accessor.
     *  <BR>
     *  @return the attribute's value.
     */
    public String getClassName()
    {
        return Lib.GetAttributeValue(this, "class-name");
    }

    /** Attribute <code>dest-dn</code> accessor.
     *  <BR>
     *  @return the attribute's value.
     */
    public String getDestDN()
    {
        return Lib.GetAttributeValue(this, "dest-dn");
    }

    /**
     *  DocumentElement attribute accessor.
     *  <p>
     *  The <code>event-id</code> is returned as defined by 
     *  the interface <code>CommandElement</code>.
     *  @see CommandElement
     *  @return <CODE>event-id</CODE> attribute's value as defined in
     *  <CODE>CommandElement</CODE>
     */
    public String getEventID()
    {
        return Lib.CommandElement_getEventID(this);
    }

    public boolean shouldSearchAllClasses()
    {
        // True exactly when no search-class child was parsed.
        return searchClasses == Collections.EMPTY_LIST;
    }

    public boolean shouldReadAttributes()
    {
        return readAttributes == true;
    }

    public boolean hasRootBaseObject()
    {
        // With no association and no dest-dn, the query starts from the root.
        return association == null && attributeValueGet("dest-dn") == null;
    }

    public boolean containsSearchAttrElements()
    {
        return searchAttrs != Collections.EMPTY_LIST;
    }

    public boolean containsReadAttrElements()
    {
        return readAttrs != Collections.EMPTY_LIST;
    }

    public boolean containsSearchClassElements()
    {
        return searchClasses != Collections.EMPTY_LIST;
    }

    public List extractSearchClassElements()
    {
        return Lib.GetElements(this, searchClasses);
    }

    public List extractSearchAttrElements()
    {
        return Lib.GetElements(this, searchAttrs);
    }

    public List extractReadAttrElements()
    {
        return Lib.GetElements(this, readAttrs);
    }

    /**
     * Indicates that an <code>XDSReadParentElement</code> child element exists.
     */
    public boolean shouldReadParent()
    {
        return readParent != null;
    }

    /**
     *  Gets the single <CODE>XDSReadParentElement</CODE> of this query.
     *  <br>
     *  @return <code>XDSReadParentElement</code> if present, else
     *  <code>null</code>.
     */
    public XDSReadParentElement extractReadParentElement()
    {
        return readParent;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (QueryElement)
    ///////////////////////////////////////////////////////////////////////////
    public int getMaxResultCount()
    {
        /* Plain (non-ex) queries always have unlimited results.
         */
        return UNLIMITED_RESULTS.intValue();
    }

    /**
     * A plain query never has a query-token, a result limit or a cancel flag, so these accessors
     * return constants.
     */
    public boolean containsQueryToken()
    {
        return false;
    }

    public XDSQueryTokenElement extractQueryToken()
    {
        // Always null since a "query" element has no such child.
        return null;
    }

    public String extractQueryTokenText()
    {
        // Always null since no query-token element as part of query
        return null;
    }

    public boolean hasUnlimitedResults()
    {
        return true;
    }

    public boolean hasLimitedResults()
    {
        return false;
    }

    public boolean isCancelled()
    {
        /* This is derived for (normal, non-ex) query attributes, but may be
         * explicitly set for extended queries.
         */
        return false;
    }

    public boolean isExtended()
    {
        return false;
    }

    public boolean isInitialQuery()
    {
        /* Without a query-token a query is always an initial query.
         */
        return true;
    }

    public boolean isSubsequentQuery()
    {
        /* Only a query-token marks a subsequent query.
         */
        return false;
    }
    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (Cousins)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  Set <code>dest-dn</code> attribute.
     *  <p>
     *  @param destDN The desired <code>dest-dn</code> value
     */
    public void setDestDN(String destDN)
    {
        attributeValueSet("dest-dn", destDN);
    }

    /**
     *  Set <code>class-name</code> attribute.
     *  <p>
     *  @param className The desired <code>class-name</code> value
     */
    public void setClassName(String className)
    {
        attributeValueSet("class-name", className);
    }

    /**
     *  Set <code>event-id</code> attribute.
     *  <p>
     *  @param eventID The desired <code>event-id</code> value
     */
    public void setEventID(String eventID)
    {
        Lib.CommandElement_setEventID(this, eventID);
    }

    public void setDestEntryID(String destEntryID)
    {
        attributeValueSet("dest-entry-id", destEntryID);
    }

    /**
     *  Set <code>scope</code> attribute.
     *  <p>
     *  @param scope The desired <code>scope</code> value.  If null then
     *  nothing is written.
     */
    public void setScope(QueryScope scope)
    {
        // A null scope writes nothing, so any scope attribute already on the element is kept.
        if (scope != null)
        {
            element.setAttribute("scope", scope.toString());
            this.scope = scope;
        }
    }

    /**
     *  Create and append an <code>XDSAssociationElement</code> for this query.
     *  <p>
     *  This
     *  is an <code>AssociationElementParent.</code>
     *  <p>
     *  @param text Association text
     *  @return           An <code>XDSAssociationElement</code> containing 
     *                    <code>text</code>
     */
    public XDSAssociationElement appendAssociationElement(String text)
    {
        return Lib.AssociationElementParent_appendAssociationElement(
            this,
            text);
    }

    /** Appends a search-class element.
     */
    public XDSSearchClassElement appendSearchClassElement()
    {
        // No duplicate check: each call adds another child.
        return new XDSSearchClassElement(document, element);
    }

    /** Appends a search-attr element.
     */
    public XDSSearchAttrElement appendSearchAttrElement()
    {
        return new XDSSearchAttrElement(document, element);
    }

    /** Appends a read-attr element.
     */
    public XDSReadAttrElement appendReadAttrElement()
    {
        return new XDSReadAttrElement(document, element);
    }

    /** Appends an instance of <CODE>XDSReadParentElement</CODE> only if one
     *  does not already exist.
     *  <br>
     *  @return existing or new instance of <CODE>XDSReadParentElement</CODE>
     */
    public XDSReadParentElement appendReadParentElement()
    {
        // Repeated calls return the same instance, so at most one read-parent is appended through
        // this method.
        if (readParent == null)
        {
            readParent = new XDSReadParentElement(document, element);
        }
        return readParent;
    }

}
