/*
 * Holds the text of a description element, either parsed from an existing DOM element or created
 * under the description tag; parsing feeds each text segment to passText, which appends it to the
 * accumulated text.
 */
package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Element;

public class DescriptionElement extends ElementImpl implements TextParent {
   
////////////////////////////////////
// Fields
////////////////////////////////////

   private String text;
   
////////////////////////////////////
// Construction
////////////////////////////////////
   
   DescriptionElement(Element element, DocumentImpl document) {
   
      super(element, document);
      init();
      // Parse errors are discarded, so any text read before the failure is kept.
      try { parseChildNodes(); }
      catch (XDSParseException e) { }

   }
   
   DescriptionElement(DocumentImpl document, Element source) {
   
      super(document, source, DTD.TAG_DESCRIPTION);

   }
   
   private void init() {
      
      // Starting from an empty string stops the first passText call from prepending "null".
      text = "";
      
   }
   
////////////////////////////////////
// Methods
////////////////////////////////////
   
   protected void passText(String segment) throws XDSParseException {
      text = text + segment;
   }

   public String extractText() { return Lib.TextParent_text(this, text); }
   
   public void appendText(String value) { Lib.TextParent_appendText(this, value); }
   
}
