/*
 * Round-trip tests for the XDS query, query-result, command-result, result and schema-result
 * documents. Each test builds a document through append and set methods, validates and serializes
 * it, reparses the text into a new document object, and checks what the extract and get methods
 * return. Further cases check the exact validation and parse messages for bad content. They also
 * check that empty() removes earlier init-params in each of three StateDocument kinds. Validation
 * failures are checked through CommandDocumentTest.assertInvalid.
 */
package com.novell.nds.dirxml.driver.xds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.nds.dirxml.driver.XmlDocument;

import java.util.List;

import org.junit.Test;

public class QueryAndResultDocumentTest
{
	/**
	 * Validating first makes a badly built document fail with its validation message. Going
	 * through the document string means the reader works on parsed XML rather than on the DOM that
	 * was built.
	 */
	static XmlDocument reread(WriteableDocument doc) throws XDSParseException
	{
		doc.validate();
		return new XmlDocument(doc.toXML().getDocumentString());
	}

	static XDSStatusElement status(StatusDocument doc, StatusLevel level, String eventID)
	{
		XDSStatusElement status = doc.appendStatusElement();
		status.setLevel(level);
		status.setEventID(eventID);
		return status;
	}

	@Test
	public void driverBuildsAndReadsAQueryDocument() throws Exception
	{
		XDSQueryDocument doc = new XDSQueryDocument();
		XDSQueryElement query = doc.appendQueryElement();
		query.setScope(QueryScope.SUBORDINATES);
		query.setClassName("User");
		query.setEventID("q1");
		query.appendAssociationElement("1001");
		query.appendSearchClassElement().setClassName("User");
		XDSSearchAttrElement surname = query.appendSearchAttrElement();
		surname.setAttrName("Surname");
		surname.appendValueElement("Doe");
		query.appendReadAttrElement().setAttrName("CN");
		query.appendReadParentElement();
		// query-ex is not cancelled by default. The query token appended below makes it read back
		// as a subsequent query.
		XDSQueryExElement queryEx = doc.appendQueryExElement();
		queryEx.setScope(QueryScope.SUBTREE);
		assertFalse(queryEx.isCancelled());
		queryEx.setMaxResultCount(5);
		assertEquals(5, queryEx.getMaxResultCount());
		queryEx.appendQueryTokenElement("next-page");
		// A query carrying only this event id reads back as an identity query that searches all
		// classes.
		doc.appendQueryElement().setEventID("query-driver-ident");

		// The three queries come back in append order: query, query-ex, identity query.
		List queries = new XDSQueryDocument(reread(doc)).extractQueryElements();
		assertEquals(3, queries.size());
		XDSQueryElement read = (XDSQueryElement) queries.get(0);
		assertSame(QueryScope.SUBORDINATES, read.getScope());
		assertEquals("User", read.getClassName());
		assertEquals("1001", read.extractAssociationText());
		assertFalse(read.shouldSearchAllClasses());
		assertTrue(read.shouldReadAttributes());
		assertTrue(read.shouldReadParent());
		XDSSearchAttrElement readSurname = (XDSSearchAttrElement) read.extractSearchAttrElements().get(0);
		assertEquals("Surname", readSurname.getAttrName());
		assertEquals("Doe", ((XDSValueElement) readSurname.extractValueElements().get(0)).extractText());
		assertEquals("CN", ((XDSReadAttrElement) read.extractReadAttrElements().get(0)).getAttrName());
		assertFalse(read.isIdentity());
		XDSQueryExElement readEx = (XDSQueryExElement) queries.get(1);
		assertEquals(5, readEx.getMaxResultCount());
		assertTrue(readEx.isSubsequentQuery());
		assertEquals("next-page", readEx.extractQueryTokenText());
		assertTrue(((XDSQueryElement) queries.get(2)).isIdentity());
		assertTrue(((XDSQueryElement) queries.get(2)).shouldSearchAllClasses());
	}

