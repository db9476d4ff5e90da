package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

final class BooleanComparator implements Comparator<Object> {
  
  @Override
  public int compare(final Object object1, final Object object2) {
    // Same instance, including two nulls, compares equal before any cast is tried.
    if (object1 == object2) {
      return 0;
    }
    // A null sorts as less than the other value, whichever side it is on.
    if (Comparators.AreNull(object1, object2)) {
      return Comparators.CompareNulls(object1, object2);
    }
    try {
      final Boolean booleanObj1 = (Boolean) object1;
      if (booleanObj1.equals((Boolean) object2)) {
        return 0;
      }
      // True orders after false, so false sorts first.
      return booleanObj1 ? 1 : -1;
    } catch (final ClassCastException ex) {
      // Do nothing;
    }
    // Anything that is not a Boolean sorts as less than the other value.
    return -1;
  }
  
  @Override
  public int hashCode() {
    // Stateless, so every instance hashes alike and equals any other of this class.
    return getClass().getName().hashCode();
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (obj == null) {
      return false;
    }
    return (getClass() == obj.getClass());
  }
  
}
