// Stand-in for the secret store client's SecretStore class, of which SSException reads only the
// bundle of localized messages.
package com.novell.security.sso;

import java.util.ResourceBundle;

public class SecretStore
{
	/**
	 * Localized error messages; null means SSException gives its English ones.
	 */
	public static ResourceBundle resourceBundle;
}
