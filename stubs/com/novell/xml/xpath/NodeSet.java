// Stand-in for the vendor's XML library class of this name, written from this library's calls to
// it: a snapshot of the nodes an XPath expression selected, so the document may change while they
// are walked.
package com.novell.xml.xpath;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeSet
{
	private Node[] nodes;
	private int index;

	public NodeSet(NodeList list)
	{
		nodes = new Node[list.getLength()];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = list.item(i);
	}

	/**
	 * Returns the first node, or null for an empty set, and restarts the walk.
	 */
	public Node first()
	{
		index = 0;
		return next();
	}

	/**
	 * Returns the next node, or null past the end.
	 */
	public Node next()
	{
		return index < nodes.length ? nodes[index++] : null;
	}
}
