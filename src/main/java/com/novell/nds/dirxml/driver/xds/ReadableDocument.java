package com.novell.nds.dirxml.driver.xds;

import java.util.List;

/**
 * XDS document that supports reading of unknown elements and their contents.
 */
public interface ReadableDocument extends XDSDocument
{

  /**
   * Get the DTD version of this XDS document.
   * @return The DTD version.
   */	
  DTDVersion getDTDVersion();

  
  /**
   * Returns the unknown element in the document.
   * @return An object that supports reading of element's content.
   */	
  XDSSourceElement extractSourceElement();


  /**
   * Returns the child elements of this document.
   */
  List childElements();

}
