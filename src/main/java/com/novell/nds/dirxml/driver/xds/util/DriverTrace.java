package com.novell.nds.dirxml.driver.xds.util;

import com.novell.nds.dirxml.driver.Trace;
import com.novell.nds.dirxml.driver.XmlDocument;

/**
 * A simple extension of the DirXML driver Trace object.
 * <p>
 * Provides:
 * <ul>
 * <li> Indentation management.
 * <li> Additional constructors.
 * </ul>
 * <p>
 * <b>Application</b>: Create one per driver instance.
 */
public class DriverTrace
{
	/**
	 * Disable the trace by using this constant for its level.
	 */
	public static final int LEVEL_NONE = Integer.MAX_VALUE;

	/**
	 * Maximum trace level supported by the DirXML driver trace object.
	 */
	private int implLevel;

	/**
	 * Extended DirXml trace object.
	 */
	private Trace impl;

	/**
	 * The trace level to use to as the {@link #flush()}'s buffer level.
	 */
	private int bufferLevel;
	/**
	 * Buffer.
	 */
	private StringBuffer buffer;

	/**
	 * Current indent level.
	 */
	private int indent;

	/**
	 * Constructs an instance using a default Trace, or standard output if none is available.
	 */
	public DriverTrace()
	{
		//	Provide a non-operational Trace so
		//  this can do it's own default tracing.
		try
		{
			// If Trace cannot be built, an Error is caught and the impl is left null. Output then
			// goes to standard out and willTrace is true for every level.
			setImpl(new Trace(null));
		}
		catch(Error err)
		{
			setImpl(null);
		}

		init();
	}

	/**
	 * Convenience Constructor that allows setting a Trace implementation at construction time.
	 *
	 * @param t  Implementation Trace object.
	 */
	public DriverTrace(final Trace t)
	{
		if(t == null)
		{
			// A null Trace is rejected here. The default constructor is the only route to the
			// standard-out fallback.
			throw new IllegalArgumentException();
		}

		setImpl(t);
		init();
	}

	/**
 	 * Creates a new buffer before first use and sets default values.
	 */
	private void init()
	{
		buffer = new StringBuffer(512);
		indent = 0;
	}

	/**
	 * Retrieve the implementation Trace object.
	 *
	 * @return
	 */
	public Trace getImpl()
	{
		return impl;
	}

	/**
	 * Set the implementation Trace.
	 * Sets the max supported level.
	 * Assumes <code>t</code> is valid.
	 *
	 * @param t
	 */
	private void setImpl(final Trace t)
	{
		impl = t;
		// The Trace level is read once, at setup. Later changes to the Trace's level are not seen
		// by willTrace.
		implLevel = (impl == null) ? LEVEL_NONE : impl.getTraceLevel();
	}

	/**
	 * Has an implementation Trace been provided.
	 *
	 * @return
	 */
	private boolean haveImpl()
	{
		return impl != null;
	}

	/**
	 * Reset the indent level to zero (0).
	 */
	public void resetIndent()
	{
		indent(0);

		//	Reset Trace's indentation.
		if(haveImpl())
		{
			impl.resetIndent();
		}
	}

	/**
	 * Set the indentation to the provided level.
	 * <p>
	 * Performed on any supplied Trace creating a nested scope.
	 *
	 * @param ind
	 */
	public void indent(final int ind)
	{
		indent = ind;

		if(haveImpl())
		{
			//	Indent self and Trace to the same level.
			impl.pushIndent(indent);
		}
	}

	/**
	 * Increase the tracing indentation.
	 * <p>
	 * It's assumed that each time <code>indent</code> is called, a
	 * matching/corresponding <code>outdent</code> will be called.
	 */
	public void indent()
	{
		indent++;

		if(haveImpl())
		{
			//	Keep indents in sync.
			impl.pushIndent(indent);
		}
	}

	/**
	 * Reduce the tracing indentation.
	 */
	public void outdent()
	{
		// No floor at zero. An unmatched outdent makes the count negative, and sysOut then prints
		// no tabs.
		indent--;

		if(haveImpl())
		{
			//	Keep indents in sync.
			impl.popIndent();
		}
	}

