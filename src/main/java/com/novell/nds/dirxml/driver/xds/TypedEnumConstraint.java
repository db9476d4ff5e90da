/*
 * Restricts a scalar parameter to a fixed set of values of one data type, or excludes it from that
 * set once setNOT is called. The values are kept in a TreeSet ordered by the type's comparator, so
 * membership is decided by that comparator rather than by equals. Each value's type is checked
 * when it is added. The first hashCode call invokes setConstant, and add and setNOT both pass
 * through checkConstant.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class TypedEnumConstraint extends Constraint
{
   private Set values;
   private Comparator comparator;
   private int hashCode;
   private boolean hashCodeSet;
   private boolean caseInsensitive;

   /**
    * Order matters here: the type must be set before the comparator that is tested against it. The
    * comparator must be set before the case flag and the TreeSet, since both depend on it.
    */
   public TypedEnumConstraint(DataType type, Comparator valuesComparator)
   {
      Lib.CheckParam(type, "someType");
      setType(type);
      setComparator(valuesComparator);
      setCaseInsensitive();
      setValues();
      addConstraint(this);
   }



   protected void setType(DataType someType)
   {
      if (someType == DataType.STRUCT)
         throw new IllegalArgumentException("Type struct is not supported.");
      if (someType == DataType.ANY)
         throw new IllegalArgumentException("Type any is not supported.");
      super.setType(someType);
   }



   public void setNOT()
   {
      checkConstant();
      not = true;
   }



   private void setValues()
   {
      values = new TreeSet(comparator);
   }



   void setComparator(Comparator valuesComparator)
   {
      Comparator comp = valuesComparator;
      // A null comparator falls back to the default one for the type. Either way it must pass
      // Comparators.TestArgs for that type, or construction throws.
      if (comp == null)
         comp = Maps.GetComparator(getType());
      if (!Comparators.TestArgs(comp, getType()))
      {
         throw new IllegalArgumentException("Passed comparator does not accept arguments of type '"
           + getType().getJavaClass().getName() + "'.");
      }
      comparator = comp;
   }



   private void setCaseInsensitive()
   {
      // Probes the comparator with "c" and "C". If they compare equal, the set is
      // case-insensitive, and hashCode upper-cases the listed values to stay consistent with that
      // equality.
      if (DataType.IsStringType(getType()))
         caseInsensitive = (comparator.compare("c", "C") == 0);
      else
         caseInsensitive = true; // This shouldn't matter.
   }



   public void add(Object value)
   {
      checkConstant();
      if (value == null)
         return;
      // Maps.GetType maps the value's Java class to a DataType. Unmapped classes and types
      // incompatible with this constraint's type throw, while null values are silently skipped.
      DataType valueType = Maps.GetType(value.getClass());
      if (valueType == null)
         throw new IllegalArgumentException("Values of type '" +value.getClass().getName() + "' are not supported.");
      if (!getType().isCompatibleImpl(valueType))
         throw new IllegalArgumentException("Value type mismatch.  Values of type '" +valueType +
           "' cannot be added to constraints of type " + getType() + "'.");
      // A value the comparator finds equal to one already present is dropped by the TreeSet.
      values.add(value);
   }



   public void add(Collection valuesList)
   {
      checkConstant();
      // Each element goes through add(Object), so a bad element throws after the earlier elements
      // were already added.
      if (valuesList == null || valuesList.isEmpty())
        return;
      Iterator it = valuesList.iterator();
      for (; it.hasNext(); )
         add(it.next());
   }



   boolean isValidValue(Parameter param, Object value, Object[] newValue)
   {
      if (value == null)
         return true;
      // The not flag inverts the result: with the set {"a","b"}, "a" passes normally but fails
      // after setNOT. Null values always pass.
      return isValid(value, not);

   }



   private boolean isValid(Object value, boolean result)
   {
      return (values.contains(value)? !result : result);
   }



   String getLegalValues()
   {
      // Builds a comma-separated list in comparator order and quotes each value for string types,
      // e.g. 'a', 'b'. The counter c only records whether a separator is needed.
      StringBuffer s = new StringBuffer(values.size() * 16);
      int c = 0;
      Object val;
      Iterator it = values.iterator();
      for (; it.hasNext(); c++)
      {
         val = it.next();
         if (c == 0)
            c = 1;
         else
            s.append(", ");
         if (DataType.IsStringType(getType()))
            s.append("'");
         s.append(val);
         if (DataType.IsStringType(getType()))
            s.append("'");

      }
      return s.toString();
   }


   public int hashCode()
   {
      if (hashCodeSet)
         return hashCode;
      String legalVals = getLegalValues();
      if (caseInsensitive)
         legalVals = legalVals.toUpperCase();
      // Computing the hash calls setConstant and caches the result, so the hash is computed only
      // once.
      setConstant();
      hashCodeSet = true;
      hashCode = legalVals.hashCode();
      return hashCode;
   }



   public boolean equals(Object obj)
   {
      boolean eq = false;
      if (obj instanceof TypedEnumConstraint)
      {
         TypedEnumConstraint tec = (TypedEnumConstraint)obj;
         // Two instances match when their comparators are equal and their listed values compare
         // equal under this comparator. A ConstraintGroup matches only when it wraps exactly one
         // equal constraint.
         eq = comparator.equals(tec.comparator) &&
         comparator.compare(getLegalValues(),tec.getLegalValues()) == XDS.EQUAL;
      }
      else if (obj instanceof ConstraintGroup)
      {
         ConstraintGroup cg = (ConstraintGroup)obj;
         eq = cg.constraints.size() == 1;
         if (eq)
            eq = equals(cg.constraints.get(0));
      }
      return eq;
   }



   Object cloneAsNeeded(boolean stateful)
   {
      // Returns itself because validation never changes its state.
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
