/*
 * Orders Character objects by raw char value, case included. Nulls go to Comparators.CompareNulls,
 * and pairs that are not both Characters yield LESS_THAN.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

final class CharSensitiveComparator implements Comparator<Object>
{
	@Override
	public int compare(final Object o1, final Object o2)
	{
		if (o1 == o2)
		{
			return 0;
		}
		else if (Comparators.AreNull(o1, o2))
		{
			return Comparators.CompareNulls(o1, o2);
		}
		else if (Comparators.IsCharacter(o1) && Comparators.IsCharacter(o2))
		{
			final char ch1 = ((Character) o1).charValue();
			final char ch2 = ((Character) o2).charValue();

			// Comparison is by UTF-16 code unit, so 'B' (66) sorts before 'a' (97).
			if (ch1 < ch2) return Constants.LESS_THAN;
			if (ch1 > ch2) return Constants.GREATER_THAN;

			return 0;
		}
		else
		{
			return Constants.LESS_THAN;
		}
	}

	@Override
	public int hashCode()
	{
		return getClass().getName().hashCode();
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else
		{
			return (getClass() == obj.getClass());
		}
	}
}
