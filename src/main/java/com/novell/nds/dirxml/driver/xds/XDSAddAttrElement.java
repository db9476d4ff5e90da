/*
 * Models an add-attr element, made of an attribute name and an ordered list of value children.
 * Parsing reads attr-name, hands each child element to a Lib helper that collects values, and then
 * validates when the document requests validation. Most public methods delegate to Lib helpers.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class XDSAddAttrElement extends ElementImpl implements ValueElementsParent, SomeAttrElement
{
   private String attrName;
   /**
    * Wrapping the list in a one-slot array lets the Lib helper replace values[0] itself, because
    * Java cannot pass the field by reference.
    */
   private List[] values;   // Placed into a List[] for use in parseChildElement().


   XDSAddAttrElement(Element elem, DocumentImpl doc) throws XDSParseException
   {
      super(elem, doc);
      readInit();
      parseAttributes();
      parseChildNodes();
      // Must run last, because it checks the attribute name and the values collected during
      // parseChildNodes.
      validate();
   }



   //This is the constructor suitable for a new element.
   //The overall doc is made just for one purpose - to
   //provide the namespace of the event and that's all.
   XDSAddAttrElement(DocumentImpl doc, Element srcElem)
   {
      super(doc, srcElem, "add-attr");
   }



   private void readInit()
   {
      attrName = null;
      values = new List[1];
      // Starts as the shared immutable empty list, so an element with no value children allocates
      // no list of its own.
      values[0] = Collections.EMPTY_LIST;
   }



   private void parseAttributes()
   {
      attrName = attributeValueGet("attr-name");
   }



   private void validate() throws XDSParseException
   {
      if (document.validate)
      {
         Lib.SomeAttrElement_validate(this, attrName);
         Lib.ValueElementsParent_validate(this);
      }
   }



   protected ElementImpl parseChildElement(Element elem, String name, int position, int capacity)
     throws XDSParseException
   {
      return Lib.ValueElementParent_parseChildElement(this, elem, name, capacity, values);
   }


   public String getAttrName()
   {
      return Lib.SomeAttrElement_getAttrName(this, attrName);
   }



   public List extractValueElements()
   {
      return Lib.ValueElementParent_extractValueElements(this, values);
   }



   public List childElements()
   {
      return super.childElements();
   }



   public void setAttrName(String attrName)
   {
      Lib.SomeAttrElement_setAttrName(this, attrName);
   }



   public XDSValueElement appendValueElement()
   {
      return Lib.ValueElementParent_appendValueElement(this, null, null);
   }



   public XDSValueElement appendValueElement(String data)
   {
      return Lib.ValueElementParent_appendValueElement(this, null, data);
   }



   public XDSValueElement appendValueElement(ValueType valueType, String data)
   {
      return Lib.ValueElementParent_appendValueElement(this, valueType, data);
   }
}
