/*
 * Orders two values as longs, parsing Strings and reading Numbers; the same reference gives 0 and
 * null cases go to Comparators. All instances are equal.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

final class LongComparator implements Comparator {

  public int compare(final Object A, final Object B) {
    if (A == B) { return 0; }
    else if (Comparators.AreNull(A,B)) { return Comparators.CompareNulls(A,B); }
    else {
      final long a;
      final long b;

      // An unparseable string gives -1 whether it is A or B.
      try {
        if (Comparators.IsString(A)) { a = Long.parseLong((String)A); }
        else { a = ((Number)A).longValue(); }
        if (Comparators.IsString(B)) { b = Long.parseLong((String)B); }
        else { b = ((Number)B).longValue(); }

        return (a < b) ? -1 : (a > b) ? 1 : 0; }

      // -- unparseable string

      catch (IllegalArgumentException e) { return -1; }}
  }

  public int hashCode() { return getClass().getName().hashCode(); }
  public boolean equals(final Object that) { return (that == null) ? false : getClass() == that.getClass(); }
}
