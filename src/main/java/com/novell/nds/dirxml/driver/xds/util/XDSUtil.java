/*
 * Static helpers for building and reading XDS-style DOM documents. The tag tests classify elements
 * by exact name. The appendStatus overloads add one status element per message to a
 * StatusDocument, copying level, type and event ID from StatusAttributes. Then exception, cause
 * and XML-document content are appended. The string helpers treat null, empty and whitespace-only
 * text alike as "no value", and checkArg, toNull and getChildText build on that rule.
 */
package com.novell.nds.dirxml.driver.xds.util;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.xds.StatusDocument;
import com.novell.nds.dirxml.driver.xds.XDSParameterException;
import com.novell.nds.dirxml.driver.xds.XDSStatusElement;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public abstract class XDSUtil {
// Data
	private static final Set CHILD_ELEMENTS_OF_IN_OUT = new HashSet();
// Constructors
	private XDSUtil() {
		// Cant instantiate
	}

	static {
		CHILD_ELEMENTS_OF_IN_OUT.add("add");
		CHILD_ELEMENTS_OF_IN_OUT.add("modify");
		CHILD_ELEMENTS_OF_IN_OUT.add("delete");
		CHILD_ELEMENTS_OF_IN_OUT.add("rename");
		CHILD_ELEMENTS_OF_IN_OUT.add("move");
		CHILD_ELEMENTS_OF_IN_OUT.add("query");
		CHILD_ELEMENTS_OF_IN_OUT.add("query-ex");
		CHILD_ELEMENTS_OF_IN_OUT.add("add-association");
		CHILD_ELEMENTS_OF_IN_OUT.add("modify-association");
		CHILD_ELEMENTS_OF_IN_OUT.add("remove-association");
		CHILD_ELEMENTS_OF_IN_OUT.add("status");
		CHILD_ELEMENTS_OF_IN_OUT.add("check-object-password");
		CHILD_ELEMENTS_OF_IN_OUT.add("modify-password");
		CHILD_ELEMENTS_OF_IN_OUT.add("instance");
		CHILD_ELEMENTS_OF_IN_OUT.add("password");
		CHILD_ELEMENTS_OF_IN_OUT.add("query-token");
		CHILD_ELEMENTS_OF_IN_OUT.add("get-named-password");
		CHILD_ELEMENTS_OF_IN_OUT.add("sync");
		CHILD_ELEMENTS_OF_IN_OUT.add("check-password");
	}

// Methods
	public static boolean isChildOfInputOrOutput(Element node) {
		boolean result = false;
		if (node != null) {
			// Exact, case-sensitive match on the full tag name, so "Add" or a prefixed "x:add" is
			// not recognised.
			result = CHILD_ELEMENTS_OF_IN_OUT.contains(node.getTagName());
		}
		return result;
	}

	public static final boolean isInputOrOutputElement(Element node) {
		boolean result = false;
		if (node != null) {
			// True only for exactly "input" or "output"; a null node yields false instead of
			// throwing.
			result = "input".compareTo(node.getTagName()) == 0 || "output".compareTo(node.getTagName()) == 0;
		}
		return result;
	}

	public static final boolean isNDSElement(Element node) {
		boolean result = false;
		if (node != null) {
			result = "nds".compareTo(node.getTagName()) == 0;
		}
		return result;
	}

	/**
	 * Returns the printed stack trace of the throwable, or an empty string if it
	 * is null.
	 */
	public static String getStackTrace(Throwable throwable) {
		String result = "";

		if (throwable != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintWriter writer = new PrintWriter(baos);

			throwable.printStackTrace(writer);
			writer.flush();
			writer.close();

			result = baos.toString();
		}

		return result;
	}

	public static long toMillis(int seconds) {
		// MS_ONE_SECOND is a long, so the multiply happens in long and 3,000,000 seconds gives
		// 3,000,000,000 ms instead of overflowing int.
		return (seconds * TimeUtil.MS_ONE_SECOND);
	}

	public static XDSStatusElement appendStatus(StatusDocument document, StatusAttributes attributes, String description) {
		XDSStatusElement result = document.appendStatusElement();

		if (attributes != null) {
			result.setLevel(attributes.getLevel());
			result.setType(attributes.getType());
			result.setEventID(attributes.getEventID());
		}

		result.descriptionAppend(description);
		return result;
	}

// Supports chaining of errors
	private static XDSStatusElement appendStatus(StatusDocument document, StatusAttributes attributes,
			XDSParameterException exception, XmlDocument xmlDocument) {
		// Stays null if the exception is null, so nothing is appended and null is returned.
		XDSStatusElement result = null;
		XDSParameterException current = exception;

		// Walks the chain through getNext, adding one status element per exception, all with the
		// same attributes; for a chain of three, three elements are added and the last is
		// returned.
		while (current != null) {
			result = appendStatus(document, attributes, current.getMessage());
			current = current.getNext();
		}

		// Only the last status element in the chain receives the XML document.
		if (result != null && xmlDocument != null) {
			result.documentAppend(xmlDocument);
		}
		return result;
	}

	private static String getDescription(String description, Throwable throwable) {
		String result;

		// Falls back to the throwable's toString() when no description is given; an explicit
		// description wins even if an exception is present, and both null give null.
		if (description == null) {
			if (throwable == null) {
				result = null;
			} else {
				result = throwable.toString();
			}
		} else {
			result = description;
		}

		return result;
	}

	public static XDSStatusElement appendStatus(StatusDocument document, StatusAttributes attributes,
			String description, Exception exception, boolean stackTrace, XmlDocument xmlDocument) {
		XDSStatusElement result = null;

		// A null document returns null without touching the exception.
		if (document != null) {
			// Chained parameter exceptions take the per-message path above, which ignores the
			// description and stackTrace arguments.
			if (exception instanceof XDSParameterException) {
				result = appendStatus(document, attributes, (XDSParameterException) exception, xmlDocument);
			} else {
				result = document.appendStatusElement();

				if (attributes != null) {
					result.setLevel(attributes.getLevel());
					result.setType(attributes.getType());
					result.setEventID(attributes.getEventID());
				}

				result.descriptionAppend(getDescription(description, exception));
				result.exceptionAppend(exception, stackTrace);

				// The cause chain is appended only when the running JRE passes the 1.4 check.
				if (Java.isJRE(1, 4)) {
					Lib_1_4.causeAppend(result.documentImpl(), result.domElement(), exception, stackTrace);
				}

				result.documentAppend(xmlDocument);
			}
		}
		return result;
	}

	public static void appendXML(Element parent, String XML) {
		if (isValue(XML) && parent != null) {
			Document parentDocument = parent.getOwnerDocument();
			// The string is parsed into its own document, so its root must be cloned into the
			// parent's owner document before appending; DOM does not allow appending a node owned
			// by another document.
			XmlDocument XMLDocument = new XmlDocument(XML);
			Document document = XMLDocument.getDocument();

			if (document != null) {
				Node difNode = Lib.cloneSubtree(parentDocument, document.getDocumentElement());

				if (difNode != null) {
					parent.appendChild(difNode);
				}
			}
		}
	}

	public static final void appendThrowable(Element parent, Throwable throwable, boolean stackTrace) {
		if (throwable == null || parent == null) {
			// Do nothing
		} else {
			Document document = parent.getOwnerDocument();
			// Produces an "exception" element with a class-name attribute and optional "message"
			// and "stack-trace" children; the element is appended even when the message is missing
			// or blank.
			Element exception = document.createElement("exception");

			parent.appendChild(exception);

			String name = throwable.getClass().getName();

			if (isValue(name)) {
				exception.setAttribute("class-name", name);
			}

			String message = throwable.getMessage();

			if (isValue(message)) {
				Element messageElement = document.createElement("message");

				exception.appendChild(messageElement);
				messageElement.appendChild(document.createTextNode(message));
			}

			if (stackTrace) {
				String trace = getStackTrace(throwable);

				if (isValue(trace)) {
					Element traceElement = document.createElement("stack-trace");

					exception.appendChild(traceElement);
					traceElement.appendChild(document.createTextNode(trace));
				}
			}
		}
	}

	public static void appendNode(Node parent, Node difNode) {
		if (parent != null && difNode != null) {
			Document parentDocument = parent.getOwnerDocument();
			// Copied into the parent's document first, so difNode may come from a different
			// document and is left where it is.
			Node node = Lib.cloneSubtree(parentDocument, difNode);

			if (node != null) {
				parent.appendChild(node);
			}
		}
	}

	public static boolean appendStackTrace(Exception exception) {
		// Only unchecked exceptions get a stack trace under this rule; checked exceptions return
		// false.
		return exception instanceof RuntimeException;
	}

	public static boolean isWhitespace(String string) {
		boolean result;

		if (string == null) {
			result = false;
		} else {
			int length = string.length();

			// An empty string counts as whitespace, so isValue("") is false and noValue("") is
			// true; "  " is whitespace, " a" is not.
			if (length == 0) {
				result = true;
			} else if (length == 1) {
				result = Character.isWhitespace(string.charAt(0));
			} else {
				char[] chars = string.toCharArray();

				result = true;

				for (int i = 0; i < chars.length; i++) {
					if (!Character.isWhitespace(chars[i])) {
						result = false;
						break;
					}
				}
			}
		}

		return result;
	}

	public static final boolean isValue(String string) {
		return string != null && !isWhitespace(string);
	}

	public static final boolean noValue(String string) {
		return string == null || isWhitespace(string);
	}

	public static String toNull(String string) {
		String result;

		if (noValue(string)) {
			result = null;
		} else {
			result = string;
		}

		return result;
	}

	public static String getChildText(Element parent) {
// Process the Document
		parent.normalize();
// Return the data of the first text node
		NodeList nodes = parent.getChildNodes();
		String result = null;

		// Only the first text child is read: if it is whitespace-only, for example indentation
		// before a child element, the result is null even when later text exists.
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.TEXT_NODE) {
				Text text = (Text) nodes.item(i);

				result = toNull(text.getData());
				break;
			}
		}

		return result;
	}

	public static final boolean isNullOrEmpty(NodeList nodes) {
		return nodes == null || nodes.getLength() == 0;
	}

	public static final Node getFirst(NodeList nodes) {
		Node result;

		if (isNullOrEmpty(nodes)) {
			result = null;
		} else {
			result = nodes.item(0);
		}

		return result;
	}

	public static void getChildElements(Element parent, List list) {
		getChildNodes(parent, Node.ELEMENT_NODE, list);
	}

	public static void getChildTextNodes(Element parent, List list) {
		getChildNodes(parent, Node.TEXT_NODE, list);
	}

