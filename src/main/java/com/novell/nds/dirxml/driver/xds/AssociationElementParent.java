package com.novell.nds.dirxml.driver.xds;

/**
 * The interface specifies operations that are supported by element objects 
 * that can contain exactly one &lt;association&gt; element as a child.
 */
public interface AssociationElementParent extends XDSElement
{
	/**
	 * Returns the &lt;association&gt; element object.
	 * <code>null</code> if the &lt;association&gt; element as a child does not exists.
	 */
	public XDSAssociationElement extractAssociationElement();

	/**
	 * Returns the &lt;association&gt; element as a string. &lt;association&gt; element specifies 
	 * association state information about the object specified by this element.
	 */
	public String extractAssociationText();

	/**
	 * Append an &lt;association&gt; element as a child.
	 *
	 * @param associationText 
	 *        The &lt;association&gt; element text.
	 * @return
	 *        The &lt;association&gt; element object after appending the element.
	 */
	public XDSAssociationElement appendAssociationElement(String associationText);

}
