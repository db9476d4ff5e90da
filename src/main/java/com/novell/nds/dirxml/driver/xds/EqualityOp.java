/*
 * Defines the comparison operators as singletons holding their symbols, with helpers that classify
 * an operator by identity.
 */
package com.novell.nds.dirxml.driver.xds;

public class EqualityOp extends Operator {

    static final EqualityOp NONE = new EqualityOp("");

    public static final EqualityOp GT  = new EqualityOp(">");
    public static final EqualityOp LT  = new EqualityOp("<");
    public static final EqualityOp GTE = new EqualityOp(">=");
    public static final EqualityOp LTE = new EqualityOp("<=");

    private EqualityOp(String symbol) { super(symbol); }

    // NOTE - We know they are singletons, so we simply test by object identity

    static boolean IsLessThan(EqualityOp op) {

        return (op == LT || op == LTE);

    }

    static boolean IsGreaterThan(EqualityOp op) {

        return (op == GT || op == GTE);

    }

    /**
     * True only for the inclusive forms GTE and LTE; NONE satisfies none of the helpers.
     */
    static boolean MayBeEqual(EqualityOp op) {

        return (op == GTE || op == LTE);

    }

}
