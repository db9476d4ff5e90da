/*
 * Comparator that orders values by their string forms with case taken into account. Identical
 * references give 0, and nulls are handed to Comparators.CompareNulls.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

final class StringSensitiveComparator
  implements Comparator
{

  public int compare(Object object1, Object object2)
  {
    if (object1 == object2)
      return 0;
    if (Comparators.AreNull(object1, object2))
      return Comparators.CompareNulls(object1, object2);
    String value1 = Comparators.IsString(object1) ? (String) object1
                                                  : object1.toString();
    String value2 = Comparators.IsString(object2) ? (String) object2
                                                  : object2.toString();
    // String.compareTo may return any magnitude, such as -2 for "a" against "c", so the result
    // passes through Lib.NormalizeCompare before it is returned.
    return Lib.NormalizeCompare(value1.compareTo(value2));
  }


  public int hashCode()
  {
    return getClass().getName().hashCode();
  }

  public boolean equals(Object object)
  {
    return object == null ? false : getClass() == object.getClass();
  }
}
