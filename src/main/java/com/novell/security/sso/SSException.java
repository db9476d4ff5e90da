/*
 * Defines an unchecked exception that carries a numeric SecretStore error code, an optional
 * wrapped throwable and a detail message. Constructors either build the message from
 * generateMessage's fixed English table, take it as given, or join it with the wrapped throwable's
 * own message. getLocalizedMessage maps the same code to a key in the static
 * SecretStore.resourceBundle and falls back to the stored message when there is no bundle, no key
 * or no matching code. Two sets of constants give the codes: the NSSS set and an NSSO set that
 * repeats most of the same numbers under a second prefix.
 */
package com.novell.security.sso;

import java.util.MissingResourceException;

/**
* Thrown to indicate that a SecretStore related error has occurred.
*
* <P>
*
* All methods of the SecretStore and the NovellSecretStore utility
* throw an <code>SSException</code> to
* indicate that an error occurred while processing a request.
*/
public class SSException extends java.lang.RuntimeException 
{
	/**
	 * The NSSS codes cover -800 through -851, plus -888 and -899. Each one has a case in both
	 * generateMessage and getLocalizedMessage, so adding a code means adding it in all three
	 * places.
	 */
	public final static short NSSS_E_OBJECT_NOT_FOUND = -800;
	public final static short NSSS_E_NICI_FAILURE = -801;
	public final static short NSSS_E_INVALID_SECRET_ID = -802;
	public final static short NSSS_E_SYSTEM_FAILURE = -803;
	public final static short NSSS_E_ACCESS_DENIED = -804;
	public final static short NSSS_E_NDS_INTERNAL_FAILURE = -805;
	public final static short NSSS_E_SECRET_UNINITIALIZED = -806;
	public final static short NSSS_E_BUFFER_LEN = -807;
	public final static short NSSS_E_INCOMPATIBLE_VERSION = -808;
	public final static short NSSS_E_CORRUPTED_STORE = -809;
	public final static short NSSS_E_SECRET_ID_EXISTS = -810;
	public final static short NSSS_E_NDS_PWORD_CHANGED = -811;
	public final static short NSSS_E_INVALID_TARGET_OBJECT = -812;
	public final static short NSSS_E_STORE_NOT_FOUND = -813;
	public final static short NSSS_E_SERVICE_NOT_FOUND = -814;
	public final static short NSSS_E_SECRET_ID_TOO_LONG = -815;
	public final static short NSSS_E_NOT_AUTHENTICATED = -817;
	public final static short NSSS_E_NOT_SUPPORTED = -818;
	public final static short NSSS_E_NDS_PWORD_INVALID = -819;
	/**
	 * Placed out of numeric order between -819 and -820. Only the value matters to the switches,
	 * which match on the number and not on declaration order.
	 */
	public final static short NSSS_E_ENUM_BUFF_TOO_SHORT = -816;
	public final static short NSSS_E_NICI_OUTOF_SYNC = -820;
	public final static short NSSS_E_SERVICE_NOT_SUPPORTED = -821;
	public final static short NSSS_E_TOKEN_NOT_SUPPORTED = -822;
	public final static short NSSS_E_UNICODE_OP_FAILURE = -823;
	public final static short NSSS_E_TRANSPORT_FAILURE = -824;
	public final static short NSSS_E_CRYPTO_OP_FAILURE = -825;
	public final static short NSSS_E_SERVER_CONN_FAILURE= -826;
	public final static short NSSS_E_CONN_ACCESS_FAILURE= -827;
	public final static short NSSS_E_ENUM_BUFF_TOO_LONG = -828;
	public final static short NSSS_E_SECRET_BUFF_TOO_LONG = -829;
	public final static short NSSS_E_SECRET_ID_TOO_SHORT = -830;
	public final static short NSSS_E_CORRUPTED_PACKET_DATA = -831;
	public final static short NSSS_E_EP_ACCESS_DENIED = -832;
	public final static short NSSS_E_SCHEMA_NOT_EXTENDED = -833;
	public final static short NSSS_E_ATTR_NOT_FOUND = -834;
	public final static short NSSS_E_MIGRATION_NEEDED = -835;
	public final static short NSSS_E_MP_PWORD_INVALID = -836;
	public final static short NSSS_E_MP_PWORD_NOT_SET = -837;
	public final static short NSSS_E_MP_PWORD_NOT_ALLOWED = -838;
	public final static short NSSS_E_WRONG_REPLICA_TYPE = -839;
	public final static short NSSS_E_ATTR_VAL_NOT_FOUND = -840;
	public final static short NSSS_E_INVALID_PARAM = -841;
	public final static short NSSS_E_NEED_SECURE_CHANNEL = -842;
	public final static short NSSS_E_CONFIG_NOT_SUPPORTED = -843;
	public final static short NSSS_E_STORE_NOT_LOCKED = -844;
	public final static short NSSS_E_TIME_OUT_OF_SYNC = -845;
	public final static short NSSS_E_VERSION_MISMATCH = -846;
	public final static short NSSS_E_SECRET_BUFF_TOO_SHORT = -847;
	public final static short NSSS_E_SH_SECRET_FAILURE = -848;
	public final static short NSSS_E_PARSER_FAILURE = -849;
	public final static short NSSS_E_UTF8_OP_FAILURE = -850;
	public final static short NSSS_E_CTX_LESS_CN_NOT_UNIQUE = -851;
	public final static short NSSS_E_NOT_IMPLEMENTED = -888;
	public final static short NSSS_E_BETA_EXPIRED = -899;

