package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

/**
 * Parameter contains a value within certain range.
 */
public final class RangeConstraint extends Constraint
{

  /**
   * These are open ranges bounded by zero. The static block below marks them constant, which
   * setNOT and setEmpty check before changing state.
   */
  public static final RangeConstraint POSITIVE =
    new RangeConstraint(0L, EqualityOp.GT);

  public static final RangeConstraint NEGATIVE =
    new RangeConstraint(0L, EqualityOp.LT);

  public static final RangeConstraint NON_NEGATIVE =
    new RangeConstraint(0L, EqualityOp.GTE);

  private static final String RANGE_SYMBOL = "...";

  private static final boolean DEFAULT_EMPTY = false;
  
  /**
   * This block must stay after the field initializers above so that the shared instances exist
   * when they are marked constant.
   */
  static
  {
    POSITIVE.setConstant();
    NEGATIVE.setConstant();
    NON_NEGATIVE.setConstant();
  }

  private Comparator comparator;

  private boolean same;

  private Object first;

  private Object last;

  private EqualityOp equalityOp;
  
  private boolean empty;
  
  private int hashCode;

  private boolean hashCodeSet;

  private boolean isStringComparator;


  /**
   * Constructs a new range constraint.
   * @param first First character in range.
   * @param last Last character in range.
   */
  public RangeConstraint(char first, char last)
  {
    init();
    // same selects the single-value form in getLegalValues, for example 'a' rather than 'a'...'z'.
    this.same = first == last;
    this.equalityOp = EqualityOp.NONE;
    setType(DataType.CHAR);
    this.comparator = Comparators.CHAR_SENSITIVE;
    this.isStringComparator = true;
    this.first = new Character(first);
    this.last = new Character(last);
    setOperator(LogicalOp.AND);
    addConstraint(this);
  }


  /**
   * Constructs a range constraint that restricts parameter to a single
   * character. 
   * @param value the allowed character. 
   */
  public RangeConstraint(char value)
  {
    this(value, value);
  }


  /**
   * Constructs a new range constraint.
   * @param first First number in range.
   * @param last Last number in range.
   */
  public RangeConstraint(long first, long last)
  {
    init();
    this.same = first == last;
    this.equalityOp = EqualityOp.NONE;
    setType(DataType.LONG);
    this.comparator = Comparators.LONG;
    this.isStringComparator = false;
    this.first = new Long(first);
    this.last = new Long(last);
    setOperator(LogicalOp.AND);
    addConstraint(this);
  }


  /**
   * Constructs a range constraint that restricts parameter to a single
   * number.
   * @param value the allowed number. 
   */
  public RangeConstraint(long value)
  {
    this(value, value);
  }


  /**
   * Constructs a new range constraint.
   * @param first First number in range.
   * @param last Last number in range.
   */
  public RangeConstraint(double first, double last)
  {
    init();
    this.same = first == last;
    this.equalityOp = EqualityOp.NONE;
    setType(DataType.DOUBLE);
    this.comparator = Comparators.DOUBLE;
    this.isStringComparator = false;
    this.first = new Double(first);
    this.last = new Double(last);
    setOperator(LogicalOp.AND);
    addConstraint(this);
  }


  /**
   * Constructs a range constraint that restricts parameter to a single
   * number.
   * @param value the allowed number. 
   */
  public RangeConstraint(double value)
  {
    this(value, value);
  }


  /**
   * This is an open range. first holds the boundary, last stays null, and a value is compared with
   * first only, using someOp. Unlike the bounded constructors, this one does not call
   * addConstraint.
   */
  public RangeConstraint(long boundary, EqualityOp someOp)
  {
    Lib.CheckParam(someOp, "someOp");
    init();
    // No long lies below MIN_VALUE or above MAX_VALUE, so these pairs can match nothing. The
    // constraint is marked empty and rejects every non-null value.
    if ((boundary == Long.MIN_VALUE) && (someOp == EqualityOp.LT)
        || (boundary == Long.MAX_VALUE) && (someOp == EqualityOp.GT))
      setEmpty();
    this.same = false;
    this.equalityOp = someOp;
    this.first = new Long(boundary);
    setType(DataType.LONG);
    this.comparator = Comparators.LONG;
    this.isStringComparator = false;
    this.last = null;
    setOperator(LogicalOp.AND);
  }


  public RangeConstraint(double boundary, EqualityOp someOp)
  {
    Lib.CheckParam(someOp, "someOp");
    init();
    if ((boundary == -Double.MAX_VALUE) && (someOp == EqualityOp.LT)
        || (boundary == Double.MAX_VALUE) && (someOp == EqualityOp.GT))
      setEmpty();
    this.same = false;
    this.equalityOp = someOp;
    this.first = new Double(boundary);
    setType(DataType.DOUBLE);
    this.comparator = Comparators.DOUBLE;
    this.isStringComparator = false;
    this.last = null;
    setOperator(LogicalOp.AND);
  }


