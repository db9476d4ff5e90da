/*
 * Closed set of XDS DTD versions, each pairing its text form with an integer weight that alone
 * drives ordering. Instances come only from the constants; Lookup maps a dtdversion string to one
 * of the four listed versions or to UNKNOWN, and DocumentImpl compares versions through compareTo.
 */
package com.novell.nds.dirxml.driver.xds;

public class DTDVersion implements Comparable {

////////////////////////////////////
// Fields
////////////////////////////////////

   
   public static final DTDVersion V1_0 = new DTDVersion("1.0", 0);
   public static final DTDVersion V1_1 = new DTDVersion("1.1", 1);
   public static final DTDVersion V2_0 = new DTDVersion("2.0", 2);
   public static final DTDVersion V3_0 = new DTDVersion("3.0", 3);
   
   public static final DTDVersion CURRENT = V3_0;

   /**
    * Both share weight Integer.MAX_VALUE, so they compare equal to each other and greater than
    * every listed version; a document of unknown version is thus never less than V2_0.
    */
   public static final DTDVersion UNKNOWN = new DTDVersion("unknown", Integer.MAX_VALUE);
   public static final DTDVersion ILLEGAL = new DTDVersion("illegal", Integer.MAX_VALUE);
   
   private static final int NO_OF_VERSIONS = 4;
   static final DTDVersion VERSIONS[] = new DTDVersion[NO_OF_VERSIONS];

   private String version;
   private int weight;

   static {
      VERSIONS[0] = V1_0;
      VERSIONS[1] = V1_1;
      VERSIONS[2] = V2_0;
      VERSIONS[3] = V3_0;
   }

////////////////////////////////////
// Construction
////////////////////////////////////

   private DTDVersion(String version, int weight) {
      this.version = version;
      this.weight = weight;
   }
   
   /**
    * Exact text match through equals(String): "2.0" gives V2_0, while "2" or "2.00" gives UNKNOWN;
    * ILLEGAL is never returned here.
    */
   static DTDVersion Lookup(String version) {
      for (int i = 0; i < VERSIONS.length; ++ i)
         if (VERSIONS[i].equals(version))
            return VERSIONS[i];
      return UNKNOWN;
   }
   
////////////////////////////////////
// Methods
////////////////////////////////////

   String getValue() { return version; }
   int getWeight() { return weight; }
   
   public int compareTo(Object someVersion) {
      
      Lib.CheckParam(someVersion, "someVersion");

      int v = ((DTDVersion)someVersion).getWeight();
      
      if (weight < v) return -1;
      else if (weight > v) return 1;
      else return 0;   

   }

   /**
    * Another DTDVersion is equal only when it is the same object; a String is compared with the
    * version text.
    */
   public boolean equals(Object other) {
      if (other == null) return false;
      if (this == other) return true;
      if (other.getClass() == String.class)
         return equals((String)other);
      else
         return false;
   }
   
   public boolean equals(String other) {
      if (other == null) return false;
      else return version.compareTo(other) == 0;
   }

   public String toString() { return version; }

}
