/*
 * Tests how declared Parameter objects are filled from the driver-options section of an
 * init-params document, and how their constraints are enforced both while they are filled and when
 * they are added. The helpers wrap option markup in a complete nds input document and parse it
 * with XDSCommandDocument. They key the parameters by tag name and flatten any
 * XDSParameterException chain into newline-separated messages, so one call can show every broken
 * rule. The cases cover plain, multi-valued and struct parameters, instance suffixes such as _1,
 * and dotted struct paths such as conn_1.host.
 */
package com.novell.nds.dirxml.driver.xds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.nds.dirxml.driver.XmlDocument;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ParameterTest
{
	/**
	 * Wraps the content in nds/input/init-params and parses it. The cast relies on init-params
	 * being the first child element of the parsed document; a parse failure propagates as
	 * XDSParseException.
	 */
	static XDSInitParamsElement initParams(String content) throws XDSParseException
	{
		XmlDocument xml = new XmlDocument("<nds dtdversion='3.0'><input><init-params>" + content + "</init-params></input></nds>");
		return (XDSInitParamsElement) new XDSCommandDocument(xml).childElements().get(0);
	}

	/**
	 * Keys each parameter by its tagName, which is the form parameters() takes. If two parameters
	 * share a tag name, the later one replaces the earlier.
	 */
	static Map declare(Parameter[] parameters)
	{
		Map map = new HashMap();
		for (int i = 0; i < parameters.length; i++)
			map.put(parameters[i].tagName(), parameters[i]);
		return map;
	}

	/**
	 * Fills the parameters from driver-options holding the given elements; returns every message
	 * of the exception chain, one a line, or "" when no rule is broken.
	 */
	static String fill(String options, Parameter[] parameters) throws XDSParseException
	{
		// Stays empty when filling succeeds, so callers can check the result against "".
		StringBuffer messages = new StringBuffer();
		try
		{
			// Filling happens as a side effect on the Parameter objects passed in. Only
			// XDSParameterException is caught here; a parse error still reaches the caller.
			initParams("<driver-options>" + options + "</driver-options>").extractDriverOptionsElement().parameters(declare(parameters));
		}
		catch (XDSParameterException e)
		{
			// Each exception in the getNext chain adds one line ending in '\n', so splitting on
			// newlines counts the broken rules.
			for (XDSParameterException next = e; next != null; next = next.getNext())
				messages.append(next.getMessage()).append('\n');
		}
		return messages.toString();
	}

	@Test
	public void driverFillsItsParametersFromTheInitDocument() throws Exception
	{
		// Authentication info, subscriber options and subscriber state sit next to driver-options,
		// and the assertions read them after the options are filled.
		XDSInitParamsElement init = initParams(
			"<authentication-info><server>ldap.example</server><user>cn=admin</user><password>pw</password></authentication-info>"
			+ "<driver-options><server-name>ldap.example</server-name><port>1389</port><use-ssl>yes</use-ssl>"
			+ "<tag>a</tag><tag_1>b</tag_1>"
			+ "<conn_1.host>h1</conn_1.host><conn_1.port>1</conn_1.port><conn_2.host>h2</conn_2.host><conn_2.port>2</conn_2.port>"
			+ "</driver-options><subscriber-options/><subscriber-state><last-run>42</last-run></subscriber-state>");
		// server-name has no default and is required. port's default "389" is overridden by the
		// 1389 in the document.
		Parameter server = new Parameter("server-name", null, DataType.STRING);
		server.add(Constraints.REQUIRED);
		Parameter port = new Parameter("port", "389", DataType.INT);
		port.add(Constraints.POSITIVE_WHOLE_NUMBER);
		Parameter ssl = new Parameter("use-ssl", "false", DataType.BOOLEAN);
		// Multi-value collects tag and tag_1 in instance order, so toList gives ["a", "b"].
		Parameter tag = new Parameter("tag", null, DataType.STRING);
		tag.add(Constraints.MULTI_VALUE);
		// conn_1.* fills conn itself and conn_2.* fills the instance reached through getNext. No
		// third instance follows.
		Parameter conn = new Parameter("conn", null, DataType.STRUCT);
		conn.add(new Parameter("host", null, DataType.STRING));
		conn.add(new Parameter("port", null, DataType.INT));
		conn.add(Constraints.MULTI_VALUE);

		init.extractDriverOptionsElement().parameters(declare(new Parameter[] { server, port, ssl, tag, conn }));

		assertEquals("cn=admin", init.extractAuthenticationInfoElement().extractUserText());
		assertEquals("ldap.example", server.toString());
		assertEquals(new Integer(1389), port.toInteger());
		assertEquals(Boolean.TRUE, ssl.toBoolean());
		assertEquals(Arrays.asList(new String[] { "a", "b" }), tag.toList());
		assertEquals("h1", conn.getParameter("host").toString());
		assertEquals(new Integer(1), conn.getParameter("port").toInteger());
		assertEquals("h2", conn.getNext().getParameter("host").toString());
		assertEquals(new Integer(2), conn.getNext().getParameter("port").toInteger());
		assertNull(conn.getNext().getNext());
		assertEquals("42", init.extractSubscriberStateElement().paramText("last-run"));
	}

	@Test
	public void everyBrokenRuleIsReportedInOneChain() throws Exception
	{
		// Each parameter below is set up to break exactly one rule, so the test expects exactly
		// eight messages.
		Parameter user = new Parameter("user-name", null, DataType.STRING);
		user.add(Constraints.REQUIRED);
		Parameter port = new Parameter("port", null, DataType.INT);
		port.add(Constraints.POSITIVE_WHOLE_NUMBER);
		Parameter level = new Parameter("level", null, DataType.STRING);
		EnumConstraint levels = new EnumConstraint();
		levels.addLiterals(new String[] { "quiet", "verbose" });
		level.add(levels);
		// "x y" fails the pattern [a-z]+ because of the space.
		Parameter id = new Parameter("id", null, DataType.STRING);
		id.add(new RegExConstraint("[a-z]+"));
		// The value 50 lies outside both 1 to 9 and 100 to 109, so the group rejects it.
		Parameter slot = new Parameter("slot", null, DataType.LONG);
		ConstraintGroup slots = new ConstraintGroup();
		slots.add(new RangeConstraint(1L, 9L));
		slots.add(new RangeConstraint(100L, 109L));
		slot.add(slots);
		// alias holds "jd" and "JD", and the test expects these to be reported as not unique.
		Parameter alias = new Parameter("alias", null, DataType.STRING);
		alias.add(Constraints.MULTI_VALUE);
		alias.add(new UniqueConstraint(DataType.STRING));
		// mode is single-valued but receives mode and mode_1. host_ has an empty instance id.
		Parameter mode = new Parameter("mode", null, DataType.STRING);
		Parameter host = new Parameter("host", null, DataType.STRING);

		String messages = fill("<port>0</port><level>loud</level><id>x y</id><slot>50</slot>"
			+ "<alias>jd</alias><alias_1>JD</alias_1><mode>a</mode><mode_1>b</mode_1><host_>h</host_>",
			new Parameter[] { user, port, level, id, slot, alias, mode, host });

		assertTrue(messages, messages.contains("Parameter tagName='user-name' is missing a required value."));
		assertTrue(messages, messages.contains("Parameter tagName='port' has illegal value '0'."));
		assertTrue(messages, messages.contains("Parameter tagName='level' has illegal value 'loud'."));
		assertTrue(messages, messages.contains("Parameter tagName='id' has illegal value 'x y'."));
		assertTrue(messages, messages.contains("Parameter tagName='slot' has illegal value '50'."));
		assertTrue(messages, messages.contains("Parameter tagName='alias' is not unique."));
		assertTrue(messages, messages.contains("Parameter tagName='mode' consists of 2 elements."));
		assertTrue(messages, messages.contains("Parameter tagName='host' has an element 'host_' with illegal instance id.  Instance"));
		// Eight lines, one per parameter, show that no rule is reported twice.
		assertEquals(messages, 8, messages.split("\n").length);
	}

	@Test
	public void repeatedStructuredParametersAreGroupedByInstance() throws Exception
	{
		// conn is a single struct holding the multi-valued struct sub, addressed by paths such as
		// conn.sub_1.x.
		Parameter conn = new Parameter("conn", null, DataType.STRUCT);
		Parameter sub = new Parameter("sub", null, DataType.STRUCT);
		sub.add(new Parameter("x", null, DataType.STRING));
		sub.add(new Parameter("y", null, DataType.STRING));
		sub.add(Constraints.MULTI_VALUE);
		conn.add(sub);
		Parameter group = new Parameter("grp", null, DataType.STRUCT);
		group.add(new Parameter("v", null, DataType.INT));
		group.add(Constraints.MULTI_VALUE);
		Parameter solo = new Parameter("solo", null, DataType.STRUCT);
		solo.add(new Parameter("v", null, DataType.INT));
		solo.add(Constraints.MULTI_VALUE);

		// sub_1 receives both x and y, while sub_2 receives only x. grp_1.v is valid, but grp_.v
		// and solo_.v carry empty instance ids.
		String messages = fill("<conn.sub_1.x>a</conn.sub_1.x><conn.sub_1.y>b</conn.sub_1.y><conn.sub_2.x>c</conn.sub_2.x>"
			+ "<grp_1.v>1</grp_1.v><grp_.v>2</grp_.v><solo_.v>3</solo_.v>",
			new Parameter[] { conn, group, solo });

		assertEquals("a", sub.getParameter("x").toString());
		assertEquals("b", sub.getParameter("y").toString());
		assertEquals("c", sub.getNext().getParameter("x").toString());
		assertNull(sub.getNext().getNext());
		assertEquals(new Integer(1), group.getParameter("v").toInteger());
		// The rejected grp_.v must not create a set second instance.
		assertTrue(group.getNext() == null || !group.getNext().isSet());
		assertTrue(messages, messages.contains("Parameter tagName='grp' contains an element 'grp_.v' with an illegal instance id.  Instance"));
		assertTrue(messages, messages.contains("Parameter tagName='solo' contains an element 'solo_.v' with an illegal instance id.  Instance"));
	}

	@Test
	public void declaredConstraintsAreCheckedAsTheyAreAdded() throws Exception
	{
		Parameter names = new Parameter("names", null, DataType.STRING);
		names.add(new SingleValueConstraint());
		names.add(Constraints.MULTI_VALUE);
		Parameter choices = new Parameter("choices", null, DataType.STRING);
		choices.add(Constraints.MULTI_VALUE);
		// The dynamic enumeration draws its allowed values from choices, so adding it to choices
		// itself is refused at once.
		DynamicEnumConstraint fromChoices = new DynamicEnumConstraint(Collections.singletonList(choices));
		try
		{
			choices.add(fromChoices);
			fail("a parameter constrained by its own values");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("This constraint cannot be applied to a parameter it also contains.", e.getMessage());
		}
		Parameter choice = new Parameter("choice", null, DataType.STRING);
		// Adding the same constraint instance twice raises no error.
		choice.add(fromChoices);
		choice.add(fromChoices);
		// timeout gets no element in the document, so its value comes from the default-timeout
		// parameter: 30.
		Parameter timeout = new Parameter("timeout", new Parameter("default-timeout", "30", DataType.INT), false);

		try
		{
			// Only choice breaks a rule, because "z" is neither x nor y. The chain therefore holds
			// one exception.
			initParams("<driver-options><names>a</names><names_1>b</names_1><choices>x</choices><choices_1>y</choices_1>"
				+ "<choice>z</choice></driver-options>").extractDriverOptionsElement()
				.parameters(declare(new Parameter[] { names, choices, choice, timeout }));
			fail("choice is not among the choices");
		}
		catch (XDSParameterException e)
		{
			assertSame(choice, e.getParameter());
			assertNull(e.getNext());
		}
		assertEquals(2, names.toList().size());
		assertEquals(new Integer(30), timeout.toInteger());
		// The BOOLEAN comparator orders null before TRUE.
		assertEquals(-1, Comparators.BOOLEAN.compare(null, Boolean.TRUE));

		try
		{
			// A type mismatch is detected at add() time: the constraint here is a long range,
			// while the parameter holds strings.
			new Parameter("host", null, DataType.STRING).add(Constraints.POSITIVE_WHOLE_NUMBER);
			fail("a long range on a string parameter");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("Data type mismatch.  Constraints of type 'long' cannot be applied to parameters of type 'string'.", e.getMessage());
		}
		// The literal "abc" cannot be read as a float, so adding this enumeration to the FLOAT
		// parameter is refused.
		EnumConstraint words = new EnumConstraint();
		words.addLiteral("abc");
		try
		{
			new Parameter("ratio", null, DataType.FLOAT).add(words);
			fail("a word enumeration on a float parameter");
		}
		catch (IllegalArgumentException e)
		{
			assertEquals("Float parameter ratio cannot be constrained by an enumerations containing non-float value 'abc'.", e.getMessage());
		}
	}
}