  // ------------------------------------------------------------------------
  //  Private methods
  // ------------------------------------------------------------------------

  /** Initializes constraint instance. */
  private void init()
  {
    empty = DEFAULT_EMPTY;
  }

  /**
   * Convert this constraint to a NOT constraint.
   * This has the effect of excluding from the range those values that would
   * otherwise match this constraint.
   */
  public void setNOT()
  {
    checkConstant();
    not = true;
  }


  private void setEmpty()
  {
    checkConstant();
    empty = true;
  }
  
  
  // ------------------------------------------------------------------------
  //  Inherited methods
  // ------------------------------------------------------------------------

  boolean isValidValue(Parameter param, Object convValue, Object[] newValue)
  {
    boolean valid = true;
    // A null value always passes. An empty constraint rejects every other value.
    if (convValue != null)
      valid = empty ? false : compare(convValue);
    return valid;
  }


  private boolean compare(Object value)
  {
    boolean res;
    
    // The switch expects the comparator to return exactly -1, 0 or 1. Any other result reaches the
    // default case and throws.
    int comp = comparator.compare(value, first);
    // A bounded range is inclusive at both ends: 5 passes for 1...5, while 0 and 6 fail.
    if (equalityOp == EqualityOp.NONE)
      res = (comp != -1) && (comparator.compare(value, last) != 1);
    else
    {
      switch(comp)
      {
        case -1:
          res = EqualityOp.IsLessThan(equalityOp);
          break;
        case 0:
          res = EqualityOp.MayBeEqual(equalityOp);
          break;
        case 1:
          res = EqualityOp.IsGreaterThan(equalityOp);
          break;
        default:
          throw new RuntimeException("Broken SWITCH statement.");
      }
    }
    // not inverts the result after the range test, so a NOT range accepts only values outside it.
    return ( not ) ? !res : res;
  }


  String getLegalValues()
  {
    StringBuffer buffer = new StringBuffer(32);
    // An empty range has no legal values and yields "". Open ranges print "n ", the operator's
    // text and the boundary.
    if (empty)
      return "";
    else if (equalityOp == EqualityOp.NONE)
    {
      if (same)
      {
        if (isStringComparator)
          buffer.append("'");
        buffer.append(first);
        if (isStringComparator)
          buffer.append("'");
      }
      else
      {
        if (isStringComparator)
          buffer.append("'");
        buffer.append(first);
        if (isStringComparator)
          buffer.append("'");
        buffer.append(RANGE_SYMBOL);
        if (isStringComparator)
          buffer.append("'");
        buffer.append(last);
        if (isStringComparator)
          buffer.append("'");
      }
    }
    else
    {
      buffer.append("n ");
      buffer.append(equalityOp);
      buffer.append(" ");
      buffer.append(first);
    }
    return buffer.toString();
  }


  public int hashCode()
  {
    if (hashCodeSet)
      return hashCode;
    // The hash is computed once from the legal-values text and then frozen by setConstant. Later
    // changes could otherwise leave the cached hash out of step with equals.
    hashCode = getLegalValues().hashCode();
    hashCodeSet = true;
    setConstant();
    return hashCode;
  }


  public boolean equals(Object object)
  {
    boolean resultEq = false;
    if (object instanceof RangeConstraint)
    {
      RangeConstraint range = (RangeConstraint) object;
      // Ranges are equal when both or neither are NOT and their legal-value text matches.
      resultEq = (not == range.not) && (getLegalValues().compareTo(range.getLegalValues()) == 0);
    }
    else if (object instanceof ConstraintGroup)
    {
      ConstraintGroup cg = (ConstraintGroup) object;
      // A group holding exactly one constraint is equal to that constraint.
      resultEq = (cg.constraints.size() == 1);
      if (resultEq)
        resultEq = this.equals(cg.constraints.get(0));
    }
    return resultEq;
  }

  Object cloneAsNeeded(boolean setFirst)
  {
    // Returned as-is because a range keeps no state between validations.
    return this;
  }


  public boolean forStructured()
  {
    return false;
  }


  public boolean forScalar()
  {
    return true;
  }


  boolean isType()
  {
    return false;
  }


  public boolean canBeAppliedToMultipleParams()
  {
    return true;
  }


  boolean isStateful()
  {
    return false;
  }


  boolean isIndependent()
  {
    return true;
  }


  boolean isSatisfied()
  {
    return true;
  }

}
