/*
 * Models an add command with a class-name attribute, optional association and password children,
 * and any number of add-attr children. Parsing reads attributes and dispatches each child through
 * parseChildElement according to document.context. It then validates the counts and placement
 * recorded during that pass. Getters mostly delegate to Lib helpers, setters write DOM attributes,
 * and append methods build new child elements on the underlying element.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class XDSAddElement extends ElementImpl implements CommandElement, AssociationElementParent, PasswordElementParent
{
   private String className;
   private XDSAssociationElement association;
   /**
    * Counts the association and password children seen while parsing. Only the first of each is
    * kept, and validate uses these counts to report duplicates.
    */
   private int noOfAssociations;
   private XDSPasswordElement password;
   private int noOfPasswords;
   /**
    * Holds the shared immutable empty list until the first add-attr child replaces it through
    * addAttrs(int).
    */
   private List addAttrs;


   XDSAddElement(Element elem, DocumentImpl doc) throws XDSParseException
   {
      super(elem, doc);
      // init must precede parseChildNodes because setPassword and setAssociation store an element
      // only while their field is still null.
      init();
      parseAttributes();
      parseChildNodes();
      validate();
   }



   //This is the constructor suitable for a new element.
   //The overall doc is made just for one purpose - to
   //provide the namespace of the event and that's all.
   XDSAddElement(DocumentImpl doc, Element srcElem)
   {
      super(doc, srcElem, "add");
   }



   private void init()
   {
      association = null;
      className = null;
      password = null;
      noOfPasswords = 0;
      noOfAssociations = 0;
      addAttrs = Collections.EMPTY_LIST;
   }



   protected void validate() throws XDSParseException
   {
      if (document.validate)
      {
         // Only in context 1 is the association checked through Lib, since context 0 parsing never
         // records an association.
         if (document.context == 1)
            Lib.AssociationElementParent_validate(this, association, noOfAssociations, true);
         if (className == null)
            throwMissingAttributeException("class-name");
         // A second password always fails. In strict mode, a single password must also report a
         // position equal to the child count, e.g. position 3 among 3 children.
         if (noOfPasswords > 1)
            throw new XDSParseException(Errors.DuplicateElement("password"));
         else if (password != null && document.isStrict() && password.position() != children().size())
            throw new XDSParseException(Errors.MisplacedElement(this.tagName(), "password", children().size()));
      }
   }



   private void parseAttributes()
   {
      className = attributeValueGet("class-name");
   }



   public String extractAssociationText()
   {
      return Lib.TextParent_extractText(this, association);
   }



   public String getDestDN()
   {
      return Lib.GetAttributeValue(this, "dest-dn");
   }



   public String getEventID()
   {
      return Lib.CommandElement_getEventID(this);
   }



   public String getClassName()
   {
      return Lib.GetValue(this, className);
   }



   public String getSrcEntryID()
   {
      return Lib.CommandElement_getSrcEntryID(this);
   }



   public String getSrcDN()
   {
      return Lib.CommandElement_getSrcDN(this);
   }



   public String getQualifiedSrcDN()
   {
      return Lib.CommandElement_getQualifiedSrcDN(this);
   }



   public String getTemplateDN()
   {
      return Lib.GetAttributeValue(this, "template-dn");
   }



   public String extractPasswordText()
   {
      return Lib.PasswordElementParent_passwordText(this, password);
   }



   public XDSAssociationElement extractAssociationElement()
   {
      return Lib.AssociationElementParent_associationElement(this, association);
   }



   public List extractAddAttrElements()
   {
      return Lib.GetElements(this, addAttrs);
   }



   public List childElements()
   {
      return super.childElements();
   }



   public XDSPasswordElement extractPasswordElement()
   {
      return Lib.PasswordElementParent_passwordElement(this, password);
   }



   public void setClassName(String className)
   {
      attributeValueSet("class-name", className);
   }



   public void setDestDN(String destDN)
   {
      attributeValueSet("dest-dn", destDN);
   }



   public void setDestEntryID(String destEntryID)
   {
      attributeValueSet("dest-entry-id", destEntryID);
   }



   public void setEventID(String eventID)
   {
      Lib.CommandElement_setEventID(this, eventID);
   }



   public void setTemplateDN(String templateDN)
   {
      attributeValueSet("template-dn", templateDN);
   }



   public void setSrcDN(String srcDN)
   {
      attributeValueSet("src-dn", srcDN);
   }

   public XDSAddAttrElement appendAddAttrElement()
   {
      return new XDSAddAttrElement(document, element);
   }


   public XDSAssociationElement appendAssociationElement(String text)
   {
      return Lib.AssociationElementParent_appendAssociationElement(this, text);
   }


   public XDSPasswordElement appendPasswordElement(String text)
   {
      // Sets the field directly without changing noOfPasswords, so that count reflects only parsed
      // children.
      password = new XDSPasswordElement(document, element);
      password.appendText(text);
      return password;
   }

////////  private methods follow /////////////////////////////////////////////////////////////


   private void setAssociation(XDSAssociationElement assoc)
   {
      if (association == null)
         association = assoc;
      noOfAssociations++;
   }

   private void setPassword(XDSPasswordElement pword)
   {
      if (password == null)
         password = pword;
      noOfPasswords++;
   }

   private List addAttrs(int length)
   {
      // An identity check against EMPTY_LIST: the first add-attr child swaps the immutable shared
      // list for an ArrayList sized by capacity, because adding to EMPTY_LIST would throw.
      if (addAttrs == Collections.EMPTY_LIST)
         addAttrs = new ArrayList(length);
      return addAttrs;
   }

   protected ElementImpl parseChildElement(Element elem, String name, int position, int capacity)
     throws XDSParseException
   {
      ElementImpl child = null;

      // add-attr children are collected in both contexts, while password and association handling
      // depends on document.context.
      if ("add-attr".compareTo(name) == 0)
      {
         child = new XDSAddAttrElement(elem, document);
         addAttrs(capacity).add(child);
      }
      else
      {
         // In context 0, a password is parsed and counted, an association in state "pending"
         // yields XDS.IGNORE, and any other child returns null. Any context other than 0 or 1
         // throws a RuntimeException.
         if (document.context == 0)
         {
            if ("password".compareTo(name) == 0)
            {
               child = new XDSPasswordElement(elem, document);
               setPassword((XDSPasswordElement) child);
            }
            else if ("association".compareTo(name) == 0 && "pending".equals(elem.getAttribute("state")))
               child = XDS.IGNORE;
         }
         else if (document.context == 1)
         {
            // In context 1, password and association children are both parsed and counted, and
            // other names return null.
            if ("password".compareTo(name) == 0)
            {
               child = new XDSPasswordElement(elem, document);
               setPassword((XDSPasswordElement) child);
            }
            else if ("association".compareTo(name) == 0)
            {
               child = new XDSAssociationElement(elem, document);
               setAssociation((XDSAssociationElement) child);
            }
         }
         else
            throw new RuntimeException("Broken IF-ELSE statement.");
      }
      return child;
   }
}
