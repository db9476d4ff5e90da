package com.novell.nds.dirxml.driver.xds;

final class FloatConstraint extends Constraint {

    //
    // Constructors and Methods
    //

    FloatConstraint() {

        // Uses the AND operator.
        this.setOperator(LogicalOp.AND);

        return;

    }

    //
    // Protected Area Overridden Abstract Methods
    //

    boolean isValidValue(Parameter container, Object user, Object results[] ) {

        boolean good = true;

        // Non-Float values are parsed and the converted value handed back in results[0]

        if ( user != null && user.getClass() != Float.class ) {

            try {

                String self = user.toString();

                if ( self == null ) {

                    good = false;

                    results[0] = null;

                } else {

                    results[0] = new Float(self.trim());

                }

            } catch ( NumberFormatException nfe ) {

                // On a parse failure, results[0] keeps its previous content.
                good = false;

            }

        }

        return good;

    }

    //
    // Overridden Methods
    //

    String getLegalValues() {

        // These bounds are Float.MIN_VALUE and Float.MAX_VALUE written as text.
        return "1.4E-45...3.4028235E38";

    }

    /**
     * From the Object class, returns the hash code value
     * for this constraint, derived from its class name.<p>
     */

    public int hashCode() {

        // Hashing by class name matches equals, which compares by class alone.
        return this.getClass().getName().hashCode();

    }

    /**
     * Returns <code>true</code> when the specified object is of
     * the same type as this object.
     */

    public boolean equals(Object param) {

        if ( param == null ) return false;  // Defensive

        return this.getClass() == param.getClass();

    }

    //
    // Package-Level Instance Method Implementations of Abstract Methods
    //

    Object cloneAsNeeded(boolean paramRefsOnly) {

        // Shared rather than copied, since the constraint holds no instance state.
        return this;

    }

    public boolean forStructured() {

        return false;

    }

    public boolean forScalar() {

        return true;

    }

    boolean isType() {

        return true;

    }

    public boolean canBeAppliedToMultipleParams() {

        return true;

    }

    boolean isStateful() {

        return false; // Has no instance-associated state

    }

    boolean isIndependent() {

        return true; // Stateless

    }

    boolean isSatisfied() { return true; } // Stateless

}
