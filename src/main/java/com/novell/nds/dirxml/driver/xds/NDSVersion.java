/*
 * Ordered directory version tags compared by weight alone, from V8_5 (0) to V8_X (4), with CURRENT
 * the same object as V8_X. Every tag prints as '8.x'.
 */
package com.novell.nds.dirxml.driver.xds;

class NDSVersion implements Comparable {
  public static final NDSVersion V8_5 =     new NDSVersion("8.x", 0);
  public static final NDSVersion V8_6 =     new NDSVersion("8.x", 1);
  public static final NDSVersion V8_7 =     new NDSVersion("8.x", 2);
  public static final NDSVersion V8_8 =     new NDSVersion("8.x", 3);
  public static final NDSVersion V8_X =     new NDSVersion("8.x", 4);
  public static final NDSVersion CURRENT =  V8_X;

  private NDSVersion(final String version, final int weight) { this.version = version; this.weight = weight; } 
  int getWeight() { return weight; }

  /**
   * V8_6.compareTo(V8_8) compares 1 with 3 and gives -1; a non-NDSVersion argument throws
   * ClassCastException.
   */
  public int compareTo(final Object obj) {
    Lib.CheckParam(obj, "other");

    final int otherWeight = ((NDSVersion)obj).getWeight();
    if (this.weight < otherWeight) { return -1; }
    else if (this.weight > otherWeight) { return 1; }
    else { return 0; }
  }


  public String toString() { return version; }

  private String version;
  private int weight;


}
