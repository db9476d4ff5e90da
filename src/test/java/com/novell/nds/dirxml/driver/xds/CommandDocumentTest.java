/*
 * Tests command documents end to end: parsing a fixed input of nine commands and reading each
 * command's data, building a document through the append methods and reading it back after
 * serialising, the fixed form of a heartbeat document, and the exact messages given for malformed
 * or invalid documents. The round-trip document is validated before it is written, and each
 * negative case expects a specific exception type and message.
 */
package com.novell.nds.dirxml.driver.xds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.nds.dirxml.driver.XmlDocument;

import java.util.List;

import org.junit.Test;

public class CommandDocumentTest
{
	/**
	 * In the Java source each doubled backslash is one backslash in the XML, so src-dn values
	 * start with a single backslash. The input holds, in order, add, modify, delete, rename, move,
	 * modify-password, check-object-password, query and query-ex, which is the index order the
	 * test uses.
	 */
	static final String INPUT =
		"<nds dtdversion='3.0'><input>"
		+ "<add class-name='User' src-dn='\\T\\U\\jd' event-id='e1'>"
		+ "<add-attr attr-name='CN'><value type='string'>jd</value></add-attr>"
		+ "<add-attr attr-name='manager'><value type='dn'>\\T\\U\\boss</value></add-attr>"
		+ "<add-attr attr-name='photo'><value type='octet'>AQID/w==</value></add-attr>"
		+ "<add-attr attr-name='phone'><value type='structured'><component name='number'>555</component></value></add-attr>"
		+ "<password>secret</password></add>"
		+ "<modify class-name='User' src-dn='\\T\\U\\jd'><association>a1</association>"
		+ "<modify-attr attr-name='Title'><remove-all-values/>"
		+ "<remove-value><value>old</value></remove-value><add-value><value>new</value></add-value></modify-attr></modify>"
		+ "<delete class-name='User' src-dn='\\T\\U\\x'><association>a2</association></delete>"
		+ "<rename class-name='User' src-dn='\\T\\U\\y' remove-old-name='false'><association>a3</association><new-name>z</new-name></rename>"
		+ "<move class-name='User' src-dn='\\T\\U\\z'><association>a4</association><parent src-dn='\\T\\V'><association>p1</association></parent></move>"
		+ "<modify-password class-name='User' event-id='pw'><association>a5</association><old-password>o</old-password><password>n</password></modify-password>"
		+ "<check-object-password dest-dn='\\T\\U\\jd'><password>try</password></check-object-password>"
		+ "<query scope='entry' class-name='User'><association>a6</association><read-attr attr-name='CN'/></query>"
		+ "<query-ex scope='subtree' max-result-count='10'><search-class class-name='User'/></query-ex>"
		+ "</input></nds>";

	/**
	 * Parses the input, validates it, and walks each command through its typed accessors.
	 */
	@Test
	public void driverReadsEveryCommandOfItsInput() throws Exception
	{
		XDSCommandDocument doc = new XDSCommandDocument(new XmlDocument(INPUT));
		doc.validate();
		List children = doc.childElements();
		assertEquals(9, children.size());

		XDSAddElement add = (XDSAddElement) children.get(0);
		assertEquals("User", add.getClassName());
		assertEquals("\\T\\U\\jd", add.getSrcDN());
		assertEquals("e1", add.getEventID());
		assertEquals("secret", add.extractPasswordText());
		// The four add-attr children keep document order: CN, manager, photo and phone at indexes
		// 0 to 3, so index 1 is the DN value, 2 the octet value and 3 the structured one.
		List attrs = add.extractAddAttrElements();
		assertEquals(4, attrs.size());
		XDSValueElement dn = (XDSValueElement) ((XDSAddAttrElement) attrs.get(1)).extractValueElements().get(0);
		assertEquals(ValueType.DN, dn.getType());
		assertEquals("\\T\\U\\boss", dn.extractText());
		XDSValueElement octet = (XDSValueElement) ((XDSAddAttrElement) attrs.get(2)).extractValueElements().get(0);
		// The expected array is written in signed Java bytes, so -1 stands for a byte with all
		// bits set.
		assertArrayEquals(new byte[] { 1, 2, 3, -1 }, octet.bytes());
		XDSValueElement structured = (XDSValueElement) ((XDSAddAttrElement) attrs.get(3)).extractValueElements().get(0);
		XDSComponentElement component = (XDSComponentElement) structured.extractComponentElements().get(0);
		assertEquals("number", component.getName());
		assertEquals("555", component.extractText());

		XDSModifyElement modify = (XDSModifyElement) children.get(1);
		assertEquals("a1", modify.extractAssociationText());
		XDSModifyAttrElement modifyAttr = (XDSModifyAttrElement) modify.extractModifyAttrElements().get(0);
		assertEquals("Title", modifyAttr.getAttrName());
		// The changes come back in document order: remove-all-values, then remove-value with old,
		// then add-value with new.
		List changes = modifyAttr.childElements();
		assertTrue(changes.get(0) instanceof XDSRemoveAllValuesElement);
		assertEquals("old", ((XDSValueElement) ((XDSRemoveValueElement) changes.get(1)).extractValueElements().get(0)).extractText());
		assertEquals("new", ((XDSValueElement) ((XDSAddValueElement) changes.get(2)).extractValueElements().get(0)).extractText());

		assertEquals("a2", ((XDSDeleteElement) children.get(2)).extractAssociationText());
		XDSRenameElement rename = (XDSRenameElement) children.get(3);
		assertEquals("z", rename.extractNewNameText());
		// remove-old-name='false' in the input must read as false.
		assertFalse(rename.getRemoveOldName());
		XDSMoveElement move = (XDSMoveElement) children.get(4);
		assertEquals("\\T\\V", move.extractParentElement().getSrcDN());
		assertEquals("p1", move.extractParentElement().extractAssociationText());
		XDSModifyPasswordElement modifyPassword = (XDSModifyPasswordElement) children.get(5);
		assertEquals("o", modifyPassword.extractOldPasswordText());
		assertEquals("n", modifyPassword.extractPasswordText());
		assertEquals("try", ((XDSCheckObjectPasswordElement) children.get(6)).extractPasswordText());
		XDSQueryElement query = (XDSQueryElement) children.get(7);
		// scope='entry' makes hasEntryScope true, and max-result-count='10' on the query-ex reads
		// back as the int 10.
		assertTrue(query.hasEntryScope());
		assertEquals("a6", query.extractAssociationText());
		XDSQueryExElement queryEx = (XDSQueryExElement) children.get(8);
		assertEquals(10, queryEx.getMaxResultCount());
		assertEquals("User", ((XDSSearchClassElement) queryEx.extractSearchClassElements().get(0)).getClassName());
	}

