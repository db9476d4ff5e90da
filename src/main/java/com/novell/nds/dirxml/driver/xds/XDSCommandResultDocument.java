package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * A <code>XDSCommandResultDocument</code> models an <code>&lt;output&gt;</code>
 * document in response to an input command document.
 * </p>
 */
public class XDSCommandResultDocument extends DocumentImpl
		implements QueryResultDocument, StateDocument
{
	/**
	 * Each field is a one-slot array, so the helpers these are passed to can replace slot 0 with
	 * built-up collections.
	 */
	private List[]				instanceElements;
	private List[]				statusElements;
	private Map[]					statusMap;
	private XDSInitParamsElement[]	initParams;
	private XDSStatusElement[]		mostSevere;
	/**
	 * writeInit never assigns queryTokens, so on writeable documents it stays null.
	 */
	private List[]				queryTokens;

	/**
	 * Creates an <code>XDSCommandResultDocument</code> by parsing an
	 * <code>&lt;output&gt;</code> element from a data source. The source may
	 * be converted to an <code>XmlDocument</code> using
	 * {@link XmlDocument#createDocument} or {@link XmlDocument#wrapDocument}.
	 *
	 * @param outputDocument
	 *            Data source for the command result document.
	 * @throws XDSParseException
	 *             If there is a parse error while attempting to parse the
	 *             <code>&lt;output&gt;</code> element.
	 */
	public XDSCommandResultDocument(XmlDocument outputDocument)
									throws XDSParseException
	{
		super(outputDocument, "output", 0,
			  DEFAULT_READ_VALIDATION_LEVEL);
		// readInit must precede parseChildNodes, because parsing fills the slots that readInit
		// creates.
		readInit();
		parseChildNodes();
	}

	/**
	 * Creates a writeable command result document with initial version
	 * <code>{@link com.novell.nds.dirxml.driver.xds.DTDVersion#CURRENT DTDVersion.CURRENT}</code>.
	 */
	public XDSCommandResultDocument()
	{
		super("output", 1,
			  NDSVersion.CURRENT,
			  DTDVersion.CURRENT);
		writeInit();
	}

	/**
	 * Creates a writeable command result document with initial version
	 * <code>version</code>.
	 */
	public XDSCommandResultDocument(DTDVersion version)
	{
		super("output", 1,
			  NDSVersion.CURRENT,
			  version);
		writeInit();
	}

	/*
	 * Re-parses an existing DOM document with the given validation level.
	 */

	private XDSCommandResultDocument(Document d, ValidationLevel v)
								throws XDSParseException
	{
		super(d, "output", 1, v);
		readInit();
		parseChildNodes();
	}

	/**
	 * The slots start as shared empty collections, so a document with no status, instance or token
	 * children still yields empty lists.
	 */
	private void readInit()
	{
		initParams = null;
		statusMap = new Map[1];
		statusMap[0] = XDS.EMPTY_MAP;
		instanceElements = new List[1];
		instanceElements[0] = Collections.EMPTY_LIST;
		statusElements = new List[1];
		statusElements[0] = Collections.EMPTY_LIST;
		mostSevere = new XDSStatusElement[1];
		mostSevere[0] = null;
		queryTokens = new List[1];
		queryTokens[0] = Collections.EMPTY_LIST;
	}

	/**
	 * Writeable documents leave the status, instance and most-severe holders null. The extract
	 * methods then pass null holders to the helpers.
	 */
	private void writeInit()
	{
		statusMap = null;
		initParams = new XDSInitParamsElement[1];
		initParams[0] = null;
		instanceElements = null;
		statusElements = null;
		mostSevere = null;
	}

	/**
	 * Returns the DTD version declared by this document.
	 */
	public DTDVersion getDTDVersion()
	{
		return version;
	}

	public XDSSourceElement extractSourceElement()
	{
		return source;
	}

	/**
	 * Returns a list of the <code>&lt;status&gt;</code> elements for a
	 * specified <code>event-id</code>.
	 *
	 * @see #extractStatusElements()
	 */
	public List extractStatusElements(String event_id)
	{
		return Lib.QueryResultDocument_extractStatusElements(this, statusMap, statusElements, event_id);
	}

	/**
	 * Returns all <code>&lt;status&gt;</code> elements of this document.
	 *
	 * @see #extractStatusElements(String eventID)
	 */
	public List extractStatusElements()
	{
		return Lib.GetElements(this, statusElements);
	}

	/**
	 * The same holder arrays as extractStatusElements are passed here, so results come from the
	 * elements gathered while parsing.
	 */
	public XDSStatusElement mostSevereStatusElement(String event_id)
	{
		return Lib.ResultDocument_mostSevereStatusElement(this, event_id, statusMap, statusElements, mostSevere);
	}

	public StatusLevel mostSevereStatusLevel(String event_id)
	{
		return Lib.ResultDocument_mostSevereStatusLevel(this, event_id, statusMap, statusElements, mostSevere);
	}

	/**
	 * Returns the list of <code>&lt;instance&gt;</code> elements of this
	 * document.
	 */
	public List extractInstanceElements()
	{
		return Lib.GetElements(this, instanceElements);
	}

	public boolean containsQueryTokenElements()
	{
		return Lib.QueryResultDocument_containsQueryTokenElements(this, queryTokens);
	}

	/**
	 * Returns <code>true</code> if a query token has been assigned for the
	 * specified <code>event-id</code>.
	 */
	public boolean containsQueryToken(String event_id)
	{
		return Lib.QueryResultDocument_containsQueryToken(this, queryTokens, event_id);
	}

	/**
	 * Returns a list of the <code>&lt;query-token&gt;</code> elements of this
	 * document.
	 */
	public List extractQueryTokenElements()
	{
		return Lib.QueryResultDocument_extractQueryTokenElements(this, queryTokens);
	}

	public List childElements()
	{
		return super.childElements();
	}

	protected ElementImpl parseChildElement(Element domElement,
											String tagName,
											int position,
											int capacity)
					  throws XDSParseException
	{
		// The holders are handed over so that parsing fills the status, instance, most-severe and
		// query-token slots.
		ElementImpl result = Lib.QueryResultDocument_parseChildElement(this, domElement, tagName, 
			position, capacity, statusElements, instanceElements, 
			mostSevere, queryTokens);

		if (result == null)
		{
			if ("add-association".compareTo(tagName) == 0)
				result = new XDSAddAssociationElement(domElement, this);
			else if ("remove-association".compareTo(tagName) == 0)
				result = new XDSRemoveAssociationElement(domElement, this);
			else if ("modify-association".compareTo(tagName) == 0)
				result = new XDSModifyAssociationElement(domElement, this);
			else if ("init-params".compareTo(tagName) == 0)
				result = new XDSInitParamsElement(domElement, this);
		}
		return result;
	}

	/**
	 * Appends an <code>&lt;add-association&gt;</code> element to this document.
	 */
	public XDSAddAssociationElement appendAddAssociationElement()
	{
		return new XDSAddAssociationElement(this, ioElement);
	}

	/**
	 * Appends a <code>&lt;remove-association&gt;</code> element to this
	 * document.
	 */
	public XDSRemoveAssociationElement appendRemoveAssociationElement()
	{
		return new XDSRemoveAssociationElement(this, ioElement);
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
		// The object is discarded; only a strict re-parse failure is reported.
		new XDSCommandResultDocument(document, ValidationLevel.STRICT);
	}

	public XDSInstanceElement appendInstanceElement()
	{
		return Lib.QueryResultDocument_appendInstanceElement(this);
	}

	public XDSQueryTokenElement appendQueryTokenElement(String event_id)
	{
		return Lib.QueryTokenParent_appendQueryTokenElement(this, ioElement, event_id);
	}

	/**
	 * Appends a modify-association child element to this document.
	 */
	public XDSModifyAssociationElement appendModifyAssociationElement()
	{
		return Lib.WriteableDocument_appendModifyAssociationElement(this);
	}

	public XDSInitParamsElement appendInitParamsElement()
	{
		return Lib.StateDocument_appendInitParamsElement(this, initParams);
	}

	public XDSSourceElement appendSourceElement()
	{
		// Stores the returned element, so extractSourceElement returns it afterwards.
		return source = Lib.WriteableDocument_appendSourceElement(this, source);
	}

	public XDSStatusElement appendStatusElement()
	{
		return Lib.StatusDocument_appendStatusElement(this);
	}

	public XmlDocument toXML()
	{
		return Lib.WriteableDocument_toXML(this);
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
}
