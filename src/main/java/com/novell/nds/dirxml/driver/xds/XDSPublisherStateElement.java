/*
 * Wraps a DOM <publisher-state> element and follows the options pattern without an instances list.
 * Child parsing is delegated to Lib.StateElement_parseChildElement with the paramList holder, and
 * parameter lookups go through Lib with paramMap and paramList. The second constructor does not
 * call init, so both holders stay null for a newly built element.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class XDSPublisherStateElement 
	extends ElementImpl
	implements StateParent
{
	private Map[]	paramMap;
	private List[]	paramList;

	XDSPublisherStateElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);

		// Creates the holders before parseChildNodes passes paramList to the Lib parser.
		init();
		super.parseChildNodes();
	}

	XDSPublisherStateElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "publisher-state");
	}

	private void init()
	{
		// Slot 0 starts as the shared empty map and list; the holder arrays let Lib put a
		// populated value in their place.
		paramMap = new Map[1];
		paramMap[0] = XDS.EMPTY_MAP;
		paramList = new List[1];
		paramList[0] = Collections.EMPTY_LIST;
		anyContent = true;
	}

	protected ElementImpl parseChildElement(Element nElement, String tagName,
		int position, int capacity)
		throws XDSParseException
	{
		return Lib.StateElement_parseChildElement(this, nElement, tagName, 
			position, capacity, paramList);
	}

	public ParamElement paramElement(String name)
		throws XDSParameterException
	{
		return Lib.ParamParent_paramElement(this, paramMap, paramList, name);
	}

	public String paramText(String name)
		throws XDSParameterException
	{
		return Lib.ParamParent_paramText(this, paramMap, paramList, name);
	}

	public void parameters(Map map)
		throws XDSParameterException
	{
		// Copies parameters into the caller's map via Lib; it may throw XDSParameterException.
		Lib.ExtractParams(this, paramMap, paramList, map);
	}
}
