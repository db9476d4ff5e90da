/*
 * Parses and builds a modify-attr element: the parsing constructor clears and then reads
 * attr-name, builds each recognised change child, and checks the name through Lib when the
 * document is validating. Changes keep no fields of their own and are read back in order through
 * childElements.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

/**
 * A modify-attr element: the changes to one attribute, as remove-all-values, remove-value and
 * add-value children in document order.
 */
public class XDSModifyAttrElement extends ElementImpl implements SomeAttrElement
{
   private String attrName;


   XDSModifyAttrElement(Element elem, DocumentImpl doc) throws XDSParseException
   {
      super(elem, doc);
      readInit();
      // readInit runs first so attrName starts null before attr-name is read; an element without
      // that attribute keeps null for validate to judge.
      parseAttributes();
      parseChildNodes();
      validate();
   }



   XDSModifyAttrElement(DocumentImpl doc, Element srcElem)
   {
      super(doc, srcElem, "modify-attr");
   }



   private void readInit()
   {
      attrName = null;
   }



   private void parseAttributes()
   {
      attrName = attributeValueGet("attr-name");
   }



   private void validate() throws XDSParseException
   {
      if (document.validate)
         Lib.SomeAttrElement_validate(this, attrName);
   }



   protected ElementImpl parseChildElement(Element elem, String name, int position, int capacity)
     throws XDSParseException
   {
      ElementImpl child = null;

      // Tags other than the three change kinds leave child null.
      if ("remove-all-values".compareTo(name) == 0)
         child = new XDSRemoveAllValuesElement(elem, document);
      else if ("remove-value".compareTo(name) == 0)
         child = new XDSRemoveValueElement(elem, document);
      else if ("add-value".compareTo(name) == 0)
         child = new XDSAddValueElement(elem, document);
      return child;
   }



   public String getAttrName()
   {
      return Lib.SomeAttrElement_getAttrName(this, attrName);
   }



   public void setAttrName(String attrName)
   {
      // Goes through Lib rather than the attrName field, which is filled only while parsing.
      Lib.SomeAttrElement_setAttrName(this, attrName);
   }



   /**
    * The remove-all-values, remove-value and add-value children in document order.
    */
   public List childElements()
   {
      return super.childElements();
   }



   public XDSRemoveAllValuesElement appendRemoveAllValuesElement()
   {
      return new XDSRemoveAllValuesElement(document, element);
   }



   public XDSRemoveValueElement appendRemoveValueElement()
   {
      return new XDSRemoveValueElement(document, element);
   }



   public XDSAddValueElement appendAddValueElement()
   {
      return new XDSAddValueElement(document, element);
   }
}
