/*
 * Text-bearing parameter element exposing display name, content and password-reference flags.
 */
package com.novell.nds.dirxml.driver.xds;

public interface ParamElement extends TextParent {
  public String getDisplayName();
  public boolean isContentSensitive();
  public boolean isPasswordRef();
  public boolean hasContent();
}
