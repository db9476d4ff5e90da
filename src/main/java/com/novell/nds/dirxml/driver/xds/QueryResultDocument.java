/*
 * Readable status document for query results: it appends instance and query-token elements, lists
 * instances, statuses and tokens, and finds the most severe status element or level for a name.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

public interface QueryResultDocument extends ReadableDocument, StatusDocument {
  public XDSInstanceElement appendInstanceElement();
  public XDSQueryTokenElement appendQueryTokenElement(String token);
  public XDSStatusElement mostSevereStatusElement(String name);
  public StatusLevel mostSevereStatusLevel(String name);
  public List extractInstanceElements();
  public List extractStatusElements(String name);
  public List extractStatusElements();
  public boolean containsQueryTokenElements();
  public boolean containsQueryToken(String tokenName);
  public List extractQueryTokenElements();
}
