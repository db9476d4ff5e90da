/*
 * Rejects a value already seen, across all parameters it is applied to, using a TreeSet ordered by
 * a comparator for the declared type. The set persists between checks, so the constraint is
 * stateful and cannot be cloned.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class MultiUniqueConstraint extends Constraint {

  /**
   * Order matters: the type is set before the comparator, whose default and argument test depend
   * on it, and the comparator before the set that sorts with it.
   */
  public MultiUniqueConstraint(DataType sometype, final Comparator comparator) {
    Lib.CheckParam(sometype, "someType");
    setType(sometype);
    setComparator(comparator);
    setValues();

    setNOT();
    setOperator(LogicalOp.AND);
    addConstraint(this); }

  public MultiUniqueConstraint(DataType sometype) {
    setType(sometype);
    setComparator(null);
    setValues();

    setNOT();
    setOperator(LogicalOp.AND);
    addConstraint(this); }

  /**
   * Refuses struct and any with IllegalArgumentException before storing the type.
   */
  protected void setType(DataType sometype) {
    if (sometype == DataType.STRUCT) { throw new IllegalArgumentException("Type 'struct' is not supported."); }
    if (sometype == DataType.ANY) { throw new IllegalArgumentException("Type 'any' is not supported."); }
    super.setType(sometype); }

  private void setValues() { values = new TreeSet(comparator); }

  /**
   * A null comparator is replaced by the default for the type; either way it must pass
   * Comparators.TestArgs for that type or an IllegalArgumentException is thrown.
   */
  private void setComparator(Comparator comparator) {
    if (comparator == null) { comparator = Maps.GetComparator(getType()); }
    if (Comparators.TestArgs(comparator, getType()) == false) { throw new IllegalArgumentException(new StringBuffer("Passed comparator does not accept arguments of type '").append(getType().getJavaClass().getName()).append("'.").toString()); }
    this.comparator = comparator; }

  boolean isValidValue(Parameter parameter, Object value, Object[] normalizedValue) {
    if (value == null) { return true; }

    // TreeSet.add returns false when the comparator finds an equal element, so 'a', 'b', 'a'
    // yields true, true, false; null is always accepted and not stored.
    return values.add(value); }

  /**
   * Lists the values seen so far, comma separated and quoted for string types.
   */
  String getLegalValues() {
    final StringBuffer legalValues = new StringBuffer(values.size() * 16);
    final Iterator iter = values.iterator();
    boolean first = true;
    while (iter.hasNext()) {
      if (first == true) { first = false; }
      else { legalValues.append(", "); }
      if (DataType.IsStringType(getType())) { legalValues.append("'"); }
      legalValues.append(iter.next());
      if (DataType.IsStringType(getType())) { legalValues.append("'"); }}

    return legalValues.toString(); }

  public int hashCode() { return comparator.hashCode(); }
  Comparator getComparator() { return comparator; }

  public boolean equals(final Object that) {
    boolean equals = false;

    if (that instanceof MultiUniqueConstraint) {
      final MultiUniqueConstraint other = (MultiUniqueConstraint)that;
      // Equal when type and comparator match, or when that is a ConstraintGroup holding one
      // constraint that this equals.
      equals = this.getType() == other.getType() && comparator.equals(other.comparator); }
    else if (that instanceof ConstraintGroup) {
      final ConstraintGroup other = (ConstraintGroup)that;
      if ((equals = other.constraints.size() == 1) == true) { equals = equals(other.constraints.get(0)); }}
    return equals;
  }

  Object cloneAsNeeded(final boolean cardinality) { throw new IllegalStateException("MultiUniqueConstraints constraints cannot be cloned."); }
  public boolean forStructured() { return false; }
  public boolean forScalar() { return true; }
  boolean isType() { return false; }
  boolean isUnique() { return true; }
  public boolean canBeAppliedToMultipleParams() { return true; }
  boolean isStateful() { return true; }
  boolean isIndependent() { return true; }
  boolean isSatisfied() { return true; }


  private Set values;
  private Comparator comparator;
}
