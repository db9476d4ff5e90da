/*
 * Holds shared constants, including LESS_THAN, EQUAL and GREATER_THAN, the results returned by
 * compareTo in this package. It also holds IGNORE, the placeholder element that child parsers
 * return for children to skip.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class XDS
{
   public static final Map EMPTY_MAP=Collections.unmodifiableMap(new HashMap(1));
   public static final String BUILD = "20070620_0505";
   public static final String LIBRARY_NAME = "XDS.jar";
   public static final String VERSION = "3.5.2";
   public static final int LESS_THAN = -1;
   public static final int EQUAL = 0;
   public static final int GREATER_THAN = 1;
   public static final boolean DEBUG = false;

   static final ElementImpl IGNORE = new ElementImpl();

   private XDS(){}
}
