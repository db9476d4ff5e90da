package com.novell.nds.dirxml.driver.xds.util;

import com.novell.nds.dirxml.driver.XmlCommandProcessor;
import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.XmlQueryProcessor;

/**
 * Query evaluation.
 * <p>
 * Evaluation consists of:
 * <ol>
 * <li>An optional command processor.
 * <li>A required query processor.
 * </ol>
 * If a command processor is not supplied, then the query dispatched directly to the query processor.
 */
public class QueryProcessor
{
	/**
	 * Optional command processor.
	 */
	private XmlCommandProcessor _command;

	/**
	 * Required query processor.
	 *
	 * @see XDSUtil#checkArg(String, Object, int)
	 */
	private XmlQueryProcessor _query;

	/**
	 * Construct using the supplied command and query processors.
	 *
	 * @param command  Optional.
	 * @param query  Required.
	 *
	 * @see #query(XmlDocument)
	 */
	public QueryProcessor(final XmlCommandProcessor command, final XmlQueryProcessor query)
	{
		// The position 2 refers to query being the second constructor argument.
		XDSUtil.checkArg("query", query, 2);

		_command = command;
		_query = query;
	}

	/**
	 * Construct using a query processor.
	 * <p>
	 * Note: The command processor is <b><i>not</i></b> set.
	 *
	 * @param query  Required.
	 *
	 * @see #query(XmlDocument)
	 */
	public QueryProcessor(final XmlQueryProcessor query)
	{
		XDSUtil.checkArg("query", query, 1);
		_query = query;
	}

	/**
	 * Perform the query queuing and evaluation.
	 *
	 * @param cmdQuery  Sink to evaluate.
	 *
	 * @see #QueryProcessor(XmlCommandProcessor, XmlQueryProcessor)
	 */
	public XmlDocument query(final XmlDocument cmdQuery)
	{
		if(cmdQuery == null)
		{
			throw new IllegalArgumentException("Null parameter.");
		}

		// With no command processor, the query goes straight to the query processor.
		if(_command == null)
		{
			return _query.query(cmdQuery);
		}
		else
		{
			// The command processor runs the query, with the query processor passed in as its
			// target.
			return _command.execute(cmdQuery, _query);
		}
	}
}
