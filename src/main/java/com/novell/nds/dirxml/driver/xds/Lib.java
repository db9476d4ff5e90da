/*
 * Static helpers that the XDS document and element classes delegate to, each taking the owning
 * element or document as its first argument. Many helpers take one-element arrays (List[], Map[],
 * XDSStatusElement[]) as in-out holders, so a collection created lazily here replaces a shared
 * empty sentinel and the caller sees it. The parse helpers sort DOM children into lists by tag
 * name. Parameter extraction builds a tag-name map of param elements, copies their text into
 * Parameter objects, then runs constraints and chains every failure into one exception. Status
 * lookups group status elements by event ID on first use and sort each group.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.xds.util.Java;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

class Lib {

    /**
     * Collapses a difference to its sign, for example 42 gives 1, -7 gives -1 and 0 gives 0.
     */
    static int NormalizeCompare(long v) {
        return (v<0) ? -1 : (v>0) ? 1 : 0;
    }

    /**
     * NaN fails both tests, so it yields 0, the same as equality.
     */
    static int NormalizeCompare(double v) {
        return (v<0) ? -1 : (v>0) ? 1 : 0;
    }

    //Create child element based upon tag name.
    static ElementImpl OptionsElement_parseChildElement
        (ElementImpl parent, Element child, String tag, int position, int capacity,
         List[] __unkown_children, List[] __instances)
        throws XDSParseException {

        ElementImpl unknown = null;

        // Children tagged "instance" go to the instances list; every other tag is kept as a
        // NonXDSElement, so the result is never null.
        if( "instance".compareTo(tag) == 0 ) {
            // The holder starts with the immutable shared empty list, detected by identity, and it
            // must be swapped for a real list before the first add.
            if( __instances[0] == Collections.EMPTY_LIST )
                __instances[0] = new LinkedList();
            unknown = new XDSInstanceElement(child, parent.document);
            __instances[0].add(unknown);
        }
        else {
            // Capacity only presizes the ArrayList for the unknown children.
            if( __unkown_children[0] == Collections.EMPTY_LIST )
                __unkown_children[0] = new ArrayList(capacity);
            unknown = new NonXDSElement(child, parent.document);
            __unkown_children[0].add(unknown);
        }

        return unknown;
    }

    static void ExtractParams(ElementImpl parent, Map[] paramElementMap, List[] paramElements, Map paramMap)
        throws XDSParameterException {

        // A null holder means there are no param elements, so nothing is extracted and no
        // constraint runs.
        if( paramElements != null  )
            ExtractParams(parent, paramElementMap, paramElements[0], paramMap);
    }

    static void ExtractParams(ElementImpl parent, Map[] paramElementMap, List paramElements, Map paramMap)
        throws XDSParameterException {

        if( paramElementMap != null && paramElements != null ) {
            // The name map must exist before the values are extracted, because the pre-1.4 path
            // looks each parameter up in it.
            ParamParent_populateMap(parent, paramElementMap, paramElements);
            ExtractParams(paramElementMap[0], paramElements, paramMap);
        }
    }

    static void ExtractParams(Map matchTable, List all_param_nodes, Map user_params)
        throws XDSParameterException {
        // user_params is a Map, so this binds to the Object overload: a null map throws
        // IllegalArgumentException, while an empty map passes.
        CheckParam(user_params, "params");
        // xds_ex is only a chain head; real errors are linked after it, which is why getNext is
        // what gets thrown.
        XDSParameterException xds_ex = new XDSParameterException();
        // tail marks where constraint failures are appended. It stays at the head when the pre-1.4
        // path is taken, because that path records no errors.
        XDSException tail = xds_ex;
        if( Java.isJRE(1,4) ) tail = Lib_1_4.ExtractParams(all_param_nodes, user_params, xds_ex);
        else ExtractParams_1_2(matchTable, user_params, xds_ex);
        // Constraints run only after every value has been extracted, so they see the document
        // values. Their failures are linked behind the extraction failures.
        ApplyConstraints(user_params, tail);
        // If nothing was linked, the method returns normally.
        if( xds_ex.getNext() != null )
            throw xds_ex.getNext();
    }

    //Apply constraints to all parameters.
    static XDSException ApplyConstraints(Map params, XDSException e) {
        // Each map value is the head of a chain of Parameters linked by getNext, so every
        // parameter in every chain is checked. applyConstraints returns the new chain tail, which
        // is threaded into the next call.
        for( Iterator it = params.values().iterator(); it.hasNext(); ) {
            for( Parameter par = (Parameter)it.next(); par != null; par = par.getNext() )
                e = par.applyConstraints(e);
        }
        return e;
    }

    static void ExtractParams_1_2(Map matchTable, Map user_params, XDSException e) {
        for( Iterator iter = user_params.values().iterator(); iter.hasNext(); ) {
            Parameter param = (Parameter)iter.next();
            e = ExtractParam_1_2(matchTable, param, e);
        }
    }

    static XDSException ExtractParam_1_2(Map theTable, Parameter param, XDSException e) {
        // The lookup uses the parameter's tag name. A parameter with no matching element keeps its
        // current value, display name and element.
        ParamElement param_element = (ParamElement)theTable.get(param.tagName());
        if( param_element != null ) {
            param.setParamElement(param_element);
            param.setDisplayName(param_element.getDisplayName());
            param.setValue(param_element.extractText());
        }
        return e;
    }

    static ElementImpl StateElement_parseChildElement(ElementImpl parent, Element child, String tag, int position, int capacity, List[] __unknown_children)
        throws XDSParseException {
        // Every child of a state element is kept as an unknown element, whatever its tag.
        ElementImpl unknown = new NonXDSElement(child, parent.document);
        if( __unknown_children[0] == Collections.EMPTY_LIST )
            __unknown_children[0] = new ArrayList(capacity);
        __unknown_children[0].add(unknown);
        return unknown;
    }

   //Create map of parameter elements where parameter name is the key and parameter element is the value.
   private static void ParamParent_populateMap(ElementImpl parent,Map[] param_map_array, List paramElements)
       throws XDSParameterException {
       // The map is built at most once: only while the holder still holds the XDS.EMPTY_MAP
       // sentinel, and only when there are elements. An empty list leaves the sentinel in place,
       // so later lookups simply miss.
       if( param_map_array[0] == XDS.EMPTY_MAP && paramElements.size() > 0 ) {
           param_map_array[0] = new HashMap(paramElements.size());
           for( ListIterator iter = paramElements.listIterator(); iter.hasNext(); ) {
               ParamElement param = (ParamElement)iter.next();
               // put returns the previous mapping, so a second param with the same tag name throws
               // DuplicateParam. Elements read before it are already in the map.
               if( param_map_array[0].put(param.tagName(), param) != null )
                   throw new XDSParameterException(Errors.DuplicateParam(parent.tagName(), param.tagName()));
           } //end for
       } //end if
   }

    static ParamElement ParamParent_paramElement
        (ElementImpl parent, Map[] paramMap, List[] paramElements, String param_name)
        throws XDSParameterException {
        // A null list holder yields null instead of a lookup.
        return paramElements == null ? null : ParamParent_paramElement(parent, paramMap, paramElements[0], param_name);
    }

    static ParamElement ParamParent_paramElement
        (ElementImpl parent, Map[] paramMap, List paramElements, String param_name)
        throws XDSParameterException {

        // A null map holder means the parent keeps no param map, so no lookup is done.
        if( paramMap == null ) return null;

        // The map is built on the first lookup, so a duplicate param surfaces here as well as
        // during extraction.
        ParamParent_populateMap(parent, paramMap, paramElements);
        return (ParamElement)paramMap[0].get(param_name);
    }

    static String ParamParent_paramText
        (ElementImpl parent, Map[] paramMap, List[] paramElements, String param_name)
        throws XDSParameterException {

        return paramElements == null ? null : ParamParent_paramText(parent, paramMap, paramElements[0], param_name);
    }

    static String ParamParent_paramText
        (ElementImpl parent, Map[] paramMap, List paramElements, String param_name)
        throws XDSParameterException {

        ParamElement elm = ParamParent_paramElement(parent, paramMap, paramElements, param_name);

        // A missing parameter yields null rather than empty text.
        return elm == null ? null : elm.extractText();
    }

    static String GetText(ElementImpl parent, TextParent texparent) {
        return texparent == null ? null : texparent.extractText();
    }

    static boolean GetValue(ElementImpl parent, _Boolean prime_boolean) {
        // An absent boolean wrapper reads as false.
        return prime_boolean == null ? false : prime_boolean.toPrimitive();
    }

    static String GetValue(ElementImpl parent, String attr_text) {
        return attr_text;
    }

    static String GetAttributeValue(ElementImpl parent, String attr_name) {
        return parent.attributeValueGet(attr_name);
    }

    static void CheckParam(String param, String name) {
        // Null and "" are rejected; "_" passes this check.
        if( param == null || "".compareTo(param) == 0 )
            throw new IllegalArgumentException(Errors.NoParamValue(name));
    }

    public static String ToNull(String string) {
        return NoValue(string) ? null : string;
    }

    static boolean IsParamValue(String string) {
        // A lone underscore counts as no value for parameters only. IsParamValue("_") is false
        // while IsValue("_") is true.
        return IsValue(string) && "_".compareTo(string) != 0;
    }

    static boolean NoParamValue(String string) {
        return NoValue(string) || "_".compareTo(string) == 0;
    }

    static boolean IsValue(String string) {
        return string != null && "".compareTo(string) != 0;
    }

    static boolean NoValue(String string) {
        return string == null || "".compareTo(string) == 0;
    }

    private final static String NO_VALUE = "_";

    static void CheckParam(Object param, String name) {
        // This overload rejects only null; an empty Map or collection passes.
        if( param == null )
            throw new IllegalArgumentException(Errors.NoParamValue(name));
    }

    static void AssociationElementParent_validate(ElementImpl parent, XDSAssociationElement xde, int children, boolean strict_schema)
        throws XDSParseException {
        if( xde != null ) {
            // The children count covers association children, so more than one is a duplicate.
            if( children > 1 ) throw new XDSParseException(Errors.DuplicateElement("association"));
            // Strictness comes from the document, not from the strict_schema argument. A strict
            // document needs the association at position 1.
            if( parent.document.isStrict() && xde.position() != 1 )
                throw new XDSParseException(Errors.MisplacedElement(parent.tagName(), "association", 1));
        }
    }

    static XDSAssociationElement AssociationElementParent_appendAssociationElement
        (ElementImpl parent, String association_value) {
        // The element is created under the parent's DOM element before its text is added.
        XDSAssociationElement xae = new XDSAssociationElement(parent.document, parent.element);
        xae.appendText(association_value);
        return xae;
    }

    static XDSAssociationElement AssociationElementParent_associationElement
        (ElementImpl parent, XDSAssociationElement assoc_element) {
        return assoc_element;
    }

    static String TextParent_extractText(ElementImpl parent, TextParent text_parent) {
        return text_parent == null ? null : text_parent.extractText();
    }

    static void CheckVersion(DTDVersion actual, DTDVersion required) {
        // Only an actual version that compares as -1, meaning older, is rejected; equal or newer
        // versions pass.
        if( actual.compareTo(required) == -1 )
            throw new XDSMethodInvocationContextException(Errors.WrongDTDVersion(required.toString()));
    }

    static void CheckContext(int context, int required_context) {
        // The context must match exactly; no broader context is accepted.
        if( context != required_context )
            throw new XDSMethodInvocationContextException(Errors.WrongContext(Context.ToString(required_context)));
    }

    static List GetElements(DocumentImpl parent, List[] elements) {
        // A null holder yields the empty list.
        return elements == null ? Collections.EMPTY_LIST : GetElements(parent, elements[0]);
    }

    static List GetElements(DocumentImpl parent, List elements) {
        // Unlike the ElementImpl overload, this overload returns a null list inside the holder as
        // null.
        return elements;
    }

    static List GetElements(ElementImpl parent, List[] elements) {
        return elements == null ? Collections.EMPTY_LIST : GetElements(parent, elements[0]);
    }

    static List GetElements(ElementImpl parent, List elements) {
        return elements == null ? Collections.EMPTY_LIST : elements;
    }

    static List ValueElementParent_extractValueElements(ElementImpl parent, List[] value_elements) {
        // The holder's content is returned as it is, which is the shared empty sentinel when no
        // value was parsed.
        return value_elements == null ? Collections.EMPTY_LIST : value_elements[0];
    }

    static XDSValueElement ValueElementParent_appendValueElement
        (ElementImpl parent, ValueType type, String value) {
        XDSValueElement xve = new XDSValueElement(parent.document, parent.element, type);
        if( value != null ) {
            xve.appendText(value);
        }

        return xve;
    }

    static ElementImpl ValueElementParent_parseChildElement
        (ElementImpl parent, Element child, String tag, int count, List[] __value_elements)
        throws XDSParseException {
        XDSValueElement xve = null;

        // Only "value" children produce an element. Other tags return null and are left to the
        // caller.
        if( "value".compareTo(tag) == 0 ) {
            xve = new XDSValueElement(child, parent.document);
            if( __value_elements[0] == Collections.EMPTY_LIST )
                __value_elements[0] = new ArrayList(count);
            __value_elements[0].add(xve);
        }

        return xve;
    }

    static void ValueElementsParent_validate(ElementImpl parent) throws XDSParseException {
        // The identity test against the sentinel means no child was ever added, so an element
        // without any value child fails.
        if( parent.children() == Collections.EMPTY_LIST )
            throw new XDSParseException(Errors.NoElement("value"));
    }

    static void TextParent_appendText(ElementImpl parent, String text) {
        // Null or empty text adds no DOM node, so the element never gets an empty text child.
        if( NoValue(text) ) return;
        Text dom_text = parent.document.document.createTextNode(text);
        parent.element.appendChild(dom_text);
    }

    static String TextParent_text(ElementImpl parent, String text) {
        // Stored empty text is reported as null.
        return ToNull(text);
    }

    static String SomeAttrElement_getAttrName(ElementImpl parent, String attr_name) {
        return attr_name;
    }

    static void SomeAttrElement_setAttrName(ElementImpl parent, String attr_name) {
        parent.attributeValueSet("attr-name", attr_name);
    }

    static void SomeAttrElement_validate(ElementImpl parent, String attr_name) throws XDSParseException {
        // A missing attr-name is reported through the parent's missing-attribute helper, which is
        // expected to throw.
        if( attr_name == null )
            parent.throwMissingAttributeException("attr-name");
    }

    static XmlDocument WriteableDocument_toXML(DocumentImpl parent) {
        return new XmlDocument(parent.document);
    }

    static XDSModifyAssociationElement WriteableDocument_appendModifyAssociationElement(DocumentImpl parent) {
        return new XDSModifyAssociationElement(parent, parent.ioElement);
    }

    static XDSInitParamsElement StateDocument_appendInitParamsElement(DocumentImpl parent, XDSInitParamsElement[] xixp) {
        // Each document gets only one init-params element: the first call creates it and later
        // calls return the same one.
        if( xixp[0] == null )
            xixp[0] = new XDSInitParamsElement(parent, parent.ioElement);
        return xixp[0];
    }

    static XDSSourceElement WriteableDocument_appendSourceElement(DocumentImpl parent, XDSSourceElement xidp) {
        // An existing source element is returned untouched. A new one is detached from the root
        // and reinserted just before ioElement, so it precedes the payload element among the
        // root's children.
        if( xidp == null ) {
            xidp = new XDSSourceElement(parent, parent.rootElement);
            Element se = xidp.domElement();
            parent.rootElement.removeChild(se);
            parent.rootElement.insertBefore(se, parent.ioElement);
        }
        return xidp;
    }

    static XDSStatusElement StatusDocument_appendHeartbeat(DocumentImpl parent) {
        // A heartbeat is an ordinary status element set to SUCCESS level and HEARTBEAT type.
        XDSStatusElement xse = StatusDocument_appendStatusElement(parent);
        xse.setLevel(StatusLevel.SUCCESS);
        xse.setType(StatusType.HEARTBEAT);
        return xse;
    }

    static XDSStatusElement StatusDocument_appendStatusElement(DocumentImpl parent) {
        return new XDSStatusElement(parent, parent.ioElement);
    }

    static void WriteableDocument_setEmpty(DocumentImpl parent) {
        // A fresh element named by parent.tagName replaces ioElement, which drops all of its
        // children and attributes. The field is updated so that later appends target the new
        // element.
        Element dom_base = parent.document.createElement(parent.tagName);
        parent.rootElement.replaceChild(dom_base, parent.ioElement);
        parent.ioElement = dom_base;
    }

    static void CommandElement_setEventID(ElementImpl parent, String event_id) {
        parent.attributeValueSet("event-id", event_id);
    }

    static String CommandElement_getEventID(ElementImpl parent) {
        return parent.attributeValueGet("event-id");
    }

    static String CommandElement_getSrcDN(ElementImpl parent) {
        return parent.attributeValueGet("src-dn");
    }

    static String CommandElement_getQualifiedSrcDN(ElementImpl parent) {
        return parent.attributeValueGet("qualified-src-dn");
    }

    static String CommandElement_getSrcEntryID(ElementImpl parent) {
        return parent.attributeValueGet("src-entry-id");
    }

    static String CommandElement_getClassName(ElementImpl parent) {
        return parent.attributeValueGet("class-name");
    }

    static XDSPasswordElement PasswordElementParent_passwordElement(ElementImpl parent, XDSPasswordElement password_element) {
        return password_element;
    }

    static String PasswordElementParent_passwordText(ElementImpl parent, XDSPasswordElement password_element) {
        // A null password element yields null text.
        return GetText(parent, password_element);
    }

    static DTDVersion ReadableDocument_dtdVersion(DocumentImpl parent) {
        return parent.version;
    }

    static XDSSourceElement ReadableDocument_sourceElement(DocumentImpl parent) {
        return parent.source;
    }

