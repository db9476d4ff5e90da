/*
 * Parses a subscriber options element, letting shared Lib helpers collect its parameters and
 * instance elements. init puts empty defaults into single-slot arrays, and these arrays are handed
 * to the helpers, so parsing and the later lookups by name all work on the same holders.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class XDSSubscriberOptionsElement extends ElementImpl
    implements OptionsParent
{
	private Map[]	paramMap;
	private List[]	paramList;
	private List[]	instances;

	//	parseXDS family method.
	XDSSubscriberOptionsElement(Element e, DocumentImpl impl)
		throws XDSParseException
	{
		super(e, impl);
		init();
		parseChildNodes();
	}

	private void init()
	{
		// Each slot starts as an empty shared collection, so lookups work even when no child was
		// parsed.
		paramMap = new Map[1];
		paramMap[0] = XDS.EMPTY_MAP;
		paramList = new List[1];
		paramList[0] = Collections.EMPTY_LIST;
		instances = new List[1];
		instances[0] = Collections.EMPTY_LIST;
		anyContent = true;
	}

	protected ElementImpl parseChildElement(Element e, String tag,
			int position, int capacity)
		throws XDSParseException
	{
		// Child parsing fills only the parameter list and instances; paramMap is passed only to
		// the lookup and extraction methods.
		return Lib.OptionsElement_parseChildElement(this, e, tag,
												  position,
												  capacity,
												  paramList, instances);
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

	public void parameters(Map paramsMap) throws XDSParameterException
	{
		Lib.ExtractParams(this, paramMap, paramList, paramsMap);
	}

	public List extractInstanceElements()
	{
		return Lib.GetElements(this, instances);
	}
}
