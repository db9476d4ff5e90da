/*
 * Models a driver-options element. Parameter and instance children are gathered during parsing
 * into single-slot array holders, which the shared helper can fill or replace. Lookups by
 * parameter name and bulk extraction pass those same holders on, together with the parameter map.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class XDSDriverOptionsElement extends ElementImpl
						  implements OptionsParent
{
	private Map[]		paramMap;
	private List[]		paramList;
	private List[]		instances;

	XDSDriverOptionsElement(Element domElement, DocumentImpl d)
						throws XDSParseException
	{
		super(domElement, d);
		init();
		parseChildNodes();
	}

	private void init()
	{
		// Each slot is seeded before parsing, so helpers reading the holders never find an unset
		// slot, even when there are no parameter or instance children.
		paramMap = new Map[1];
		paramMap[0] = XDS.EMPTY_MAP;

		paramList = new List[1];
		paramList[0] = Collections.EMPTY_LIST;

		instances = new List[1];
		instances[0] = Collections.EMPTY_LIST;

		anyContent = true;
	}

	@Override
	protected ElementImpl parseChildElement(Element domElement,
											String tagName,
											int position,
											int capacity)
					  throws XDSParseException
	{
		return Lib.OptionsElement_parseChildElement(this, domElement, tagName,
												position, capacity,
												paramList, instances);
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
		// Uses the same map and list holders as paramElement and paramText.
		Lib.ExtractParams(this, paramMap, paramList, paramNameMap);
	}

	public List extractInstanceElements()
	{
		return Lib.GetElements(this, instances);
	}
}
