package com.novell.nds.dirxml.driver.xds;

/**
 * XDS document that supports adding status information and storing of
 * initial state to it.
 */
public interface StatusStateDocument
  extends WriteableDocument, StatusDocument, StateDocument
{

  // This is a union of the two described interfaces.


}
