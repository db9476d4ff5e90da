package com.novell.nds.dirxml.driver.xds;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * All document model object implement the methods in this class.
 *
 * @see com.novell.nds.dirxml.driver.xds.XDSElement
 * @see com.novell.nds.dirxml.driver.xds.DocumentImpl
 */
public interface XDSDocument
{
	/**
	 * Returns the DOM version of this document.
	 */
	public Document domDocument();

	/**
	 * Returns <code>true</code> if this document contains no DirXML
	 * content.
	 *
	 * @see #domDocument
	 * @see #domNDSElement
	 * @see #domIOElement
	 */
	public boolean isEmpty();

	/**
	 * Returns the DOM <code>&lt;nds&gt;</code> element of this document.
	 *
	 * @see #domDocument
	 * @see #domIOElement
	 */
	public Element domNDSElement();

	/**
	 * Returns the DOM input or output element of this document.
	 *
	 * @see #domDocument
	 * @see #domNDSElement
	 */
	public Element domIOElement();
}
