/*
 * Defines two attribute read types, xml and default, as shared instances with a private
 * constructor, so identity comparison works. Lookup turns their text back into an instance.
 */
package com.novell.nds.dirxml.driver.xds;

public class ReadAttrType
{

  public static final ReadAttrType XML = new ReadAttrType("xml");

  public static final ReadAttrType DEFAULT = new ReadAttrType("default");

  private String type;

  private ReadAttrType(String type)
  {
    this.type = type;
  }

  // ------------------------------------------------------------------------
  //  Static methods
  // ------------------------------------------------------------------------

  static ReadAttrType Lookup(String type)
  {
    // Text for which Lib.NoValue holds falls back to DEFAULT. Matching through compareTo is exact
    // and case-sensitive, so "XML" returns null like any other unknown text.
    if (Lib.NoValue(type) || "default".compareTo(type) == 0)
      return DEFAULT;
    else if ("xml".compareTo(type) == 0)
      return XML;
    else
      return null;
  }

  // ------------------------------------------------------------------------
  //  Public methods
  // ------------------------------------------------------------------------

  public String toString()
  {
    return type;
  }

}
