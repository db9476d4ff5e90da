/*
 * Orders values numerically, accepting a String (parsed as a double) or a Number on either side;
 * identical references are equal and nulls are handed to Comparators.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

final class DoubleComparator implements Comparator {
   
////////////////////////////////////
// Methods
////////////////////////////////////

   public int compare(Object a, Object b) {
      if (a == b) return 0;
      else if (Comparators.AreNull(a, b)) return Comparators.CompareNulls(a, b);
      try {
         double ad = Comparators.IsString(a) ? Double.parseDouble((String) a) : ((Number) a).doubleValue();
         double bd = Comparators.IsString(b) ? Double.parseDouble((String) b) : ((Number) b).doubleValue();
         // Comparing "1.5" with 2 gives 1.5 - 2.0 = -0.5, which is passed to Lib.NormalizeCompare.
         return Lib.NormalizeCompare(ad - bd);
      } catch (IllegalArgumentException e) {
         // An unparsable string makes the result -1 whichever side it is on.
         return -1;
      }
   }

   public int hashCode() {
      
      return this.getClass().getName().hashCode();
      
   }

   public boolean equals(Object other) {
      
      if (other == null) return false;
      else return this.getClass() == other.getClass();
      
   }
   
}
