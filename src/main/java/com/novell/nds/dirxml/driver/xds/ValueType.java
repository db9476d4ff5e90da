/*
 * Represents a fixed set of value type names as singleton constants built through a private
 * constructor, so two distinct instances never compare equal. Lookup turns a type name string into
 * its constant, and equals also accepts the bare name string.
 */
package com.novell.nds.dirxml.driver.xds;

public final class ValueType
{
   /**
    * Signifies a simple string datatype.
    */
   public static final ValueType STRING = new ValueType("string");
   /**
    * Signifies a formatted phone number.
    */
   public static final ValueType TELENUMBER = new ValueType("teleNumber");
   /**
    * Signifies a formated integer.
    */
   public static final ValueType INT = new ValueType("int");
   /**
    * Signifies a state.
    */
   public static final ValueType STATE = new ValueType("state");
   /**
    * Signifies a counter value.
    */
   public static final ValueType COUNTER = new ValueType("counter");
   /**
    * Signifies a distinguished name.
    */
   public static final ValueType DN = new ValueType("dn");
   /**
    * Signifies an interval.
    */
   public static final ValueType INTERVAL = new ValueType("interval");
   /**
    * Signifies an octet string.
    */
   public static final ValueType OCTET = new ValueType("octet");
   /**
    * Signifies a time.
    */
   public static final ValueType TIME = new ValueType("time");
   /**
    * Signifies that this is a structured value.
    */
   public static final ValueType STRUCTURED = new ValueType("structured");








   private String type;

   private ValueType(String Type)
   {
      type = Type;
   }



   static ValueType Lookup(String typeStr)
   {
      // A missing type name defaults to STRING. An unrecognized name, including one that differs
      // only in case, returns null, which callers must handle.
      if (typeStr == null)
         return STRING;

      if (STRING.equals(typeStr))
            return STRING;
      else if (TELENUMBER.equals(typeStr))
            return TELENUMBER;
      else if (INT.equals(typeStr))
            return INT;
      else if (STATE.equals(typeStr))
            return STATE;
      else if (COUNTER.equals(typeStr))
            return COUNTER;
      else if (DN.equals(typeStr))
            return DN;
      else if (INTERVAL.equals(typeStr))
            return INTERVAL;
      else if (OCTET.equals(typeStr))
            return OCTET;
      else if (TIME.equals(typeStr))
            return TIME;
      else if (STRUCTURED.equals(typeStr))
            return STRUCTURED;

      return null;
   }



   public String toString()
   {
      return type;
   }



   public boolean equals(Object obj)
   {
      if (obj == null) return false;
      else if (obj == this) return true;
      else
      {
         // A different ValueType instance never compares equal here. Only the same constant, or a
         // String equal to its name, does.
         return(obj.getClass() == String.class ?
           equals((String) obj) : false);
      }
   }



   public boolean equals(String typeStr)
   {
      // The comparison is case-sensitive, and a null argument yields false.
      return type.equals(typeStr);
   }
}
