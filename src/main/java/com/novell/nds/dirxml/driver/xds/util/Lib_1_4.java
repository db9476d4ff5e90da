package com.novell.nds.dirxml.driver.xds.util;

import com.novell.nds.dirxml.driver.xds.DocumentImpl;
import com.novell.nds.dirxml.driver.xds.ExceptionElement;

import org.w3c.dom.Element;

/**
 * 1.4 specific utilities.
 * <p>
 * <b>Does not compile in JRE 1.3!</b><br/>
 * Use only in classes/methods that are guarded by JRE versioning.
 */
class Lib_1_4
{
	/**
	 * Append the throwable's cause as a causing exception.
	 *
	 * @param doc
	 * @param parent
	 * @param th If <code>th</code> is null or has no cause, no changes occur.
	 * @param includeStackTrace
	 *
	 * @see Throwable#getCause()
	 */
	static void causeAppend(final DocumentImpl doc, final Element parent, final Throwable th, final boolean includeStackTrace)
	{
		if(th == null)
		{
			return;
		}

		// Only the direct cause is appended, not the cause's own causes.
		java.lang.Throwable cause = th.getCause();
		if(cause != null)
		{
			ExceptionElement xexcep = new ExceptionElement(doc, parent);
			// The cause's runtime class name is recorded under the class-name attribute.
			xexcep.attributeValueSet(Constants.ATTR_CLASS_NAME, cause.getClass().getName());
			xexcep.messageAppend(cause);
			if(includeStackTrace)
			{
				xexcep.stackTraceAppend(cause);
			}
		}
	}
}
