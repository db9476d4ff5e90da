// Stand-in for the engine's query processor interface; the engine hands an implementation to a
// driver.
package com.novell.nds.dirxml.driver;

public interface XmlQueryProcessor
{
	XmlDocument query(XmlDocument query);
}
