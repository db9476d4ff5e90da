package com.novell.nds.dirxml.driver.xds.util;

/**
 * Extensions to the base DTD Constants.
 */
public abstract class ExtraDTD
{
	/**
	 * <b>Tag</b>: <br/>
	 * Name: "exception" <br/>
	 * Examples:
	 * <ul>
	 * <li class="TAG_EXCEPTION">&lt;exception class-name="java.lang.NullPointerException"&gt;</li>
	 * </ul>
	 */
	public static final String TAG_EXCEPTION = "exception";

	/**
	 * <b>Tag</b>: <br/>
	 * Name: "message" <br/>
	 * Context: <br/>
	 * Parent:  ("status")
	 * <ul>
	 * <li class="TAG_MESSAGE">e.g. &lt;message&gt;Something went horribly wrong!&lt;/message&gt;</li>
	 * </ul>
	 */
	public static final String TAG_MESSAGE = "message";

	/**
	 * <b>Tag</b>: <br/>
	 * Name: "stack-trace" <br/>
	 * Context: <br/>
	 * Parent:  ("status")
	 * <ul>
	 * <li class="TAG_STACK_TRACE">&lt;stack-trace&gt;Yada yada yada\n...\n...\n...&lt;/stack-trace&gt;</li>
	 * </ul>
	 */
	public static final String TAG_STACK_TRACE = "stack-trace";

	/**
	 * <b>Tag</b>: <br/>
	 * Name: "description" <br/>
	 * Context: <br/>
	 * Parent:  ("get-schema-response")
	 * <ul>
	 * <li class="TAG_DESCRIPTION">&lt;description&gt;what&lt;/description&gt;</li>
	 * </ul>
	 */
	public static final String TAG_DESCRIPTION = "description";

	/**
	 * <b>Attribute</b>: <br/>
	 * Name: "type" <br/>
	 * Context: Attribute of a &lt;attr&gt; tag. <br/>
	 * Parent:  <br/>
	 * Values: 'string'|'sized-string'|'binary', <br/>
	 * Examples:
	 * <ul>
	 * <li class="ATTR_TYPE">type="string"</li>
	 * </ul>
	 */
	public static final String ATTR_TYPE = "type";

	/**
	 * <b>Tag</b>: <br/>
	 * Name: "pub-heartbeat-interval" <br/>
	 * Context: Child of a &lt;publisher-options&gt;  tag. <br/>
	 * Parent: <br/>
	 * Examples:
	 * <ul>
	 * <li class="TAG_PUB_HEARTBEAT_INTERVAL">&lt;pub-heartbeat-interval&gt;seconds&lt;/pub-heartbeat-interval&gt;</li>
	 * </ul>
	 */
	public static final String TAG_PUB_HEARTBEAT_INTERVAL = "pub-heartbeat-interval";
}
