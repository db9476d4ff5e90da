package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

public interface WriteableDocument extends XDSDocument
{

   /**
    * This method asks the document to perform a deep validation.  If a problem is found an exception
    * is thrown which will contain useful diagnostic information.
    * @throws XDSParseException if the document is found to be invalid.
    */
   void validate() throws XDSParseException;

   /**
    * Shortcut to providing the XmlDocument to the server again.
    */
   XmlDocument toXML();

   /**
    * Empties this document of elements.
    */
   void empty();

   /**
    * Appends a source element.
    */
   XDSSourceElement appendSourceElement();
}
