package com.novell.nds.dirxml.driver.xds;

/**

  <p>Instances of this class may be used to specify how multiple constraints
  should be compared against a set of values.</p>

  <p><em>Immutable</em></p>

  **/

public class LogicalOp extends Operator {

  /**
   * The constructor is private, so OR and AND are the only instances and can be compared with ==.
   */
  private LogicalOp(final String id) { super(id); }

  /** Use this operator when only one constraint need be satisfied. **/
  public final static LogicalOp OR = new LogicalOp("or");

  /** Use this operator when all of the constraints must be satisfied. **/
  public final static LogicalOp AND = new LogicalOp("and");

}
