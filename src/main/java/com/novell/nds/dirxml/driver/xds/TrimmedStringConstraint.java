/*
 * Normalizes a scalar parameter value to its trimmed string form and reports it as valid. The
 * trimmed result goes back to the caller through the first slot of the newValue array. The
 * constraint holds no state, so one instance can serve any parameter, and it compares equal to any
 * other instance of this class.
 */
package com.novell.nds.dirxml.driver.xds;

final class TrimmedStringConstraint extends Constraint
{
   TrimmedStringConstraint()
   {
      setOperator(LogicalOp.AND);
   }

   boolean isValidValue(Parameter param, Object value, Object[] newValue)
   {
      boolean ok = true;
      // A null value is accepted, and newValue is left untouched.
      if (value != null)
      {
         if (value.getClass() == String.class)
         {
            newValue[0] = ((String) value).trim();
         }
         else
         {
            String v = value.toString();
            // Only a toString that returns null marks the value invalid and clears the output
            // slot. For example, an Integer 42 becomes "42".
            if (v == null)
            {
               ok = false;
               newValue[0] = null;
            }
            else
            {
               newValue[0] = v.trim();
            }
         }
      }
      return ok;
   }

   String getLegalValues()
   {
      return "string (data type)";
   }

   public int hashCode()
   {
      return getClass().getName().hashCode();
   }

   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      return (getClass() == obj.getClass());
   }

   Object cloneAsNeeded(boolean testStateful)
   {
      return this;
   }

   public boolean forStructured()
   {
      return false;
   }

   public boolean forScalar()
   {
      return true;
   }

   boolean isType()
   {
      return true;
   }

   public boolean canBeAppliedToMultipleParams()
   {
      return true;
   }

   boolean isStateful()
   {
      return false;
   }

   boolean isIndependent()
   {
      return true;
   }

   boolean isSatisfied()
   {
      return true;
   }
}
