/*
 * Element that appends a password child from text and reads it back.
 */
package com.novell.nds.dirxml.driver.xds;

public interface PasswordElementParent extends XDSElement {
  public XDSPasswordElement appendPasswordElement(String text);
  public String extractPasswordText();
  public XDSPasswordElement extractPasswordElement();
}
