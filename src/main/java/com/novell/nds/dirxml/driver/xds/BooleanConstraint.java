/*
 * Validates scalar values as booleans and converts them. A value that is neither null nor a
 * Boolean is matched first against a fixed TRUE group, then against a fixed FALSE group, and the
 * matching Boolean is written into rc[0]. Both groups are built once in the static block and then
 * frozen. Every BooleanConstraint compares equal, so the single shared BOOLEAN instance serves all
 * parameters.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.xds.util.Java;

final class BooleanConstraint extends Constraint
{
	public static final BooleanConstraint BOOLEAN = new BooleanConstraint();

	private static final ConstraintGroup TRUE, FALSE;

	static
	{
		final boolean existsFindRE = Java.isJRE(1, 4);
		
		/* True & False are mutually exclusive. */
		{
			// Both groups keep the default OR operator, so one matching member is enough. The
			// regular-expression members are added only when Java.isJRE(1, 4) returns true.
			ConstraintGroup cg = new ConstraintGroup();
			EnumConstraint ec = new EnumConstraint();
			
			ec.addLiterals(new String[] { "y", "yes", "t", "true", "on" });

			cg.add(ec);
			cg.add(new RangeConstraint(1L, 1L));

			if (existsFindRE)
			{
				cg.add(Lib_1_4.newCaseInsensitiveRegExConstraint("t.*"));
				cg.add(Lib_1_4.newCaseInsensitiveRegExConstraint("y.*"));
			}
			
			cg.setConstant();
			TRUE = cg;
		}

		{
			ConstraintGroup cg = new ConstraintGroup();
			EnumConstraint ec = new EnumConstraint();

			ec.addLiterals(new String[] { "n", "no", "f", "false", "off" });

			cg.add(ec);

			RangeConstraint rc = new RangeConstraint(1L, 1L);
			// Negation is set before the add below, because add marks the constraint constant and
			// the base setNOT throws once a constraint is constant.
			rc.setNOT();
			
			/* Don't allow the value 1 here. */
			cg.add(rc);

			if (existsFindRE)
			{
				cg.add(Lib_1_4.newCaseInsensitiveRegExConstraint("f.*"));
				cg.add(Lib_1_4.newCaseInsensitiveRegExConstraint("n.*"));
			}
			
			cg.setConstant();
			FALSE = cg;
		}
		
		BOOLEAN.setConstant();
	}

	/**
	 * Constructor
	 */
	BooleanConstraint()
	{
		setOperator(LogicalOp.AND);
	}

	boolean isTrue(final Parameter param, final Object obj, final Object[] rc)
	{
		return TRUE.isValidValue(param, obj, rc);
	}

	boolean isFalse(final Parameter param, final Object obj, final Object[] rc)
	{
		return FALSE.isValidValue(param, obj, rc);
	}

	@Override
	boolean isValidValue(final Parameter param, final Object obj, final Object[] rc)
	{
		boolean result = true;
		// Null and Boolean values pass unchanged and leave rc[0] untouched. TRUE is checked before
		// FALSE, so a value matching both becomes Boolean.TRUE; e.g. "yes" is one of the TRUE
		// literals, so rc[0] is set to Boolean.TRUE.
		if (obj != null && !(obj instanceof Boolean))
		{
			if (isTrue(param, obj, rc)) rc[0] = Boolean.TRUE;
			else if (isFalse(param, obj, rc)) rc[0] = Boolean.FALSE;
			else result = false;
		}
		return result;
	}

	@Override
	String getLegalValues()
	{
		StringBuffer sb = new StringBuffer(64);
	
		sb.append(TRUE.getLegalValues()).append(", ").append(FALSE.getLegalValues());

		return sb.toString();
	}

	@Override
	public int hashCode()
	{
		return getClass().getName().hashCode();
	}

	/**
	 * Equality by class alone makes every instance equal, so a ConstraintGroup treats a second
	 * BooleanConstraint as a duplicate and skips it.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else
		{
			return (getClass() == obj.getClass());
		}
	}

	@Override
	public boolean forStructured() { return (false); }
	@Override
	public boolean forScalar() { return (true); }
	@Override
	boolean isType() { return (true); }
	@Override
	public boolean canBeAppliedToMultipleParams() { return true; }
	@Override
	boolean isIndependent() { return true; }
	@Override
	boolean isStateful() { return (false); }
	@Override
	boolean isSatisfied() { return (true); }
	@Override
	Object cloneAsNeeded(boolean copy) { return this; }
}
