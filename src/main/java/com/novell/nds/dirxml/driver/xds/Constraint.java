/*
 * Base class for parameter value constraints. Subclasses check a value through isValidValue, which
 * may write a converted value into rc[0], and describe accepted values through getLegalValues.
 * Shared state covers a type list, a group operator, NOT and required flags, and a constant flag;
 * once that flag is set, setNOT and setRequired throw. Stateful constraints also record the
 * parameters they are registered with.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class Constraint
{

	protected static int HASH_REQUIRED = 1;
	protected static int HASH_GLOBAL_REQUIRED = 2;
	protected static int HASH_SINGLE_VALUE = 3;
	protected static int HASH_MULTI_VALUE = 4;

	protected static final String OPEN_SET = "[";
	protected static final String CLOSE_SET = "]";
	protected static final String KEYWORD_AND = "and";
	protected static final String KEYWORD_OR = "or";
	protected static final String KEYWORD_NOT = "not";

	private static final boolean DEFAULT_CONSTANT = false;
	private static final boolean DEFAULT_REQUIRED = false;
	private static final boolean DEFAULT_CONTAINER = false;
	private static final boolean DEFAULT_NOT = false;
	private static final LogicalOp DEFAULT_OP = LogicalOp.OR;

	/**
	 * Starts as [DataType.ANY]; setType replaces the whole list with one type, and getType returns
	 * the first entry.
	 */
	private List types;
	protected LogicalOp groupOp;
	protected boolean constant;
	protected boolean required;
	protected boolean isGroup; // constraint group flag!
	protected boolean not;
	protected List constraints;
	protected Set registeredParams;

	protected Constraint()
	{
		init();
	}

	private void init()
	{
		types = new LinkedList();
		types.add(DataType.ANY);
		this.constant = DEFAULT_CONSTANT;
		this.required = DEFAULT_REQUIRED;
		constraints = new LinkedList();
		isGroup = DEFAULT_CONTAINER;
		not = DEFAULT_NOT;
		groupOp = DEFAULT_OP;
		// This is the shared immutable empty set until the first registration, when register swaps
		// in a HashSet; adding to the empty set itself would throw.
		registeredParams = Collections.EMPTY_SET;
	}

	public List getTypes()
	{
		return types;
	}

	protected void setType(final DataType type)
	{
		types.clear();
		types.add(type);
	}

	public DataType getType()
	{
		return (DataType) types.get(0);
	}

	protected void addConstraint(final Constraint constraint)
	{
		constraints.add(constraint);
	}

	protected void checkConstant()
	{
		if (constant)
		{
			throw new IllegalStateException("Constraint is unmodifiable.");
		}
	}

	/**
	 * Only stateful constraints record parameters. A stateful constraint that cannot be applied to
	 * multiple parameters throws once it already holds a parameter other than parm. Registering
	 * the same parameter again is accepted.
	 */
	void register(final Parameter parm)
	{
		if (isStateful())
		{
			if (canBeAppliedToMultipleParams() == false
			 && registeredParams.size() > 0
			 && registeredParams.contains(parm) == false)
			{
				throw new IllegalArgumentException("This constraint can be added to at most one parameter.");
			}
			
			if (registeredParams.isEmpty())
			{
				registeredParams = new HashSet();
			}
			registeredParams.add(parm);
		}
	}

	Collection getRegisteredParams()
	{
		return registeredParams;
	}

	boolean isGroup()
	{
		return isGroup;
	}

	boolean isConstant()
	{
		return constant;
	}

	void setConstant()
	{
		this.constant = true;
	}

	List getConstraints()
	{
		return constraints;
	}

	abstract boolean isValidValue(Parameter param, Object obj, Object[] rc);

	abstract boolean isSatisfied();

	void setNOT()
	{
		checkConstant();
		not = true;
	}

	public boolean getNOT()
	{
		return not;
	}

	protected void setRequired()
	{
		checkConstant();
		required = true;
	}

	boolean isRequired()
	{
		return required;
	}

	boolean isUnique()
	{
		return false; //.. override if required..
	}

	/**
	 * Wraps the legal values in brackets and adds a "not" prefix when negated; e.g. legal values
	 * 1...5 with NOT set give not[1...5]. Values that Lib.IsValue rejects are returned unchanged.
	 */
	public String toString()
	{
		String legalValues = getLegalValues();

		if (Lib.IsValue(legalValues))
		{
			StringBuffer sb = new StringBuffer();
	
			sb.append(OPEN_SET).append(legalValues).append(CLOSE_SET);

			legalValues = sb.toString();

			if (not)
			{
				legalValues = new StringBuffer().append(KEYWORD_NOT).append(legalValues).toString();
			}
		}
		
		return legalValues;
	}

	protected void setOperator(final LogicalOp op)
	{
		this.groupOp = op;
	}

	public LogicalOp getOperator()
	{
		return groupOp;
	}

	abstract String getLegalValues();

	abstract Object cloneAsNeeded(boolean copy);

	public abstract boolean forStructured();

	public abstract boolean forScalar();

	abstract boolean isType();
	
	boolean isCardinality() { return (false); }

	public abstract boolean canBeAppliedToMultipleParams();

	abstract boolean isStateful();

	abstract boolean isIndependent();

	//.. convenience methods!
	/* package */ boolean isTyped() { return (!types.contains(DataType.ANY)
													 && !types.contains(DataType.STRUCT)); }
	/* package */ boolean isUntyped() { return (types.contains(DataType.ANY)); }
	/* package */ boolean isStateless() { return (!isStateful()); }
	/* package */ boolean isDependent() { return (!isIndependent()); }
}
