/*
 * Central table of the string literals used as XML element names (TAG_), attribute names (ATTR_)
 * and enumerated attribute values (VAL_) in XDS documents, so that readers and writers such as
 * DocumentImpl and DescriptionElement spell each name the same way. DocumentImpl, for example,
 * finds the root by TAG_NDS, reads the optional TAG_SOURCE child and stores the DTD version under
 * ATTR_DTDVERSION. The one method, GetStringValue, turns a boolean into VAL_TRUE or VAL_FALSE for
 * writing attribute values. Nothing here holds state.
 */
package com.novell.nds.dirxml.driver.xds;

/**
 * Abstract with a private constructor, so it can never be instantiated and cannot be extended from
 * outside; its members are reached only statically.
 */
public abstract class DTD {

////////////////////////////////////
// TAGS
////////////////////////////////////

   public static final String TAG_NDS = "nds";
   /**
    * Each constant here is a compile-time constant, so its literal is copied into the classes that
    * use it; changing a value means recompiling those classes too, and it changes the XML that is
    * read or written.
    */
   public static final String TAG_SOURCE = "source";
   
   // I/O Elements

   public static final String TAG_INPUT = "input";
   /**
    * When one of these names is the tagName given to DocumentImpl, validation requires exactly one
    * element with that name anywhere in the document.
    */
   public static final String TAG_OUTPUT = "output";
   
   // Source Elements
   
   public static final String TAG_PRODUCT = "product";
   public static final String TAG_CONTACT = "contact";
   
   // Command Elements
   
   public static final String TAG_ADD = "add";
   public static final String TAG_MODIFY = "modify";
   public static final String TAG_DELETE = "delete";
   public static final String TAG_RENAME = "rename";
   public static final String TAG_MOVE = "move";
   public static final String TAG_QUERY = "query";
   
   /**
    * DOM lookups by tag name, such as the ones DocumentImpl performs, match names exactly, so the
    * hyphens and lowercase spelling in these literals are significant.
    */
   public static final String TAG_ADD_ASSOCIATION = "add-association";
   public static final String TAG_MODIFY_ASSOCIATION = "modify-association";
   public static final String TAG_REMOVE_ASSOCIATION = "remove-association";
   
   public static final String TAG_INIT_PARAMS = "init-params";
   
   // Operation Data Elements

   public static final String TAG_STATUS = "status";
   public static final String TAG_INSTANCE = "instance";
   public static final String TAG_SCHEMA_DEF = "schema-def";
   public static final String TAG_VALUE = "value";
   public static final String TAG_COMPONENT = "component";
   public static final String TAG_ASSOCIATION = "association";
   public static final String TAG_PARENT = "parent";
      
   // Query Match Elements
   
   public static final String TAG_SEARCH_CLASS = "search-class";
   public static final String TAG_SEARCH_ATTR = "search-attr";
   public static final String TAG_READ_ATTR = "read-attr";
   public static final String TAG_READ_PARENT = "read-parent";
   
   // Modification Elements

   public static final String TAG_ADD_ATTR = "add-attr";
   public static final String TAG_PASSWORD = "password";
   public static final String TAG_MODIFY_ATTR = "modify-attr";
   public static final String TAG_REMOVE_VALUE = "remove-value";
   public static final String TAG_REMOVE_ALL_VALUES = "remove-all-values";
   public static final String TAG_ADD_VALUE = "add-value";
   public static final String TAG_NEW_NAME = "new-name";
   public static final String TAG_ATTR = "attr";
   public static final String TAG_AUTHENTICATION_INFO = "authentication-info";
   
   // Driver Options Elements

   public static final String TAG_DRIVER_FILTER = "driver-filter";
   /**
    * Option and state names come in matching sets: a driver, a subscriber and a publisher variant
    * for options, and the same three for state.
    */
   public static final String TAG_DRIVER_OPTIONS = "driver-options";
   public static final String TAG_SUBSCRIBER_OPTIONS = "subscriber-options";
   public static final String TAG_PUBLISHER_OPTIONS = "publisher-options";
   public static final String TAG_DRIVER_STATE = "driver-state";
   public static final String TAG_SUBSCRIBER_STATE = "subscriber-state";
   public static final String TAG_PUBLISHER_STATE = "publisher-state";