	/**
	 * The code passed to the constructor, widened from the short constants to int. The no-argument
	 * constructor and the two constructors that take only a Throwable leave it at 0. No switch
	 * case matches 0, so these exceptions get no table or bundle text.
	 */
	protected int err;
	/**
	 * Set to true only by the three constructors that take a Throwable. It stays false otherwise,
	 * even though root is then non-null.
	 */
	protected boolean hasRoot;
	/**
	 * Holds the wrapped throwable, or this exception itself when none was given, so getRoot never
	 * returns null. It is kept apart from Throwable's own cause, which none of these constructors
	 * set.
	 */
	protected Throwable root;

	// The same error codes under the NSSO prefix
	public final static short NSSO_E_ACCESS_DENIED = -804;
	public final static short NSSO_E_ATTR_NOT_FOUND = -834;
	public final static short NSSO_E_ATTR_VAL_NOT_FOUND = -840;
	public final static short NSSO_E_BETA_EXPIRED = -899;
	public final static short NSSO_E_BUFFER_LEN = -807;
	public final static short NSSO_E_CONFIG_NOT_SUPPORTED = -843;
	public final static short NSSO_E_CONN_ACCESS_FAILURE = -827;
	public final static short NSSO_E_CORRUPTED_PACKET_DATA = -831;
	public final static short NSSO_E_CORRUPTED_STORE = -809;
	public final static short NSSO_E_CRYPTO_OP_FAILURE = -825;
	/**
	 * Has the same value, -800, as NSSO_E_OBJECT_NOT_FOUND below. Code that catches the exception
	 * cannot tell the two apart by getErrorCode, and both produce the "Can't find the target
	 * object DN" text.
	 */
	public final static short NSSO_E_DN_TOO_LONG = -800;
	public final static short NSSO_E_ENUM_BUFF_TOO_LONG = -828;
	public final static short NSSO_E_ENUM_BUFF_TOO_SHORT = -816;
	public final static short NSSO_E_EP_ACCESS_DENIED = -832;
	public final static short NSSO_E_INCOMPATIBLE_VERSION = -808;
	public final static short NSSO_E_INVALID_PARAM = -841;
	public final static short NSSO_E_INVALID_SECRET_ID = -802;
	public final static short NSSO_E_INVALID_TARGET_OBJECT = -812;
	public final static short NSSO_E_MIGRATION_NEEDED = -835;
	public final static short NSSO_E_MP_PWORD_INVALID = -836;
	public final static short NSSO_E_MP_PWORD_NOT_ALLOWED = -838;
	public final static short NSSO_E_MP_PWORD_NOT_SET = -837;
	public final static short NSSO_E_NDS_INTERNAL_FAILURE = -805;
	public final static short NSSO_E_NDS_PWORD_CHANGED = -811;
	public final static short NSSO_E_NDS_PWORD_INVALID = -819;
	public final static short NSSO_E_NEED_SECURE_CHANNEL = -842;
	public final static short NSSO_E_NICI_FAILURE = -801;
	public final static short NSSO_E_NICI_OUTOF_SYNC = -820;
	public final static short NSSO_E_NOT_AUTHENTICATED = -817;
	public final static short NSSO_E_NOT_IMPLEMENTED = -888;
	public final static short NSSO_E_NOT_SUPPORTED = -818;
	public final static short NSSO_E_OBJECT_NOT_FOUND = -800;
	public final static short NSSO_E_SCHEMA_NOT_EXTENDED = -833;
	public final static short NSSO_E_SECRET_BUFF_TOO_LONG = -829;
	public final static short NSSO_E_SECRET_ID_EXISTS = -810;
	public final static short NSSO_E_SECRET_ID_TOO_LONG = -815;
	public final static short NSSO_E_SECRET_ID_TOO_SHORT = -830;
	public final static short NSSO_E_SECRET_UNINITIALIZED = -806;
	public final static short NSSO_E_SERVER_CONN_FAILURE = -826;
	public final static short NSSO_E_SERVICE_NOT_FOUND = -814;
	public final static short NSSO_E_SERVICE_NOT_SUPPORTED = -821;
	public final static short NSSO_E_STORE_NOT_FOUND = -813;
	public final static short NSSO_E_STORE_NOT_LOCKED = -844;
	public final static short NSSO_E_SYSTEM_FAILURE = -803;
	public final static short NSSO_E_TOKEN_NOT_SUPPORTED = -822;
	public final static short NSSO_E_TRANSPORT_FAILURE = -824;
	public final static short NSSO_E_UNICODE_OP_FAILURE = -823;
	public final static short NSSO_E_WRONG_REPLICA_TYPE = -839;

