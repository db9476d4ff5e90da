/*
 * Type constraint for double-valued scalar parameters: isValidValue accepts or rejects a value
 * and, when the value is neither null nor already a Double, places its Double form in
 * convertedValue[0], so that array needs at least one slot. It keeps no state, so all instances
 * are interchangeable, as equals, hashCode and cloneAsNeeded reflect.
 */
package com.novell.nds.dirxml.driver.xds;

final class DoubleConstraint extends Constraint {

////////////////////////////////////
// Construction
////////////////////////////////////

   DoubleConstraint() {
      setOperator(LogicalOp.AND);
   }

////////////////////////////////////
// Methods: Defaults
////////////////////////////////////

   @Override
   boolean isValidValue(Parameter param, Object value, Object[] convertedValue) {

      boolean result = true;

      // Null and Double values pass as they are, and convertedValue is left untouched.
      if (value == null || value.getClass() == Double.class)
      {
         result = true;
      }
      else if (value.getClass() == Float.class)
      {
         // A Float is widened directly, without any parsing.
         convertedValue[0] = ((Float)value).doubleValue();
      }
      else
      {
         try
         {
            String valueString = value.toString();
            if (valueString == null)
            {
               result = false;
               convertedValue[0] = null;
            }
            else
            {
               // Any other value goes through toString and trim: " 3.5 " gives 3.5, while "abc"
               // throws NumberFormatException and the value is rejected.
               convertedValue[0] = Double.valueOf(valueString.trim());
            }
         }
         catch (NumberFormatException e)
         {
            result = false;
         }
      }

      return result;
   }
   
   /**
    * The text joins the values of Double.MIN_VALUE and Double.MAX_VALUE with an ellipsis.
    */
   @Override
   String getLegalValues() { return "4.9E-324...1.7976931348623157E308"; }
   
////////////////////////////////////
// Methods
////////////////////////////////////

   @Override
   public int hashCode() {
      
      return this.getClass().getName().hashCode();
      
   }

   @Override
   public boolean equals(Object other) {
      
      if (other == null) return false;
      else return this.getClass() == other.getClass();
      
   }
   
   @Override
   Object cloneAsNeeded(boolean deep) { return this; }

   @Override
   public boolean forStructured() { return false; }

   @Override
   public boolean forScalar() { return true; }

   @Override
   boolean isType() { return true; }

   @Override
   public boolean canBeAppliedToMultipleParams() { return true; }

   @Override
   boolean isStateful() { return false; }

   @Override
   boolean isIndependent() { return true; }

   @Override
   boolean isSatisfied() { return true; }

}
