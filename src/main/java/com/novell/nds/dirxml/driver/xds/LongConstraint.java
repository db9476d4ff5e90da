/*
 * Type constraint accepting values that are, or convert to, a long; it holds no state, so one
 * instance serves many parameters and all instances are equal.
 */
package com.novell.nds.dirxml.driver.xds;

final class LongConstraint extends Constraint {

  LongConstraint() { setOperator(LogicalOp.AND); }

  /**
   * Null and Long pass unchanged with normalizedValue left alone; Short and Integer are widened
   * into normalizedValue[0], and other objects are parsed from their trimmed toString, so ' 42 '
   * gives 42L while '4.2' fails. normalizedValue needs at least one slot.
   */
  boolean isValidValue(final Parameter parameter, final Object value, final Object[] normalizedValue) {
    boolean compatible = true;

    if (value != null && value.getClass() != Long.class) {

      // -- Java stuff

      if (value.getClass() == Short.class) {
        normalizedValue[0] = new Long(((Short)value).longValue()); }
      else if (value.getClass() == Integer.class) {
        normalizedValue[0] = new Long(((Integer)value).longValue()); }

      // -- Everything else

      else {
        try {
          String str = value.toString();

          // -- null string

          if (str == null) {
            compatible = false;
            normalizedValue[0] = null; }
          else {
            normalizedValue[0] = new Long(str.trim()); }} 

        catch (NumberFormatException e) { compatible = false; }}
    }

    // -- null or Long
 
    return compatible;
  }

  String getLegalValues() { return "-9223372036854775808...9223372036854775807"; }
  public int hashCode() { return getClass().getName().hashCode(); }
  public boolean equals(final Object that) {
    if (that == null) { return false; }
    else { return getClass() == that.getClass(); }}

  /**
   * Returns itself since it holds no state.
   */
  Object cloneAsNeeded(final boolean cardinality) { return this; }
  public boolean forStructured() { return false; }
  public boolean forScalar() { return true; }
  boolean isType() { return true; }
  public boolean canBeAppliedToMultipleParams() { return true; }
  boolean isStateful() { return false; }
  boolean isIndependent() { return true; }
  boolean isSatisfied() { return true; }
}
