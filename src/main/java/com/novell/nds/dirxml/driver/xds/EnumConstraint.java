package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Constrains a String-type parameter to a fixed set of string values.<p>
 *
 * Default comparison for value matching is case-insensitive.  This can be reset so as to
 * perform case-sensitive comparisons by calling <code>setComparator(EnumConstraint.CASE_SENSITIVE)</code>.<p>
 *
 * @see #CASE_SENSITIVE
 * @see #CASE_INSENSITIVE
 */

public final class EnumConstraint extends Constraint {

    //
    // Class Variables
    //

    // Public Areas

    /**
     * <code>Comparator</code> that performs case-sensitive String-object comparisons.<p>
     */

    public static final Comparator CASE_SENSITIVE = Comparators.STRING_SENSITIVE;

    /**
     * <code>Comparator</code> that performs case-insensitive String-object comparisons
     * and the default comparator of an instance of this class.<p>
     */

    public static final Comparator CASE_INSENSITIVE = Comparators.STRING_INSENSITIVE;

    // Constants

    private static final Comparator DEFAULT_COMP = EnumConstraint.CASE_INSENSITIVE;

    // OBJECT VARIABLES

    private List values;

    private Comparator comparator;

    private boolean caseInsensitive;

    // Hash Code Area

    private int hashCode;
    private boolean hashCodeSet;

    //
    // Constructors and Methods
    //

    /**
     * Creates an empty <code>EnumConstraint</code> object.
     */

    public EnumConstraint() {

        this.setValues();

        this.setComparator(DEFAULT_COMP);

        this.addConstraint(this);

        return;

    }

    /**
     * Creates an empty <code>EnumConstraint</code> object that
     * uses the specified comparator during comparisons.
     *
     * @param comparator <code>Comparator</code> object that performs
     * String-type comparisons of this constraint's enumerative values.
     */

    public EnumConstraint(Comparator comparator) {

        Lib.CheckParam(comparator, "someComparator");

        this.setValues();

        this.setComparator(comparator);

        this.addConstraint(this);

        return;

    }

    /**
     * From the <code>Constraint</code> class, permits a scalar constraint
     * to be inverted such that the constraint is only satisfied if the parameter
     * value is not included in any of the enumerative values cited by the constraint.</p>
     */

    public void setNOT() {

        this.checkConstant();

        this.not = true;

        return;

    }

    //
    // Private Methods
    //

    private void setCaseInsensitive() {

        // Probes the comparator with one case pair. The result is used later to upper-case the
        // text that hashCode uses.
        this.caseInsensitive = (this.comparator.compare("c", "C") == 0);

        return;

    }

   /**
    * Creates a <code>LinkedList</code> to hold enumerative values.
    */

    private void setValues() {

        this.values = new LinkedList();

        return;

    }

    //
    // Public Methods
    //

    /**
     * Sets the <code>Comparator</code> to use for enumerative value comparison and
     * re-sorts the values already added.
     *
     * @param comparator Instance of a <code>Comparator</code> object that handles <code>String</code> objects.
     */

    public void setComparator(Comparator comparator) {

        // Mutators are refused once hashCode has frozen the constraint, so the cached hash stays
        // valid.
        this.checkConstant();

        Lib.CheckParam(comparator, "someComparator");

        // Confirms the comparator handles String values before it is stored.
        Comparators.TestArgs(comparator, DataType.STRING);

        this.comparator = comparator;

        // The list must be re-sorted with the new comparator, because binarySearch only works on a
        // list ordered by the same comparator.
        Collections.sort(this.values, this.comparator);

        this.setCaseInsensitive();

        return;

    }

    /**
     * Adds a single string to the collection of string objects comprising the possible enumerative
     * values of this constraint.  Duplicates are ignored.
     *
     * @param literal a <code>String</code> constant to add.
     */

    public void addLiteral(String literal) {

        this.checkConstant();

        this.addValue(literal);

        return;

    }

