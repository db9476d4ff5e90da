/*
 * Type constraint that accepts values as strings. It writes the toString form of a non-String
 * value into newValue[0] for the caller, and it rejects a value only when that form is null. All
 * instances are equal and share a hash code.
 */
package com.novell.nds.dirxml.driver.xds;

/**
 * Value is accepted as a string.
 */
final class StringConstraint extends Constraint
{

  StringConstraint()
  {
    setOperator(LogicalOp.AND);
  }


  // ------------------------------------------------------------------------
  //  Inherited methods
  // ------------------------------------------------------------------------

  boolean isValidValue(Parameter param, Object convValue, Object[] newValue)
  {
    boolean valid = true;
    // Null and String values pass untouched. For example, Integer 7 is replaced by "7" in
    // newValue[0].
    if (convValue != null && (convValue.getClass() != String.class))
    {
      String value = convValue.toString();
      if (value == null)
      {
        valid = false;
        newValue[0] = null;
      }
      else
        newValue[0] = value;
    }
    return valid;
  }


  String getLegalValues()
  {
    return "string (data type)";
  }


  /**
   * The hash comes from the class name, which matches equals treating all instances of this class
   * as equal.
   */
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
