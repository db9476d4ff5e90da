/*
 * Models a driver-state element holding parameters. Parsing passes a single-slot parameter list
 * holder to a shared helper. Later lookups by name, or bulk extraction, use that list together
 * with the parameter map. It tracks no instance children and also has a constructor for building a
 * new element.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class XDSDriverStateElement extends ElementImpl
						  implements StateParent
{
	private Map[]		paramMap;
	private List[]		paramList;

	XDSDriverStateElement(Element domElement, DocumentImpl d)
						throws XDSParseException
	{
		super(domElement, d);
		init();
		parseChildNodes();
	}

	XDSDriverStateElement(DocumentImpl d, Element domElement)
	{
		super(d, domElement, "driver-state");
	}

	private void init()
	{
		// Slots are seeded before parsing, so lookups on a state element with no parameter
		// children never find an unset slot.
		paramMap = new Map[1];
		paramMap[0] = XDS.EMPTY_MAP;

		paramList = new List[1];
		paramList[0] = Collections.EMPTY_LIST;

		anyContent = true;
	}

	@Override
	protected ElementImpl parseChildElement(Element domElement,
											String tagName,
											int position,
											int capacity)
					  throws XDSParseException
	{
		return Lib.StateElement_parseChildElement(this, domElement, tagName,
											  position, capacity,
											  paramList);
	}

	public ParamElement paramElement(String paramName)
						throws XDSParameterException
	{
		return Lib.ParamParent_paramElement(this, paramMap, paramList, paramName);
	}

	public String paramText(String paramName) throws XDSParameterException
	{
		return Lib.ParamParent_paramText(this, paramMap, paramList, paramName);
	}

	public void parameters(Map paramNameMap)
					   throws XDSParameterException
	{
		Lib.ExtractParams(this, paramMap, paramList, paramNameMap);
	}
}