   public static final String TAG_SERVER = "server";
   public static final String TAG_USER = "user";
   public static final String TAG_ALLOW_CLASS = "allow-class";
   public static final String TAG_ALLOW_ATTR = "allow-attr";
   
   // Schema Elements

   public static final String TAG_CLASS_DEF = "class-def";
   public static final String TAG_ATTR_DEF = "attr-def";

   // Attributes

   // Document-level

   public static final String ATTR_NDSVERSION = "ndsversion";
   /**
    * DocumentImpl writes ATTR_DTDVERSION on every root it builds and parses it back into a
    * DTDVersion; ATTR_NDSVERSION is written only when the chosen DTD version is below 2.0.
    */
   public static final String ATTR_DTDVERSION = "dtdversion";
   
   // Source Attributes

   public static final String ATTR_VERSION = "version";
   
   // Operation Data Attributes

   public static final String ATTR_ASN1ID = "asn1id";
   public static final String ATTR_TYPE = "type";
   public static final String ATTR_ASSOCIATION_REF = "association-ref";

   // Schema Definition Attributes
   
   public static final String ATTR_NAMING = "naming";
   public static final String ATTR_NAME = "name";
   /**
    * ATTR_STATE has the same text as VAL_STATE; the prefix tells whether the string is used as an
    * attribute name or as an attribute value.
    */
   public static final String ATTR_STATE = "state";
   
   // Command Attributes

   public static final String ATTR_SRC_DN = "src-dn";
   /**
    * Source and destination each have a DN and an entry-id attribute name, so the four names pair
    * up by prefix.
    */
   public static final String ATTR_SRC_ENTRY_ID = "src-entry-id";
   public static final String ATTR_DEST_DN = "dest-dn";
   public static final String ATTR_DEST_ENTRY_ID = "dest-entry-id";
   public static final String ATTR_CLASS_NAME = "class-name";
   public static final String ATTR_SCOPE = "scope";
   public static final String ATTR_EVENT_ID = "event-id";

   // Modify Association Attributes

   public static final String ATTR_ATTR_NAME = "attr-name";

   // Add/Modify Association Attributes

   public static final String ATTR_TEMPLATE_DN = "template-dn";

   // Move Attributes

   public static final String ATTR_OLD_SRC_DN = "old-src-dn";

   // Rename Attributes
   
   public static final String ATTR_REMOVE_OLD_NAME = "remove-old-name";

   // Class Definition Attributes
   
   public static final String ATTR_LEVEL = "level";
   public static final String ATTR_DISPLAY_NAME = "display-name";
   public static final String ATTR_HIERARCHICAL = "hierarchical";

   // Attribute Definition Attributes
   
   public static final String ATTR_APPLICATION_NAME = "application-name";
   public static final String ATTR_CONTAINER = "container";
   public static final String ATTR_REQUIRED = "required";
   public static final String ATTR_MULTI_VALUED = "multi-valued";
   public static final String ATTR_CASE_SENSITIVE = "case-sensitive";
   public static final String ATTR_READ_ONLY = "read-only";

   // Status Element Attributes

   public static final String ATTR_STATUS_LEVEL = "status-level";

   // Enumerated Values

