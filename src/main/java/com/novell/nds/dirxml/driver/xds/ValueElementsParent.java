package com.novell.nds.dirxml.driver.xds;

import java.util.List;

public interface ValueElementsParent extends XDSElement
{







   /**
    * Returns all ordered child value-elements.
    */
   List childElements();

   /**
    * Removes and returns all ordered child value-element objects.
    */
   List extractValueElements();

   /**
    * Appends a new value-element child to this element, setting meta data to nulls.
    */
   XDSValueElement appendValueElement();

   /**
    * Appends a new value-element child to this element, consisting of an basic string
    * value.
    * @param data A value for this value-element.
    */
   XDSValueElement appendValueElement(String data);

   /**
    * Appends a new value-element child to this element.
    * @param type The type of the value.
    * @param data A value for this value-element.
    */
   XDSValueElement appendValueElement(ValueType type, String data);
}
