/*
 * Reads and writes an instance element: the parsing constructor reads class-name, then sorts
 * association, parent and attr children into fields, and validate checks them when the document is
 * validating. Associations and parents keep only the first child but count every one, and attrs
 * fill a list created at the first attr child. Getters for DNs and IDs delegate to Lib, while the
 * append methods add new children to the DOM element.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

/**
 * An instance element: one object returned by a query, with its association, its parent and its
 * attributes.
 */
public class XDSInstanceElement extends ElementImpl implements CommandElement, AssociationElementParent
{
   private String className;
   private XDSAssociationElement association;
   private int noOfAssociations;
   private XDSParentElement parent;
   private int noOfParents;
   private List attrs;


   XDSInstanceElement(Element elem, DocumentImpl doc) throws XDSParseException
   {
      super(elem, doc);
      // init must run before parsing children: attrs(int) compares against the shared empty list,
      // and a null attrs would fail that test and break the first add.
      init();
      parseAttributes();
      parseChildNodes();
      validate();
   }



   XDSInstanceElement(DocumentImpl doc, Element srcElem)
   {
      super(doc, srcElem, "instance");
   }



   private void init()
   {
      className = null;
      association = null;
      noOfAssociations = 0;
      parent = null;
      noOfParents = 0;
      attrs = Collections.EMPTY_LIST;
   }



   protected void validate() throws XDSParseException
   {
      if (document.validate)
      {
         // The count of association children is passed along with the stored one, so Lib can judge
         // how many there were.
         Lib.AssociationElementParent_validate(this, association, noOfAssociations, true);
         // A missing class-name attribute is an error only while validating; otherwise the element
         // is accepted and className stays null.
         if (className == null)
            throwMissingAttributeException("class-name");
         if (noOfParents > 1)
            throw new XDSParseException(Errors.DuplicateElement("parent"));
      }
   }



   private void parseAttributes()
   {
      className = attributeValueGet("class-name");
   }



   public String getClassName()
   {
      return Lib.GetValue(this, className);
   }



   public String getSrcDN()
   {
      return Lib.CommandElement_getSrcDN(this);
   }



   public String getQualifiedSrcDN()
   {
      return Lib.CommandElement_getQualifiedSrcDN(this);
   }



   public String getSrcEntryID()
   {
      return Lib.CommandElement_getSrcEntryID(this);
   }



   public String getEventID()
   {
      return Lib.CommandElement_getEventID(this);
   }



   public XDSAssociationElement extractAssociationElement()
   {
      return Lib.AssociationElementParent_associationElement(this, association);
   }



   public String extractAssociationText()
   {
      return Lib.TextParent_extractText(this, association);
   }



   public XDSParentElement extractParentElement()
   {
      return parent;
   }



   public List extractAttrElements()
   {
      return Lib.GetElements(this, attrs);
   }



   public List childElements()
   {
      return super.childElements();
   }



   public void setClassName(String className)
   {
      // Writes the DOM attribute; the className field is filled only when parsing.
      attributeValueSet("class-name", className);
   }



   public void setSrcDN(String srcDN)
   {
      attributeValueSet("src-dn", srcDN);
   }



   public void setEventID(String eventID)
   {
      Lib.CommandElement_setEventID(this, eventID);
   }



   public XDSAssociationElement appendAssociationElement(String text)
   {
      return Lib.AssociationElementParent_appendAssociationElement(this, text);
   }



   public XDSParentElement appendParentElement()
   {
      return new XDSParentElement(document, element);
   }



   public XDSAttrElement appendAttrElement()
   {
      return new XDSAttrElement(document, element);
   }

////////  private methods follow /////////////////////////////////////////////////////////////


   private void setAssociation(XDSAssociationElement assoc)
   {
      // Only the first association or parent is stored; the counter still grows so validation
      // can report duplicates.
      if (association == null)
         association = assoc;
      noOfAssociations++;
   }

   private void setParent(XDSParentElement prnt)
   {
      if (parent == null)
         parent = prnt;
      // A second parent makes noOfParents 2, which validate rejects as a duplicate parent.
      noOfParents++;
   }

   private List attrs(int length)
   {
      // The shared empty list is immutable, so it is swapped for an ArrayList sized by the
      // capacity hint before the first add; later calls return the same list.
      if (attrs == Collections.EMPTY_LIST)
         attrs = new ArrayList(length);
      return attrs;
   }

   protected ElementImpl parseChildElement(Element elem, String name, int position, int capacity)
     throws XDSParseException
   {
      ElementImpl child = null;

      // Tags other than attr, association and parent leave child null.
      if ("attr".compareTo(name) == 0)
      {
         child = new XDSAttrElement(elem, document);
         attrs(capacity).add(child);
      }
      else if ("association".compareTo(name) == 0)
      {
         child = new XDSAssociationElement(elem, document);
         setAssociation((XDSAssociationElement) child);
      }
      else if ("parent".compareTo(name) == 0)
      {
         child = new XDSParentElement(elem, document);
         setParent((XDSParentElement) child);
      }
      return child;
   }
}
