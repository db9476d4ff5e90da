/*
 * Parses or creates a subscriber-state element whose parameters are gathered by shared Lib
 * helpers. The parse path fills single-slot holders that the name lookups and parameter extraction
 * then read; the create path only makes the DOM element and does not call init.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class XDSSubscriberStateElement extends ElementImpl
    implements StateParent
{
	private Map[] paramMap;
	private List[] paramList;

	// parseXDS family method.
	XDSSubscriberStateElement(Element e, DocumentImpl impl)
		throws XDSParseException
	{
		super(e, impl);
		init();
		parseChildNodes();
	}

	// Create family method.
	XDSSubscriberStateElement(DocumentImpl impl, Element e)
	{
		super(impl, e, "subscriber-state");
	}

	private void init()
	{
		// Starting the slots as empty shared collections lets lookups run on a state element that
		// has no parameters.
		paramMap = new Map[1];
		paramMap[0] = XDS.EMPTY_MAP;
		paramList = new List[1];
		paramList[0] = Collections.EMPTY_LIST;
		anyContent = true;
	}

	protected ElementImpl parseChildElement(Element e, String tag,
			int position, int capacity)
		throws XDSParseException
	{
		return Lib.StateElement_parseChildElement(this, e, tag,
												position,
												capacity,
												paramList);
	}

	public ParamElement paramElement(String name)
		throws XDSParameterException
	{
		return Lib.ParamParent_paramElement(this, paramMap, paramList, name);
	}

	public String paramText(String name) throws XDSParameterException
	{
		return Lib.ParamParent_paramText(this, paramMap, paramList, name);
	}

	public void parameters(Map params) throws XDSParameterException
	{
		Lib.ExtractParams(this, paramMap, paramList, params);
	}
}
