package com.novell.nds.dirxml.driver.xds;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A <code>DynamicEnumConstraint</code> constrains a parameter to the values of one or more
 * other parameters.<p>Parameters constrained in this way are only satisfied when each of
 * their values is also a value of one of the referenced parameters.<p>
 */

public final class DynamicEnumConstraint extends Constraint {

    //
    // Class Variables
    //

    // OBJECT VARIABLES

    Set enumParams = new HashSet();

    //
    // Constructors
    //

    /**
     * Creates a <code>DynamicEnumConstraint</code> that enumeratively constrains a referencing <code>Parameter</code>
     * to the values of all <code>Parameter</code> objects returned by a specified <code>Collection</code>
     *
     * @param params a non-<code>null</code>, non-empty <code>Collection</code> of one or more scalar
     *               <code>Parameter</code> objects; <code>null</code> entries are skipped.
     * @throws IllegalArgumentException if one or more of the following is true: the <code>Collection</code>
     *         assigned to the <code>params</code> parameter is empty, any parameter in the <code>Collection</code>
     *         is structured, or the data types of the included parameters are not compatible.
     */

    public DynamicEnumConstraint(Collection params) {

        // Rejects a null collection before anything else reads it.
        Lib.CheckParam(params, "params");

        // Validation runs before addConstraint, so a collection that fails these checks never
        // leaves a registered constraint behind.
        this.setEnumParams(params);

        // NOTE - Hookup deferred until checks complete

        this.addConstraint(this);

        return;

    }

    //
    // Public Methods
    //

    /**
     * From the <code>Constraint</code> class, permits a scalar constraint
     * to be inverted such that the constraint is only satisfied if the parameter
     * value is not included in any of the enumerative values cited by the constraint.</p>
     */

    public void setNOT() {

        // Once hashCode has called setConstant, this guard keeps the inversion from changing the
        // hash or equality of a constraint already in use.
        this.checkConstant();

        this.not = true;

        return;

    }

    //
    // Private Methods
    //

    private void setEnumParams(Collection params) {

        // Only an empty collection is rejected here. If every entry is null, no parameter is kept
        // and the type stays DataType.ANY.
        if ( params.isEmpty() ) throw new IllegalArgumentException("At least one parameter must be specified.");

        // ANY marks "no type fixed yet". The first non-null parameter fixes the type, and every
        // later parameter is checked against that first type, not against its neighbour.
        DataType type = DataType.ANY;

        for(Iterator iter = params.iterator(); iter.hasNext();) {

            Parameter param = (Parameter) iter.next();

            if ( null == param ) continue;

            // Structured parameters have no flat value list to match against, so only scalars are
            // accepted.
            if ( param.isStructured() ) throw new IllegalArgumentException("Only scalar parameters can be specified.");

            if ( type == DataType.ANY ) {

                type = param.getDataType();

            } else {

                DataType paramType = param.getDataType();

                if ( ! type.isCompatibleImpl(paramType) )
                    throw new IllegalArgumentException("Data type mismatch.  Parameters providing values for " +
                                                       "an enumerative constraints must be type compatible.  " +
                                                       "Parameter " + param.getParamInfo() + " of type " + "'" + paramType + "'" + " violates " +
                                                       "this principle.");

            }

            // The set holds each parameter once, so a parameter listed twice counts once.
            this.enumParams.add(param);

        }

        this.setType(type);

        return;

    }

    void register(Parameter param) {

        // A parameter whose values this constraint enumerates cannot be constrained by it.
        if ( this.enumParams.contains(param) )
            throw new IllegalArgumentException("This constraint cannot be applied to a parameter it also contains.");

        super.register(param);

        return;

    }

    //
    // Protected Overridden Methods
    //

    boolean isValidValue(Parameter param, Object value, Object out[] ) {

        // Values are checked against the referenced parameters in isSatisfied()

        return true;

    }

    Collection getParameters() {

        // This is the live set, not a copy.
        return this.enumParams;

    }