	@Test
	public void driverAnswersAQueryWithInstancesStatusesAndAToken() throws Exception
	{
		XDSQueryResultDocument doc = new XDSQueryResultDocument();
		XDSInstanceElement instance = doc.appendInstanceElement();
		instance.setClassName("User");
		instance.setSrcDN("o=x\\jd");
		instance.appendAssociationElement("1001");
		XDSAttrElement cn = instance.appendAttrElement();
		cn.setAttrName("CN");
		cn.appendValueElement("jd");
		XDSAttrElement photo = instance.appendAttrElement();
		photo.setAttrName("photo");
		// Appends an octet value whose bytes are appended separately. bytes() returns them
		// unchanged after the round trip.
		photo.appendValueElement(ValueType.OCTET, null).appendBytes(new byte[] { 1, 2, 3 });
		// Two statuses share q1, so the most severe level for q1 is ERROR, the worse of WARNING
		// and ERROR.
		status(doc, StatusLevel.WARNING, "q1");
		status(doc, StatusLevel.ERROR, "q1");
		status(doc, StatusLevel.SUCCESS, "q2");
		status(doc, StatusLevel.FATAL, null);
		doc.appendQueryTokenElement("page-2");

		XDSQueryResultDocument read = new XDSQueryResultDocument(reread(doc));
		XDSInstanceElement readInstance = (XDSInstanceElement) read.extractInstanceElements().get(0);
		assertEquals("User", readInstance.getClassName());
		assertEquals("o=x\\jd", readInstance.getSrcDN());
		assertEquals("1001", readInstance.extractAssociationText());
		List attrs = readInstance.extractAttrElements();
		assertEquals("jd", ((XDSValueElement) ((XDSAttrElement) attrs.get(0)).extractValueElements().get(0)).extractText());
		assertArrayEquals(new byte[] { 1, 2, 3 }, ((XDSValueElement) ((XDSAttrElement) attrs.get(1)).extractValueElements().get(0)).bytes());
		assertEquals(4, read.extractStatusElements().size());
		assertEquals(2, read.extractStatusElements("q1").size());
		assertSame(StatusLevel.ERROR, read.mostSevereStatusLevel("q1"));
		assertSame(StatusLevel.SUCCESS, read.mostSevereStatusLevel("q2"));
		// For an event id that no status carries, the test expects the FATAL status that was
		// appended without an id.
		assertSame(StatusLevel.FATAL, read.mostSevereStatusElement("unknown").getLevel());
		assertTrue(read.containsQueryTokenElements());
		assertTrue(read.containsQueryToken("page-2"));
	}

	@Test
	public void driverAnswersCommandsWithACommandResultDocument() throws Exception
	{
		// The children are read back in append order: status, add-association, remove-association,
		// modify-association, instance, init-params.
		XDSCommandResultDocument doc = new XDSCommandResultDocument();
		status(doc, StatusLevel.SUCCESS, "e1");
		XDSAddAssociationElement add = doc.appendAddAssociationElement();
		add.setEventID("e1");
		add.setDestDN("o=x\\jd");
		add.appendText("1001");
		doc.appendRemoveAssociationElement().appendText("1002");
		XDSModifyAssociationElement modify = doc.appendModifyAssociationElement();
		// The association order is kept, so the second association element read back holds "new".
		modify.appendAssociationElement("old");
		modify.appendAssociationElement("new");
		doc.appendInstanceElement().setClassName("User");
		doc.appendInitParamsElement().appendPublisherStateElement();

		List children = new XDSCommandResultDocument(reread(doc)).childElements();
		assertSame(StatusLevel.SUCCESS, ((XDSStatusElement) children.get(0)).getLevel());
		XDSAddAssociationElement readAdd = (XDSAddAssociationElement) children.get(1);
		assertEquals("1001", readAdd.extractText());
		assertEquals("o=x\\jd", readAdd.attributeValueGet("dest-dn"));
		assertEquals("1002", ((XDSRemoveAssociationElement) children.get(2)).extractText());
		List associations = ((XDSModifyAssociationElement) children.get(3)).extractAssociationElements();
		assertEquals("new", ((XDSAssociationElement) associations.get(1)).extractText());
		assertEquals("User", ((XDSInstanceElement) children.get(4)).getClassName());
		assertNotNull(((XDSInitParamsElement) children.get(5)).extractPublisherStateElement());
	}