    private void addValue(String literal) {

        if ( Lib.IsValue(literal) ) {

            // A miss returns -(insertion point) - 1. For example, -3 means insert at index 2,
            // which keeps the list sorted. A hit means a duplicate under the comparator, so with
            // the case-insensitive comparator, "ABC" after "abc" is dropped. Values rejected by
            // Lib.IsValue are skipped.
            int index = Collections.binarySearch(this.values, literal, this.comparator);

            // Insert at the sorted position unless already present

            if ( index < 0 )
                this.values.add(-index - 1, literal);

        }

        return;

    }   

   /**
    * Adds an array of string objects to the collection of string objects
    * comprising the possible enumerative values of this constraint.
    * A <code>null</code> or empty array adds nothing.
    *
    * @param literals array of <code>String</code> objects to add.
    */

    public void addLiterals(String literals[]) {

        this.checkConstant();

        if ( null == literals || literals.length == 0 ) return;

        for(int ii = 0; ii < literals.length; ii++) {

            this.addValue(literals[ii]);

        }

        return;

    }

    boolean isValidValue(Parameter param, Object value, Object out[] ) {

        // A null value passes whether or not the constraint is inverted.
        if ( value == null ) return true;

        return this.isValid(value.toString(), this.not);

    }

    /**
     * Performs a binary search to locate the value submitted by the caller.
     *
     * @param value <code>String</code> value to test against this constraint.
     * 
     * @return whether the value is among the enumerative values, inverted if <code>not</code> is set.
     */

    private boolean isValid(String value, boolean not) {

        // Any index of zero or more means found. The not flag then decides whether "found" means
        // valid.
        return (Collections.binarySearch(this.values, value, this.comparator) > -1) ? ! not : not;

    }

    List getLiterals() {

        // This is the live sorted list, not a copy.
        return this.values;

    }

    String getLegalValues() {

        // The list is in comparator order, so the values a and b give "'a' or 'b'".
        StringBuffer b = new StringBuffer(this.values.size() * 16);  // Really a guesstimate at a reasonable size

        boolean first = true;
        for(ListIterator iter = this.values.listIterator(); iter.hasNext();) {

            String value = (String)iter.next();

            if ( first ) {

                first = false;

            } else {

                b.append(" or ");

            }

            b.append("'" + value + "'");

        }

        return b.toString();

    }

    /**
     * From the Object class, returns the hash code value
     * for this constraint.  This is the hash code value
     * of the String representing the legal values of this
     * constraint, upper-cased when comparisons are case-insensitive.<p>
     *
     * This hash code value is lazily determined and cached.<p>
     */

    public int hashCode() {

        if ( this.hashCodeSet ) return this.hashCode;

        String legalValues = this.getLegalValues();

        // Upper-casing gives a case-insensitive constraint one hash for value sets that differ
        // only in case.
        if ( this.caseInsensitive ) {

            legalValues = legalValues.toUpperCase();

        }

        // This freezes the constraint before the cached value is published. Later mutators are
        // then refused, and the cache cannot go stale.
        this.setConstant();

        this.hashCodeSet = true;

        return this.hashCode = legalValues.hashCode();

    }


    /**
     * From the Object class, method overridden for the sake of
     * completeness.
     *
     * @return <code>true</code> when the passed object has the same
     *         logical content as this object.
     */

    public boolean equals(Object obj) {

        boolean equals = false;

        if ( obj instanceof EnumConstraint ) {

            EnumConstraint constraint = (EnumConstraint)obj;

            // Constraints are equal only when both or neither are NOT and their comparators are
            // equal. The legal-value text is then compared using this constraint's own comparator.
            equals = (this.not == constraint.not) && this.comparator.equals(constraint.comparator);

            if ( equals ) {

                equals = (this.comparator.compare(this.getLegalValues(), constraint.getLegalValues()) == 0);

            }

        } else if ( obj instanceof ConstraintGroup ) {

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

        // Holds no per-parameter state, so one instance can serve several parameters.
        return true;

    }

    boolean isStateful() {

        return false; // Has constant values regardless to what the parameter has

    }

    boolean isIndependent() {

        return true;

    }

    boolean isSatisfied() { return true;  // constraint is independent - enumeration values don't take state from parameter's values

    }

}
