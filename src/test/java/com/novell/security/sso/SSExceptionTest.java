/*
 * Tests how SSException turns an error-code constant into a message. With a root exception, the
 * root's message is appended after the text and the root is kept. With a resource bundle set on
 * SecretStore, localized messages are taken from the bundle under the constant's name.
 */
package com.novell.security.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ListResourceBundle;

import org.junit.Test;

public class SSExceptionTest
{
	@Test
	public void errorCodesGiveEnglishOrLocalizedMessages()
	{
		SSException denied = new SSException(SSException.NSSS_E_ACCESS_DENIED);
		assertEquals("Access to the target SecretStore has been denied", denied.getMessage());
		assertFalse(denied.hasRoot());

		IOException timeout = new IOException("timeout");
		SSException rooted = new SSException(SSException.NSSS_E_ACCESS_DENIED, timeout);
		// The root's message follows the code's text after a single space.
		assertEquals("Access to the target SecretStore has been denied timeout", rooted.getMessage());
		assertTrue(rooted.hasRoot());
		assertSame(timeout, rooted.getRoot());

		// resourceBundle is a shared static field, so it is reset to null in finally to keep other
		// tests free of it.
		SecretStore.resourceBundle = new ListResourceBundle()
		{
			protected Object[][] getContents()
			{
				return new Object[][] {
					{ "NSSS_E_INVALID_PARAM", "Parametre invalide" },
					{ "NSSS_E_ATTR_VAL_NOT_FOUND", "Valeur introuvable" } };
			}
		};
		try
		{
			assertEquals("Parametre invalide", new SSException(SSException.NSSS_E_INVALID_PARAM).getLocalizedMessage());
			assertEquals("Valeur introuvable", new SSException(SSException.NSSS_E_ATTR_VAL_NOT_FOUND).getLocalizedMessage());
			// ACCESS_DENIED has no bundle entry, and its localized message is expected to equal
			// the plain one.
			assertEquals(denied.getMessage(), denied.getLocalizedMessage());
		}
		finally
		{
			SecretStore.resourceBundle = null;
		}
	}
}