	/**
	 * Builds a document through append methods, validates it, serialises it with toXML and parses
	 * the string again, then checks that the values survive the round trip.
	 */
	@Test
	public void driverBuildsValidatesAndWritesACommandDocument() throws Exception
	{
		XDSCommandDocument doc = new XDSCommandDocument();
		doc.appendSourceElement().appendProductElement().appendText("test driver");
		XDSAddElement add = doc.appendAddElement();
		add.setClassName("User");
		add.setSrcDN("o=x\\jd");
		add.setEventID("e1");
		add.appendAssociationElement("1001");
		XDSAddAttrElement addAttr = add.appendAddAttrElement();
		addAttr.setAttrName("photo");
		// An octet value is created with no text and filled with raw bytes, which must read back
		// as the same three bytes.
		addAttr.appendValueElement(ValueType.OCTET, null).appendBytes(new byte[] { 9, 8, 7 });
		XDSAddAttrElement phone = add.appendAddAttrElement();
		phone.setAttrName("phone");
		XDSComponentElement number = phone.appendValueElement(ValueType.STRUCTURED, null).appendComponentElement();
		number.setName("number");
		number.appendText("555");
		XDSModifyElement modify = doc.appendModifyElement();
		modify.setClassName("User");
		modify.appendAssociationElement("1001");
		XDSModifyAttrElement modifyAttr = modify.appendModifyAttrElement();
		modifyAttr.setAttrName("Title");
		modifyAttr.appendRemoveAllValuesElement();
		modifyAttr.appendAddValueElement().appendValueElement("Boss");
		doc.appendDeleteElement().appendAssociationElement("1002");
		XDSRenameElement rename = doc.appendRenameElement();
		rename.appendAssociationElement("1003");
		rename.appendNewNameElement("newname");
		XDSMoveElement move = doc.appendMoveElement();
		move.appendAssociationElement("1004");
		move.appendParentElement().setSrcDN("o=y");
		XDSModifyPasswordElement password = doc.appendModifyPasswordElement();
		password.appendAssociationElement("1005");
		password.appendPasswordElement("pw");
		XDSModifyAssociationElement modifyAssociation = doc.appendModifyAssociationElement();
		modifyAssociation.appendAssociationElement("old");
		modifyAssociation.appendAssociationElement("new");
		// The modify-association with two associations and the heartbeat are only validated here;
		// the read-back checks stop at the modify-password.
		doc.heartBeatAppend();
		doc.validate();

		XDSCommandDocument read = new XDSCommandDocument(new XmlDocument(doc.toXML().getDocumentString()));
		assertEquals("test driver", read.extractSourceElement().extractProductText());
		List children = read.childElements();
		// The source element is read through its own accessor, and the first of childElements is
		// still the add.
		XDSAddElement readAdd = (XDSAddElement) children.get(0);
		assertEquals("User", readAdd.getClassName());
		assertEquals("o=x\\jd", readAdd.getSrcDN());
		XDSAddAttrElement readPhoto = (XDSAddAttrElement) readAdd.extractAddAttrElements().get(0);
		assertEquals("photo", readPhoto.getAttrName());
		assertArrayEquals(new byte[] { 9, 8, 7 }, ((XDSValueElement) readPhoto.extractValueElements().get(0)).bytes());
		XDSValueElement readPhone = (XDSValueElement) ((XDSAddAttrElement) readAdd.extractAddAttrElements().get(1)).extractValueElements().get(0);
		assertEquals("555", ((XDSComponentElement) readPhone.extractComponentElements().get(0)).extractText());
		XDSModifyAttrElement readModifyAttr = (XDSModifyAttrElement) ((XDSModifyElement) children.get(1)).extractModifyAttrElements().get(0);
		assertEquals("Title", readModifyAttr.getAttrName());
		// Two changes were appended, remove-all-values and one add-value, so two children come
		// back.
		assertEquals(2, readModifyAttr.childElements().size());
		assertEquals("1002", ((XDSDeleteElement) children.get(2)).extractAssociationText());
		assertEquals("newname", ((XDSRenameElement) children.get(3)).extractNewNameText());
		assertEquals("o=y", ((XDSMoveElement) children.get(4)).extractParentElement().getSrcDN());
		assertEquals("pw", ((XDSModifyPasswordElement) children.get(5)).extractPasswordText());
	}

