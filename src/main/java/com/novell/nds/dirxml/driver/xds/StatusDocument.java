package com.novell.nds.dirxml.driver.xds;

/**
 * XDS document that supports adding status information to it.
 */
public interface StatusDocument extends WriteableDocument
{

  /**
   * Creates a status element as child node of the source document.
   * @return new {@link XDSStatusElement}
   */	
  XDSStatusElement appendStatusElement();


}
