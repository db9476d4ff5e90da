/*
 * Element with arbitrary content that serves as both a command and a parameter element, with each
 * accessor delegated to Lib helpers. Text passed to passText accumulates in the text field and is
 * read back through extractText.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class NonXDSElement extends ElementImpl implements CommandElement, ParamElement {

  NonXDSElement(final Element element, final DocumentImpl document) throws XDSParseException {
    super(element, document);
    // init runs before parseChildNodes so text is '' before any passText append; appending a null
    // String to a StringBuffer adds the letters 'null'.
    init();
    parseChildNodes(); }

  /**
   * Builds a new element under parentNode; it skips init, so text is null until set.
   */
  NonXDSElement(final DocumentImpl document, final Element parentNode, final String tagName) {
    super(document, parentNode, tagName); }

  private void init() {
    anyContent = true;
    text = "";
  }

  public String getEventID() { return Lib.CommandElement_getEventID(this); }
  public String getSrcDN() { return Lib.CommandElement_getSrcDN(this); }
  public String getQualifiedSrcDN() { return Lib.CommandElement_getQualifiedSrcDN(this); }
  public String getSrcEntryID() { return Lib.CommandElement_getSrcEntryID(this); }
  public String getClassName() { return Lib.CommandElement_getClassName(this); }
  public void setEventID(final String ID) { Lib.CommandElement_setEventID(this, ID); }

  // -- TextParent

  protected void passText(String text) throws XDSParseException { this.text = new StringBuffer().append(this.text).append(text).toString(); }
  public String extractText() { return Lib.TextParent_text(this, text); }
  public void appendText(final String text) { Lib.TextParent_appendText(this, text); }

  // -- ParamElement

  public String getDisplayName() { return Lib.ParamElement_getDisplayName(this); }
  public boolean isContentSensitive() { return Lib.ParamElement_isContentSensitive(this); }
  public boolean isPasswordRef() { return Lib.ParamElement_isPasswordRef(this); }

  public boolean hasContent() { return Lib.ParamElement_hasContent(this); }

  private String text;
}
