package com.novell.nds.dirxml.driver.xds;

/**
 * Represents any XDS element that stores text. 
 */
public interface TextParent extends XDSElement
{

  /**
   * Returns the text of this element.
   */	
  String extractText();

  /**
   * Appends the given text to this element. 
   * @param text The text information
   */	
  void appendText(String text);

}
