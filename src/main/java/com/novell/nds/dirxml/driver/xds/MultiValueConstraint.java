/*
 * Cardinality marker letting a parameter hold zero or more values; it accepts every value and is
 * always satisfied. Having no state, cloneAsNeeded returns the instance itself, including the
 * shared MULTI_VALUE.
 */
package com.novell.nds.dirxml.driver.xds;

public final class MultiValueConstraint extends Constraint {

  public MultiValueConstraint() {
    setOperator(LogicalOp.AND);
    addConstraint(this); }

  boolean isValidValue(Parameter parameter, Object value, Object[] normalizedValue) { return true; }
  String getLegalValues() { return "value* (zero or more times)"; }
  public int hashCode() { return HASH_MULTI_VALUE; }

  public boolean equals(final Object that) {
    boolean equals = false;

    // Equal to any MultiValueConstraint, or to a ConstraintGroup whose only constraint is one.
    if (that instanceof MultiValueConstraint) { equals = true; }
    else if (that instanceof ConstraintGroup) {
      final ConstraintGroup other = (ConstraintGroup)that;
      if ((equals = other.constraints.size() == 1) == true) { equals = equals(other.constraints.get(0)); }}
    return equals;
  }

  Object cloneAsNeeded(final boolean cardinality) { return this; }
  public boolean forStructured() { return true; }
  public boolean forScalar() { return true; }
  boolean isType() { return false; }

  boolean isSatisfied() { return true; }
  boolean isCardinality() { return true; }
  public boolean canBeAppliedToMultipleParams() { return true; }
  boolean isStateful() { return false; }
  boolean isIndependent() { return true; }

  public static final MultiValueConstraint MULTI_VALUE;

  static {
    MULTI_VALUE = new MultiValueConstraint();
    // Marked constant only after the constructor has set its operator and registered itself.
    MULTI_VALUE.setConstant();
  }
}
