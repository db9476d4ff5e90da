/*
 * Orders Character objects ignoring case by comparing their upper-case forms. Nulls go to
 * Comparators.CompareNulls, and any pair that is not two Characters yields LESS_THAN.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Comparator;

final class CharInsensitiveComparator implements Comparator<Object>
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

			// Upper-casing makes 'a' and 'A' equal; 'a' against 'B' compares 'A' with 'B' and
			// returns LESS_THAN.
			final char cs1 = Character.toUpperCase(ch1);
			final char cs2 = Character.toUpperCase(ch2);

			if (cs1 < cs2) return Constants.LESS_THAN;
			if (cs1 > cs2) return Constants.GREATER_THAN;

			return 0;
		}
		else
		{
			// LESS_THAN is returned whichever argument is not a Character.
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
