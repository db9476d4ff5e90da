// Stand-in for the engine's command processor interface; the engine hands an implementation to a
// driver.
package com.novell.nds.dirxml.driver;

public interface XmlCommandProcessor
{
	XmlDocument execute(XmlDocument command, XmlQueryProcessor queryProcessor);
}
