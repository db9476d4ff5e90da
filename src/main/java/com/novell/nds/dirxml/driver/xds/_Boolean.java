/*
 * Holds a boolean that can also be invalid. Shared TRUE (1), FALSE (0) and ILLEGAL (-1) instances
 * cover the common cases, and getBoolean returns null input as the default, "true" and "false" as
 * the shared instances, and any other string as a new -1 instance that keeps that text.
 */
package com.novell.nds.dirxml.driver.xds;

class _Boolean
{
	private String string;
	private int numeric;

	static final _Boolean TRUE = new _Boolean(1);
	static final _Boolean FALSE = new _Boolean(0);
	static final _Boolean ILLEGAL = new _Boolean(-1);

	private _Boolean(int i)
	{
		numeric = i;
		if (numeric==1)
			string = "true";
		else if (numeric==0)
			string = "false";
	}

	_Boolean(String s)
	{
		numeric = -1;
		string = s;
	}

	public String toString()
	{
		return string;
	}

	public int toInt()
	{
		return numeric;
	}

	public boolean toPrimitive()
	{
		if (numeric==1)
			return true;
		return false;
	}

	/**
	 * Compares only the numeric codes, so any unrecognised string equals ILLEGAL; an argument that
	 * is not a _Boolean fails the cast.
	 */
	public boolean equals(Object o)
	{
		if (o==null)
			return false;
		else
			return (numeric==((_Boolean)o).toInt());
	}

	static _Boolean getBoolean(String s, _Boolean defaultVal)
	{
		if (s==null)
			return defaultVal;
		if (0==s.compareTo("true"))
			return TRUE;
		else if (0==s.compareTo("false"))
			return FALSE;
		return new _Boolean(s);
	}
}