    /**
     * Constructs a SSException with a message
     * localized for the current locale.
     */
	public SSException()
	{
		// Uses an empty message with code 0. getLocalizedMessage therefore returns "" from
		// getMessage, whether or not a bundle is loaded.
		super("");
		err = 0;
		root = this;
	}

    /**
     * Constructs a SSException with a message localized
     * for the current locale.
     *
     * @param errCode The error code indicating the type of error.
     */	
	public SSException(int errCode)
	{
		// Builds the message from the built-in table before err is set. A code outside the table,
		// such as 0 or a positive number, gives an empty message.
		super(generateMessage( errCode ));

		err = errCode;
		root = this;
	}

    /**
     * Constructs a SSException with a message
     * localized for the current locale.
     *
     * @param errCode The error code indicating the type of error.
     *
     * @param message The detail message.
     */
	public SSException(int errCode, String message)
	{
		// Stores the message unchanged and does not check errCode against the table. A caller can
		// therefore pair any code with any text, and getLocalizedMessage may still replace that
		// text with bundle text for a known code.
		super(message);

		err = errCode;
		root = this;
	}
	
    /**
     * Constructs a SSException with a message
     * localized for the current locale.
     *
     * @param root The root exception.
     */    
	public SSException(java.lang.Throwable root)
	{
		// Delegates with code 0 and the root's message. A null root throws NullPointerException
		// here, before any field is set. A root whose getMessage returns null leaves this
		// exception with a null message as well.
		this(0, root.getMessage());

		// These assignments must come after the delegated constructor, because that constructor
		// sets root to this. Writing them here overwrites that default with the given throwable.
		hasRoot = true;
		this.root = root;
	}

    /**
     * Constructs a SSException with a message localized for the current
     * locale.
     *
     * @param root The root exception.
     *
     * @param message The detail message.
     */    
	public SSException(java.lang.Throwable root, String message)
	{
		// Joins the given text and the root's message with one space. For example, "Open failed"
		// and a root message of "timeout" give "Open failed timeout". A null root message shows up
		// as the literal word "null".
		this(0, message + " " + root.getMessage());

		hasRoot = true;
		this.root = root;
	}