	@Test
	public void driverWritesResultAndSchemaDocuments() throws Exception
	{
		XDSResultDocument result = new XDSResultDocument();
		status(result, StatusLevel.SUCCESS, "init");
		XDSInitParamsElement init = result.appendInitParamsElement();
		init.appendDriverStateElement();
		init.appendSubscriberStateElement();
		init.appendPublisherStateElement();
		result.validate();
		// The state elements keep their append order, and the empty ones are written as
		// self-closing tags.
		assertTrue(result.toXML().getDocumentString().contains(
			"<init-params><driver-state/><subscriber-state/><publisher-state/></init-params>"));

		XDSSchemaResultDocument schema = new XDSSchemaResultDocument();
		XDSClassDefElement user = schema.appendSchemaDefElement().appendClassDefElement();
		user.setClassName("User");
		XDSAttrDefElement cn = user.appendAttrDefElement();
		cn.setAttrName("CN");
		cn.setType(ValueType.STRING);
		cn.setNaming(true);
		status(schema, StatusLevel.SUCCESS, null);
		schema.validate();
		// The attributes are set as name, type, naming but are expected in the output as
		// attr-name, naming, type. The null event id leaves a bare level attribute.
		assertTrue(schema.toXML().getDocumentString().contains(
			"<schema-def><class-def class-name=\"User\"><attr-def attr-name=\"CN\" naming=\"true\" type=\"string\"/></class-def></schema-def><status level=\"success\"/>"));
	}

	@Test
	public void invalidQueriesAndResultsAreRefused() throws Exception
	{
		XDSQueryResultDocument bogus = new XDSQueryResultDocument();
		// The element is added through the raw DOM, bypassing the typed append methods, so only
		// validate() can catch it.
		bogus.domIOElement().appendChild(bogus.domDocument().createElement("bogus"));
		CommandDocumentTest.assertInvalid(bogus, "Element <output> has illegal child element <bogus>.");
		XDSQueryResultDocument noClassName = new XDSQueryResultDocument();
		noClassName.appendInstanceElement();
		// An instance needs class-name, and modify-association needs at least one association
		// child.
		CommandDocumentTest.assertInvalid(noClassName, "Missing required attribute 'class-name'.");
		XDSCommandResultDocument noAssociation = new XDSCommandResultDocument();
		noAssociation.appendModifyAssociationElement();
		CommandDocumentTest.assertInvalid(noAssociation, "Missing required element <association>.");

		// These problems are caught while parsing, not by validate(): an unknown scope value, and
		// read-parent given twice.
		assertUnreadable("<query scope='galaxy'/>", "Attribute 'scope' has an illegal value 'galaxy'.");
		assertUnreadable("<query><read-parent/><read-parent/></query>", "Element <read-parent> multiply defined.");

		// For each document kind, an init-params is appended and then cleared by empty(). A new
		// one with driver-state is then expected in the output.
		StateDocument[] docs = { new XDSCommandDocument(), new XDSCommandResultDocument(), new XDSResultDocument() };
		for (int i = 0; i < docs.length; i++)
		{
			docs[i].appendInitParamsElement();
			docs[i].empty();
			docs[i].appendInitParamsElement().appendDriverStateElement();
			String xml = docs[i].toXML().getDocumentString();
			assertTrue(xml, xml.contains("<init-params><driver-state/></init-params>"));
		}
	}

	/**
	 * Expects the parse to throw XDSParseException with exactly this message. The AssertionError
	 * from fail() is not caught here, so a document that parses successfully fails the test.
	 */
	static void assertUnreadable(String queries, String message)
	{
		try
		{
			new XDSQueryDocument(new XmlDocument("<nds dtdversion='3.0'><input>" + queries + "</input></nds>"));
			fail("expected: " + message);
		}
		catch (XDSParseException e)
		{
			assertEquals(message, e.getMessage());
		}
	}
}
