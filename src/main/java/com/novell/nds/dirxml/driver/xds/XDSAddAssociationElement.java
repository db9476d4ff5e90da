/*
 * Models an add-association command element whose content is text. When parsed from a DOM element,
 * the text chunks handed to passText are concatenated into one string. The second constructor
 * creates a new element under srcElem instead. The source DN, entry ID and class-name getters all
 * return null.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class XDSAddAssociationElement extends ElementImpl implements TextParent, CommandElement
{
   private String text;

   XDSAddAssociationElement(Element elem, DocumentImpl doc) throws XDSParseException
   {
      super(elem, doc);

      // init must run before parseChildNodes so that passText appends to an empty string rather
      // than to null, which would prepend the word "null".
      init();
      parseChildNodes();
   }

   //This is the constructor suitable for a new element.
   //The overall doc is made just for one purpose - to
   //provide the namespace of the event and that's all.
   XDSAddAssociationElement(DocumentImpl doc, Element srcElem)
   {
      super(doc, srcElem, "add-association");
   }


   private void init()
   {
      text = "";
   }

   protected void passText(String noWsText) throws XDSParseException
   {
      text = text + noWsText;
   }

   public String getEventID()
   {
      return Lib.CommandElement_getEventID(this);
   }

   public void setEventID(String eventID)
   {
      Lib.CommandElement_setEventID(this, eventID);
   }

   public String extractText()
   {
      return Lib.TextParent_text(this, text);
   }

   public String getSrcDN()
   {
      return null;
   }

   public String getQualifiedSrcDN()
   {
      return null;
   }

   public String getSrcEntryID()
   {
      return null;
   }

   public String getClassName()
   {
      return null;
   }

   public void setDestDN(String destDN)
   {
      attributeValueSet("dest-dn", destDN);
   }

   public void setDestEntryID(String destEntryID)
   {
      attributeValueSet("dest-entry-id", destEntryID);
   }

   public void appendText(String text)
   {
      Lib.TextParent_appendText(this, text);
   }
}
