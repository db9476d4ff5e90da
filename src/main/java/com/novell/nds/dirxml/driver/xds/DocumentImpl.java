/*
 * Wraps a DOM document laid out as a root nds element holding one I/O element, either parsed from
 * XML or built new, with the validation level, DTD version and context under which it is read or
 * written. The protected parsing constructors find the root and I/O element by tag name, then
 * parseVersion reads the DTD version from the root. parseChildNodes walks the I/O element's
 * element children, asks parseChildElement for a typed wrapper and, when none comes back, falls
 * back to handleUnrecognizedElement; results land in a lazily created children list. The level
 * decides whether missing or duplicate elements throw and whether unrecognized content is
 * rejected.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DocumentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentImpl implements XDSDocument {
   
////////////////////////////////////
// Constants
////////////////////////////////////
   
   protected static final ValidationLevel DEFAULT_WRITE_VALIDATION_LEVEL = ValidationLevel.STRICT;
   /**
    * Parsed documents default to PERMISSIVE and newly built ones to STRICT; validate is true for
    * both, since only NONE turns it off.
    */
   protected static final ValidationLevel DEFAULT_READ_VALIDATION_LEVEL = ValidationLevel.PERMISSIVE;
   
////////////////////////////////////
// Fields
////////////////////////////////////
   
   Document document;
   Element ioElement;
   Element rootElement;
   /**
    * Set to 0 by the String constructor and 1 by the no-argument one; the other constructors take
    * it from the caller.
    */
   int context;
   String tagName;
   ValidationLevel level;
   DTDVersion version;
   private String versionString;
   boolean validate;
   protected boolean commandContainer;
   private List children;
   protected XDSSourceElement source;
   
////////////////////////////////////
// Construction
////////////////////////////////////
   
   DocumentImpl(String xml) {
      
      init();
      setLevel(DEFAULT_READ_VALIDATION_LEVEL);
      document = new XmlDocument(xml).getDocument();

      // With the PERMISSIVE default, validate is true, so a null DOM document always throws here.
      if (document == null && validate)
         throw new IllegalArgumentException("Document is either empty or malformed.");

      if (document != null) {
         rootElement = document.getDocumentElement();
         context = 0;
      }
      
   }

   DocumentImpl() {
      
      init();
      setLevel(DEFAULT_WRITE_VALIDATION_LEVEL);
      document = DocumentFactory.newDocument();
      context = 1;

   }
   
   protected DocumentImpl(Document document, String tagName, int context, ValidationLevel level)
      throws XDSParseException {
      
      Lib.CheckParam(level, "someLevel");
      init();
      setLevel(level);
      this.document = document;
      this.tagName = tagName;
      this.context = context;
      // getElementsByTagName searches the whole document, not only direct children, so a nested
      // element with the same name also counts toward the duplicate check.
      rootElement = parseElement(DTD.TAG_NDS);
      ioElement = parseElement(tagName);
      parseVersion();

   }

   protected DocumentImpl(XmlDocument document, String tagName, int context, ValidationLevel level)
      throws XDSParseException {

      Lib.CheckParam(document, "xdsXML");
      Lib.CheckParam(level, "someLevel");
      init();
      // The level must be set before the null check, because validate comes from the level.
      setLevel (level);

      this.document = document.getDocument();
      // Under NONE the constructor returns early, leaving root, I/O element, source and version
      // unset.
      if (this.document == null)
      {
         if (validate)
            throw new RuntimeException("Document is either empty or malformed.");
         else
            return;
      }

      this.tagName = tagName;
      this.context = context;
      rootElement = parseElement(DTD.TAG_NDS);
      ioElement = parseElement(tagName);
      Element sourceElement = parseOptionalElement(DTD.TAG_SOURCE);
      source = sourceElement == null ? null : new XDSSourceElement(sourceElement, this);
      parseVersion();
   }

   // used when creating a new XDS
   DocumentImpl(String tagName, int context, NDSVersion ndsVersion, DTDVersion dtdVersion) {
      
      Lib.CheckParam(dtdVersion, "dtdVersion");
      init();
      setLevel(DEFAULT_WRITE_VALIDATION_LEVEL);
      document = DocumentFactory.newDocument();
      this.context = context;
      this.tagName = tagName;
      version = dtdVersion;
      rootElement = document.createElement(DTD.TAG_NDS);
      // LT reads version, which is why it is assigned first; V1_0 or V1_1 gets both ndsversion and
      // dtdversion, while V2_0 and later get only dtdversion.
      if (LT(DTDVersion.V2_0))
         rootElement.setAttribute(DTD.ATTR_NDSVERSION, ndsVersion.toString());
      rootElement.setAttribute(DTD.ATTR_DTDVERSION, dtdVersion.toString());
      document.appendChild(rootElement);
      ioElement = document.createElement(tagName);
      rootElement.appendChild(ioElement);
      
   }
   
