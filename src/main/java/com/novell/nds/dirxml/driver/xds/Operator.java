package com.novell.nds.dirxml.driver.xds;

/**

  <p>Base class for named operators.</p>

  <p><em>Immutable</em></p>

  **/

public abstract class Operator {

  /**
   * The id is only display text. Operators do not override equals, so they compare by identity.
   */
  protected Operator(final String id) { this.id = id; }
  public String toString() { return id; }

  private String id;
}