	/**
	 * Will tracing take place at the indicated level.
	 *
	 * @param level
	 *
	 * @return
	 * @see #LEVEL_NONE
	 */
	public boolean willTrace(final int level)
	{
		// With no impl, implLevel is LEVEL_NONE (Integer.MAX_VALUE), so every level passes.
		return level <= implLevel;
	}

	/**
	 * Trace <code>msg</code> to the trace output at the exact provided trace <code>level</code>.  Traced only when the provided
	 * <code>level</code> is less than or equal to the Trace's current tracing level.
	 *
	 * @see #LEVEL_NONE
	 */
	public void trace(final String msg, final int level)
	{
		//	Is more detailed than Trace default level.
		if(willTrace(level))
		{
			traceImpl(msg, level);
		}
	}

	/**
	 * Trace a document.
	 * <p>
	 * Indent set according to current setting.
	 *
	 * @param doc  Trace me.
	 * @param lvl  The level applied to each trace call.
	 */
	private void traceImpl(final XmlDocument doc, final int lvl)
	{
		//	Always set the indent.
		doc.setIndent(true);

		if(haveImpl())
		{
			impl.trace(doc, lvl);
		}
		else
		{
			sysOut(doc.getDocumentString());
		}
	}

	/**
	 * Uses the implementation Trace if available else it uses standard output to trace <code>msg</code>.
	 * <p>
	 * Indentation is performed to the depth determined by the call sequence to {@link #indent()}.
	 *
	 * @param msg
	 */
	private void traceImpl(final String msg)
	{
		if(haveImpl())
		{
			impl.trace(msg);
		}
		else
		{
			sysOut(msg);
		}
	}

	/**
	 * Uses the implementation Trace if available else it uses standard output to trace <code>msg</code> at the specified trace <code>level</code>.
	 * <p>
	 * Indentation is performed to the depth determined by the call sequence to {@link #indent()}.
	 *
	 * @param msg
	 */
	private void traceImpl(final String msg, final int level)
	{
		if(haveImpl())
		{
			impl.trace(msg, level);
		}
		else
		{
			sysOut(msg);
		}
	}

	/**
	 * Write a message to standard out and honor the indent level.
	 * <p>
	 * A new line delimiter (\n) is appended to the output.
	 *
	 * @param msg
	 */
	private void sysOut(final String msg)
	{
		//	Indent
		for(int i = 0; i < indent; i++)
		{
			System.out.print("\t");
		}
		System.out.println(msg);
	}

	/**
	 * Trace a message to the trace output.
	 *
	 * @param msg  Trace me.
	 */
	public void trace(final String msg)
	{
		// Level -1 is not checked against willTrace, so the message is handed to the output
		// unconditionally.
		traceImpl(msg, -1);
	}

	/**
	 * Display the message of <code>th</code> in <code>toString().</code>
	 *
	 * @param th
	 * @param level
	 *
	 * @see Java#isJRE(int, int)
	 * @see java.lang.Throwable#getCause()
	 */
	public void trace(final Throwable th, final int level)
	{
 		if( (th != null) && willTrace(level))
		{
			traceImpl(th.toString(), level);

			// getCause exists only from JRE 1.4, hence the version guard. Only one level of cause
			// is traced.
			if(Java.isJRE(1, 4))
			{
				java.lang.Throwable cause = th.getCause();
				if(cause != null)
				{
					traceImpl(cause.toString(), level);
				}
			}
		}
	}

	/**
	 * Trace the supplied document.
	 *
	 * @param doc
	 * @param lvl  The level applied to each trace call.
	 */
	public void trace(final XmlDocument doc, final int lvl)
	{
		if(willTrace(lvl))
		{
			doc.setIndent(true);
			traceImpl(doc, lvl);
		}
	}