	/**
	 * A heartbeat document serialises to an input holding one success status of type heartbeat;
	 * the whole XML is the assertion message so a mismatch shows it.
	 */
	@Test
	public void heartbeatDocumentHoldsOneSuccessStatus()
	{
		String xml = new XDSHeartbeatDocument().toXML().getDocumentString();
		assertTrue(xml, xml.contains("<input><status level=\"success\" type=\"heartbeat\"/></input>"));
	}

	/**
	 * Each broken case must fail in a known way: some while reading, the rest when validate runs
	 * on a built document.
	 */
	@Test
	public void readingAndValidatingRejectBrokenDocuments() throws Exception
	{
		// fail throws AssertionError, an Error, so the RuntimeException handler does not catch it
		// and the test still fails.
		try
		{
			// Unclosed XML fails while the document is read, with a RuntimeException carrying a
			// fixed message.
			new XDSCommandDocument(new XmlDocument("<nds><input><add"));
			fail("malformed XML");
		}
		catch (RuntimeException e)
		{
			assertEquals("Document is either empty or malformed.", e.getMessage());
		}
		try
		{
			ParameterTest.initParams("<driver-options/><driver-options/>");
			fail("driver-options twice");
		}
		catch (XDSParseException e)
		{
			assertEquals("Element <driver-options> multiply defined.", e.getMessage());
		}

		XDSCommandDocument noClass = new XDSCommandDocument();
		XDSAddAttrElement cn = noClass.appendAddElement().appendAddAttrElement();
		cn.setAttrName("CN");
		cn.appendValueElement("jd");
		assertInvalid(noClass, "Missing required attribute 'class-name'.");

		XDSCommandDocument emptyDN = new XDSCommandDocument();
		XDSAddElement add = emptyDN.appendAddElement();
		add.setClassName("User");
		XDSAddAttrElement manager = add.appendAddAttrElement();
		manager.setAttrName("manager");
		// A DN value created with null and given no text is rejected as a value missing its text
		// node.
		manager.appendValueElement(ValueType.DN, null);
		assertInvalid(emptyDN, "Element <value> missing required text node.");

		XDSCommandDocument noModifyAttr = new XDSCommandDocument();
		XDSModifyElement modify = noModifyAttr.appendModifyElement();
		modify.setClassName("User");
		modify.appendAssociationElement("1001");
		// A modify with its association but no modify-attr child is invalid.
		assertInvalid(noModifyAttr, "Missing required element <modify-attr>.");

		XDSCommandDocument strayText = new XDSCommandDocument();
		// A text node added straight under the input element through the DOM is reported by its
		// node name, #text.
		strayText.domIOElement().appendChild(strayText.domDocument().createTextNode("x"));
		assertInvalid(strayText, "Element <input> has illegal child node '#text'.");

		try
		{
			// A heartbeat document cannot be made for DTD version 1.0; the constructor throws
			// IllegalArgumentException at once.
			new XDSHeartbeatDocument(DTDVersion.V1_0);
			fail("heartbeat on DTD 1.0");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("Method requires document DTD version 1.1 or later.", e.getMessage());
		}
	}

	/**
	 * Passes only if validate throws XDSParseException with exactly this message; a document that
	 * validates reaches fail, whose AssertionError the catch does not take.
	 */
	static void assertInvalid(WriteableDocument doc, String message)
	{
		try
		{
			doc.validate();
			fail("expected: " + message);
		}
		catch (XDSParseException e)
		{
			assertEquals(message, e.getMessage());
		}
	}
}
