package com.novell.nds.dirxml.driver.xds;

/**
 * Represents any XDS element that stores its state. 
 */
public interface StateParent extends XDSElement, ParamParent
{


}
