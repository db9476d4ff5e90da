package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

/** 
 *  An <code>XDSQueryExElement</code> encapsulates an XDS 
 *  <code>query-ex</code> element.
 */
public class XDSQueryExElement
    extends XDSQueryElement
    implements CommandElement, AssociationElementParent
{
    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////
    private static final Integer
        ILLEGAL_RESULT_COUNT =
        new Integer(Integer.MAX_VALUE);

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
    ///////////////////////////////////////////////////////////////////////////
    private Integer maxResultCount;
    /**
     * Raw attribute text, kept for error messages; null when the attribute is absent.
     */
    private String sMaxResultCount;
    private _Boolean cancel;
    private XDSQueryTokenElement queryToken;
    /**
     * Incremented during the superclass constructor, before this class's constructor body runs. It
     * has no initializer, so the count survives.
     */
    private int noOfTokens;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**  This constructor is for friend use only.  */

    XDSQueryExElement(Element element, DocumentImpl document)
        throws XDSParseException
    {
        /* Child nodes, including query-token, are parsed by the superclass
         * constructor, so noOfTokens is already counted here.
         */
        super(element, document);
        // parseAttributes and validate are private in both classes, so the superclass constructor
        // already ran its own versions. These calls add the max-result-count and cancel handling.
        maxResultCount = UNLIMITED_RESULTS;
        parseAttributes();
        // validate must follow parseAttributes, because it dereferences cancel and maxResultCount.
        validate();
    }

    /**  This constructor is for friend use only.  */

    XDSQueryExElement(DocumentImpl document, Element element)
    {
        super(document, element, "query-ex");
        // A new element has no limit and is not cancelled until the setters below say otherwise.
        maxResultCount = UNLIMITED_RESULTS;
        cancel = _Boolean.FALSE;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (private)
    ///////////////////////////////////////////////////////////////////////////
    private void validate() throws XDSParseException
    {
        if (document.validate)
        {
            // More than one query-token is rejected even though only the first is kept.
            if (noOfTokens > 1)
            {
                throw new XDSParseException(
                    Errors.DuplicateElement("query-token"));
            }
            else
            {
                // An identity test against the sentinel instance. A parsed "2147483647" creates a
                // new Integer and so passes, while unparsable text fails.
                if (maxResultCount == ILLEGAL_RESULT_COUNT)
                {
                    throw new XDSParseException(
                        Errors.BadAttributeValue(
                            "max-result-count",
                            sMaxResultCount));
                }
                else
                {
                    // Example: "0" or "-5" is rejected. An absent attribute yields MAX_VALUE and
                    // passes.
                    if (maxResultCount.intValue() < 1)
                    {
                        /* max-result-count must be positive
                         */
                        throw new XDSParseException(
                            Errors.BadAttributeValue(
                                "max-result-count",
                                sMaxResultCount));
                    }
                }
            }

            // Checked only when max-result-count passed, because the earlier branches throw.
            if (cancel.equals(_Boolean.ILLEGAL))
            {
                throw new XDSParseException(
                    Errors.BadBooleanType(cancel.toString()));
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // Overrides of XDSQueryElement
    ///////////////////////////////////////////////////////////////////////////
    public boolean isIdentity()
    {
        /* Driver identification is not done through query-ex.
         */
        return false;
    }

    private void parseAttributes() throws XDSParseException
    {
        sMaxResultCount =
            attributeValueGet("max-result-count");

        if (sMaxResultCount == null)
        {
            maxResultCount = UNLIMITED_RESULTS;
        }
        else
        {
            try
            {
                /* Surrounding whitespace is ignored.
                 */
                maxResultCount = new Integer(sMaxResultCount.trim());
            }
            catch (IllegalArgumentException handledAbove)
            {
                maxResultCount = ILLEGAL_RESULT_COUNT;
            }
        }

        cancel =
            _Boolean.getBoolean(
                attributeValueGet("cancel"),
                _Boolean.FALSE);
    }

    protected ElementImpl parseChildElement(
        Element element,
        String elementName,
        int position,
        int capacity)
        throws XDSParseException
    {
        ElementImpl child;

        if ("query-token".equals(elementName))
        {
            // Only the first token is kept; later ones only raise noOfTokens.
            this.setQueryToken(new XDSQueryTokenElement(element, document));
            child = queryToken;
        }
        else
        {
            child =
                super.parseChildElement(element, elementName, position, capacity);
        }
        return child;
    }

    private void setQueryToken(XDSQueryTokenElement queryToken)
    {
        if (this.queryToken == null)
        {
            this.queryToken = queryToken;
        }
        noOfTokens++;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides of XDSQueryElement (QueryElement)
    ///////////////////////////////////////////////////////////////////////////
    public int getMaxResultCount()
    {
        /* Defaults to UNLIMITED_RESULTS when max-result-count is absent.
         */
        return maxResultCount.intValue();
    }

    /**
     * Same value as isCancelled().
     */
    public boolean getCancel()
    {
        return cancel.toPrimitive();
    }

    public boolean isCancelled()
    {
        return cancel.toPrimitive();
    }

    public boolean containsQueryToken()
    {
        return queryToken != null;
    }

    public XDSQueryTokenElement extractQueryToken()
    {
        return queryToken;
    }

    public String extractQueryTokenText()
    {
        return Lib.TextParent_extractText(this, queryToken);
    }

    public boolean hasUnlimitedResults()
    {
        // equals compares by value, so absent, explicit "2147483647" and unparsable text all count
        // as unlimited.
        return UNLIMITED_RESULTS.equals(this.maxResultCount);
    }

    public boolean hasLimitedResults()
    {
        return !hasUnlimitedResults();
    }

    public boolean isInitialQuery()
    {
        /* If no query-token then this signifies an initial query.
         */
        return queryToken == null;
    }

    public boolean isSubsequentQuery()
    {
        /* If a query-token exists then this query must refer to a
         * previous query token
         */
        return this.queryToken != null;
    }

    public boolean isExtended()
    {
        // Example: subtree scope with max-result-count 50 is extended. Entry scope, or no limit,
        // is not.
        return !hasEntryScope() && !hasUnlimitedResults();
    }
    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods (Cousins)
    ///////////////////////////////////////////////////////////////////////////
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
    // Instance Methods (Writeable)
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  Set attribute <code>cancel</code>.
     *  <p>
     *  @param cancel The desired <code>cancel</code> value
     */
    public void setCancel(boolean cancel)
    {
        attributeValueSet("cancel", DTD.GetStringValue(cancel));
        this.cancel = cancel ? _Boolean.TRUE : _Boolean.FALSE;
    }

    /**
     *  Set the <code>max-result-count</code> attribute.
     *  <p>
     *  @param maxResultCount The desired <code>max-result-count</code> value.
     */
    public void setMaxResultCount(int maxResultCount)
    {
        // Any int is written, but 0 or negative values fail validate() when the document is parsed
        // again.
        attributeValueSet(
            "max-result-count",
            String.valueOf(maxResultCount));
        this.maxResultCount = new Integer(maxResultCount);
    }

    /**
     *  Create and append a <code>query-token</code> element inside this 
     *  <code>query-ex</code> element.
     *  <p>
     *  This is an <code>QueryTokenParent.</code>
     *  <p>
     *  @param text Text of the query token
     *  @return           An <code>XDSQueryTokenElement</code> containing 
     *                    <code>text</code>
     */
    public XDSQueryTokenElement appendQueryTokenElement(String text)
    {
        return Lib.QueryTokenParent_appendQueryTokenElement(
            document,
            element,
            text);
    }
}
