/*
 * Combines independent constraints under one operator. With AND a value must pass every child in
 * insertion order; with OR it must pass one; an empty group accepts any value under either
 * operator. Children are kept in an ordered list for evaluation and in a set that screens out
 * equal duplicates. Freezing or hashing the group makes it and its children constant. Type,
 * statefulness and scalar or structured queries fold the children's answers.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConstraintGroup extends Constraint
{
	/**
	 * Mirrors constraints for duplicate checks by equals and hashCode. It stays the shared empty
	 * set until the first accepted add replaces it.
	 */
	private Set constraintSet;

	/**
	 * Constructor
	 */
	public ConstraintGroup()
	{
		isGroup = true;
		constraintSet = Collections.EMPTY_SET;
	}

	/**
	 * Constructor
	 */
	private ConstraintGroup(ConstraintGroup orig, boolean copy)
	{
		// Copies the flags, clones each child with cloneAsNeeded, and re-freezes the clones when
		// the original was constant; children whose cloneAsNeeded returns themselves stay shared.
		isGroup = true;
		constant = orig.constant;
		groupOp = orig.groupOp;
		not = orig.not;
		required = orig.required;

		constraintSet = new HashSet(orig.constraintSet.size());
		constraints = new ArrayList(orig.constraints.size());

		for (Iterator iter = orig.constraints.iterator(); iter.hasNext(); )
		{
			Constraint orig_cs = (Constraint) iter.next();
			Constraint cs = (Constraint) orig_cs.cloneAsNeeded(copy);

			if (orig.constant)
			{
				cs.setConstant();
			}

			constraints.add(cs);
			constraintSet.add(cs);
		}
	}

	public void setNOT()
	{
		checkConstant();
		not = true;
	}

	void setConstant()
	{
		this.constant = true;

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			cs.setConstant();
		}
	}

	public boolean forStructured()
	{
		// True only when every child supports structured values; an empty group gives true.
		boolean result = true;

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			result &= cs.forStructured();

			if (!result) break;
		}

		return result;
	}

	public boolean forScalar()
	{
		boolean result = true;

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			result &= cs.forScalar();

			if (!result) break;
		}

		return result;
	}

	public void setOperator(LogicalOp op)
	{
		checkConstant();

		// A null operator is ignored, but a constant group throws before that check.
		if (op != null)
		{
			groupOp = op;
		}
	}

	public void add(Constraint cs)
	{
		// Null is ignored and dependent constraints are rejected. A required child makes the whole
		// group required, which throws if the group is already constant. The child is frozen even
		// when it proves to be a duplicate and is not added.
		if (cs == null)
		{
			return;
		}
		else if (cs.isDependent())
		{
			throw new IllegalArgumentException("Grouping of dependent constraints is not supported.");
		}
		else if (cs.isRequired())
		{
			setRequired();
		}

		cs.setConstant();

		if (!constraintSet.contains(cs))
		{
			addConstraint(cs);

			if (constraintSet.isEmpty())
			{
				constraintSet = new HashSet();
			}

			constraintSet.add(cs);
		}
	}

	boolean isValidValue(Parameter param, Object obj, Object[] rc)
	{
		// AND stops at the first failing child and OR at the first passing one, so later children
		// may never run or write rc.
		if (groupOp == LogicalOp.AND)
		{
			return applyANDGroup(param, obj, rc);
		}
		else if (groupOp == LogicalOp.OR)
		{
			return applyORGroup(param, obj, rc);
		}
		else
		{
			throw new RuntimeException("Broken IF-ELSE statement.");
		}
	}

	String getLegalValues()
	{
		// A single child returns its bare legal values, without its brackets or NOT prefix.
		// Several children are rendered with their toString, joined by groupOp.toString() and
		// wrapped in parentheses; e.g. children with legal values x and y give ([x] OP [y]).
		int size = constraints.size();

		if (size == 0)
		{
			return "";
		}
		else if (size == 1)
		{
			return ((Constraint) constraints.get(0)).getLegalValues();
		}
		else
		{
			int pos = 1;
			StringBuffer legalValues = new StringBuffer(32*size);

			legalValues.append("(");
			for (Iterator iter = constraints.iterator(); iter.hasNext(); )
			{
				Constraint cs = (Constraint) iter.next();

				legalValues.append(cs.toString());

				if (pos++ < size)
				{
					legalValues.append(" ").append(groupOp.toString()).append(" ");
				}
			}
			legalValues.append(")");

			return legalValues.toString();
		}
	}

	private boolean applyANDGroup(Parameter param, Object obj, Object[] rc)
	{
		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			if (!cs.isValidValue(param, obj, rc))
			{
				return false;
			}
		}

		return true;
	}

	private boolean applyORGroup(Parameter param, Object obj, Object[] rc)
	{
		if (constraints.isEmpty()) // allow all values
		{
			return true;
		}

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			if (cs.isValidValue(param, obj, rc))
			{
				return true;
			}
		}

		return false;
	}

	private int hashCode;
	private boolean hashCodeSet;

	/**
	 * The sum of child hashes does not depend on order, matching OR equality. Computing it freezes
	 * the group, so later changes cannot invalidate the cached value.
	 */
	public int hashCode()
	{
		if (hashCodeSet) return hashCode;

		// sum of hashCodes of all the constraints..

		hashCode = 0;

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			hashCode += cs.hashCode();
		}

		setConstant();
		hashCodeSet = true;

		return hashCode;
	}

	public boolean equals(Object obj)
	{
		// Child counts must match, and operators must match only with two or more children. OR
		// needs each child of this group in the other in any order, while AND needs equal children
		// position by position; e.g. OR groups [a, b] and [b, a] are equal, but AND groups with
		// those children are not.
		boolean result = false;
		
		if (obj instanceof Constraint)
		{
			Constraint cs = (Constraint) obj;

			result = (constraints.size() == cs.constraints.size());

			if (result)
			{
				if (constraints.size() > 1)
				{
					result = (groupOp == cs.groupOp);
				}

				if (result)
				{
					if (groupOp == LogicalOp.OR)
					{
						for (Iterator iter1 = constraints.iterator(); iter1.hasNext(); )
						{
							Object obj1 = iter1.next();

							if (cs.constraints.contains(obj1) == false)
							{
								result = false;
									
								break;
							}
						}
					}
					else if (groupOp == LogicalOp.AND)
					{
						for (Iterator iter1 = constraints.iterator(),
										  iter2 = cs.constraints.iterator();
									  iter1.hasNext() && iter2.hasNext(); )
						{
							Object obj1 = iter1.next();
							Object obj2 = iter2.next();

							if (!obj1.equals(obj2))
							{
								result = false;
									
								break;
							}
						}
					}
					else
					{
						throw new IllegalStateException("Broken IF-ELSE statement.");
					}
				}
			}
		}

		return result;
	}

	Object cloneAsNeeded(boolean copy)
	{
		return new ConstraintGroup(this, copy);
	}

	boolean isType() { return false; }
	public boolean canBeAppliedToMultipleParams()
	{
		// True if any child can be applied to several parameters; an empty group gives false.
		boolean result = false;

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			result |= cs.canBeAppliedToMultipleParams();

			if (result) break;
		}
		
		return result;
	}
	boolean isStateful()
	{
		boolean result = false;

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			result |= cs.isStateful();

			if (result) break;
		}
		
		return result;
	}
	boolean isIndependent() { return true; }
	boolean isSatisfied() { return true; }
	public List getTypes()
	{
		// Builds a new list of the typed children's types, falling back to [DataType.ANY] when no
		// child is typed.
		List list = new ArrayList(constraints.size());

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();
			
			if (cs.isTyped())
			{
				list.add(cs.getType());
			}
		}

		if (list.isEmpty())
		{
			list.add(DataType.ANY);
		}

		return list;
	}
	boolean isTyped()
	{
		boolean result = false;

		for (Iterator iter = constraints.iterator(); iter.hasNext(); )
		{
			Constraint cs = (Constraint) iter.next();

			result |= cs.isTyped();

			if (result) break;
		}
		
		return result;
	}
}
