/*
 * Supplies the text of parse and usage error messages: constants for fixed messages, and static
 * methods that splice element, attribute, parameter or type names into a sentence. The result is
 * passed to exception constructors, as ElementImpl does with IllegalText, IllegalElement and the
 * attribute messages.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Iterator;
import java.util.List;

/**
 * Holds only static members and is abstract, so it is used without creating instances.
 */
abstract class Errors {

    // Error Strings Without Parameters

    static final String BROKEN_IF_ELSE = "Broken IF-ELSE statement.";

    static final String BROKEN_XPATH = "Broken XPATH expression.";

    static final String EMPTY_OR_MALFORMED = "Document is either empty or malformed.";

    /**
     * Fixed-text form of the duplicate-tag error; DuplicateParam below names the parent and the
     * repeated tag instead.
     */
    static final String DUPLICATE_PARAM = "Initialization document contains one or more parameters " +
                                           "with the same tag name.  Parameter tag names must be unique.";

    static final String UNSUPPORTED_CONTEXT = "Unsupported context.";

    // Error Strings With Parameters

    static String DuplicateParam(String parentTag, String paramTag) {

        return "Element <" + parentTag + "> contains more than one <" + paramTag + "> element." +
               "  Parameter tag names must be unique.";

    }

    static String IllegalText(String elementName) {

        return "Element <" + elementName + "> has illegal child text node.";

    }

    static String IllegalNode(String elementName, String nodeName) {

        return "Element <" + elementName + "> has illegal child node '" + nodeName + "'.";

    }

    static String IllegalElement(String elementName, String childName) {

        return "Element <" + elementName + "> has illegal child element <" + childName + ">.";

    }

    /**
     * Builds the ordinal suffix from position: 1, 2 and 3 get st, nd and rd, anything above 3 gets
     * th, and zero or a negative value throws a RuntimeException whose text comes from
     * ParamOutOfRange. For parent list, child item and position 2, the message ends "Element
     * <item> must be the 2nd child element of element <list>."
     */
    static String MisplacedElement(String parent, String child, int position) {

        String ordinalPositionString;

        if ( position > 3 ) {

            ordinalPositionString = "th";

        } else if ( position == 1 ) {

            ordinalPositionString = "st";

        } else if ( position == 2 ) {

            ordinalPositionString = "nd";

        } else if ( position == 3 ) {

            ordinalPositionString = "rd";

        } else {

            // Defensive - Don't Expect

            throw new RuntimeException(Errors.ParamOutOfRange("position", String.valueOf(position)));

        }

        return "Misplaced child element.  Element <" + child + "> must be the " + position
               + ordinalPositionString + " child element of element <" + parent + ">.";

    }

    static String WrongContext(String contextName) {

        return "Method invoked out-of-context.  Required context:  " + contextName + ".";

    }

    static String WrongDTDVersion(String dtdVersion) {

        return "Method requires document DTD version " + dtdVersion + " or later.";

    }

    static String BadBooleanType(String type) {

        return "Unsupported boolean type" + " '" + type + "'.";

    }

    static String BadValueType(String type) {

        return "Unsupported value type" + " '" + type + "'.";

    }

    static String NoText(String elementName) {

        return "Element <" + elementName + "> missing required text node.";

    }

    static String UnsupportedType(String type) {

        return "Unsupported type" + " '" + type + "'.";

    }

    static String NoElement(String childName) {

        return "Missing required element <" + childName + ">.";

    }

    static String TooManyElement(String parent, String child) {

        return "Element <" + parent + "> contains too many <" + child + "> elements.";

    }

    static String DuplicateElement(String elementName) {

        return "Element <" + elementName + "> multiply defined.";

    }

    static String NoChildElements(String element) {

        return "Element <" + element + "> missing required child element.";

    }

    /**
     * Paired with NoAttribute: ElementImpl.throwMissingAttributeException uses this one when the
     * attribute node exists, and NoAttribute when the node is absent.
     */
    static String NoAttributeValue(String attributeName) {

        return "Attribute" + " '" + attributeName + "' " + "missing required" +
               " value.";

    }

    static String BadAttributeValue(String attributeName, String attributeValue) {

        return "Attribute" + " '" + attributeName + "' " + "has an illegal" +
               " value " + "'" + attributeValue + "'.";

    }

    static String NoAttribute(String attributeName) {

        return "Missing required" + " attribute " + "'" + attributeName + "'.";

    }

    static String NoParamValue(String paramName) {

        return "No value passed for" + " parameter " + "'" + paramName + "'.";

    }

    static String NoParam(String paramName) {

        return "Missing required" + " parameter " + "element <" + paramName + ">.";

    }

    static String ParamOutOfRange(String param, String value) {

        return "Out-of-range value " + "'" + value + "' for parameter " + "'" + param + "'.";

    }

    static String ReqTypeStructured() {

        return "A value element must have a 'type' attribute value of 'structured' to contain 'component' child elements.";

    }

    static String ReqTypeDN() {

        return "A value element must have a 'type' attribute value of 'dn' to have an 'association-ref' attribute value.";

    }


    /**
     * Names the constraint data types that do not fit a parameter's type. A null or empty list, or
     * a null parameter, yields an empty string. One type gives "Constraints of type 'A'"; several
     * give "Constraints of types 'A', 'B'", joined by comma and space with no final "and". The
     * sentence ends with the parameter's getType() in quotes.
     */
    static String ParamConstraintTypeMismatch(List types, Parameter param) {

        if ( null == types || types.isEmpty()  || null == param ) return "";

        StringBuffer b = new StringBuffer();

        b.append("Data type mismatch." + "  Constraints of type");

        // The "s " suffix makes "types " so the quoted list follows after one space, matching the
        // leading space the single-type branch adds.
        if ( types.size() > 1 ) {

            b.append("s ");

            boolean first = true;

            for(Iterator iter = types.iterator(); iter.hasNext(); ) {

                DataType type = (DataType)iter.next();

                if ( first ) {

                    first = false;

                } else {

                    b.append(", ");

                }

                b.append("'");

                b.append(type);

                b.append("'");

            }

        } else {

            b.append(" " + "'");

            b.append(types.get(0));

            b.append("'");

        }

        b.append(" cannot be applied to parameters of type" + " '");

        b.append(param.getType());

        b.append("'.");

        return b.toString();

    }

}
