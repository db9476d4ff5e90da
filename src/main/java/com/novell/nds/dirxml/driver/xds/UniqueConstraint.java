/*
 * Rejects any scalar value this constraint has already seen. It adds each non-null value to a
 * TreeSet ordered by the type's comparator and fails when the value is already present. Because
 * the set grows across calls, the constraint is stateful and cannot be applied to several
 * parameters. cloneAsNeeded gives a fresh empty set when stateful is false.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class UniqueConstraint extends Constraint
{
   private Comparator comparator;
   private Set values;

   /**
    * Both constructors run the same sequence. The comparator must be set after the type it is
    * tested against and before the TreeSet that uses it.
    */
   public UniqueConstraint(DataType someType, Comparator valuesComparator)
   {
      Lib.CheckParam(someType, "someType");
      setType(someType);
      setComparator(valuesComparator);
      setValues();
      setNOT();
      setOperator(LogicalOp.AND);
      addConstraint(this);
   }



   public UniqueConstraint(DataType someType)
   {
      Lib.CheckParam(someType, "someType");
      setType(someType);
      // Passing null selects the type's default comparator from Maps.
      setComparator(null);
      setValues();
      setNOT();
      setOperator(LogicalOp.AND);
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



   private void setValues()
   {
      values = new TreeSet(comparator);
   }



   private void setComparator(Comparator valuesComparator)
   {
      Comparator comp = valuesComparator;
      if (comp == null)
         comp = Maps.GetComparator(getType());
      if (!Comparators.TestArgs(comp, getType()))
      {
         throw new IllegalArgumentException("Passed comparator does not accept arguments of type '"
           + getType().getJavaClass().getName() + "'.");
      }
      comparator = comp;
   }



   boolean isUnique()
   {
      return true;
   }



   boolean isValidValue(Parameter param, Object value, Object[] newValue)
   {
      if (value == null)
         return true;

      // TreeSet.add returns false when the comparator finds an equal element. For example, with a
      // case-insensitive comparator, "Bob" fails after "bob". A rejected value is not stored a
      // second time.
      if (values.add(value)) // Attempt to add item and determine if it is already in the set.
         return true;
      else
         return false;
   }



   String getLegalValues()
   {
      // Lists the values collected so far, quoted for string types, or returns an empty string
      // when none were seen.
      if (values.isEmpty())
         return "";

      StringBuffer s = new StringBuffer(values.size() * 16);
      boolean first = true;
      Object val;
      Iterator it = values.iterator();
      for (; it.hasNext();)
      {
         val = it.next();
         if (first)
            first = false;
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
      // The hash uses only the comparator, matching equals, which compares type and comparator and
      // ignores the collected values.
      return comparator.hashCode();
   }



   Comparator getComparator()
   {
      return comparator;
   }

   public boolean equals(Object obj)
   {
      boolean eq = false;
      if (obj instanceof UniqueConstraint)
      {
         UniqueConstraint uc = (UniqueConstraint)obj;
         eq = getType() == uc.getType() &&
           comparator.equals(uc.comparator);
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
      // Given false, returns a new constraint with the same type and comparator and an empty value
      // set. Given true, returns this instance with its collected values.
      return (stateful? this : new UniqueConstraint(getType(), comparator));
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
      return false;
   }



   boolean isStateful()
   {
      return true;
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
