package com.novell.nds.dirxml.driver.xds.util;

import com.novell.nds.dirxml.driver.xds.StatusLevel;
import com.novell.nds.dirxml.driver.xds.StatusType;

/**
 * Status related attributes for a producing status tag.
 */
public class StatusAttributes
{
	/**
	 * Status level to apply to a status tag.
	 *
	 * @see #setLevel(StatusLevel)
	 */
	private StatusLevel level;

	/**
	 * Status type to apply to a status tag.
	 *
	 * @see #setType(StatusType)
	 */
	private StatusType type;

	/**
	 * Event id to apply to a status tag.
	 *
	 * @see #setEventID(String)
	 */
	private String id;

	/**
	 * Hidden constructor.
	 * <p>
	 * {@link #factory(StatusLevel, StatusType, String)}
	 */
	private StatusAttributes()
	{
	}

	/**
	 * Create a new instance of a StatusAttributes object and
	 * set it's values based on the supplied parameter values.
	 * <p>
	 * Each parameter is optional (<code>null</code> or empty string).
	 *
	 * @param lvl
	 * @param t
	 * @param eventID
	 *
	 * @return New instance of a StatusAttributes object.
	 */
	public static StatusAttributes factory(final StatusLevel lvl, final StatusType t, final String eventID)
	{
		// Every field is set through its setter. Null values are stored as given, with no
		// defaults.
		StatusAttributes result = new StatusAttributes();

		result.setLevel(lvl);
		result.setType(t);
		result.setEventID(eventID);

		return result;
	}

	/**
	 * Set the desired level of this status' attribute.
	 *
	 * @param lvl
	 */
	public void setLevel(final StatusLevel lvl)
	{
		level = lvl;
	}

	/**
	 * Set the desired type of this status' attribute.
	 *
	 * @param t
	 */
	public void setType(final StatusType t)
	{
		type = t;
	}

	/**
	 * Set the event id of this status' attribute.
	 *
	 * @param eventID
	 */
	public void setEventID(final String eventID)
	{
		id = eventID;
	}

	/**
	 * Retrieve the level of this status' attribute.
	 *
	 * @return
	 */
	public StatusLevel getLevel()
	{
		return level;
	}

	/**
	 * Retrieve the type of this status' attribute.
	 *
	 * @return
	 */
	public StatusType getType()
	{
		return type;
	}

	/**
	 * Retrieve the event id of this status' attribute.
	 *
	 * @return
	 */
	public String getEventID()
	{
		return id;
	}
}