   public static final String VAL_PENDING = "pending";
   /**
    * VAL_ strings are attribute values, not names; values for different attributes share one flat
    * list, so each must be matched against the attribute it is read from.
    */
   public static final String VAL_ENTRY = "entry";
   public static final String VAL_SUBORDINATES = "subordinates";
   public static final String VAL_SUBTREE = "subtree";
   public static final String VAL_FATAL = "fatal";
   public static final String VAL_ERROR = "error";
   public static final String VAL_WARNING = "warning";
   public static final String VAL_SUCCESS = "success";
   public static final String VAL_RETRY = "retry";
   public static final String VAL_STRING = "string";
   /**
    * The literal is mixed case, unlike the lowercase hyphenated names around it, and must be kept
    * exactly as written.
    */
   public static final String VAL_TELENUMBER = "teleNumber";
   public static final String VAL_INT = "int";
   public static final String VAL_STATE = "state";
   public static final String VAL_COUNTER = "counter";
   public static final String VAL_DN = "dn";
   public static final String VAL_INTERVAL = "interval";
   public static final String VAL_OCTET = "octet";
   public static final String VAL_TIME = "time";
   public static final String VAL_STRUCTURED = "structured";
   public static final String VAL_DEFAULT = "default";
   public static final String VAL_XML = "xml";
   /**
    * These are the two strings GetStringValue returns, so any boolean attribute written through it
    * uses these lowercase spellings.
    */
   public static final String VAL_TRUE = "true";
   public static final String VAL_FALSE = "false";

   // Methods

   static String GetStringValue(boolean value)
      { return value ? VAL_TRUE : VAL_FALSE; }
      
   /**
    * Constants from here down sit after GetStringValue and outside the grouped sections above, so
    * they mix element, attribute and value names.
    */
   public static final String TAG_MODIFY_PASSWORD = "modify-password";
   public static final String TAG_OLD_PASSWORD = "old-password";
   public static final String TAG_DESCRIPTION = "description";
   
   /**
    * Same literal as TAG_INSTANCE; one names an element and the other an attribute, and XML keeps
    * those apart, so the shared text does not clash.
    */
   public static final String ATTR_INSTANCE = "instance";
   public static final String ATTR_BUILD = "build";
   
   public static final String VAL_MIN_ACTIVATION_VERSION = "min-activation-version";
   public static final String VAL_DRIVER_VERSION = "driver-version";
   public static final String VAL_DRIVER_ID = "driver-id";
   public static final String VAL_QUERY_DRIVER_IDENT = "query-driver-ident";
   /**
    * Unlike its neighbours this literal uses underscores, with double underscores at both ends,
    * and must be kept verbatim.
    */
   public static final String VAL_DRIVER_IDENT_CLASS = "__driver_identification_class__";
   public static final String VAL_REMOTELOADER = "remoteloader";
   public static final String VAL_APP_GENERAL = "app-general";
   public static final String VAL_APP_AUTHENTICATION = "app-authentication";
   public static final String VAL_APP_CONNECTION = "app-connection";
   public static final String VAL_DRIVER_GENERAL = "driver-general";
   public static final String VAL_DRIVER_STATUS = "driver-status";
   public static final String VAL_PASSWORD_SET_OPERATION = "password-set-operation";

   public static final String TAG_CHECK_OBJECT_PASSWORD = "check-object-password";

   public static final String TAG_QUERY_EX = "query-ex";
   public static final String TAG_QUERY_TOKEN = "query-token";

   public static final String ATTR_QUALIFIED_OLD_SRC_DN = "qualified-old-src-dn";
   public static final String ATTR_QUALIFIED_SRC_DN = "qualified-src-dn";
   public static final String ATTR_DN_FORMAT = "dn-format";
   public static final String ATTR_DN_DELIMS = "dn-delims";
   public static final String ATTR_MAX_RESULT_COUNT = "max-result-count";
   public static final String ATTR_CANCEL = "cancel";

   public static final String VAL_HEARTBEAT = "heartbeat";
   public static final String VAL_DOT = "dot";
   public static final String VAL_QUALIFIED_DOT = "qualified-dot";
   public static final String VAL_SLASH = "slash";
   public static final String VAL_QUALIFIED_SLASH = "qualified-slash";
   public static final String VAL_LDAP = "ldap";
   public static final String VAL_QUERY_EX_SUPPORTED = "query-ex-supported";

   public static final String TAG_GET_NAMED_PASSWORD = "get-named-password";
   public static final String TAG_SYNC = "sync";
   public static final String TAG_CHECK_PASSWORD = "check-password";   

////////////////////////////////////
// Construction
////////////////////////////////////

   private DTD() {
   }

}
