/*
 * Comparator that orders values by their string forms while ignoring case, returning the result of
 * Lib.NormalizeCompare. When Comparators.AreNull holds, the nulls are handed to
 * Comparators.CompareNulls.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

final class StringInsensitiveComparator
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
    // Both strings are upper-cased before comparing, so "abc" and "ABC" compare as 0. Non-String
    // values are compared through toString.
    return Lib.NormalizeCompare(value1.toUpperCase().compareTo(value2.toUpperCase()));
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
