/*
 * Type constraint that accepts values convertible to a 16-bit Short. A non-Short value is
 * converted through its string form, and the result is written to newValue[0] for the caller to
 * use. A failed parse marks the value invalid. All instances are equal and share one hash code.
 */
package com.novell.nds.dirxml.driver.xds;

/**
 * Value is accepted as a short number (16 bits).
 */
final class ShortConstraint extends Constraint
{


  ShortConstraint()
  {
    setOperator(LogicalOp.AND);
  }


  // ------------------------------------------------------------------------
  //  Inherited methods
  // ------------------------------------------------------------------------

  boolean isValidValue(Parameter param, Object convValue, Object[] newValue)
  {
	  boolean valid = true;
	    // Null passes, and Short instances pass unchanged. Anything else is trimmed and parsed: "
	    // 42 " becomes Short 42, while "40000" lies outside -32768...32767, throws
	    // NumberFormatException and is rejected.
	    if (convValue != null && (convValue.getClass() != Short.class))
	    {
	      try
	      {
	        String value = convValue.toString();
	        if (value == null)
	        {
	          valid = false;
	          newValue[0] = null;
	        }
	        else
	          newValue[0] = new Short(value.trim());
	      }
	      catch(NumberFormatException e)
	      {
	        valid = false;
	      }
	    }
	    return valid;
  }


  String getLegalValues()
  {
    return "-32768...32767";
  }


  public int hashCode()
  {
    return getClass().getName().hashCode();
  }


  public boolean equals(Object object)
  {
    if (object == null)
      return false;
    return (this.getClass() == object.getClass());
  }

  Object cloneAsNeeded(boolean setFirst)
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
