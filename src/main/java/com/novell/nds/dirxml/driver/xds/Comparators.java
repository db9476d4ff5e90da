package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

/**
 * Shared comparator instances and the helpers the comparators use.
 */
class Comparators
{
   /**
    * Single shared instances; TestArgs recognises a comparator by its class with instanceof.
    */
   static final Comparator STRING_SENSITIVE = new StringSensitiveComparator();
   static final Comparator STRING_INSENSITIVE = new StringInsensitiveComparator();
   static final Comparator CHAR_SENSITIVE = new CharSensitiveComparator();
   static final Comparator LONG = new LongComparator();
   static final Comparator DOUBLE = new DoubleComparator();
   static final Comparator BOOLEAN = new BooleanComparator();

   /**
    * Called after a == b, so true means exactly one of them is null.
    */
   static boolean AreNull(Object a, Object b)
   {
      return a == null || b == null;
   }

   /**
    * Orders null first: -1 when only a is null, 1 when only b is null, 0 when both are.
    */
   static int CompareNulls(Object a, Object b)
   {
      if (a == null)
         return b == null ? 0 : -1;
      return b == null ? 1 : 0;
   }

   static boolean IsString(Object o)
   {
      return o instanceof String;
   }

   static boolean IsCharacter(Object o)
   {
      return o instanceof Character;
   }

   /**
    * Whether the comparator accepts values of the type's Java class. The package's comparators
    * seldom throw on other values, so they are judged by what they compare: numbers, characters or
    * booleans; the string comparators compare the text of any value. A caller's own comparator is
    * taken as given.
    */
   static boolean TestArgs(Comparator comparator, DataType type)
   {
      Class javaClass = type.getJavaClass();
      // Number covers the classes of SHORT, INT, LONG, FLOAT and DOUBLE, so LONG and DOUBLE each
      // pass for all five types.
      if (comparator instanceof LongComparator || comparator instanceof DoubleComparator)
         return Number.class.isAssignableFrom(javaClass);
      if (comparator instanceof CharSensitiveComparator || comparator instanceof CharInsensitiveComparator)
         return javaClass == Character.class;
      if (comparator instanceof BooleanComparator)
         return javaClass == Boolean.class;
      // The string comparators, and a caller's own comparator, reach this line and are accepted
      // for every type.
      return true;
   }
}
