package com.novell.nds.dirxml.driver.xds;

import java.util.Iterator;
import java.util.List;

/**
 * The data type of a parameter, and of the values a constraint accepts. The constructor is
 * private, so the constants are the only instances and == comparison works.
 */
public final class DataType
{
   /**
    * Types of one family are compatible: a constraint of one applies to parameters of another.
    */
   private static final int FAMILY_WHOLE = 1;
   /**
    * Family 0 means no family: such a type is compatible only with itself and ANY.
    */
   private static final int FAMILY_REAL = 2;

   /**
    * ANY and STRUCT have no Java class, which is why getJavaClass can return null.
    */
   public static final DataType ANY = new DataType("any", null, "any value", 0);
   public static final DataType STRUCT = new DataType("struct", null, "a structured value", 0);
   public static final DataType STRING = new DataType("string", String.class, "a string", 0);
   public static final DataType CHAR = new DataType("char", Character.class, "a single character", 0);
   public static final DataType BOOLEAN = new DataType("boolean", Boolean.class, "a boolean", 0);
   public static final DataType SHORT = new DataType("short", Short.class, "a short integer", FAMILY_WHOLE);
   public static final DataType INT = new DataType("int", Integer.class, "an integer", FAMILY_WHOLE);
   public static final DataType LONG = new DataType("long", Long.class, "a long integer", FAMILY_WHOLE);
   public static final DataType FLOAT = new DataType("float", Float.class, "a float", FAMILY_REAL);
   public static final DataType DOUBLE = new DataType("double", Double.class, "a double", FAMILY_REAL);

   private String type;
   private Class javaClass;
   private String clause;
   private int family;

   private DataType(String type, Class javaClass, String clause, int family)
   {
      this.type = type;
      this.javaClass = javaClass;
      this.clause = clause;
      this.family = family;
   }

   /**
    * Values are quoted in legal-value texts for these types.
    */
   static boolean IsStringType(DataType type)
   {
      return type == STRING || type == CHAR;
   }

   /**
    * True for every type except BOOLEAN and STRUCT; ANY counts as enumerative.
    */
   static boolean IsEnumerativeType(DataType type)
   {
      return type != BOOLEAN && type != STRUCT;
   }

   /**
    * The Java class that values of this type are converted to; null for ANY and STRUCT.
    */
   Class getJavaClass()
   {
      return javaClass;
   }

   /**
    * Whether values of the given type may stand for this type, e.g. a LONG range for an INT
    * parameter. ANY stands for and accepts every type.
    */
   boolean isCompatibleImpl(DataType other)
   {
      if (this == other || this == ANY || other == ANY)
         return true;
      // The family != 0 test keeps family-less types apart: STRING and CHAR both have family 0 and
      // are not compatible. INT and LONG share FAMILY_WHOLE and are compatible; INT and DOUBLE are
      // not.
      return family != 0 && family == other.family;
   }

   /**
    * Whether every type of the list is compatible with this one.
    */
   boolean isCompatibleImpl(List types)
   {
      // An empty list is compatible.
      for (Iterator it = types.iterator(); it.hasNext(); )
      {
         if (!isCompatibleImpl((DataType) it.next()))
            return false;
      }
      return true;
   }

   /**
    * The end of a sentence "... is not " + clause, e.g. "an integer".
    */
   String toClause()
   {
      return clause;
   }

   public String toString()
   {
      return type;
   }
}
