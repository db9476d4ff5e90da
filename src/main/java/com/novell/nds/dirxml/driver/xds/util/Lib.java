/*
 * Copies a DOM node and its descendants into the target document by building new nodes with that
 * document's factory methods. Fragments and elements recurse into their children, and any node
 * type the switch does not handle yields null.
 */
package com.novell.nds.dirxml.driver.xds.util;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Miscellaneous functionality.
 */
class Lib
{
	/**
	 * Recursive copies of a <code>org.w3c.dom.Node</code>.
	 *
	 * @param doc
	 * @param node
	 *
	 * @return The copy, or <code>null</code> for unsupported node types or on DOM errors.
	 */
	static Node cloneSubtree(final Document doc, final Node node)
	{
		try
		{
			Node returnNode = null;
			// Document, document type, entity and notation nodes match no case, so returnNode
			// stays null for them.
			switch (node.getNodeType())
			{
				case Node.ATTRIBUTE_NODE:
				{
					returnNode = doc.createAttribute(((Attr)node).getName());
					((Attr)returnNode).setValue(((Attr)node).getValue());
					break;
				}

				case Node.CDATA_SECTION_NODE:
				{
					returnNode = doc.createCDATASection(((CDATASection)node).getData());
					break;
				}

				case Node.COMMENT_NODE:
				{
					returnNode = doc.createComment(node.getNodeValue());
					break;
				}

				case Node.DOCUMENT_FRAGMENT_NODE:
				{
					Node child;
					returnNode = doc.createDocumentFragment();
					NodeList nl = node.getChildNodes();
					for(int i = 0; i < nl.getLength(); i++)
					{
						child = cloneSubtree(doc, nl.item(i));
						((DocumentFragment)returnNode).appendChild(child);
					}
					break;
				}

				case Node.ELEMENT_NODE:
				{
					Node subreturnNode;
					// Attributes are copied as name and value pairs with setAttribute, not through
					// the ATTRIBUTE_NODE case.
					returnNode = doc.createElement(((Element)node).getNodeName());
					NamedNodeMap anm = ((Element)node).getAttributes();
					for(int i = 0; i < anm.getLength(); i++)
					{
						Attr sourceattr = (Attr)anm.item(i);
						((Element)returnNode).setAttribute(sourceattr.getName(), sourceattr.getValue());
					}

					NodeList nl = node.getChildNodes();
					for(int i = 0; i < nl.getLength(); i++)
					{
						// Each child is cloned by its own call, which catches its own DOMException
						// and returns null.
						subreturnNode = cloneSubtree(doc, nl.item(i));
						((Element)returnNode).appendChild(subreturnNode);
					}
					break;
				}

				case Node.ENTITY_REFERENCE_NODE:
				{
					// Only the name is copied, and the reference's child nodes are not cloned
					// here.
					returnNode = doc.createEntityReference(node.getNodeName());
					break;
				}

				case Node.PROCESSING_INSTRUCTION_NODE:
				{
					returnNode = doc.createProcessingInstruction(node.getNodeName(),node.getNodeValue());
					break;
				}

				case Node.TEXT_NODE:
				{
					returnNode = doc.createTextNode(((Text)node).getData());
					break;
				}
			}
			return returnNode;
		}
		catch(DOMException dm)
		{
			// A DOMException raised while building this node, such as a name the target document
			// rejects, gives null for this node only.
			return null;
		}
	}
}