////////////////////////////////////
// Initialization
////////////////////////////////////
   
   private void init() {
      
      // EMPTY_LIST is a shared sentinel; children(int) swaps in a real ArrayList on first use,
      // detected by identity.
      children = Collections.EMPTY_LIST;
      commandContainer = false;
      
   }
   
   private void setValidate() {

      validate = level != ValidationLevel.NONE;
      
   }
   
   private void parseVersion() {
      
      // A null result gives UNKNOWN, and any text not listed in DTDVersion.VERSIONS also becomes
      // UNKNOWN through Lookup.
      versionString = Lib.ToNull(rootElement.getAttribute(DTD.ATTR_DTDVERSION));
      if (versionString == null)
         version = DTDVersion.UNKNOWN;
      else
         version = DTDVersion.Lookup(versionString);
      
   }
   
////////////////////////////////////
// Implementation Methods
////////////////////////////////////

   protected boolean LT(DTDVersion target) {
      // compareTo returns only -1, 0 or 1, so this is strict less-than; an UNKNOWN version is
      // never LT any listed version and is always GTE.
      return version.compareTo(target) == -1;
   }

   protected boolean GTE(DTDVersion target) {
      return version.compareTo(target) != -1;
   }
   
   private Element parseOptionalElement(String tagName) {
      NodeList nodes = document.getElementsByTagName(tagName);
      if (nodes.getLength() == 0)
         return null;
      else
         return (Element) nodes.item(0);
   }
   
   private Element parseElement(String tagName) throws XDSParseException {
   
      NodeList nodes = document.getElementsByTagName(tagName);
      int count = nodes.getLength();
      // Without validation a missing element yields item(0), which a DOM NodeList returns as null,
      // and duplicates resolve to the first in document order.
      if (count == 0 && validate) throw new XDSParseException(Errors.NoElement(tagName));
      if (count > 1 && validate) throw new XDSParseException(Errors.DuplicateElement(tagName));
      return (Element) nodes.item(0);
   
   }

   
////////////////////////////////////
// Methods: XDSDocument
////////////////////////////////////
   
   public Document domDocument() { return document; }
   
   /**
    * Only element and text children count, so whitespace-only text makes the document non-empty
    * while comments and processing instructions do not.
    */
   public boolean isEmpty() {
      
      NodeList children = ioElement.getChildNodes();
      for (int i = 0; i < children.getLength(); ++ i) {
         Node child = children.item(i);
         if (child.getNodeType() == Node.ELEMENT_NODE
                  || child.getNodeType() == Node.TEXT_NODE) {
            return false;
         }
      }
      return true;
      
   }
   
////////////////////////////////////
// Methods: package private
////////////////////////////////////
   
   protected ElementImpl parseChildElement(
         Element element, String tagName, int position, int capacity) throws XDSParseException {
      // Base hook recognizes nothing, so every child goes to handleUnrecognizedElement; subclasses
      // override it to return typed wrappers.
      return null;
   }
      
   protected void handleUnrecognizedElement(Element element, String tagName, int position, int capacity)
         throws XDSParseException {
      // Strict mode rejects unknown children outright; otherwise each is kept as a NonXDSElement
      // at its position.
      if (isStrict()) throw new XDSParseException(
            Errors.IllegalElement(ioElement.getTagName(), tagName));
      ElementImpl child;
      if (commandContainer)
         child = new NonXDSElement(element, this);
      else
         child = new NonXDSElement(element, this);
      child.setPosition(position);
      children(capacity).add(child);
   }
   
   protected void parseChildNodes() throws XDSParseException {
      
      // Positions are 1-based and count element nodes only: for children text, a, comment, b, a
      // gets 1 and b gets 2, though in strict mode the leading text node throws first.
      int position = 1;
      NodeList nodes = ioElement.getChildNodes();
      int length = nodes.getLength();
      for (int i = 0; i < length; ++ i) {
         if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
            
            Element element = (Element) nodes.item(i);
            String tagName = element.getTagName();
            // The remaining node count only sizes the list when it is first created; later calls
            // reuse the existing list.
            int count = length - i; // subclasses may have more or fewer, but this is their business
            ElementImpl child = parseChildElement(element, tagName, position, count);
            if (child == null) {
               handleUnrecognizedElement(element, tagName, position, count);
            } else {
               child.setPosition(position);
               children(count).add(child);
            }            
            
            ++ position;
            
         } else if (isStrict()) {
            
            throw new XDSParseException(Errors.IllegalNode(
                     ioElement.getTagName(),
                     DOMUtil.describeNode(nodes.item(i))
                  ));
            
         }
      }
   }
   
////////////////////////////////////
// Methods: Accessors
////////////////////////////////////

   public Element domNDSElement() { return rootElement; }
   public Element domIOElement() { return ioElement; }
   
   int getContext() { return context; }
   ValidationLevel getLevel() { return level; }
   
   void setContext(int context) { this.context = context; }
   /**
    * Change the level only through here, not through the field, so validate stays in step with it.
    */
   void setLevel(ValidationLevel level) {
      
      this.level = level;
      setValidate();
      
   }
   
   void setRootElement(Element element) { rootElement = element; }
   
////////////////////////////////////
// Methods: package private
////////////////////////////////////
   
   boolean isStrict() { return level == ValidationLevel.STRICT; }
   
////////////////////////////////////
// Methods: package private
////////////////////////////////////
   
   protected List children(int length) {
      
      if (children == Collections.EMPTY_LIST)
         children = new ArrayList(length);
      return children;
      
   }
   
   protected List childElements() { return Lib.GetElements(this, children); }

}