    /**
     * Constructs a SSException with a message localized for the current
     * locale.
     *
     * @param errCode The error code indicating the type of error.
     *
     * @param root The root exception.
     */	
	public SSException(int errCode, java.lang.Throwable root)
	{
		// Builds the message as the table text, a space and the root's message. For example, -826
		// with a root message of "refused" gives "Opening a connection to the server failed
		// refused". An unknown code gives a leading space before the root's message.
		this(errCode, generateMessage(errCode) + " " + root.getMessage() );

		err = errCode;
		hasRoot = true;
		this.root = root;
	}

	
	/**
	 * Returns fixed English text for a code through a plain switch and needs no bundle or
	 * instance. It is public and static, so callers can look up text without throwing. Any code
	 * without a case, including 0, leaves s as the empty string.
	 */
	public static final String generateMessage(int errCode)
	{
		String s = "";
		
		// The cases are listed mostly in descending order, with -846 and -847 swapped. Order has
		// no effect, because each case ends in break and the codes are distinct.
		switch(errCode)
		{
			// -888 and -899 sit apart from the contiguous -800 to -851 range, so range checks over
			// that block would miss them.
			case -888:			
				s = "Feature not implemented yet";
				break;
			case -899:
				s = "Product's BETA life has expired! Official release copy should be purchased";
				break;
			case -851:
				s = "Contextless name for LDAP bind does not resolve to a unique DN";
				break;
			case -850:
				s = "Utf8 string operations failed";
				break;
			case -849:
				s = "Shared Secret parser operations failed";
				break;
			case -848:
				s = "Shared Secret processing and operations failed";
				break;
			case -846:
				s = "Versions of the client dlls don't match";
				break;
			case -847:
				s = "Buffer supplied for the secret is too short";
				break;
			case -845:
				s = "NDS Replica on the server that holds SecretStore is out of sync with the replica ring";
				break;
			case -844:
				s = "Attempt to unlock SecretStore failed because the store is not locked";
				break;
			case -843:
				s = "No server to support the given override configuration is found";
				break;
			case -842:
				s = "Connection to SecretStore needs to be over SSL";
				break;
			case -841:
				s = "API parameter is not initialized";
				break;
			case -840:
				s = "Target attribute is not instantiated in NDS";
				break;
			case -839:
				s = "Not a writeable replica of NDS";
				break;
			case -838:
				s = "Ability to use master password has been disabled";
				break;
			case -837:
				s = "Master password has not been set on the SecretStore";		
				break;
			case -836:
				s = "Master password could not be verified to read or unlock the secrets";
				break;
			case -835:
				s = "Server has been upgraded and user SecretStore should be updated";
				break;
			case -834:
				s = "One of the optional service attributes is not instantiated";
				break;
			case -833:
				s = "Schema is not extended to support SecreStore on the target tree";
				break;
			case -832:
				s = "EP password validation failed. Access to the secret denied";
				break;
			case -831:
				s = "Protocol data corrupted on the wire";
				break;
			case -830:
				s = "Length of the Secret ID should be greater than zero";
				break;
			case -829:
				s = "Size of the Secret buffer exceeds the limit";
				break;
			case -828:
				s = "Size of the enumeration buffer exceeds the limit";
				break;
			case -827:
				s = "Access to server connection failed";
				break;
			case -826:
				s = "Opening a connection to the server failed";
				break;
			case -825:
				s = "Cryptographic operation failed";
				break;
			case -824:
				s = "Connection to server is lost";
				break;
			case -823:
				s = "Unicode text conversion operation failed";
				break;
			case -822:
				s = "NDS authentication type not supported";
				break;
			case -821:
				s = "Requested service not supported yet";
				break;
			case -820:
				s = "Session keys of the client and server NICI are out of sync";
				break;
			case -819:
				s = "Typed in NDS password not valid";
				break;
			case -818:
				s = "Not supported operations";
				break;
			case -817:
				s = "User not authenticated";
				break;
			case -816:
				s = "Length of the Enumeration buffer too short";
				break;
			case -815:
				s = "Length of the Secret ID buffer exceeds the limit";
				break;
			case -814:
				s = "SecretStore not on the Network";
				break;
			case -813:
				s = "Target NDS User object does not have a SecretStore";
				break;
			case -812:
				s = "Target NDS User object not found";
				break;
			case -811:
				s = "User NDS password has been changed by the administrator";
				break;
			case -810:
				s = "Secret ID is already in SecretStore";
				break;
			case -809:
				s = "SecretStore data on the server has been corrupted";
				break;
			case -808:
				s = "Client and server components are not of the compatible versions";
				break;
			case -807:
				s = "Size of the buffer is not in a nominal range between minimum and maximum";
				break;
			case -806:
				s = "Secret has not been initialized with a write";
				break;
			case -805:
				s = "Some internal NDS services have not been available";
				break;
			case -804:
				s = "Access to the target SecretStore has been denied";
				break;
			case -803:
				s = "Some internal operating system services have not been available";
				break;
			case -802:
				s = "Secret ID is not in the User Secret Store";
				break;
			case -801:
				s = "NICI operations have failed";
				break;
			case -800:
				s = "Can't find the target object DN in NDS";
				break;
		}
		
		return s;
	}
		
