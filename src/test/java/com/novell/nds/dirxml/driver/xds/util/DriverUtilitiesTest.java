/*
 * Tests helpers from the xds.util package. XDSUtil.appendStatus is checked for writing exception
 * chains, parameters and a carried document into status elements while keeping sensitive values
 * out. DriverTrace is checked for filtering output by the dirxml.trace.level property. Further
 * tests cover DriverException message and category composition, QueryProcessor routing, GUID text
 * conversion, and time and string helpers. Tests that swap System.out or set a system property
 * restore them in finally blocks.
 */
package com.novell.nds.dirxml.driver.xds.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.nds.dirxml.driver.XmlCommandProcessor;
import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.XmlQueryProcessor;
import com.novell.nds.dirxml.driver.xds.DataType;
import com.novell.nds.dirxml.driver.xds.Parameter;
import com.novell.nds.dirxml.driver.xds.StatusLevel;
import com.novell.nds.dirxml.driver.xds.StatusType;
import com.novell.nds.dirxml.driver.xds.XDSCommandResultDocument;
import com.novell.nds.dirxml.driver.xds.XDSParameterException;
import com.novell.nds.dirxml.driver.xds.XDSStatusElement;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DriverUtilitiesTest
{
	@Test
	public void statusReportsTheExceptionAndHidesSecrets() throws Exception
	{
		XDSCommandResultDocument doc = new XDSCommandResultDocument();
		// The carried document holds a password inside modify-password and a value under an
		// add-attr marked is-sensitive. Neither value may appear in the output.
		XmlDocument carried = new XmlDocument("<nds><input><modify-password><password>s3cret</password></modify-password>"
			+ "<add><add-attr attr-name='pin' is-sensitive='true'><value>1234</value></add-attr></add></input></nds>");
		// The cause is expected as a second exception element after the outer exception.
		Exception failure = new RuntimeException("outer", new IllegalStateException("inner"));
		XDSStatusElement status = XDSUtil.appendStatus(doc, StatusAttributes.factory(StatusLevel.ERROR, StatusType.DRIVER_GENERAL, "e1"),
			null, failure, false, carried);
		Map params = new HashMap();
		params.put("host", new Parameter("host", "ldap.example", DataType.STRING));
		params.put("adminPassword", new Parameter("adminPassword", "pw", DataType.STRING));
		// Both parameters are written under options. adminPassword's value is replaced by a
		// "content suppressed" comment, while host keeps its value.
		status.parametersAppend(params);

		String xml = doc.toXML().getDocumentString();
		assertTrue(xml, xml.contains("<exception class-name=\"java.lang.RuntimeException\"><message>outer</message></exception>"));
		assertTrue(xml, xml.contains("<exception class-name=\"java.lang.IllegalStateException\"><message>inner</message></exception>"));
		assertTrue(xml, xml.contains("<options><adminPassword><!--content suppressed!--></adminPassword><host>ldap.example</host></options>"));
		assertTrue(xml, xml.contains("content suppressed"));
		assertFalse(xml, xml.contains("s3cret"));
		assertFalse(xml, xml.contains("1234"));
		XDSStatusElement read = (XDSStatusElement) new XDSCommandResultDocument(new XmlDocument(xml)).extractStatusElements("e1").get(0);
		assertSame(StatusLevel.ERROR, read.getLevel());
		assertSame(StatusType.DRIVER_GENERAL, read.getType());
		// The description is the outer exception's class name, a colon, then its message.
		assertEquals("java.lang.RuntimeException: outer", read.descriptionTextExtract());

		// A two-link parameter exception chain produces two status elements with the same event
		// id. The second one carries "second rule".
		XDSParameterException chain = new XDSParameterException("first rule");
		chain.setNext(new XDSParameterException("second rule"));
		XDSCommandResultDocument chained = new XDSCommandResultDocument();
		XDSUtil.appendStatus(chained, StatusAttributes.factory(StatusLevel.FATAL, null, "init"), null, chain, false, null);
		List statuses = new XDSCommandResultDocument(chained.toXML()).extractStatusElements("init");
		assertEquals(2, statuses.size());
		assertEquals("second rule", ((XDSStatusElement) statuses.get(1)).descriptionTextExtract());
	}

	@Test
	public void driverTraceHonoursTheTraceLevel()
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The level is set before DriverTrace is created. Messages at level 2 or below are
		// expected to print, and level 3 is expected to be hidden.
		System.setProperty("dirxml.trace.level", "2");
		try
		{
			System.setOut(new PrintStream(out, true));
			DriverTrace trace = new DriverTrace();
			trace.trace("shown", 2);
			trace.trace("hidden", 3);
			// After indent(), the traced XML is expected with two leading spaces, as "  <nds>"
			// checks.
			trace.indent();
			trace.trace(new XmlDocument("<nds><input/></nds>"), 1);
			// Tracing an exception is expected to include its cause's class and message.
			trace.trace(new IllegalStateException("failed", new RuntimeException("cause")), 1);
			// The total is 3,723,004 ms: one hour, two minutes, 3004 ms. The 3004 ms splits into 3
			// seconds and 4 milliseconds.
			trace.sleepInterval(TimeUtil.MS_ONE_HOUR + 2 * TimeUtil.MS_ONE_MINUTE + 3004, 2);
			trace.sleepInterval(1000, 3);
		}
		finally
		{
			System.setOut(stdout);
			System.clearProperty("dirxml.trace.level");
		}
		String text = out.toString();
		assertTrue(text, text.contains("shown"));
		assertFalse(text, text.contains("hidden"));
		assertTrue(text, text.contains("  <nds>"));
		assertTrue(text, text.contains("java.lang.RuntimeException: cause"));
		assertTrue(text, text.contains("Sleeping for 1 hour(s), 2 minute(s), 3 second(s), 4 millisecond(s)."));
		assertFalse(text, text.contains("Sleeping for 1 second(s)"));
	}

	@Test
	public void driverExceptionComposesItsMessageAndCategory()
	{
		// The pre and post messages join the main message with two spaces on each side. Category
		// flags are OR-ed bits; these two set connectivity and retry but not authentication.
		DriverException e = new DriverException("cannot bind");
		e.appendPreMessage("LDAP:");
		e.appendPostMessage("Will retry.");
		e.setCategory(DriverException.CAT_CONNECT | DriverException.CAT_RETRY);
		e.addThrowble(new IllegalStateException());
		assertEquals("LDAP:  cannot bind  Will retry.", e.getMessage());
		assertTrue(e.isConnectivityRelated());
		assertTrue(e.isRetry());
		assertFalse(e.isAuthenticationRelated());
		assertFalse(e.isFatal());
		// The level defaults to ERROR. isFatal becomes true only once the level is set to FATAL. A
		// null message reads back as "".
		assertSame(StatusLevel.ERROR, e.getLevel());
		assertEquals(1, e.getThrowables().size());
		e.setLevel(StatusLevel.FATAL);
		assertTrue(e.isFatal());
		assertEquals("", new DriverException(null).getMessage());
	}

	@Test
	public void queriesGoToTheEngineDirectlyOrThroughItsCommandProcessor()
	{
		final XmlDocument answer = new XmlDocument("<nds><output/></nds>");
		final XmlDocument[] seen = new XmlDocument[1];
		// The fake engine records the query it receives and returns a fixed answer.
		XmlQueryProcessor engine = new XmlQueryProcessor()
		{
			public XmlDocument query(XmlDocument query)
			{
				seen[0] = query;
				return answer;
			}
		};
		final XmlQueryProcessor[] handed = new XmlQueryProcessor[1];
		// The fake command processor records which query processor it was handed and answers
		// through it.
		XmlCommandProcessor commands = new XmlCommandProcessor()
		{
			public XmlDocument execute(XmlDocument command, XmlQueryProcessor queryProcessor)
			{
				handed[0] = queryProcessor;
				return queryProcessor.query(command);
			}
		};
		XmlDocument query = new XmlDocument("<nds><input><query/></input></nds>");

		// The one-argument QueryProcessor calls the engine directly, so the command processor is
		// never used.
		assertSame(answer, new QueryProcessor(engine).query(query));
		assertSame(query, seen[0]);
		assertNull(handed[0]);
		// With a command processor, the query goes through execute(), which is handed the engine.
		assertSame(answer, new QueryProcessor(commands, engine).query(query));
		assertSame(engine, handed[0]);

		try
		{
			// The null second argument is reported by its name and its position, 2.
			new QueryProcessor(commands, null);
			fail("no query processor");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("No value was passed for parameter 'query' @ position 2.", e.getMessage());
		}
		try
		{
			new QueryProcessor(engine).query(null);
			fail("no query");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("Null parameter.", e.getMessage());
		}
		try
		{
			// A null name gives the unnamed form of the message, keeping the position, 3.
			XDSUtil.checkArg(null, (Object) null, 3);
			fail("no argument");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("No value was passed for the parameter @ position 3.", e.getMessage());
		}
	}

	@Test
	public void guidsConvertBetweenBinaryAndText()
	{
		byte[] guid = { 0x65, 0x6B, 0x69, 0x50, (byte) 0xE2, 0x54, 0x38, 0x42,
			(byte) 0x8D, (byte) 0xEF, 0x58, 0x5E, 0x75, (byte) 0xC5, (byte) 0xE0, 0x68 };
		// A copy is passed so the later array comparisons use the untouched original, whatever the
		// conversion does with its argument.
		String text = GUIDUtil.binGuidToString((byte[]) guid.clone());
		assertEquals("{50696B65-54E2-4238-8DEF-585E75C5E068}", text);
		assertTrue(GUIDUtil.isValid(text));
		assertArrayEquals(guid, GUIDUtil.stringGuidtoBin(text));
		// stringGuidtoBin also accepts the form without braces and dashes, and delimit() rebuilds
		// the full text from it.
		assertArrayEquals(guid, GUIDUtil.stringGuidtoBin(GUIDUtil.stripDelimiters(text)));
		StringBuffer delimited = new StringBuffer();
		GUIDUtil.delimit(GUIDUtil.stripDelimiters(text), delimited);
		assertEquals(text, delimited.toString());
		// isValid rejects lower-case hex and the form without delimiters.
		assertFalse(GUIDUtil.isValid("{50696b65-54e2-4238-8def-585e75c5e068}"));
		assertFalse(GUIDUtil.isValid("50696B6554E242388DEF585E75C5E068"));
	}

	@Test
	public void timeAndStringHelpers()
	{
		long[] remainder = new long[1];
		// 125000 ms is 2 whole minutes (120000 ms) with 5000 ms left over in the out array.
		assertEquals(2, TimeUtil.toMinutesFromMillis(125000, remainder));
		assertEquals(5000, remainder[0]);
		assertEquals(7200000, TimeUtil.toMillisFromHours(2));
		// A negative day count gives 0. 3,000,000 seconds gives 3,000,000,000 ms, which is beyond
		// the int range.
		assertEquals(0, TimeUtil.toMillisFromDays(-1));
		assertEquals(3000000000L, XDSUtil.toMillis(3000000));
		// Whitespace-only text becomes null. getRDN returns the part after the last backslash, or
		// null if nothing follows it.
		assertNull(XDSUtil.toNull(" \t"));
		assertEquals("jd", XDSUtil.getRDN("\\T\\U\\jd"));
		assertNull(XDSUtil.getRDN("\\T\\U\\"));
		// Compares against the running JVM: version 1.4 is expected to be met, version 99 is not.
		assertTrue(Java.isJRE(1, 4));
		assertFalse(Java.isJRE(99, 0));
	}
}
