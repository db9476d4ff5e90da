/*
 * Requires that, across every parameter registered with it, at least one (OR) or all (AND) be
 * present, judged once the parameters are filled rather than value by value. Presence means
 * content for ANY parameters, being set for structured ones and having values otherwise.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Iterator;

public class MultiRequiredConstraint extends Constraint {

  /**
   * Adds itself to its own constraint list; applied starts false so the first isSatisfied call
   * does the check.
   */
  public MultiRequiredConstraint() {
    setRequired();
    setNOT();
    addConstraint(this);

    applied = false; }

  /**
   * Single values are never rejected; the check is made over all parameters in isSatisfied.
   */
  boolean isValidValue(Parameter parameter, Object value, Object[] normalizedValue) { return true; }

  boolean isSatisfied() {
    // After the first evaluation every later call returns true, so only the first call can return
    // false.
    if (applied) { return true; }

    boolean match = false;

    // OR starts from false and AND from true, so with no registered parameters OR fails and AND
    // passes.
    if (groupOp == LogicalOp.OR) { match = false; }
    else if (groupOp == LogicalOp.AND) { match = true; }
    else { throw new RuntimeException("Broken IF-ELSE."); }

    for (final Iterator iter = registeredParams.iterator(); iter.hasNext(); ) {
      Parameter parameter = (Parameter)iter.next();

      if (parameter.getDataType() == DataType.ANY) {
        // -- handle ANY parameter
        if (groupOp == LogicalOp.OR) { match |= parameter.hasContent(); }
        else if (groupOp == LogicalOp.AND) { match &= parameter.hasContent(); }
        else { throw new RuntimeException("Broken IF-ELSE."); }
      } else if (parameter.isStructured()) {
        if (groupOp == LogicalOp.OR) { match |= parameter.isSet(); }
        else if (groupOp == LogicalOp.AND) { match &= parameter.isSet(); }
        else { throw new RuntimeException("Broken IF-ELSE."); }
      } else {
        if (groupOp == LogicalOp.OR) { match |= parameter.hasValues(); }
        else if (groupOp == LogicalOp.AND) { match &= parameter.hasValues(); }
        else { throw new RuntimeException("Broken IF-ELSE."); }}
      // AND stops at the first missing parameter.
      if (groupOp == LogicalOp.AND && match == false) { break; }}

    applied = true;
    return match;
  }

  /**
   * A null operator is ignored, leaving the current one in place.
   */
  public void setOperator(LogicalOp op) {
    checkConstant();
    if (op == null) { return; }
    groupOp = op; }

  String getLegalValues() { return "null, '' (empty string)"; }
  public int hashCode() { return HASH_GLOBAL_REQUIRED; }

  public boolean equals(final Object that) {
    boolean equals = false;

    if (that instanceof MultiRequiredConstraint) { equals = true; }
    else if (that instanceof ConstraintGroup) {
      final ConstraintGroup other = (ConstraintGroup)that;
      if ((equals = other.constraints.size() == 1) == true) { equals = equals(other.constraints.get(0)); }}
    return equals;
  }

  Object cloneAsNeeded(final boolean cardinality) { throw new IllegalStateException("MultiRequiredConstraints constraints cannot be cloned."); }
  public boolean forStructured() { return true; }
  public boolean forScalar() { return true; }
  boolean isType() { return false; }
  public boolean canBeAppliedToMultipleParams() { return true; }
  boolean isStateful() { return true; }
  boolean isIndependent() { return false; }

  private boolean applied;
}
