package com.novell.nds.dirxml.driver.xds;

/**
 * XDS document that supports storing of initial state.
 */
public interface StateDocument extends WriteableDocument
{

  /**
   * Creates an initparams element as child node of the source document.
   * @return An object that supports storing of initialization parameters.
   */	
  XDSInitParamsElement appendInitParamsElement();


}
