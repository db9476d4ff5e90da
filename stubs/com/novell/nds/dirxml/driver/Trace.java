// Stand-in for the engine's Trace, written from DriverTrace's calls to it. The engine sets the
// trace level; here it comes from the system property dirxml.trace.level (0 when unset), and the
// output goes to standard output.
package com.novell.nds.dirxml.driver;

import java.util.LinkedList;

public class Trace
{
	private String name;
	private int level;
	private LinkedList indents = new LinkedList();

	public Trace(String name)
	{
		this.name = name;
		level = Integer.getInteger("dirxml.trace.level", 0).intValue();
	}

	public int getTraceLevel()
	{
		return level;
	}

	/**
	 * Always printed.
	 */
	public void trace(String message)
	{
		print(message);
	}

	public void trace(String message, int messageLevel)
	{
		if (messageLevel <= level)
			print(message);
	}

	public void trace(XmlDocument document, int messageLevel)
	{
		if (messageLevel <= level)
			print(document.getDocumentString());
	}

	public void pushIndent(int indent)
	{
		indents.addFirst(new Integer(indent));
	}

	public void popIndent()
	{
		if (!indents.isEmpty())
			indents.removeFirst();
	}

	public void resetIndent()
	{
		indents.clear();
	}

	private void print(String message)
	{
		StringBuffer line = new StringBuffer();
		int indent = indents.isEmpty() ? 0 : ((Integer) indents.getFirst()).intValue();
		for (int i = 0; i < indent; i++)
			line.append("  ");
		if (name != null)
			line.append(name).append(": ");
		System.out.println(line.append(message));
	}
}