    String getLegalValues() {

        boolean first = true;
        StringBuffer b = new StringBuffer();

        // Flattens the current values of every referenced parameter into one comma-separated list.
        // String-typed values are quoted, so a string parameter with x and y gives "'x', 'y'". The
        // order follows HashSet iteration and is not fixed.
        for(Iterator iter = this.enumParams.iterator(); iter.hasNext();) {

            Parameter param = (Parameter) iter.next();

            for(Iterator iter2 = param.toList().iterator(); iter2.hasNext();) {

                if ( first ) {

                    first = false;

                } else {

                    b.append(", ");

                }

                boolean stringType = DataType.IsStringType(param.getType());

                if ( stringType ) b.append("'");

                b.append(iter2.next());
                
                if ( stringType ) b.append("'");

            }

        }

        return b.toString();

    }

    boolean contains(Parameter param) {

        return this.enumParams.contains(param);

    }

    /**
     * From the Object class, returns the hash code value
     * for this constraint, the sum of the hash codes of the referenced parameters.<p>
     */

    public int hashCode() {

        // Computing the hash freezes the constraint, so the hash cannot drift while it is stored
        // in a hashed collection.
        this.setConstant();

        int hashCode = 0;

        // A plain sum does not depend on iteration order, which matches the unordered set that
        // equals compares. Overflow wraps silently.
        for(Iterator iter = enumParams.iterator(); iter.hasNext();) {

            hashCode += ((Parameter)iter.next()).hashCode();

        }

        return hashCode;

    }

    /**
     * From the Object class, method overridden for the sake of
     * completeness.
     *
     * @return <code>true</code> if passed <code>DynamicEnumConstraint</code> object
     *         has the same logical content as this object.
     */

    public boolean equals(Object obj) {

        boolean equals = false;

        if ( obj instanceof DynamicEnumConstraint ) {

            DynamicEnumConstraint constraint = (DynamicEnumConstraint)obj;

            // The sets hold no duplicates, so equal size plus full containment means the two sets
            // are equal.
            equals = (this.enumParams.size() == constraint.enumParams.size());

            if ( equals ) {

                for(Iterator iter = this.enumParams.iterator(); iter.hasNext();) {

                    if ( ! constraint.contains((Parameter)iter.next() ) ) {

                        equals = false; break;

                    }

                }

            }

        } else if ( obj instanceof ConstraintGroup ) {

            // A group holding exactly one constraint is treated as equal to that constraint.
            ConstraintGroup group = (ConstraintGroup)obj;

            equals = (group.constraints.size() == 1);  // Paranoid

            if ( equals ) {

                equals = this.equals(group.constraints.get(0));

            }

        }

        return equals;

    }

    //
    // Package-Level Instance Method Implementations of Abstract Methods
    //

    Object cloneAsNeeded(boolean paramRefsOnly) {

        // Shared rather than copied: the referenced parameters are compared by reference.
        return this;

    }

    public boolean forStructured() {

        return false;

    }

    public boolean forScalar() {

        return true;

    }

    boolean isType() {

        return false;

    }

    public boolean canBeAppliedToMultipleParams() {

        // Only one constrained parameter is supported, because isSatisfied reads just the first
        // registered parameter.
        return false;

    }

    boolean isStateful() {

        return true; // Depends on the current values of the referenced parameters

    }

    boolean isIndependent() {

        return false; // The operation of this constraint implies the collection of referenced values

    }

    boolean isSatisfied() {

        // Every value of the constrained parameter must be a value of some referenced parameter

        boolean satisfied = true;

        // At least one parameter must be registered, or iterator().next() throws
        // NoSuchElementException. A constrained parameter with no values counts as satisfied,
        // before any inversion.
        Iterator outer = ((Parameter) this.registeredParams.iterator().next()).toList().iterator();

        outer:
        while(outer.hasNext() && satisfied) {

            Object value = outer.next();

            for(Iterator iter2 = this.enumParams.iterator(); iter2.hasNext();) {

                // A match in any referenced parameter moves on to the next constrained value.
                // Falling out of this loop means the value matched nowhere.
                if ( ((Parameter)iter2.next()).hasValue(value) )
                    continue outer;

            }

            satisfied = false; break;

        }


        // setNOT flips the result, so it is satisfied only when some value matches none of the
        // referenced parameters.
        return this.not ? ! satisfied : satisfied;

    }

}
