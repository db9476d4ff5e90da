/*
 * Parameter-holding element that can also list its instance elements.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

public interface OptionsParent extends XDSElement, ParamParent {
  public List extractInstanceElements();
}
