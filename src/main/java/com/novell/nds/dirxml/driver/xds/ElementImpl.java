/*
 * Wraps one DOM element of an XDS document and turns its child nodes into a list of typed child
 * wrappers. An instance either wraps an element that already exists in a parsed DOM, or creates a
 * new element and appends it to a parent. During parsing, parseChildNodes hands each child element
 * to the parseChildElement hook, records its one-based position and stores it in a children list
 * that is allocated lazily. Unrecognized elements and stray text are rejected or tolerated
 * depending on the owning document's strict flag and on anyContent. Attribute helpers read and
 * write the wrapped element's attributes.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.NamespaceName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ElementImpl implements XDSElement {

    //
    // Class Variables
    //

    // OBJECT VARIABLES

    DocumentImpl document;

    /**
     * The wrapped DOM node; every tag, attribute and child access goes through it.
     */
    Element element;

    /**
     * Starts as the shared Collections.EMPTY_LIST and is replaced by a real ArrayList on the first
     * add through children(int), so an element with no kept children allocates nothing.
     */
    private List children;

    /**
     * One-based index among kept sibling elements, or DEFAULT_POSITION (-1) when the element was
     * built rather than parsed.
     */
    private int position;

    /**
     * When true, unrecognized child elements are kept even in a strict document instead of causing
     * a parse error.
     */
    protected boolean anyContent;

    // Constants

    private static final int DEFAULT_POSITION = -1;

    private static final boolean DEFAULT_ANY_CONTENT = false;

    //
    // Constructors
    //

    ElementImpl() {}

    /**
     * Parsing path: wraps an element already in the document's DOM, leaving position at -1 until
     * the parent calls setPosition.
     */
    protected ElementImpl(Element element, DocumentImpl document) {

        this.document = document;
        this.element = element;

        this.children = Collections.EMPTY_LIST;
        this.position = DEFAULT_POSITION;
        this.anyContent = DEFAULT_ANY_CONTENT;

    }

    /**
     * Building path: creates a new element named tagName in the document's DOM and appends it as
     * the last child of parent, so construction order decides sibling order.
     */
    protected ElementImpl(DocumentImpl document, Element parent, String tagName) {

        this.document = document;

        this.children = Collections.EMPTY_LIST;
        this.position = DEFAULT_POSITION;
        this.anyContent = DEFAULT_ANY_CONTENT;

        // NOTE - We actually create our element here

        this.element = this.document.domDocument().createElement(tagName);

        parent.appendChild(this.element);

    }

    //
    // Public Instance Methods
    //

    public String tagName() {

        return this.element.getTagName();

    }

    public Element domElement() {

        return this.element;

    }

    public Document domDocument() {

        return this.document.domDocument();

    }

    //
    // Protected  Methods
    //

    protected ElementImpl parseChildElement(Element element, String tagName, int position, int capacity)
        throws XDSParseException {

        return null;  // Subclasses recognize their child elements; null means unrecognized

    }

    /**
     * Receives each child text node that Lib.IsValue accepts; this version keeps no text, throwing
     * in a strict document and dropping the text otherwise.
     */
    protected void passText(String text) throws XDSParseException {

        if ( this.document.isStrict() )
            throw new XDSParseException(Errors.IllegalText(this.tagName()));

    }

    void setPosition(int position) {

        this.position = position;

    }

    /**
     * Returns the one-based position of the parsed element or <code>-1</code> if
     * the element was not parsed from an <code>XDSDocument</code>.
     *
     * @return One-based integer position of the parsed element or <code>-1</code> if
     *         the element was not parsed from an <code>XDSDocument</code>.
     */

    public int position() {

        return this.position;

    }

    List children() {

        return this.children;

    }

    /**
     * Returns the children list, first swapping the shared empty list for an ArrayList sized by
     * capacity; once the swap has happened, capacity is ignored.
     */
    List children(int capacity) {

        if ( this.children == Collections.EMPTY_LIST ) {  // Strict equivalence.  It will always be the same object.

            this.children = new ArrayList(capacity);

        }

        return this.children;

    }

    /**
     * Fallback for a child element that parseChildElement did not recognize. If anyContent is set
     * the strict check is skipped; otherwise a strict document throws IllegalElement naming parent
     * and child. In every case that does not throw, the element is kept as a NonXDSElement at the
     * given position, so a lenient document preserves unknown markup.
     */
    protected void handleUnrecognizedElement(Element element, String tagName, int position, int capacity)
        throws XDSParseException
    {

        if ( this.anyContent ) {

        } else if ( this.document.isStrict() ) {

            throw new XDSParseException(Errors.IllegalElement(this.tagName(), tagName));

        }

        ElementImpl unknown = new NonXDSElement(element, this.document);

        unknown.setPosition(position);

        // capacity is only a hint for the first allocation.
        this.children(capacity).add(unknown);

    }

    // Need to have visibility from various sub classes but need to avoid exposing this method
    // by making it public in the XDS interfaces

    protected void parseChildNodes() throws XDSParseException {

        // Walks every DOM child node once in document order: element children go through
        // parseChildElement, text children go to passText, and every other node type is dropped.
        NodeList nodes = this.element.getChildNodes();

        int nodeCount = nodes.getLength();

        // Position handed to the next kept element; it advances for recognized and unrecognized
        // elements, but not for ignored elements or non-element nodes.
        int ele = 1;

        for(int i = 0; i < nodeCount; i++) {

            short nodeType = nodes.item(i).getNodeType();

            if ( nodeType == Node.ELEMENT_NODE ) {

                Element element = (Element)nodes.item(i);

                String elementName = element.getTagName();

                // Capacity hint is the count of nodes left including this one, so it can
                // over-count because non-element nodes are included; with 5 child nodes and this
                // element at index 1 the hint is 4.
                int remainingEle = nodeCount - i;

                ElementImpl child = this.parseChildElement(element, elementName, ele, remainingEle);

                // Compared by identity, so only that exact object causes an element to be skipped.
                if ( XDS.IGNORE == child ) {

                    // Ignored elements are neither kept nor counted

                } else {

                    if ( null == child ) {

                        this.handleUnrecognizedElement(element, elementName, ele, remainingEle);

                    } else {

                        // Set here after the hook returns, overriding any position the hook itself
                        // assigned.
                        child.setPosition(ele);

                        this.children(remainingEle).add(child);

                    }

                    ++ele;

                }

            } else if ( nodeType == Node.TEXT_NODE ) {

                String str = ((Text)nodes.item(i)).getData();

                // Text that Lib.IsValue rejects is dropped silently, even in a strict document.
                if(Lib.IsValue(str)) {

                    this.passText(str);

                }

            }

            // else we do nothing (we drop the node)

        }

        return;

    }

    public DocumentImpl documentImpl() {

        return this.document;

    }

    // -- Attribute Values

    public String attributeValueGet(String attributeName) {

        if ( attributeName == null ) return null;

        return Lib.ToNull(this.element.getAttribute(attributeName));

    }

    public void attributeValueSet(String attributeName, String attributeValue) {

        // Nothing is written when the name is null or Lib.NoValue rejects the value, so this
        // method can neither clear an attribute nor set it to such a value.
        if ( attributeName == null || Lib.NoValue(attributeValue) )
            return;

        this.element.setAttribute(attributeName, attributeValue);

        return;

    }

    protected void setAttributeValue(String attributeName, String attributeValue, DTDVersion dtdVersion) {

        if ( !(attributeName == null || Lib.NoValue(attributeValue)) )
            this.element.setAttribute(attributeName, attributeValue);

        return;

    }

    /**
     * Stores the object's toString() form; a null name or object leaves the element unchanged.
     */
    protected void setAttributeValue(String attributeName, Object object, DTDVersion dtdVersion) {

        if ( !(attributeName == null || object == null) )
            this.element.setAttribute(attributeName, object.toString());

        return;

    }

    protected void setAttributeValue(String attributeName, Object object) {

        if ( !(attributeName == null || object == null) )
            this.element.setAttribute(attributeName, object.toString());

        return;

    }

    //
    // Public Methods Implementations of XDSElement Methods
    //

    public String localName() { return DOMUtil.getLocalName(this.element); }

    public String namespaceName() { return DOMUtil.getNamespaceName(this.element).getString(); }

    /**
     * Namespace-aware lookup. A null namespace falls back to the one-argument lookup, using
     * localName as the attribute name. Otherwise it scans all attributes and returns the first one
     * whose local name matches and whose namespace is non-empty and equal to namespaceName; an
     * attribute with no namespace never matches on this path.
     */
    public String attributeValueGet(String namespaceName, String localName) {

        if ( localName == null ) return null;

        if ( namespaceName == null ) return this.attributeValueGet(localName);

        NamedNodeMap attributes = this.element.getAttributes();

        int length = attributes.getLength();

        for(int ii = 0; ii < length; ii++) {

            Attr attribute = (Attr)attributes.item(ii);

            if ( DOMUtil.getLocalName(attribute).equals(localName) ) {

                NamespaceName ns = DOMUtil.getNamespaceName(attribute);

                if ( ns != null && ! ns.isEmpty() && namespaceName.equals(ns.getString()) ) {

                    return Lib.ToNull(attribute.getNodeValue());

                }

            }

        }

        return null;  // No such attribute

    }

    /**
     * Always throws; the message depends on whether the attribute node exists: NoAttribute when it
     * is absent, NoAttributeValue when it is present but its value was not usable.
     */
    protected void throwMissingAttributeException(String attribute) throws XDSParseException {

        if ( null == this.element.getAttributeNode(attribute) ) {

            throw new XDSParseException(Errors.NoAttribute(attribute));

        } else {

            throw new XDSParseException(Errors.NoAttributeValue(attribute));

        }

    }

    public List childElements() {

        return Lib.GetElements(this, this.children);

    }

    /**
     * Always throws, naming the context the calling method requires.
     */
    protected void doNotCall(int context) {

        throw new XDSMethodInvocationContextException(Errors.WrongContext(Context.ToString(context)));

    }

}
