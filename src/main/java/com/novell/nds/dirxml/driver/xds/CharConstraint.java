package com.novell.nds.dirxml.driver.xds;

final class CharConstraint extends Constraint
{
	/**
	 * Constructor
	 */
	CharConstraint()
	{
		setOperator(LogicalOp.AND);
	}

	@Override
	boolean isValidValue(final Parameter param, final Object obj, final Object[] rc)
	{
		boolean result = true;
		
		if (obj != null)
		{
			if (obj.getClass() == Character.class)
			{
				/* Nothing to do, no conversion required. */
			}
			else
			{
				final String str = obj.toString();

				if (str != null && str.length() == 1)
				{
					final char ch = str.charAt(0);

					rc[0] = new Character(ch);
				}
				else
				{
					result = false;
					rc[0] = null;
				}
			}
		}	
		
		return (result);
	}

	@Override
	String getLegalValues()
	{
		return "\u0000...\uffff";
	}

	@Override
	public int hashCode()
	{
		return getClass().getName().hashCode();
	}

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
