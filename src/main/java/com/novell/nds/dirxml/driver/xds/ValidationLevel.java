/*
 * Defines three fixed validation levels, each pairing a name with a weight, and orders them by
 * weight in compareTo. LEVELS holds them in increasing weight order.
 */
package com.novell.nds.dirxml.driver.xds;

class ValidationLevel implements Comparable
{
   public static final ValidationLevel NONE
     = new ValidationLevel("none", 0);
   public static final ValidationLevel PERMISSIVE
     = new ValidationLevel("permissive", 1);
   public static final ValidationLevel STRICT
     = new ValidationLevel("strict", 2);

   private static final int NO_OF_LEVELS = 3;
   static final ValidationLevel[] LEVELS = new ValidationLevel[NO_OF_LEVELS];
   static {
      int c = 0;
      LEVELS[c++] = NONE;
      LEVELS[c++] = PERMISSIVE;
      LEVELS[c++] = STRICT;
   }

   private String level;
   private int weight;

   //No ordering defined should you add to this list.





   private ValidationLevel(String Name, int Weight)
   {
      level = Name;
      weight = Weight;
   }



   public boolean equals(Object obj)
   {
      if (obj == null) return false;
      else if (obj == this) return true;
      else
      {
         // Another ValidationLevel is equal only when it is the same instance. A String is equal
         // when it matches the level name exactly, e.g. "strict" but not "Strict".
         return (obj.getClass() == String.class ?
           equals((String) obj) : false);
      }
   }



   public boolean equals(String validationLevel)
   {
      if (validationLevel == null)
         return false;
      return (level.compareTo(validationLevel) == XDS.EQUAL);
   }



   public int compareTo(Object obj)
   {
      Lib.CheckParam(obj, "someLevel");
      // The weights give NONE < PERMISSIVE < STRICT. For example, PERMISSIVE.compareTo(STRICT)
      // compares 1 with 2 and returns LESS_THAN. An argument that is not a ValidationLevel fails
      // the cast.
      int that = ((ValidationLevel)obj).getWeight();
      if (weight < that)
         return XDS.LESS_THAN;
      else if (weight > that)
         return XDS.GREATER_THAN;
      else
         return XDS.EQUAL;
   }



   int getWeight()
   {
      return weight;
   }



   public String toString()
   {
      return level;
   }

}
