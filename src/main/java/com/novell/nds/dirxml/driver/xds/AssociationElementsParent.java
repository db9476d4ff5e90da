package com.novell.nds.dirxml.driver.xds;

import java.util.List;

/**
 * The interface specifies operations that are supported by element objects 
 * that may have one or more &lt;association&gt; elements as children.
 */
public interface AssociationElementsParent extends XDSElement
{
	/**
	 * Returns the List of &lt;association&gt; element objects specified in an ascending order.
	 * If there is no element in the List, <code>null</code> is returned.
	 */
	public List extractAssociationElements();

	/**
	 * Append an &lt;association&gt; element as a child.
	 *
	 * @param associationText 
	 *        The &lt;association&gt; element text.
	 * @return
	 *        The &lt;association&gt; element object after appending the element.
	 */
	public XDSAssociationElement appendAssociationElement(String associationText);

	/**
	 * Returns a list of child elements.
	 * If there is no element in the List, <code>null</code> is returned.
	 */
	public List childElements();

}
