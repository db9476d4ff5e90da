/*
 * Wraps a DOM <publisher-options> element. Child parsing is handed to
 * Lib.OptionsElement_parseChildElement together with the paramList and instances holders. Name
 * lookups and bulk extraction go through Lib with paramMap and paramList. Only a parsing
 * constructor exists, so init always runs before children are read.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class XDSPublisherOptionsElement 
	extends ElementImpl
	implements OptionsParent
{
	/**
	 * One-slot arrays are passed to Lib helpers as holders; a helper can replace slot 0 and the
	 * change is visible here.
	 */
	private Map[]	paramMap;
	private List[]	paramList;
	private List[]	instances;

	XDSPublisherOptionsElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);

		// Must run before parseChildNodes so the holders exist when child parsing fills them.
		init();
		super.parseChildNodes();
	}

	private void init()
	{
		paramMap = new Map[1];
		paramMap[0] = XDS.EMPTY_MAP;
		paramList = new List[1];
		paramList[0] = Collections.EMPTY_LIST;
		instances = new List[1];
		instances[0] = Collections.EMPTY_LIST;
		anyContent = true;
	}

	protected ElementImpl parseChildElement(Element nElement, String tagName,
		int position, int capacity)
		throws XDSParseException
	{
		return Lib.OptionsElement_parseChildElement(this, nElement, tagName,
			position, capacity, paramList, instances);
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
		Lib.ExtractParams(this, paramMap, paramList, map);
	}

	public List extractInstanceElements()
	{
		// Passes the instances holder as collected during parsing.
		return Lib.GetElements(this, instances);
	}
}