	/**
	 * Build and output a 'sleeping' message.
	 * <p>
	 * Only the the sequence of: days, hours, minutes, seconds and millisecond
	 * that have non-zero values and greater values will exist in the output.
	 * <p>
	 * <code>interval</code> is ignored if it is less than or equal to zero.
	 *
	 * @param interval
	 * @param lvl
	 */
	public void sleepInterval(final long interval, final int lvl)
	{
		if((interval > 0) && willTrace(lvl))
		{
			// A one-element out parameter that carries the remaining millis through each
			// conversion step.
			long ls[] = new long[1];

			//	Don't bother with months and years.
			long days = TimeUtil.toDaysFromMillis(interval, ls);
			long hrs;
			long mins;
			long secs;
			long millis;

			// The shared buffer is cleared and its level replaced, so any pending buffered text is
			// lost.
			clear();
			setBufferLevel(lvl);

			buffer.append("Sleeping for ");
			// More than 30 days prints a fixed phrase instead of the breakdown.
			if(days > 30)
			{
				//	Oh, my.
				buffer.append("a really, really long time.");
			}
			else
			{
				// Each step converts the remainder left by the step before. For example, 3,723,004
				// ms gives 1 hour, 2 minutes, 3 seconds and 4 milliseconds.
				hrs = TimeUtil.toHoursFromMillis(ls[0], ls);
				mins = TimeUtil.toMinutesFromMillis(ls[0], ls);
				secs = TimeUtil.toSecondsFromMillis(ls[0], ls);
				millis = ls[0];

				if(days != 0)
				{
					buffer.append(days + " day(s), ");
				}
				if(hrs != 0)
				{
					buffer.append(hrs + " hour(s), ");
				}
				if(mins != 0)
				{
					buffer.append(mins + " minute(s), ");
				}
				if(secs != 0)
				{
					buffer.append(secs + " second(s), ");
				}
				// Milliseconds are always printed, even when they are 0.
				buffer.append(millis + " millisecond(s).");
			}
			flush();
		}
	}

	/**
	 * Set the trace level for output produced in {@link #flush()}.
	 *
	 * @param level
	 */
	public void setBufferLevel(final int level)
	{
		bufferLevel = level;
	}

	/**
	 * Append a string to the internal buffer.
	 *
	 * @param str
	 *
	 * @return Self.
	 */
	public DriverTrace buffer(final String str)
	{
		buffer.append(str);
		return this;
	}

	/**
	 * Append an object's string to the internal buffer.
	 *
	 * @param obj
	 *
	 * @return Self.
	 */
	public DriverTrace buffer(final Object obj)
	{
		buffer.append(obj);
		return this;
	}

	/**
	 * Append a double to the internal buffer.
	 *
	 * @param d
	 *
	 * @return Self.
	 */
	public DriverTrace buffer(final double d)
	{
		buffer.append(d);
		return this;
	}

	/**
	 * Append a long to the internal buffer.
	 *
	 * @param l
	 *
	 * @return Self.
	 */
	public DriverTrace buffer(final long l)
	{
		buffer.append(l);
		return this;
	}

	/**
	 * Append an integer to the internal buffer.
	 *
	 * @param i
	 *
	 * @return Self.
	 */
	public DriverTrace buffer(final int i)
	{
		buffer.append(i);
		return this;
	}

	/**
	 * Append an boolean to the internal buffer.
	 *
	 * @param b
	 *
	 * @return Self.
	 */
	public DriverTrace buffer(final boolean b)
	{
		buffer.append(b);
		return this;
	}

	/**
	 * Emit the internal buffer's content at the supplied trace level.
	 * <p>
	 * If the content is zero length, then no trace is produced.
	 *
	 * @see #setBufferLevel(int)
	 */
	public String flush()
	{
		String s = buffer.toString();
		// The text is taken before clearing, so it is returned even when the buffer was empty and
		// nothing was traced.
		if(buffer.length() > 0)
		{
			traceImpl(s, bufferLevel);
		}
		clear();

		return s;
	}

	/**
	 * Retrieve the builder used to accumulate trace command output.
	 *
	 * @return
	 */
	public StringBuffer getBuffer()
	{
		// Returns the live buffer. Changes made through it appear in the next flush.
		return buffer;
	}

	/**
	 * Remove all characters from the buffer and bring the length to zero.
	 */
	public void clear()
	{
		Java.clear(buffer);
	}
}
