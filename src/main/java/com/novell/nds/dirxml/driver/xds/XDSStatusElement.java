/*
 * Wraps a status element, built either by parsing an existing DOM element or by creating a new
 * "status" child under a parent. Parsing runs in a fixed order: init resets the fields,
 * parseAttributes reads level and type, parseChildNodes gathers text and the description child,
 * and validate checks the level last because it reads what parseAttributes stored. The builder
 * methods write straight into the DOM: option elements from parameter maps, a description, a
 * printed copy of another document with sensitive nodes masked, and exception details. compareTo
 * orders statuses by their level.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.xml.dom.DOMQuery;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.XPathEvaluationException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XDSStatusElement extends ElementImpl
    implements TextParent, Comparable
{
	private StatusLevel	statusLevel;
	private StatusType	statusType;
	/**
	 * Raw text of the level attribute, kept so validate can tell an unrecognised value from an
	 * absent one when statusLevel is null.
	 */
	private String		level;
	private DescriptionElement desc;
	private String		text;

	// parseXDS family method.
	XDSStatusElement(Element e, DocumentImpl impl)
		throws XDSParseException
	{
		super(e, impl);
		init();
		parseAttributes();
		parseChildNodes();
		validate();
	}

	// Create family method.
	XDSStatusElement(DocumentImpl impl, Element e)
	{
		super(impl, e, "status");
	}

	private void init()
	{
		level = null;
		statusLevel = null;
		statusType = null;
		desc = null;
		// Starting from an empty string keeps passText's concatenation from producing a leading
		// "null".
		text = "";
		anyContent = true;
	}

	protected void passText(String s) throws XDSParseException
	{
		// Concatenates each text chunk, so text split across several nodes ends up as one string.
		text = text + s;
	}

	private void validate() throws XDSParseException
	{
		// When the owning document does not validate, a missing or bad level is accepted and
		// statusLevel stays null.
		if (!document.validate)
			return;
		if (statusLevel == null)
		{
			// A present but unrecognised level, such as level="bogus", gives a bad-value error; an
			// absent level gives a missing-attribute error.
			if (level != null)
				throw new XDSParseException(Errors.BadAttributeValue(
						"level", level));
			throwMissingAttributeException("level");
		}
	}

	private void parseAttributes() throws XDSParseException
	{
		level = attributeValueGet("level");
		statusLevel = StatusLevel.getLevel(level);
		// Only the level is checked later, so the type attribute is not required here.
		statusType = StatusType.Lookup(attributeValueGet("type"));
	}

	protected ElementImpl parseChildElement(Element e, String tag,
			int position, int capacity)
		throws XDSParseException
	{
		ElementImpl retValue = null;
		// Only description children are kept; a later description replaces an earlier one, and any
		// other tag returns null.
		if (0 == "description".compareTo(tag))
		{
			retValue = new DescriptionElement(e, document);
			desc = (DescriptionElement) retValue;
			return retValue;
		}
		return retValue;
	}

	public String extractText()
	{
		return Lib.TextParent_text(this, text);
	}

	// Implements <status> public interface methods.
	public StatusType getType()
	{
		return statusType;
	}

	public StatusLevel getLevel()
	{
		return statusLevel;
	}

	public String getEventID()
	{
		return Lib.GetAttributeValue(this, "event-id");
	}

	public DescriptionElement descriptionElementExtract()
	{
		return desc;
	}

	public String descriptionTextExtract()
	{
		return Lib.GetText(this, desc);
	}

	public void setLevel(StatusLevel level)
	{
		// A null level is ignored and leaves any existing attribute unchanged.
		if (level != null)
		{
			element.setAttribute("level", level.toString());
		}
	}

	public void setType(StatusType type)
	{
		setAttributeValue("type", type, DTDVersion.V1_1);
	}

	public void setEventID(String eventID)
	{
		attributeValueSet("event-id",eventID);
	}

	public void appendText(String text)
	{
		Lib.TextParent_appendText(this, text);
	}

	public void parametersAppend(Map params)
	{
		Lib.CheckParam(params, "params");
		// An empty map adds nothing, so no empty options element is created; map keys are ignored
		// and only the values are written.
		if (params.size()<=0)
			return;
		Element options = domDocument().createElement("options");
		element.appendChild(options);
		appendParams(options, params.values());
	}

	/**
	 * Works on a sorted copy of the values, so output follows the Parameter ordering rather than
	 * the collection's iteration order, and it recurses for nested parameters.
	 */
	private void appendParams(Element options, Collection paramsValue)
	{
		Parameter param;
		if (paramsValue.size() <= 0)
			return;
		ArrayList paramList = new ArrayList(paramsValue.size());
		paramList.addAll(paramsValue);
		Collections.sort(paramList);
		Document document = domDocument();
		for (ListIterator li = paramList.listIterator();li.hasNext();)
		{
			param = (Parameter) li.next();
			if (param.isStructured())
			{
				// A structured parameter is a chain linked by getNext; every set link gets its own
				// element holding its nested parameters, and unset links are skipped.
				for (;param != null;param = param.getNext())
				{
					if (!param.isSet())
						continue;
					Element e = document.createElement(param.tagName());
					options.appendChild(e);
					String s = param.getDisplayName();
					if (s != null)
						e.setAttribute("display-name", s);
					int i = param.getInstanceID();
					// Negative ids mean no instance, so only ids of 0 or more are written.
					if (i > -1)
						e.setAttribute("instance-id", String.
								valueOf(i));
					appendParams(e, param.getParameters());
				}
			}
			else if (param.isScalar())
			{
				List l = param.toList();
				// An empty scalar still gets one empty element so the option stays present.
				if (l.isEmpty())
				{
					options.appendChild(document.createElement(param.tagName()));
					continue;
				}
				for (ListIterator liList = l.listIterator();liList.hasNext();)
				{
					Object o = liList.next();
					Element e = document.createElement(param.tagName());
					options.appendChild(e);
					String s = param.getDisplayName();
					if (s != null)
						e.setAttribute("display-name", s);
					// Sensitive values are written as a comment, so the real value never reaches
					// the DOM.
					Node textNode = param.isContentSensitive() ? document.
							createComment("content suppressed!") : document.
							createTextNode(o.toString());
					e.appendChild(textNode);
				}
			}
		}
	}

	public void descriptionAppend(String desc)
	{
		if (Lib.IsValue(desc))
		{
			DescriptionElement descEle = new DescriptionElement(this.document,
					this.element);
			descEle.appendText(desc);
		}
	}

	public void documentAppend(XmlDocument document)
	{
		if (document == null)
			return;
		StringWriter strWriter = new StringWriter();
		XmlDocument xmlDoc = SuppressContent(document);
		try
		{
			// Printing happens before anything is appended, so an IOException leaves this element
			// unchanged.
			DOMUtil.printDocumentWithFormat(strWriter, xmlDoc.getDocument());
			Element e = this.document.document.createElement(TAG_DOCUMENT);
			element.appendChild(e);
			// Keeps the whitespace of the formatted print.
			e.setAttribute("xml:space", "preserve");
			Document domDoc = e.getOwnerDocument();
			// The whole printed document goes in as one text node, so its markup is stored as
			// escaped text, not as child elements.
			e.appendChild(domDoc.createTextNode(strWriter.toString()));
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * For each XPath in SENSITIVE_XPATH, every matched node that has a parent is replaced by a
	 * shallow clone holding only a suppression comment, e.g. <password>secret</password> becomes
	 * <password><!--content suppressed--></password>.
	 */
	static XmlDocument SuppressContent(XmlDocument document)
	{
		Document domDoc = document.getDocument();
		for (int i = 0; i < XDSStatusElement.SENSITIVE_XPATH.length; ++i)
		{
			try
			{
				DOMQuery query = new DOMQuery(XDSStatusElement.SENSITIVE_XPATH[i]);
				NodeSet nodes = query.evaluate(domDoc.getDocumentElement());
				for (Node n = nodes.first();n != null;n = nodes.next())
				{
					Node parent = n.getParentNode();
					if (parent == null)
						continue;
					// cloneNode(false) keeps the element name and its attributes but drops the
					// children.
					Node replacingNode = n.cloneNode(false);
					replacingNode.appendChild(n.getOwnerDocument().
							createComment(XDSStatusElement.COMMENT_SUPPRESSED));
					parent.replaceChild(replacingNode, n);
				}
			}
			catch (XPathEvaluationException x)
			{
				// The expressions are constants, so a failed evaluation is raised as an unchecked
				// error.
				throw new RuntimeException("Broken XPATH expression.");
			}
		}
		return new XmlDocument(domDoc);
	}

	public void exceptionAppend(java.lang.Exception e,
			boolean hasStackTraceHintObsolete)
	{
		exceptionAppend((Throwable) e, hasStackTraceHintObsolete);
	}

	public void exceptionAppend(Throwable t, boolean hasStackTraceHintObsolete)
	{
		// A null throwable adds nothing.
		if (t == null)
			return;
		ExceptionElement xdsEx = new ExceptionElement(this.document, this.
				element);
		xdsEx.attributeValueSet("class-name", t.getClass().getName());
		xdsEx.messageAppend(t);
		// The stack trace is written only when the flag is true; the class name and message are
		// always written.
		if (hasStackTraceHintObsolete)
		{
			xdsEx.stackTraceAppend(t);
		}
	}

	public int compareTo(Object status)
	{
		// A null argument sorts after this one, and a status without a level sorts after any
		// other; otherwise the order is that of the two levels, and a non-status argument fails
		// the cast.
		if (status == null)
			return -1;
		if (statusLevel == null)
			return 1;
		return statusLevel.compareTo(((XDSStatusElement) status).getLevel());
	}

	private static final String TAG_DOCUMENT = "document";
	private static final String COMMENT_SUPPRESSED = "content suppressed";
	private static final String SENSITIVE_XPATH[] =
	{
		"//*[@is-sensitive = 'true']",
		"//password",
		"//old-password"
	};

}