    /**
     * Returns the code for the error.
     *
     * @return The error code.
     */	
	public int getErrorCode()
	{
		// Returns the raw code; 0 means no code was supplied. Compare it against the NSSS or NSSO
		// constants, which widen from short to int.
		return err;
	}

    /**
     * Returns a localized error message.
     *
     * @return The localized message.
     */	
	public String getLocalizedMessage()
	{
		// Only the bundle lookups are inside the try. A MissingResourceException from getString is
		// swallowed so that control reaches the getMessage fallback.
		try
		{
			// Reads the shared static bundle on every call, so a bundle loaded or replaced later
			// in SecretStore changes the text of exceptions that already exist. When the field is
			// null, no lookup happens.
			if( SecretStore.resourceBundle != null )
			{
				// The keys are the names of the NSSS constants, so each bundle must contain
				// exactly these key strings. A code with no case here, including 0, falls through
				// to getMessage().
				switch( err )
				{
					// Each case returns the bundle text for its key directly. The wrapped
					// throwable's message, which the root constructors put into the stored
					// message, does not appear in this result. For example, code -826 built with a
					// root message of "refused" returns only the translated text, without
					// "refused".
					case -888:			
						return SecretStore.resourceBundle.getString("NSSS_E_NOT_IMPLEMENTED");
					case -899:
						return SecretStore.resourceBundle.getString("NSSS_E_BETA_EXPIRED");
					case -851:
						return SecretStore.resourceBundle.getString("NSSS_E_CTX_LESS_CN_NOT_UNIQUE");
					case -850:
						return SecretStore.resourceBundle.getString("NSSS_E_UTF8_OP_FAILURE");
					case -849:
						return SecretStore.resourceBundle.getString("NSSS_E_PARSER_FAILURE");
					case -848:
						return SecretStore.resourceBundle.getString("NSSS_E_SH_SECRET_FAILURE");
					case -847:
						return SecretStore.resourceBundle.getString("NSSS_E_SECRET_BUFF_TOO_SHORT");
					case -846:
						return SecretStore.resourceBundle.getString("NSSS_E_VERSION_MISMATCH");
					case -845:
						return SecretStore.resourceBundle.getString("NSSS_E_TIME_OUT_OF_SYNC");
					case -844:
						return SecretStore.resourceBundle.getString("NSSS_E_STORE_NOT_LOCKED");		
					case -843:
						return SecretStore.resourceBundle.getString("NSSS_E_CONFIG_NOT_SUPPORTED");
					case -842:
						return SecretStore.resourceBundle.getString("NSSS_E_NEED_SECURE_CHANNEL");	
					case -841:
						return SecretStore.resourceBundle.getString("NSSS_E_INVALID_PARAM");
					case -840:
						return SecretStore.resourceBundle.getString("NSSS_E_ATTR_VAL_NOT_FOUND");
					case -839:
						return SecretStore.resourceBundle.getString("NSSS_E_WRONG_REPLICA_TYPE");
					case -838:
						return SecretStore.resourceBundle.getString("NSSS_E_MP_PWORD_NOT_ALLOWED");
					case -837:
						return SecretStore.resourceBundle.getString("NSSS_E_MP_PWORD_NOT_SET");
					case -836:
						return SecretStore.resourceBundle.getString("NSSS_E_MP_PWORD_INVALID");
					case -835:
						return SecretStore.resourceBundle.getString("NSSS_E_MIGRATION_NEEDED");
					case -834:
						return SecretStore.resourceBundle.getString("NSSS_E_ATTR_NOT_FOUND");
					case -833:
						return SecretStore.resourceBundle.getString("NSSS_E_SCHEMA_NOT_EXTENDED");
					case -832:
						return SecretStore.resourceBundle.getString("NSSS_E_EP_ACCESS_DENIED");			
					case -831:
						return SecretStore.resourceBundle.getString("NSSS_E_CORRUPTED_PACKET_DATA");
					case -830:
						return SecretStore.resourceBundle.getString("NSSS_E_SECRET_ID_TOO_SHORT");
					case -829:
						return SecretStore.resourceBundle.getString("NSSS_E_SECRET_BUFF_TOO_LONG");
					case -828:
						return SecretStore.resourceBundle.getString("NSSS_E_ENUM_BUFF_TOO_LONG");
					case -827:
						return SecretStore.resourceBundle.getString("NSSS_E_CONN_ACCESS_FAILURE");
					case -826:
						return SecretStore.resourceBundle.getString("NSSS_E_SERVER_CONN_FAILURE");
					case -825:
						return SecretStore.resourceBundle.getString("NSSS_E_CRYPTO_OP_FAILURE");
					case -824:
						return SecretStore.resourceBundle.getString("NSSS_E_TRANSPORT_FAILURE");
					case -823:
						return SecretStore.resourceBundle.getString("NSSS_E_UNICODE_OP_FAILURE");
					case -822:
						return SecretStore.resourceBundle.getString("NSSS_E_TOKEN_NOT_SUPPORTED");
					case -821:
						return SecretStore.resourceBundle.getString("NSSS_E_SERVICE_NOT_SUPPORTED");
					case -820:
						return SecretStore.resourceBundle.getString("NSSS_E_NICI_OUTOF_SYNC");
					case -819:
						return SecretStore.resourceBundle.getString("NSSS_E_NDS_PWORD_INVALID");
					case -818:
						return SecretStore.resourceBundle.getString("NSSS_E_NOT_SUPPORTED");
					case -817:
						return SecretStore.resourceBundle.getString("NSSS_E_NOT_AUTHENTICATED");
					case -816:
						return SecretStore.resourceBundle.getString("NSSS_E_ENUM_BUFF_TOO_SHORT");
					case -815:
						return SecretStore.resourceBundle.getString("NSSS_E_SECRET_ID_TOO_LONG");
					case -814:
						return SecretStore.resourceBundle.getString("NSSS_E_SERVICE_NOT_FOUND");
					case -813:
						return SecretStore.resourceBundle.getString("NSSS_E_STORE_NOT_FOUND");
					case -812:
						return SecretStore.resourceBundle.getString("NSSS_E_INVALID_TARGET_OBJECT");
					case -811:
						return SecretStore.resourceBundle.getString("NSSS_E_NDS_PWORD_CHANGED");
					case -810:
						return SecretStore.resourceBundle.getString("NSSS_E_SECRET_ID_EXISTS");
					case -809:
						return SecretStore.resourceBundle.getString("NSSS_E_CORRUPTED_STORE");
					case -808:
						return SecretStore.resourceBundle.getString("NSSS_E_INCOMPATIBLE_VERSION");
					case -807:
						return SecretStore.resourceBundle.getString("NSSS_E_BUFFER_LEN");
					case -806:
						return SecretStore.resourceBundle.getString("NSSS_E_SECRET_UNINITIALIZED");
					case -805:
						return SecretStore.resourceBundle.getString("NSSS_E_NDS_INTERNAL_FAILURE");
					case -804:
						return SecretStore.resourceBundle.getString("NSSS_E_ACCESS_DENIED");
					case -803:
						return SecretStore.resourceBundle.getString("NSSS_E_SYSTEM_FAILURE");
					case -802:
						return SecretStore.resourceBundle.getString("NSSS_E_INVALID_SECRET_ID");
					case -801:
						return SecretStore.resourceBundle.getString("NSSS_E_NICI_FAILURE");
					case -800:
						return SecretStore.resourceBundle.getString("NSSS_E_OBJECT_NOT_FOUND");
				}
			}
		}
		catch( MissingResourceException mrex )
		{
		}
		
		// Reached when there is no bundle, when the code has no case, or when the key is missing
		// from the bundle. It returns the text fixed at construction, which may be the empty
		// string or null. Throwable.toString calls getLocalizedMessage, so the same choice decides
		// how the exception prints.
		return getMessage();
	}
	
    /**
     * Returns the root exception.
     *
     * @return The root exception.
     */
	public Throwable getRoot()
	{
		// Returns the wrapped throwable, or this exception itself when none was given. Check
		// hasRoot() first to tell the two cases apart, rather than testing for null.
		return root;
	}

    /**
     * Checks for the existence of a root exception.
     * 
     * @return boolean <code>TRUE</code> if the error has a root exception. 
     * Otherwise, <code>false</code>.
     */
	public boolean hasRoot()
	{
		// Reports whether a Throwable was passed to the constructor. Use this rather than
		// comparing getRoot() with null, since getRoot() is never null.
		return hasRoot;
	}
}
