// Stand-in for the vendor's XML library class of this name: a namespace URI, empty for none.
package com.novell.xml.util;

public class NamespaceName
{
	private String uri;

	public NamespaceName(String uri)
	{
		this.uri = uri == null ? "" : uri;
	}

	public String getString()
	{
		return uri;
	}

	public boolean isEmpty()
	{
		return uri.length() == 0;
	}
}
