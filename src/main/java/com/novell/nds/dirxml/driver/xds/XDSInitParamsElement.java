/*
 * Parses an init-params element, keeping one reference per child kind so a driver can fetch its
 * authentication info, filter, options and state directly, and builds new children under it when
 * writing. The parsing constructor walks the children through parseChildElement, which builds the
 * matching element and stores it only if it is the first of its tag. isFirst records the first
 * repeated tag, and validate then rejects the element when the document is validating. The fields
 * are set only while parsing, so the extract methods of a built element return null even after an
 * append.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

/**
 * An init-params element: the authentication, filter, options and state a driver starts with.
 * Each child may occur once; only the first of each is kept, and a second one is reported when
 * validating.
 */
public class XDSInitParamsElement extends ElementImpl
{
	private XDSAuthenticationInfoElement	authenticationInfo;
	private XDSDriverFilterElement		driverFilter;
	private XDSDriverOptionsElement		driverOptions;
	private XDSSubscriberOptionsElement	subscriberOptions;
	private XDSPublisherOptionsElement	publisherOptions;
	private XDSDriverStateElement		driverState;
	private XDSSubscriberStateElement	subscriberState;
	private XDSPublisherStateElement	publisherState;
	/**
	 * The tag of the first child found twice, or null.
	 */
	private String					duplicate;

	/**
	 * Order matters: validate reads duplicate, which is only set once parseChildNodes has run.
	 */
	XDSInitParamsElement(Element domElement, DocumentImpl d)
						throws XDSParseException
	{
		super(domElement, d);
		parseChildNodes();
		validate();
	}

	XDSInitParamsElement(DocumentImpl d, Element domElement)
	{
		super(d, domElement, "init-params");
	}

	private void validate() throws XDSParseException
	{
		// Duplicates are tolerated when the document is not validating; the first child of each
		// tag then wins silently.
		if (document.validate && duplicate != null)
			throw new XDSParseException(Errors.DuplicateElement(duplicate));
	}

	/**
	 * Returns whether the child is the first of its tag, and remembers the tag otherwise.
	 */
	private boolean isFirst(ElementImpl kept, String tagName)
	{
		// Only the first repeated tag is kept: with children driver-state, driver-state,
		// driver-options, driver-options, duplicate is driver-state, and the message names that
		// tag.
		if (kept != null && duplicate == null)
			duplicate = tagName;
		return kept == null;
	}

	@Override
	protected ElementImpl parseChildElement(Element domElement,
											String tagName,
											int position,
											int capacity)
					  throws XDSParseException
	{
		ElementImpl result = null;

		if ("authentication-info".compareTo(tagName) == 0)
		{
			result = new XDSAuthenticationInfoElement(domElement, document);
			// The duplicate is still built and returned even though the field keeps the first one.
			if (isFirst(authenticationInfo, tagName)) authenticationInfo = (XDSAuthenticationInfoElement)result;
		}
		else if ("driver-filter".compareTo(tagName) == 0)
		{
			result = new XDSDriverFilterElement(domElement, document);
			if (isFirst(driverFilter, tagName)) driverFilter = (XDSDriverFilterElement)result;
		}
		else if ("driver-options".compareTo(tagName) == 0)
		{
			result = new XDSDriverOptionsElement(domElement, document);
			if (isFirst(driverOptions, tagName)) driverOptions = (XDSDriverOptionsElement)result;
		}
		else if ("subscriber-options".compareTo(tagName) == 0)
		{
			result = new XDSSubscriberOptionsElement(domElement, document);
			if (isFirst(subscriberOptions, tagName)) subscriberOptions = (XDSSubscriberOptionsElement)result;
		}
		else if ("publisher-options".compareTo(tagName) == 0)
		{
			result = new XDSPublisherOptionsElement(domElement, document);
			if (isFirst(publisherOptions, tagName)) publisherOptions = (XDSPublisherOptionsElement)result;
		}
		else if ("driver-state".compareTo(tagName) == 0)
		{
			result = new XDSDriverStateElement(domElement, document);
			if (isFirst(driverState, tagName)) driverState = (XDSDriverStateElement)result;
		}
		else if ("subscriber-state".compareTo(tagName) == 0)
		{
			result = new XDSSubscriberStateElement(domElement, document);
			if (isFirst(subscriberState, tagName)) subscriberState = (XDSSubscriberStateElement)result;
		}
		else if ("publisher-state".compareTo(tagName) == 0)
		{
			result = new XDSPublisherStateElement(domElement, document);
			if (isFirst(publisherState, tagName)) publisherState = (XDSPublisherStateElement)result;
		}

		// Null for any tag not listed above.
		return result;
	}

	/**
	 * Returns the first authentication-info child read while parsing, or null if there was none.
	 */
	public XDSAuthenticationInfoElement extractAuthenticationInfoElement()
	{
		return authenticationInfo;
	}

	public XDSDriverFilterElement extractDriverFilterElement()
	{
		return driverFilter;
	}

	public XDSDriverOptionsElement extractDriverOptionsElement()
	{
		return driverOptions;
	}

	public XDSSubscriberOptionsElement extractSubscriberOptionsElement()
	{
		return subscriberOptions;
	}

	public XDSPublisherOptionsElement extractPublisherOptionsElement()
	{
		return publisherOptions;
	}

	public XDSDriverStateElement extractDriverStateElement()
	{
		return driverState;
	}

	public XDSSubscriberStateElement extractSubscriberStateElement()
	{
		return subscriberState;
	}

	public XDSPublisherStateElement extractPublisherStateElement()
	{
		return publisherState;
	}

	public List childElements()
	{
		return super.childElements();
	}

	/**
	 * Appends a new child without setting driverFilter; the same holds for the other append
	 * methods.
	 */
	public XDSDriverFilterElement appendDriverFilterElement()
	{
		return new XDSDriverFilterElement(document, element);
	}

	public XDSDriverStateElement appendDriverStateElement()
	{
		return new XDSDriverStateElement(document, element);
	}

	public XDSSubscriberStateElement appendSubscriberStateElement()
	{
		return new XDSSubscriberStateElement(document, element);
	}

	public XDSPublisherStateElement appendPublisherStateElement()
	{
		return new XDSPublisherStateElement(document, element);
	}
}
