package com.novell.nds.dirxml.driver.xds;

/**
 * XDS specific DN string formats.
 */
public class DNFormat
{
	/**
	 * The constructor is private, so these five are the only instances and can be compared with
	 * ==.
	 */
	public static final DNFormat DOT = new DNFormat("dot");
	public static final DNFormat QUALIFIED_DOT = new DNFormat("qualified-dot");
	public static final DNFormat SLASH = new DNFormat("slash");
	public static final DNFormat QUALIFIED_SLASH = new DNFormat("qualified-slash");
	public static final DNFormat LDAP = new DNFormat("ldap");

	private String format;

	/**
	 * Constructor.
	 *
	 * @param format
	 *        DN string format.
	 */
	private DNFormat(String format)
	{
		this.format = format;
	}

	/**
     * Returns the DN string format name
     *
     * @return
     *        The DN string format name.
     */
	public String toString()
	{
		// Returns the format name given at construction, e.g. "qualified-dot".
		return format;
	}
}
