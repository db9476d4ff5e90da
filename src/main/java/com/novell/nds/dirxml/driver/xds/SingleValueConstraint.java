package com.novell.nds.dirxml.driver.xds;

/**
 * Stateful constraint on parameter enforcing for at most one value.
 * Parameter accepts single value, a single handle, or one object.
 * If more values are supplied, validation fails. 
 */
public final class SingleValueConstraint extends Constraint
{

  /**
   * This constraint keeps a count, so each parameter needs its own instance. cloneAsNeeded
   * supplies a fresh one.
   */
  static final SingleValueConstraint SINGLE_VALUE =
    new SingleValueConstraint();


  /** Number of supplied values/objects. */
  private int count;


  /**
   * Constructs a new single value constraint.
   */
  public SingleValueConstraint()
  {
    count = 0;
    setOperator(LogicalOp.AND);
    addConstraint(this);
  }


  // ------------------------------------------------------------------------
  //  Inherited methods
  // ------------------------------------------------------------------------

  boolean isValidValue(Parameter param, Object convValue, Object[] newValue)
  {
    // Scalar parameter, maximum one value.
    if ( param.isScalar() )
    {
      boolean valid = true;
      if ( convValue != null )
      {
        // The count persists across calls. The first non-null value passes and every later one
        // fails, while null values are not counted.
        if ( ++count > 1 )
          return false;
      }
      return valid;
    }
    // Structured parameter, maximum one object.
    else if ( param.isStructured() )
      return param.getNext() == null;
    else
      throw new RuntimeException("Broken IF-ELSE statement.");
  }


  String getLegalValues()
  {
    return "value? (once or not at all)";
  }


  public int hashCode()
  {
    return HASH_SINGLE_VALUE;
  }


  public boolean equals(Object object)
  {
    boolean resultEq = false;
    // Equality ignores the current count.
    if (object instanceof SingleValueConstraint)
      resultEq = true;
    else if (object instanceof ConstraintGroup)
    {
      ConstraintGroup cg = (ConstraintGroup) object;
      resultEq = (cg.constraints.size() == 1); 
      if (resultEq)
        resultEq = this.equals(cg.constraints.get(0));
    }
    return resultEq;
  }


  Object cloneAsNeeded(boolean setFirst)
  {
    // A new instance starts its count at zero. Returning this would carry one parameter's count
    // over to another.
    return new SingleValueConstraint();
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


  boolean isSatisfied()
  {
    return true;
  }


  boolean isCardinality()
  {
    return true;
  }


  public boolean canBeAppliedToMultipleParams()
  {
    return false;
  }


  boolean isStateful()
  {
    return true;
  }


  boolean isIndependent()
  {
    return true;
  }

}
