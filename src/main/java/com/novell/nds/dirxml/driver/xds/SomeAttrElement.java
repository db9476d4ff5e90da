package com.novell.nds.dirxml.driver.xds;

/**
 * XDS element supporting an attribute of specific name.
 */
public interface SomeAttrElement extends XDSElement
{

  /**
   * Sets the element's attribute name.
   * @param name The attribute's new name.
   */
  void setAttrName(String name);


  /**
   * Returns element's attribute name.
   */
  String getAttrName();

}
