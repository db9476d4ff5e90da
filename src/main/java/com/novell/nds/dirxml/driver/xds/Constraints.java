package com.novell.nds.dirxml.driver.xds;

// Constraint collection publicly accessible constraints.
//
public class Constraints
{
	/// @required: parameter can not be NULL.

	public static final Constraint REQUIRED = RequiredConstraint.REQUIRED;

	/// @multi-value: parameter can be an array.

	public static final Constraint MULTI_VALUE = MultiValueConstraint.MULTI_VALUE;

	/// Range constraint.

	public static final Constraint POSITIVE_WHOLE_NUMBER = RangeConstraint.POSITIVE;
	/**
	 * Same shared instance as RangeConstraint.NON_NEGATIVE.
	 */
	public static final Constraint NONNEGATIVE_WHOLE_NUMBER = RangeConstraint.NON_NEGATIVE;
	/**
	 * Same shared instance as RangeConstraint.NEGATIVE.
	 */
	public static final Constraint NEGATIVE_WHOLE_NUMBER = RangeConstraint.NEGATIVE;

	/// Miscellaneous Constraints...

	/*package*/static final Constraint SHORT = new ShortConstraint();
	/*package*/static final Constraint INT = new IntConstraint();
	/*package*/static final Constraint LONG = new LongConstraint();
	/*package*/static final Constraint FLOAT = new FloatConstraint();
	/*package*/static final Constraint DOUBLE = new DoubleConstraint();
	/*package*/static final Constraint BOOLEAN = BooleanConstraint.BOOLEAN;
	/*package*/static final Constraint CHAR = new CharConstraint();
	/*package*/static final Constraint STRING = new StringConstraint();
	/*package*/static final Constraint TRIMMED_STRING = new TrimmedStringConstraint();
}
