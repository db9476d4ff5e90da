/*
 * Integer type constraint that accepts null, Integer and Short values, and otherwise parses the
 * value's trimmed text as an int; converted values are handed back through slot 0 of the out
 * array. It keeps no state, so cloneAsNeeded returns the same instance and any two instances
 * compare equal.
 */
package com.novell.nds.dirxml.driver.xds;

final class IntConstraint extends Constraint {

    IntConstraint() { setOperator(LogicalOp.AND); }

	/**
	 * Integer input passes without writing slot 0. " 42 " is trimmed and stored as Integer 42.
	 * "4.2" makes the Integer constructor throw NumberFormatException, so the method returns false
	 * and slot 0 is left unchanged.
	 */
	boolean isValidValue(Parameter p, Object value, Object[] valueOutArray) {
		boolean valid = true;
		if( value == null )
			return valid;
		if( value.getClass() == Integer.class)
			return valid;
		if( value.getClass() == Short.class) {
			valueOutArray[0] = new Integer(((Short)value).intValue());
			return valid;
		}
		try {
			String valueString = value.toString();
			if( valueString == null ) {
				valid = false;
				valueOutArray[0] = null;
			}
			else
				valueOutArray[0] = new Integer(valueString.trim());
		}catch (java.lang.NumberFormatException e) {
			valid = false;
		}

		return valid;
	}

	String getLegalValues() { return "-2147483648...2147483647"; }

	boolean isSatisfied() { return true; }

	boolean isStateful() { return false; }

	public boolean forScalar() { return true; }

	public boolean forStructured() { return false; }

	public boolean canBeAppliedToMultipleParams() { return true; }

	Object cloneAsNeeded(boolean is_validating) { return this; }

	boolean isType() { return true; }

	boolean isIndependent() { return true; }

	public int hashCode() { return getClass().getName().hashCode(); }

	public boolean equals(Object o) { 
		return o == null ? false : getClass() == o.getClass();
	}
}
