/*
 * Defines three query scopes as shared instances, each holding its text form. Lookup maps text
 * back to one of these instances, so callers can compare scopes by reference.
 */
package com.novell.nds.dirxml.driver.xds;

public class QueryScope
{

  public static final QueryScope ENTRY = new QueryScope("entry");

  public static final QueryScope SUBTREE = new QueryScope("subtree");

  public static final QueryScope SUBORDINATES = new QueryScope("subordinates");

  private String type;

  private QueryScope(String type)
  {
    this.type = type;
  }

  // ------------------------------------------------------------------------
  //  Static methods
  // ------------------------------------------------------------------------

  static QueryScope Lookup(String type)
  {
    // Text for which Lib.NoValue holds, or "subtree", gives SUBTREE, so subtree is the default.
    // Text that matches nothing returns null rather than throwing.
    if (Lib.NoValue(type) || "subtree".equals(type))
      return SUBTREE;
    else if ("entry".equals(type))
      return ENTRY;
    else if ("subordinates".equals(type))
      return SUBORDINATES;
    else
      return null;
  }

  // ------------------------------------------------------------------------
  //  Public methods
  // ------------------------------------------------------------------------

  public final String toString()
  {
    return type;
  }

}