// Non-recursive
	public static void getChildNodes(Element parent, int type, List list) {
// Lets the caller choose the list
		list.clear();

		NodeList nodes = parent.getChildNodes();
		int i;

		if (nodes.getLength() > 0) {
			for (i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);

				if (node.getNodeType() == type) {
					list.add(node);
				}
			}
		}
	}

	/**
	 * Overload resolution uses the argument's static type: a String argument goes to the stricter
	 * overload below, which also rejects empty and whitespace-only values.
	 */
	public static final void checkArg(String name, Object arg, int positionNumber) {
		if (arg == null) {
			throw new IllegalArgumentException(Errors.noParamValue(name, positionNumber));
		}
	}

	public static final void checkArg(String name, String arg, int positionNumber) {
		if (noValue(arg)) {
			throw new IllegalArgumentException(Errors.noParamValue(name, positionNumber));
		}
	}

	public static final String getRDN(String dn) {
		String result;

		if (dn == null) {
			result = null;
		} else {
			// The separator is a single backslash; "\Tree\O\User" gives "User", a dn with no
			// backslash is returned whole, and a trailing backslash leaves "" which becomes null.
			int lastIndexOf = dn.lastIndexOf("\\");

			if (lastIndexOf == -1) {
				result = dn;
			} else {
				result = dn.substring(lastIndexOf + 1, dn.length());
			}

			if ("".compareTo(result) == 0) {
				result = null;
			}
		}

		return result;
	}

	public static boolean isNullOrEmpty(XmlDocument TheDocument) {
		// Also true when parsing produced a document without a root element.
		return (TheDocument == null || TheDocument.getDocument() == null
				|| TheDocument.getDocument().getDocumentElement() == null) ? true : false;
	}
}
