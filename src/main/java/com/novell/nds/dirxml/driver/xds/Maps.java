package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

/**
 * Maps a data type to its type constraint, its default comparator and its Java class.
 */
class Maps
{
   /**
    * ANY and STRUCT are left out because their Java class is null, so GetType(null) returns null
    * instead of matching them.
    */
   private static final DataType[] SCALAR_TYPES = {
      DataType.SHORT, DataType.INT, DataType.LONG, DataType.FLOAT, DataType.DOUBLE,
      DataType.BOOLEAN, DataType.CHAR, DataType.STRING };

   /**
    * The shared type constraint; null for STRUCT and ANY, which have none.
    */
   static Constraint GetConstraint(DataType type)
   {
      // Identity comparison is enough because the DataType constants are the only instances.
      if (type == DataType.SHORT) return Constraints.SHORT;
      else if (type == DataType.INT) return Constraints.INT;
      else if (type == DataType.LONG) return Constraints.LONG;
      else if (type == DataType.FLOAT) return Constraints.FLOAT;
      else if (type == DataType.DOUBLE) return Constraints.DOUBLE;
      else if (type == DataType.BOOLEAN) return Constraints.BOOLEAN;
      else if (type == DataType.CHAR) return Constraints.CHAR;
      else if (type == DataType.STRING) return Constraints.STRING;
      return null;
   }

   /**
    * The comparator used when a caller passes none.
    */
   static Comparator GetComparator(DataType type)
   {
      if (type == DataType.SHORT || type == DataType.INT || type == DataType.LONG)
         return Comparators.LONG;
      else if (type == DataType.FLOAT || type == DataType.DOUBLE)
         return Comparators.DOUBLE;
      else if (type == DataType.CHAR)
         return Comparators.CHAR_SENSITIVE;
      else if (type == DataType.BOOLEAN)
         return Comparators.BOOLEAN;
      // STRING, ANY and STRUCT all get the case-insensitive string comparator.
      return Comparators.STRING_INSENSITIVE;
   }

   /**
    * The type whose values are of the given class; null for any other class.
    */
   static DataType GetType(Class javaClass)
   {
      for (int i = 0; i < SCALAR_TYPES.length; i++)
      {
         // Matches the exact class only: Number or Object matches no type.
         if (SCALAR_TYPES[i].getJavaClass() == javaClass)
            return SCALAR_TYPES[i];
      }
      return null;
   }
}
