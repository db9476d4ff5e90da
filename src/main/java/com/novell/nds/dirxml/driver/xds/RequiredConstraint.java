/*
 * Constraint that fails validation when a parameter is given no value. isValidValue checks a
 * scalar's converted value, a structured parameter's set state, or, for the ANY type, content in
 * place of a value. The constructor configures inherited state and then freezes it with
 * setConstant. Every RequiredConstraint is equal to every other one.
 */
package com.novell.nds.dirxml.driver.xds;

/**
 * Constraint requiring that a value be supplied, regardless of actual value.
 */
public class RequiredConstraint extends Constraint
{

  public static final RequiredConstraint REQUIRED =
    new RequiredConstraint();


  public RequiredConstraint()
  {
    // The configuration calls run before setConstant on the last line, which marks the instance
    // constant.
    setRequired();
    setNOT();
    setOperator(LogicalOp.OR);
    addConstraint(this);
    setConstant();
  }


  // ------------------------------------------------------------------------
  //  Inherited methods
  // ------------------------------------------------------------------------

  boolean isValidValue(Parameter param, Object convValue, Object[] newValue)
  {
    // For ANY data type, a missing value is accepted if there is content.
    if ( param.getDataType() == DataType.ANY )
      return ( convValue != null ) ? true : param.hasContent();
    // For structured parameters.
    else if ( param.isStructured() )
      return param.isSet();
    // For all others.
    else
      return convValue != null;
  }


  String getLegalValues()
  {
    return "null, '' (empty string)";
  }


  public int hashCode()
  {
    return HASH_REQUIRED;
  }


  public boolean equals(Object object)
  {
    boolean resultEq = false;
    if (object instanceof RequiredConstraint)
      resultEq = true;
    else if (object instanceof ConstraintGroup)
    {
      ConstraintGroup cg = (ConstraintGroup) object;
      // A group counts as equal only when it wraps exactly one constraint and that constraint is
      // itself a RequiredConstraint.
      resultEq = (cg.constraints.size() == 1); 
      if (resultEq)
        resultEq = this.equals(cg.constraints.get(0));
    }
    return resultEq;
  }

  Object cloneAsNeeded(boolean setFirst)
  {
    return this;
  }


  public boolean forStructured()
  {
    return true;
  }


  public boolean forScalar()
  {
    return true;
  }


  boolean isType()
  {
    return false;
  }


  public boolean canBeAppliedToMultipleParams()
  {
    return false;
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
