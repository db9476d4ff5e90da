package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.XmlDocument;

/**
 * <p>An <code>XDSHeartbeatDocument</code> models an
 * <code>&lt;input&gt;</code> document holding a heartbeat
 * <code>&lt;status&gt;</code> element.
 * </p>
 */
public class XDSHeartbeatDocument extends DocumentImpl
	implements WriteableDocument, StatusDocument
{
	/**
	 * Creates a heartbeat document.
	 * The initial version of the new document will be
	 * <code>{@link DTDVersion#CURRENT DTDVersion.CURRENT}</code>.
	 */
	public XDSHeartbeatDocument()
	{
		super("input", 1, NDSVersion.CURRENT, DTDVersion.CURRENT);
		// Every heartbeat document starts with one heartbeat status element already appended.
		Lib.StatusDocument_appendHeartbeat(this);
	}

	/**
	 * Creates a heartbeat document, explicitly specifying
	 * the initial version of the new document.
	 */
	public XDSHeartbeatDocument(DTDVersion version)
	{
		super("input", 1, NDSVersion.CURRENT, version);
		// The superclass constructor has already run, but versions below V1_1 are rejected before
		// any heartbeat is appended.
		if (LT(DTDVersion.V1_1)) throw new IllegalArgumentException(Errors.WrongDTDVersion(DTDVersion.V1_1.toString()));
		Lib.StatusDocument_appendHeartbeat(this);
	}

	public XDSSourceElement appendSourceElement()
	{
		return source = Lib.WriteableDocument_appendSourceElement(this, source);
	}

	public void empty()
	{
		Lib.WriteableDocument_setEmpty(this);
	}

	/**
	 * Does nothing, so it never throws.
	 */
	public void validate()
		throws XDSParseException
	{
	}

	public XmlDocument toXML()
	{
		return Lib.WriteableDocument_toXML(this);
	}

	public XDSStatusElement appendStatusElement()
	{
		return Lib.StatusDocument_appendStatusElement(this);
	}
}