//  QueryResultDocument
    static void QueryResultDocument_Sort(Map status_map) {
        for( Iterator iter = status_map.values().iterator(); iter.hasNext(); ) {
            // Each per-event list is sorted by XDSStatusElement's natural order, so index 0 holds
            // the element that compareTo ranks first.
            Collections.sort((List)iter.next());
        }
    }

    private static void QueryResultDocument_PopulateMap(Map[] status_map_array, List status_elements) {
        // The map is built once, while the holder holds the sentinel, even when the list is empty.
        // Statuses without an event-id are left out of the map, so lookups by event never see
        // them.
        if( status_map_array[0] == XDS.EMPTY_MAP ) {
            status_map_array[0] = new HashMap(status_elements.size());
            for( ListIterator iter = status_elements.listIterator(); iter.hasNext(); ) {
                XDSStatusElement xse = (XDSStatusElement)iter.next();
                String key = xse.getEventID();
                if( key == null ) continue;
                List list = (List)status_map_array[0].get(key);
                if( list == null ) {
                    List status_list = new LinkedList();
                    status_list.add(xse);
                    status_map_array[0].put(key, status_list);
                }
                else {
                    list.add(xse);
                }
            }
            QueryResultDocument_Sort(status_map_array[0]);
        }
    }

    public static StatusLevel ResultDocument_mostSevereStatusLevel
        (DocumentImpl parent, String event_id, Map[] status_map_array, List[] status_elements, XDSStatusElement[] most_severe_status_element) {
        XDSStatusElement xse = ResultDocument_mostSevereStatusElement(parent, event_id, status_map_array, status_elements, most_severe_status_element);
        // A document with no status at all counts as SUCCESS.
        return xse == null ? StatusLevel.SUCCESS : xse.getLevel();
    }

    static List QueryResultDocument_extractQueryTokenElements(DocumentImpl parent, List[] query_token_elements) {
        // A null holder, a null list and an empty list all collapse to the shared empty list.
        return query_token_elements == null || query_token_elements[0] == null ||
            query_token_elements[0].isEmpty() ? Collections.EMPTY_LIST : query_token_elements[0];
    }

    static boolean QueryResultDocument_containsQueryTokenElements(DocumentImpl parent, List[] query_token_elements) {
        return query_token_elements == null || query_token_elements[0] == null ?
            false : !query_token_elements[0].isEmpty();
    }

    static boolean QueryResultDocument_containsQueryToken(DocumentImpl parent, List[] query_token_elements, String query_token) {
        // A null token never matches, and tokens are compared by their extracted text.
        if( query_token_elements == null || query_token_elements[0] == null ) return false;
        if( query_token == null ) return false;
        for( Iterator iter = query_token_elements[0].iterator(); iter.hasNext(); ) {
            String qtoken = ((XDSQueryTokenElement)iter.next()).extractText();
            if( query_token.equals(qtoken) ) return true;
        }
        return false;
    }

    static XDSStatusElement ResultDocument_mostSevereStatusElement
        (DocumentImpl parent, String event_id, Map[] status_map_array, List[] status_elements, XDSStatusElement[] most_severe_status_element) {
        XDSStatusElement next = null;
        // Any null holder, or a null status list, makes the result null.
        if( status_map_array == null || status_elements == null || most_severe_status_element == null || status_elements[0]  == null )
            next = null;
        else {
            QueryResultDocument_PopulateMap(status_map_array, status_elements[0]);
            // Event IDs are never null keys, so a null event_id always misses here.
            List list = (List)status_map_array[0].get(event_id);
            // With no status for this event, the result falls back to the most severe status of
            // the whole document, tracked during parsing. For example, if event "7" has no status,
            // the result is most_severe_status_element[0].
            if( list == null || list.isEmpty() )
                next = most_severe_status_element[0];
            else
                next = (XDSStatusElement)list.get(0);
        }

        return next;
    }

    static List QueryResultDocument_extractStatusElements(DocumentImpl parent, Map[] status_map_array, List[] status_elements, String event_id) {
        List ret_list = Collections.EMPTY_LIST;

        if( status_map_array != null && status_elements != null && status_elements[0] != null ) {
            QueryResultDocument_PopulateMap(status_map_array, status_elements[0]);
            // The returned list is the cached map's own list, so a caller that changes it also
            // changes later lookups.
            ret_list = (List)status_map_array[0].get(event_id);
            if( ret_list == null ) ret_list = Collections.EMPTY_LIST;
        }

        return ret_list;
    }

    //Create child element based upon tag name.
    static ElementImpl QueryResultDocument_parseChildElement
        (DocumentImpl parent, Element child, String tag, int position, int capacity,
         List[] statusses, List[] instances, XDSStatusElement[] status_node,
         List[] query_token_nodes)
        throws XDSParseException {
        ElementImpl element = null;

        //If tag name is status then put in status list.
        if( "status".compareTo(tag) == 0 ) {
            element = new XDSStatusElement(child, parent);
            // compareTo returning 1 means the stored element ranks after the new one, so the
            // tracker keeps the element that ranks first, matching index 0 of a sorted list. On a
            // tie the earlier element is kept.
            if( status_node[0] == null )
                status_node[0] = (XDSStatusElement)element;
            else
                status_node[0] = status_node[0].compareTo((XDSStatusElement)element) == 1 ?
                    (XDSStatusElement)element : status_node[0];
            // The sentinel lists are replaced before the first add, as in the other parse helpers.
            // Unknown tags fall through and return null.
            if( statusses[0] == Collections.EMPTY_LIST ) statusses[0] = new LinkedList();
            statusses[0].add(element);
        }
        //If tag name is instance then put in instance list.
        else if( "instance".compareTo(tag) == 0 ) {
            if( instances[0] == Collections.EMPTY_LIST ) instances[0] = new LinkedList();
            element = new XDSInstanceElement(child, parent);
            instances[0].add(element);
        }
        else if( "query-token".compareTo(tag) == 0 ) {
            if( query_token_nodes[0] == Collections.EMPTY_LIST ) query_token_nodes[0] = new LinkedList();
            element = new XDSQueryTokenElement(child, parent);
            query_token_nodes[0].add(element);
        }

        return element;
    }

    /**
     * Rebuilds a node and its descendants as new nodes owned by doc, recursing through fragments
     * and elements. Node types without a case, such as document or doctype nodes, return null, and
     * so does a DOMException raised anywhere in the subtree.
     */
    static Node CloneSubtree(Document doc, Node inode) {
       try {
           switch( inode.getNodeType() ) {
              case Node.ATTRIBUTE_NODE :
                  Attr inattr = (Attr)inode;
                  // The attribute is rebuilt by name and value only, with the non-namespace
                  // factory methods.
                  Attr outattr = doc.createAttribute(inattr.getName());
                  outattr.setValue(inattr.getValue());
                  return outattr;
              case Node.CDATA_SECTION_NODE :
                  CDATASection incdata = (CDATASection)inode;
                  return doc.createCDATASection(incdata.getData());
              case Node.COMMENT_NODE :
                  return doc.createComment(inode.getNodeValue());
              case Node.DOCUMENT_FRAGMENT_NODE :
                  DocumentFragment outfrag = doc.createDocumentFragment();
                  NodeList frag_children = inode.getChildNodes();
                  for( int i = 0; i < frag_children.getLength(); i++ )
                      outfrag.appendChild(CloneSubtree(doc, frag_children.item(i)));
                  return outfrag;
              case Node.ELEMENT_NODE :
                  Element inelement = (Element)inode;
                  // Elements are recreated with createElement and setAttribute by qualified name,
                  // so namespace-aware creation is not used.
                  Element outelement = doc.createElement(inelement.getNodeName());
                  NamedNodeMap element_attrs = inelement.getAttributes();
                  for( int i = 0; i < element_attrs.getLength(); i++ )
                  {
                     Attr attr = (Attr)element_attrs.item(i);
                     outelement.setAttribute(attr.getName(), attr.getValue());
                  }
                  NodeList element_children = inode.getChildNodes();
                  for( int i = 0; i < element_children.getLength(); i++ ) {
                      // Children are cloned in document order, so sibling order is kept.
                      outelement.appendChild(CloneSubtree(doc, element_children.item(i)));
                  }
                  return outelement;
              case Node.ENTITY_REFERENCE_NODE :
                  return doc.createEntityReference(inode.getNodeName());
              case Node.PROCESSING_INSTRUCTION_NODE :
                  return doc.createProcessingInstruction(inode.getNodeName(), inode.getNodeValue());
              case Node.TEXT_NODE :
                  Text text = (Text)inode;
                  return doc.createTextNode(text.getData());
           }
        }
        catch( DOMException dex ) {
            return null;
        }

        return null;
    }

    static XDSInstanceElement QueryResultDocument_appendInstanceElement(DocumentImpl parent) {
        // The instance element is appended under ioElement.
        return new XDSInstanceElement(parent, parent.ioElement);
    }

    static XDSQueryTokenElement QueryTokenParent_appendQueryTokenElement
        (DocumentImpl parent, Element appendee, String query_token) {
        XDSQueryTokenElement xqte = new XDSQueryTokenElement(parent, appendee);
        xqte.appendText(query_token);
        return xqte;
    }

    static String ParamElement_getDisplayName(ElementImpl parent) {
        return parent.attributeValueGet("display-name");
    }

    static boolean ParamElement_isContentSensitive(ElementImpl parent) {
        // Only the exact string "true" marks a parameter sensitive; "TRUE" or a missing attribute
        // does not.
        String is_sensitive = parent.attributeValueGet("is-sensitive");
        return "true".equals(is_sensitive);
    }

    static boolean ParamElement_isPasswordRef(ElementImpl parent) {
        String type = parent.attributeValueGet("type");
        return "password-ref".equals(type);
    }

    static boolean ParamElement_hasContent(ElementImpl parent) {
      // Any child node counts as content, including whitespace-only text or a comment.
      return parent.element.getChildNodes().getLength() > 0;
    }

    static boolean AreEquivalent(Parameter p1, Parameter p2, boolean use_constraints) {
        // If either parameter is null, they are not equivalent.
        boolean areEquivalent = false;

        if( p1 != null && p2 != null ) {
            // Types are compared by identity.
            areEquivalent = p1.getType() == p2.getType();
            if( areEquivalent && use_constraints ) {
                // Equal counts plus finding every p1 constraint in p2 decides the match. For
                // example, two parameters with one constraint each are equivalent only if p2 has
                // p1's constraint.
                areEquivalent = p1.getNumConstraints() == p2.getNumConstraints();
                if( areEquivalent ) {
                    for( Iterator iter = p1.getConstraints().iterator(); iter.hasNext(); )
                        if( !p2.hasConstraint((Constraint)iter.next()) ) { areEquivalent = false; break; }
                }
            }
        }

        return areEquivalent;
    }
}
