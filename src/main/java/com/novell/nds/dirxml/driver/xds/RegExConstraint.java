package com.novell.nds.dirxml.driver.xds;

import java.util.regex.Pattern;

/**
 * Constraint on a value matching a regular expression.
 */
public class RegExConstraint extends Constraint
{

  private Pattern pattern;


  // ------------------------------------------------------------------------
  //  Public methods
  // ------------------------------------------------------------------------

  /**
   * Creates a new regular expression constraint.
   * @param pattern The regular expression that value must match.
   * Allowed syntax is defined in the specifications of the 
   * {@link java.util.regex.Pattern} class.
   * @param flags Match flags as defined in the specifications of
   * {@link java.util.regex.Pattern#compile(String, int)}.
   */
  public RegExConstraint(String pattern, int flags)
  {
    // Null is rejected before compiling. Invalid syntax surfaces as the PatternSyntaxException
    // thrown by Pattern.compile.
    if (pattern == null)
      throw new IllegalArgumentException("Null is not a valid regular expression pattern.");
    this.pattern = Pattern.compile(pattern, flags);
    setOperator(LogicalOp.AND);
    addConstraint(this);
  }


  /**
   * Creates a new regular expression constraint.
   * @param pattern The pattern that value must match.
   * Allowed syntax is defined in the specifications of the 
   * {@link java.util.regex.Pattern} class.
   * @see #RegExConstraint(String, int)
   */
  public RegExConstraint(String pattern)
  {
    if (pattern == null)
      throw new IllegalArgumentException("Null is not a valid regular expression pattern.");
    this.pattern = Pattern.compile(pattern);
    setOperator(LogicalOp.AND);
    addConstraint(this);
  }


  // ------------------------------------------------------------------------
  //  Inherited methods
  // ------------------------------------------------------------------------

  boolean isValidValue(Parameter param, Object convValue, Object[] newValue)
  {
    // A null value passes. Otherwise the value's toString text must match the whole pattern, not
    // just a part of it.
    return ( convValue == null )
           ? true : pattern.matcher(convValue.toString()).matches();
  }


  String getLegalValues()
  {
    // Produces text such as "[a-z]+ (regular expression)".
    return new StringBuffer()
      .append(pattern.pattern()).append(" (regular expression)")
      .toString();
  }


  public int hashCode()
  {
    // Pattern keeps the identity-based hash, which agrees with the reference comparison in equals.
    return pattern.hashCode();
  }


  public boolean equals(Object object)
  {
    boolean resultEq = false;
    if (object instanceof RegExConstraint)
    {
      RegExConstraint regEx = (RegExConstraint) object;
      // Equality holds only when both share the same Pattern instance. Each constructor compiles
      // its own, so two constraints built from the same text are not equal.
      resultEq = this.pattern == regEx.pattern;
    }
    else if (object instanceof ConstraintGroup)
    {
      ConstraintGroup cg = (ConstraintGroup) object;
      resultEq = (cg.constraints.size() == 1); 
      if (resultEq)
        resultEq = this.equals(cg.constraints.get(0));
    }
    return resultEq;
  }

  public Object cloneAsNeeded(boolean setFirst)
  {
    // Shared as-is because matching keeps no state between calls.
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
    return false;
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
