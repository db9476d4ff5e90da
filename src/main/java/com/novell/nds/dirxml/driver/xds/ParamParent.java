/*
 * Element giving a named parameter's element or text, or filling a parameter map.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Map;

public interface ParamParent extends XDSElement {
  public ParamElement paramElement(String param) throws XDSParameterException;
  public String paramText(String param) throws XDSParameterException;
  public void parameters(Map parameters) throws XDSParameterException;
}
