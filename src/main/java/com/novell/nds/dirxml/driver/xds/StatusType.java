/*
 * Enumerates eight structured status types as shared instances holding their text names. The
 * private constructor keeps these the only instances, so Lookup's result can be compared by
 * reference.
 */
package com.novell.nds.dirxml.driver.xds;

/**
 * An enumeration of the structured status types.
 */
public class StatusType
{
  
  public static final StatusType REMOTELOADER = new StatusType("remoteloader");
  
  public static final StatusType APP_GENERAL = new StatusType("app-general");
  
  public static final StatusType APP_AUTHENTICATION = new StatusType("app-authentication");
  
  public static final StatusType APP_CONNECTION = new StatusType("app-connection");

  public static final StatusType DRIVER_GENERAL = new StatusType("driver-general");
  
  public static final StatusType DRIVER_STATUS = new StatusType("driver-status");
  
  public static final StatusType PASSWORD_SET_OPERATION = new StatusType("password-set-operation");
  
  public static final StatusType HEARTBEAT = new StatusType("heartbeat");
    
  
  private String type;
  
  
  private StatusType(String type)
  {
    this.type = type;
  }

  
  
  // ------------------------------------------------------------------------
  //  Static methods
  // ------------------------------------------------------------------------

  static StatusType Lookup(String type)
  {
    // Each constant's name is tested in turn with String.equals, so matching is exact and
    // case-sensitive. For example, "heartbeat" gives HEARTBEAT but "Heartbeat" gives null, and a
    // null argument also gives null.
    if (REMOTELOADER.toString().equals(type))
      return REMOTELOADER;
    else if (APP_GENERAL.toString().equals(type))
      return APP_GENERAL;
    else if (APP_AUTHENTICATION.toString().equals(type))
      return APP_AUTHENTICATION;
    else if (APP_CONNECTION.toString().equals(type))
      return APP_CONNECTION;
    else if (DRIVER_GENERAL.toString().equals(type))
      return DRIVER_GENERAL;
    else if (DRIVER_STATUS.toString().equals(type))
      return DRIVER_STATUS;
    else if (PASSWORD_SET_OPERATION.toString().equals(type))
      return PASSWORD_SET_OPERATION;
    else if (HEARTBEAT.toString().equals(type))
      return HEARTBEAT;
    else
      return null;
  }
  
  // ------------------------------------------------------------------------
  //  Public methods
  // ------------------------------------------------------------------------
  
  public String toString()
  {
    // Returns the exact text that Lookup accepts, so Lookup(t.toString()) gives back t for every
    // constant.
    return type;
  }

}
