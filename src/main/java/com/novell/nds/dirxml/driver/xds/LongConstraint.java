package com.novell.nds.dirxml.driver.xds;

final class LongConstraint extends Constraint {

  LongConstraint() { setOperator(LogicalOp.AND); }

  /**
   * Null and Long values pass unchanged and leave normalizedValue alone. Short and Integer are
   * widened. Anything else is parsed from its trimmed toString, so " 42 " becomes 42L.
   * normalizedValue needs at least one slot.
   */
  boolean isValidValue(final Parameter parameter, final Object value, final Object[] normalizedValue) {
    boolean compatible = true;

    // Class objects are looked up once by name and cached in static fields.
    if (value != null && value.getClass() != (longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass)) {

      // -- Java stuff

      if (value.getClass() == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass)) {
        normalizedValue[0] = new Long(((Short)value).longValue()); }
      else if (value.getClass() == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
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
   * Stateless, so the same instance is shared rather than copied.
   */
  Object cloneAsNeeded(final boolean cardinality) { return this; }
  public boolean forStructured() { return false; }
  public boolean forScalar() { return true; }
  boolean isType() { return true; }
  public boolean canBeAppliedToMultipleParams() { return true; }
  boolean isStateful() { return false; }
  boolean isIndependent() { return true; }
  boolean isSatisfied() { return true; }

  /**
   * A missing class is rethrown as NoClassDefFoundError, with the lookup failure kept as its
   * cause.
   */
  private static Class loadClass(final String className) {
    try { return Class.forName(className); }
    catch (ClassNotFoundException e) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e); }} 

  static Class longClass;
  static Class shortClass;
  static Class integerClass;
}
