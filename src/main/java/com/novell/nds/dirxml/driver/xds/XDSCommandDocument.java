package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * An object model of a command document <code>&lt;input&gt;</code>, the top
 * level document element in which DirXML command elements may be placed
 * describing operations to perform.
 * </p>
 *
 * <p>
 * A command document may contain an <code>&lt;init-params&gt;</code> element
 * with initialization parameters for the receiver. It also contains a list of
 * zero or more command elements such as <code>&lt;add&gt;</code>,
 * <code>&lt;modify&gt;</code>, <code>&lt;modify-password&gt;</code>, and
 * <code>&lt;delete&gt;</code>.
 * </p>
 *
 * @see XDSContentDocument
 * @see XDSCommandResultDocument
 * @see XDSHeartbeatDocument
 * @see XDSQueryDocument
 * @see XDSQueryResultDocument
 * @see XDSStatusDocument
 */
public class XDSCommandDocument extends DocumentImpl
		implements ReadableDocument, WriteableDocument, StatusStateDocument
{
	/**
	 * A one-slot array rather than a plain field, so that the helper it is passed to can fill slot
	 * 0. Parsed documents leave it null; writeable documents start with an empty slot.
	 */
	private XDSInitParamsElement[] initParams;
	/**
	 * Holds the first query element found during parsing that reports itself as an identity query.
	 * It stays null when there is none, and always on writeable documents.
	 */
	private XDSQueryElement identity;

	/**
	 * Creates a command document by parsing an <code>&lt;input&gt;</code>
	 * element from a data source. The source may be converted to an
	 * <code>XmlDocument</code> using {@link XmlDocument#createDocument} or
	 * {@link XmlDocument#wrapDocument}.
	 *
	 * @param inputDocument
	 *            Command document source.
	 * @throws XDSParseException
	 *             If there is a parse error while attempting to parse the
	 *             <code>&lt;input&gt;</code> element.
	 */
	public XDSCommandDocument(XmlDocument inputDocument)
	                  throws XDSParseException
	{
		super(inputDocument, "input", 0,
			  DEFAULT_READ_VALIDATION_LEVEL);
		// This must run before parseChildNodes, because parsing may set identity and readInit
		// resets it to null.
		readInit();
		parseChildNodes();
	}

	/**
	 * Creates a writeable, emptyable command document with initial
	 * version <code>{@link com.novell.nds.dirxml.driver.xds.DTDVersion#CURRENT DTDVersion.CURRENT}</code>.
	 */
	public XDSCommandDocument()
	{
		super("input", 1,
			  NDSVersion.CURRENT,
			  DTDVersion.CURRENT);
		writeInit();
	}

	/**
	 * Creates a writeable, emptyable command document with initial version
	 * <code>version</code>.
	 */
	public XDSCommandDocument(DTDVersion version)
	{
		super("input", 1,
			  NDSVersion.CURRENT,
			  version);
		writeInit();
	}

	/*
	 * Re-parses an existing DOM document in its own context with the given validation level.
	 */

	private XDSCommandDocument(Document d, int c, ValidationLevel v) throws XDSParseException
	{
		super(d, "input", c, v);
		readInit();
		parseChildNodes();
	}

	private void readInit()
	{
		initParams = null;
		commandContainer = true;
		identity = null;
	}

	/**
	 * Writeable documents never record an identity query, so identity stays null whatever is
	 * appended.
	 */
	private void writeInit()
	{
		initParams = new XDSInitParamsElement[1];
		initParams[0] = null;
		identity = null;
	}

	/**
	 * Returns the DTD version of this document.
	 */
	public DTDVersion getDTDVersion()
	{
		return Lib.ReadableDocument_dtdVersion(this);
	}

	/**
	 * Returns the <code>&lt;source&gt;</code> element within this document.
	 */
	public XDSSourceElement extractSourceElement()
	{
		return source;
	}

	/**
	 * Returns a list of the elements parsed from the source document, in the
	 * order parsed from the source document.
	 */
	public List childElements()
	{
		return super.childElements();
	}

	/**
	 * The accepted tags depend on context. Context 0 accepts query and check-object-password. Any
	 * other context accepts status, remove-association and modify-association instead. Both accept
	 * init-params. Any other tag yields null.
	 */
	protected ElementImpl parseChildElement(Element domElement,
											String tagName,
											int position,
											int capacity)
					  throws XDSParseException
	{
		final ElementImpl result;

		if (context == 0)
		{
			if ("add".compareTo(tagName) == 0)
				result = new XDSAddElement(domElement, this);
			else if ("modify".compareTo(tagName) == 0)
				result = new XDSModifyElement(domElement, this);
			else if ("delete".compareTo(tagName) == 0)
				result = new XDSDeleteElement(domElement, this);
			else if ("query".compareTo(tagName) == 0)
			{
				XDSQueryElement query = new XDSQueryElement(domElement, this);
				// Later identity queries are still parsed and returned, but only the first is
				// remembered.
				if (identity == null && query.isIdentity()) identity = query;
				result = query;
			}
			else if ("move".compareTo(tagName) == 0)
				result = new XDSMoveElement(domElement, this);
			else if ("rename".compareTo(tagName) == 0)
				result = new XDSRenameElement(domElement, this);
			else if ("init-params".compareTo(tagName) == 0)
				result = new XDSInitParamsElement(domElement, this);
			else
				result = null;

			// Version-gated tags are checked only after the base tags fail. modify-password needs
			// V1_1 or later; query-ex and check-object-password need V2_0 or later. On older
			// versions they yield null.
			if (result == null)
			{
				if (GTE(DTDVersion.V1_1))
				{
					// Returns directly because result is final and has already been assigned null.
					if ("modify-password".compareTo(tagName) == 0)
						return new XDSModifyPasswordElement(domElement, this);
				}
			}

			if (result == null)
			{
				if (GTE(DTDVersion.V2_0))
				{
					if ("check-object-password".compareTo(tagName) == 0)
						return new XDSCheckObjectPasswordElement(domElement, this);
					else if ("query-ex".compareTo(tagName) == 0)
						return new XDSQueryExElement(domElement, this);
				}
			}
		}
		else
		{
			if ("add".compareTo(tagName) == 0)
				result = new XDSAddElement(domElement, this);
			else if ("delete".compareTo(tagName) == 0)
				result = new XDSDeleteElement(domElement, this);
			else if ("modify".compareTo(tagName) == 0)
				result = new XDSModifyElement(domElement, this);
			else if ("move".compareTo(tagName) == 0)
				result = new XDSMoveElement(domElement, this);
			else if ("rename".compareTo(tagName) == 0)
				result = new XDSRenameElement(domElement, this);
			else if ("status".compareTo(tagName) == 0)
				result = new XDSStatusElement(domElement, this);
			else if ("init-params".compareTo(tagName) == 0)
				result = new XDSInitParamsElement(domElement, this);
			else if ("remove-association".compareTo(tagName) == 0)
				result = new XDSRemoveAssociationElement(domElement, this);
			else if ("modify-association".compareTo(tagName) == 0) 
				result = new XDSModifyAssociationElement(domElement, this);
			else
				result = null;

			if (result == null)
			{
				if (GTE(DTDVersion.V1_1))
				{
					if ("modify-password".compareTo(tagName) == 0)
						return new XDSModifyPasswordElement(domElement, this);
				}
			}

			if (result == null)
			{
				if (GTE(DTDVersion.V2_0))
				{
					if ("query-ex".compareTo(tagName) == 0)
						return new XDSQueryExElement(domElement, this);
				}
			}
		}

		return result;
	}

	/**
	 * Appends and returns a new <code>&lt;add&gt;</code> element.
	 */
	public XDSAddElement appendAddElement()
	{
		// The append methods attach the new element under ioElement, the document's input element.
		return new XDSAddElement(this, ioElement);
	}

	/**
	 * Appends and returns a new <code>&lt;modify&gt;</code> element.
	 */
	public XDSModifyElement appendModifyElement()
	{
		return new XDSModifyElement(this, ioElement);
	}

	/**
	 * Appends and returns a new <code>&lt;rename&gt;</code> element.
	 */
	public XDSRenameElement appendRenameElement()
	{
		return new XDSRenameElement(this, ioElement);
	}

	/**
	 * Appends and returns a new <code>&lt;delete&gt;</code> element.
	 */
	public XDSDeleteElement appendDeleteElement()
	{
		return new XDSDeleteElement(this, ioElement);
	}

	/**
	 * Appends and returns a new <code>&lt;move&gt;</code> element.
	 */
	public XDSMoveElement appendMoveElement()
	{
		return new XDSMoveElement(this, ioElement);
	}

	/**
	 * Applies all XDS validation checks.
	 * <p>
	 * Use this when you want to assure yourself that the document conforms
	 * to the DTD (and the NDSVersion).
	 * </p>
	 *
	 * @see ValidationLevel#STRICT
	 */

	public void validate()
		throws XDSParseException
	{
		// The new object is discarded. Only whether the strict re-parse throws matters, and this
		// document's state is left unchanged.
		new XDSCommandDocument(document, context, ValidationLevel.STRICT);
	}

	/**
	 * Returns this document in <code>XmlDocument</code> form.
	 */
	public XmlDocument toXML()
	{
		return Lib.WriteableDocument_toXML(this);
	}

	/**
	 * Appends a modify-association child element to this document. 
	 */
	public XDSModifyAssociationElement appendModifyAssociationElement() 
	{ 
		return Lib.WriteableDocument_appendModifyAssociationElement(this); 
	}
	
	/**
	 * Appends a modify-password child element to this document.
	 */
	public XDSModifyPasswordElement appendModifyPasswordElement()
	{
		return new XDSModifyPasswordElement(this, ioElement);
	}

	/**
	 * Appends and returns a new heartbeat <code>&lt;status&gt;</code> element.
	 */
	public XDSStatusElement heartBeatAppend()
	{
		return Lib.StatusDocument_appendHeartbeat(this);
	}

	/**
	 * Appends a <code>&lt;source&gt;</code> child element to this document
	 * and returns it.
	 */
	public XDSSourceElement appendSourceElement()
	{
		// Stores the returned element, so extractSourceElement returns it afterwards.
		return source = Lib.WriteableDocument_appendSourceElement(this, source);
	}

	/**
	 * Appends a <code>&lt;status&gt;</code> child element to this document.
	 */
	public XDSStatusElement appendStatusElement()
	{
		return new XDSStatusElement(this, ioElement);
	}

	/**
	 * Appends an <code>&lt;init-params&gt;</code> child element to this
	 * document.
	 *
	 * @see com.novell.nds.dirxml.driver.xds.XDSInitParamsElement
	 * @see com.novell.nds.dirxml.driver.xds.XDSParamsElement
	 * @see com.novell.nds.dirxml.driver.xds.XDSParamElement
	 */
	public XDSInitParamsElement appendInitParamsElement()
	{
		return Lib.StateDocument_appendInitParamsElement(this, initParams);
	}

	/**
	 * Causes the document to be empty. See {@link DocumentImpl#empty
	 * DocumentImpl.empty} for more information.
	 */

	public void empty()
	{
		Lib.WriteableDocument_setEmpty(this);
		// The cached init-params element went with the old content.
		if (initParams != null) initParams[0] = null;
	}


	/**
	 * Determines if the source document contains an identity query.
	 *
	 * @see com.novell.nds.dirxml.driver.xds.XDSQueryElement#isIdentity
	 */
	public boolean containsIdentityQuery()
	{
		// Can only be true for a document built by parsing.
		return identity != null;
	}

	/**
	 * Returns the first <code>&lt;query&gt;</code> element that is an
	 * identity query, or <code>null</code> if no such query element exists in
	 * the document.
	 *
	 * @see com.novell.nds.dirxml.driver.xds.XDSQueryElement#isIdentity
	 */
	public XDSQueryElement identityQuery()
	{
		return identity;
	}
}
