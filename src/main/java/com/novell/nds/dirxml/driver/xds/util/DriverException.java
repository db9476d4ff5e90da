package com.novell.nds.dirxml.driver.xds.util;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.xds.StatusLevel;
import com.novell.nds.dirxml.driver.xds.StatusType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * General exceptions thrown by drivers or when an unexpected condition occurs.
 */
public class DriverException
	extends Exception
{
	/**
	 * No categories, indicates a generic error.
	 */
	public static final int CAT_ERROR = 0;
	/**
	 * Authentication related errors/conditions.
	 */
	public static final int CAT_AUTH = 1;
	/**
	 * Connectivity related errors/conditions.
	 */
	public static final int CAT_CONNECT = 2;
	/**
	 * Retry/Wait/Recover related errors/conditions.
	 * <p>
	 * Use when the driver needs to signal an unexpected condition which IDM should stop and wait to recover from.
	 */
	public static final int CAT_RETRY = 4;
	/**
	 * Fatal errors/conditions.
	 */
	public static final int CAT_FATAL = 8;

	/**
	 * Default status level applied when this exception is constructed.
	 */
	private static final StatusLevel DEFAULT_LEVEL = StatusLevel.ERROR;
	/**
	 * Default status type applied when this exception is constructed.
	 */
	private static final StatusType DEFAULT_TYPE = StatusType.DRIVER_GENERAL;

	/**
	 * Status level of this exception.
	 * <p>
	 * Defaults to {@link #DEFAULT_LEVEL}.
	 */
	private StatusLevel level;
	/**
	 * Category of this exception.
	 */
	private int category;
	/**
	 * Status type of this exception.
	 * <p>
	 * Defaults to {@link #DEFAULT_TYPE}.
	 */
	private StatusType type;
	/**
	 * Nested throwables.
	 */
	private List throwables;
	/**
	 * Print the stack trace when this exception is reported?
	 */
	private boolean printStackTrace;
	/**
	 * Message to report.
	 */
	private String message;
	/**
	 * Context document.
	 * <p>
	 * {@link #getDocument}.
	 */
	private XmlDocument doc;
	/**
	 * Transaction id.
	 * <p>
	 * {@link #getEventID}.
	 */
	private String id;
	/**
	 * Append the context document when reported?
	 * <p>
	 * {@link #getAppendDocument()}.
	 */
	private boolean appendDocument;

	/**
	 * Construct with a message.
	 *
	 * @param msg  Construct with this message. May be <code>null</code>.
	 */
	public DriverException(final String msg)
	{
		// The message lives in its own field, not in the superclass, so getMessage can swap null
		// for an empty string.
		super();
		message = msg;
		// The defaults must be set before the level, because init does not touch the level.
		init();
		this.setLevel(DEFAULT_LEVEL);
	}

	/**
	 * Sets default values.
	 */
	private void init()
	{
		category = CAT_ERROR;
		type = DEFAULT_TYPE;
		// A shared immutable empty list marks "no nested throwables". The add methods test for
		// this exact reference and swap in a mutable list before adding.
		throwables = Collections.EMPTY_LIST;
		printStackTrace = false;
		id = null;
		doc = null;
		appendDocument = true;
	}

	/**
	 * Insert a string before this exception's message.
	 * <p>
	 * If there is no message, then the string becomes the message.  If <code>str</code> is null or empty, then no change.<br/>
	 * Two spaces delimit the inserted message from the existing message.
	 *
	 * @param str  no message set if not valued.
	 */
	public void appendPreMessage(final String str)
	{
		if(XDSUtil.isValue(str))
		{
			if(message == null)
			{
				//	No exception message.
				message = str;
			}
			else
			{
				// Capacity is both lengths plus the two spaces. For example, "A" before "bc"
				// yields "A  bc", which is 5 chars.
				StringBuffer msg = new StringBuffer(str.length() + message.length() + 2);
				msg.append(str);
				msg.append("  ");
				msg.append(message);
				message = msg.toString();
			}
		}
	}

	/**
	 * Append a string to the end of this exception's message.
	 * <p>
	 * If there is no message, then the string becomes the message.  If <code>str</code> is null or empty, then no change.<br/>
	 * Two spaces delimit the appended message from the existing message.
	 *
	 * @param str  no message set if not valued.
	 */
	public void appendPostMessage(final String str)
	{
		if(XDSUtil.isValue(str))
		{
			if(message == null)
			{
				//	No exception message.
				message = str;
			}
			else
			{
				// Same layout as appendPreMessage, with the order reversed: existing message, two
				// spaces, then the new string.
				StringBuffer msg = new StringBuffer(str.length() + message.length() + 2);
				msg.append(message);
				msg.append("  ");
				msg.append(str);
				message = msg.toString();
			}
		}
	}

	/**
	 * Add nested throwables to this Exception.
	 *
	 * @param ths
	 */
	public void addThrowables(final List ths)
	{
		if(ths == null)
		{
			return;
		}
		// Adding to the shared empty list would throw, so the first add replaces it. The identity
		// check holds only until then.
		if(throwables == Collections.EMPTY_LIST)
		{
			// The list is sized for the first batch only. Later batches grow it as needed.
			throwables = new ArrayList(ths.size());
		}
		// Null elements inside ths are not filtered, unlike the null check in addThrowble.
		throwables.addAll(ths);
	}

	/**
	 * Add a nested throwable.
	 *
	 * @param th
	 */
	public void addThrowble(final Throwable th)
	{
		if(th == null)
		{
			return;
		}
		if(throwables == Collections.EMPTY_LIST)
		{
			// A LinkedList is used here, while addThrowables uses an ArrayList. Whichever add
			// method runs first picks the list type.
			throwables = new LinkedList();
		}
		throwables.add(th);
	}

	/**
	 * Indicate whether or not to print the stack trace when this exception is reported.
	 *
	 * @param p
	 */

	public void setPrintStackTrace(final boolean p)
	{
		printStackTrace = p;
	}

	/**
	 * Indicate whether or not to append the context document when this exception is reported.
	 *
	 * @param doIt
	 *
	 * @see #getAppendDocument()
	 * @see #setDocument(XmlDocument)
	 */
	public void setAppendDocument(final boolean doIt)
	{
		appendDocument = doIt;
	}

	/**
	 * Append the context document on report?
	 *
	 * @return
	 *
	 * @see #setAppendDocument(boolean)
	 * @see #setDocument(XmlDocument)
	 */
	public boolean getAppendDocument()
	{
		return appendDocument;
	}

	/**
	 * Print the stack trace when the exception is reported?
	 *
	 * @return
	 */
	public boolean getPrintStackTrace()
	{
		return printStackTrace;
	}

	/**
	 * Retrieve a list of nested Throwbles.
	 * @return List of any nested Throwbles,  If there where no nested Throwbles then the List has zero length.
	 */
	public List getThrowables()
	{
		// Returns the live internal list. It stays the immutable empty list until something is
		// added.
		return throwables;
	}

	/**
	 * Set the status level of this exception.
	 *
	 * @param lvl
	 */
	public void setLevel(final StatusLevel lvl)
	{
		level = lvl;
	}

	/**
	 * Retrieve the status level of this exception.
	 *
	 * @return
	 */
	public StatusLevel getLevel()
	{
		return level;
	}

	/**
	 * Set the status type of this exception.
	 *
	 * @param t
	 */
	public void setType(final StatusType t)
	{
		type = t;
	}

	/**
	 * Retrieve the status type of this exception.
	 *
	 * @return
	 */
	public StatusType getType()
	{
		return type;
	}

	/**
	 * Set the category of this exception.
	 *
	 * @param cat
	 */
	public void setCategory(final int cat)
	{
		// The category is replaced, not merged. Only the bits of cat remain, since CAT_ERROR is 0.
		// To combine categories, OR them before calling, e.g. CAT_AUTH|CAT_RETRY gives 5.
		category = CAT_ERROR;
		category |= cat;
	}

	/**
	 * Convenience method.
	 *
	 * @return
	 */
	public boolean isFatal()
	{
		// Fatal by either route: a FATAL status level or the CAT_FATAL category bit.
		return (level == StatusLevel.FATAL) || ((category & CAT_FATAL) != 0);
	}

	/**
	 * Convenience method.
	 *
	 * @return
	 */
	public boolean isAuthenticationRelated()
	{
		return (category & CAT_AUTH) != 0;
	}

	/**
	 * Convenience method.
	 *
	 * @return
	 */
	public boolean isConnectivityRelated()
	{
		return (category & CAT_CONNECT) != 0;
	}

	/**
	 * Convenience method.
	 *
	 * @return
	 */
	public boolean isSpecialCondition()
	{
		// Any non-zero category bit counts as special, as does a FATAL level.
		return (category != CAT_ERROR) || (level == StatusLevel.FATAL);
	}

	/**
	 * Convenience method.
	 *
	 * @return
	 */
	public boolean isRetry()
	{
		return (category & CAT_RETRY) != 0;
	}

	/**
	 * Necessary override.  In certain cases it's parent returns null.
	 *
	 * @return Non-null message.
	 */
	public String getMessage()
	{
		// Never returns null. A missing message becomes the empty string.
		return (message == null) ? "" : message;
	}

	/**
	 * Set the context document for this exception.
	 *
	 * @param xdoc
	 *
	 * @see #setAppendDocument(boolean)
	 * @see #getAppendDocument()
	 * @see #getDocument()
	 */
	public void setDocument(XmlDocument xdoc)
	{
		doc = xdoc;
	}

	/**
	 * Retrieve the context document for this exception.
	 *
	 * @return The context document.
	 *
	 * @see #setDocument(XmlDocument)
	 * @see #getAppendDocument()
	 * @see #setAppendDocument(boolean)
	 */
	public XmlDocument getDocument()
	{
		return doc;
	}

	/**
	 * Set the transaction id for this exception.
	 *
	 * @param eventID  The transaction id.
	 *
	 * @see #getEventID()
	 */
	public void setEventID(String eventID)
	{
		id = eventID;
	}

	/**
	 * Retrieve the transaction id for this exception.
	 *
	 * @return  The transaction id.
	 *
	 * @see #setEventID(String)
	 */
	public String getEventID()
	{
		return id;
	}
}
