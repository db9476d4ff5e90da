/*
 * Wraps a DOM <modify-password> element. The parsing constructor runs init and lets the base class
 * walk the children. parseChildElement keeps the first <password>, <old-password> and
 * <association> and counts each kind, and validate then enforces those counts. The second
 * constructor creates an empty element under a parent, to be filled with appendPasswordElement,
 * appendOldPasswordElement and appendAssociationElement. Password text is read back through Lib
 * helpers, given the stored child wrappers.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;

import org.w3c.dom.Element;

public class XDSModifyPasswordElement 
	extends ElementImpl
	implements CommandElement, PasswordElementParent, AssociationElementParent
{
	/**
	 * Each child kind has a first-seen reference paired with a counter, so duplicates can be
	 * detected after parsing.
	 */
	private XDSAssociationElement	association;
	private int					noOfAssociations;
	private XDSOldPasswordElement	oldPassword;
	private int					noOfOldPasswords;
	private XDSPasswordElement		password;
	private int					noOfPasswords;

	XDSModifyPasswordElement(Element nElement, DocumentImpl dInstance)
		throws XDSParseException
	{
		super(nElement, dInstance);
		// Must precede parseChildNodes, since the set* helpers called during parsing depend on the
		// null references and zero counters.
		init();
		super.parseChildNodes();
		validate();
	}

	XDSModifyPasswordElement(DocumentImpl docImpl, Element parent)
	{
		super(docImpl, parent, "modify-password");
	}

	private void init()
	{
		password = null;
		oldPassword = null;
		association = null;
		noOfAssociations = 0;
		noOfOldPasswords = 0;
		noOfPasswords = 0;
	}

	protected void validate()
		throws XDSParseException
	{
		if (document.validate)
		{
			// Duplicates are checked before absence, so two <password> children report a
			// duplicate; exactly one password and at most one old-password are allowed.
			if (noOfPasswords > 1)
			{
				throw new XDSParseException(Errors.DuplicateElement("password"));
			}
			if (password == null)
			{
				throw new XDSParseException(Errors.NoElement("password"));
			}
			if (noOfOldPasswords > 1)
			{
				throw new XDSParseException(
					Errors.DuplicateElement("old-password"));
			}

			// The final argument is false here, while the modify element passes true.
			Lib.AssociationElementParent_validate(this, association, 
				noOfAssociations, false);

			// In strict mode the password's position must equal the child count; with three
			// children, for example, the password must report position 3.
			if (document.isStrict())
			{
				// password cannot be null here because the check above would already have thrown.
				if (password.position() != this.children().size())
				{
					throw new XDSParseException(Errors.MisplacedElement(tagName(), 
						"password", this.children().size()));
				}
			}
		}
	}

	public String getEventID()
	{
		return Lib.CommandElement_getEventID(this);
	}

	public String getSrcEntryID()
	{
		return Lib.CommandElement_getSrcEntryID(this);
	}

	/**
	 * Extracts the old password value for this &lt;modify-password> element.
	 *
	 * @return the old password or <b>null</b> if the old password does not
	 * exist.
	 */
	public String extractOldPasswordText()
	{
		// Receives null when no <old-password> was parsed.
		return Lib.GetText(this, oldPassword);
	}

	/**
	 * Extracts the new password value for this &lt;modify-password> element.
	 *
	 * @return the password or <b>null</b>.
	 */
	public String extractPasswordText()
	{
		return Lib.PasswordElementParent_passwordText(this, password);
	}

	public XDSAssociationElement extractAssociationElement()
	{
		return Lib.AssociationElementParent_associationElement(this, association);
	}

	public String extractAssociationText()
	{
		return Lib.TextParent_extractText(this, association);
	}

	public XDSPasswordElement extractPasswordElement()
	{
		// Returns the first parsed <password>, or the one most recently made by
		// appendPasswordElement.
		return password;
	}

	public XDSOldPasswordElement extractOldPasswordElement()
	{
		// appendOldPasswordElement does not update this field, so only a parsed <old-password> (or
		// null) comes back.
		return oldPassword;
	}

	public String getClassName()
	{
		// Reads the attribute live, unlike the modify element, which caches class-name at parse
		// time.
		return Lib.GetAttributeValue(this, "class-name");
	}

	public String getSrcDN()
	{
		return Lib.CommandElement_getSrcDN(this);
	}

	public String getQualifiedSrcDN()
	{
		return Lib.CommandElement_getQualifiedSrcDN(this);
	}

	/**
	 * Gets the dest-dn attribute for this &lt;modify-password> element.
	 *
	 * @return the value of the dest-dn attribute.
	 */
	public String getDestDN()
	{
		return Lib.GetAttributeValue(this, "dest-dn");
	}

	/**
	 * The first password wins and every call counts, so validate can tell one from several.
	 */
	private void setPassword(XDSPasswordElement nPassword)
	{
		if (password == null)
		{
			password = nPassword;
		}

		noOfPasswords++;
	}

	private void setOldPassword(XDSOldPasswordElement nOldPassword)
	{
		if (oldPassword == null)
		{
			oldPassword = nOldPassword;
		}

		noOfOldPasswords++;
	}

	private void setAssociation(XDSAssociationElement nAssociation)
	{
		if (association == null)
		{
			association = nAssociation;
		}

		noOfAssociations++;
	}

	protected ElementImpl parseChildElement(Element nElement, String tagName, 
		int position, int capacity)
		throws XDSParseException
	{
		ElementImpl	eImpl = null;

		if ("password".compareTo(tagName) == 0)
		{
			eImpl = new XDSPasswordElement(nElement, document);
			setPassword((XDSPasswordElement) eImpl);
		}
		else if ("old-password".compareTo(tagName) == 0)
		{
			eImpl = new XDSOldPasswordElement(nElement, document);
			setOldPassword((XDSOldPasswordElement) eImpl);
		}
		else if ("association".compareTo(tagName) == 0)
		{
			eImpl = new XDSAssociationElement(nElement, document);
			setAssociation((XDSAssociationElement) eImpl);
		}

		// Tags other than the three handled above yield null.
		return eImpl;
	}

	public List childElements()
	{
		return super.childElements();
	}

	public void setEventID(String text)
	{
		Lib.CommandElement_setEventID(this, text);
	}

	public void setClassName(String text)
	{
		attributeValueSet("class-name", text);
	}

	public void setSrcDN(String text)
	{
		attributeValueSet("src-dn", text);
	}

	public void setDestDN(String text)
	{
		attributeValueSet("dest-dn", text);
	}

	public void setDestEntryID(String text)
	{
		attributeValueSet("dest-entry-id", text);
	}

	public XDSAssociationElement appendAssociationElement(String value)
	{
		return Lib.AssociationElementParent_appendAssociationElement(this,
			value);
	}
	/**
	 * Creates and appends a &lt;password> element to this 
	 * &lt;modify-password> element. The newly created element becomes the
	 * one returned by extractPasswordElement().
	 *
	 * @see XDSPasswordElement
	 *
	 * @see XDSOldPasswordElement
	 *
	 * @param value the password text.
	 *
	 * @return the new &lt;password> element.
	 */
	public XDSPasswordElement appendPasswordElement(String value)
	{
		// Replaces the cached password field so extractPasswordElement returns the new child;
		// noOfPasswords is not changed.
		password = new XDSPasswordElement(document, element);
		password.appendText(value);

		return password;
	}

	public XDSOldPasswordElement appendOldPasswordElement(String value)
	{
		XDSOldPasswordElement oldPasswordElement =
			new XDSOldPasswordElement(document, element);

		// With a null value the <old-password> element is appended with no text.
		if (value != null)
		{
			oldPasswordElement.appendText(value);
		}

		return oldPasswordElement;
	}
}
