/*
 * Enumerates five status levels, each pairing its text name with a weight from 1 for fatal to 5
 * for success. compareTo orders levels by weight, so fatal sorts lowest. getLevel turns text back
 * into a shared instance, and equals matches either the same instance or a String holding the
 * exact level name.
 */
package com.novell.nds.dirxml.driver.xds;

/**
 * An enumeration of status levels.
 */
public class StatusLevel implements Comparable
{
  
  public static final StatusLevel FATAL = new StatusLevel("fatal", 1);
  
  public static final StatusLevel ERROR = new StatusLevel("error", 2);
  
  public static final StatusLevel RETRY = new StatusLevel("retry", 3);
  
  public static final StatusLevel WARNING = new StatusLevel("warning", 4);
  
  public static final StatusLevel SUCCESS = new StatusLevel("success", 5);
    
  private String level;
  private int weight;
  
  
  private StatusLevel(String level, int weight)
  {
    this.level = level;
    this.weight = weight;
  }

  
  
  // ------------------------------------------------------------------------
  //  Static methods
  // ------------------------------------------------------------------------

  public static final StatusLevel getLevel(String level)
  {
    if (FATAL.equals(level))
      return FATAL;
    else if (ERROR.equals(level))
      return ERROR;
    else if (WARNING.equals(level))
      return WARNING;
    else if (SUCCESS.equals(level))
      return SUCCESS;
    else if (RETRY.equals(level))
      return RETRY;
    else
    	return null;
  }
  
  // ------------------------------------------------------------------------
  //  Public methods
  // ------------------------------------------------------------------------

  public boolean equals(Object object)
  {
    if (object == null)
      return false;
    if (object == this)
      return true;
    // Only a String argument is compared by name, so a different StatusLevel object is unequal.
    // This holds because the constructor is private and the five constants are the only instances.
    if (object.getClass() == String.class)
    	return equals((String) object);
    return false;
  }
  
  public boolean equals(String level)
  {
    if (level == null)
      return false;
    return (this.level.compareTo(level) == 0);
  }

  
  public int compareTo(Object object)
  {
    if (object == null)
      return -1;
    // The argument is cast without a check, so a non-StatusLevel argument throws
    // ClassCastException. For example, WARNING (weight 4) compared with ERROR (weight 2) returns
    // 1.
    int cmpWeight = ((StatusLevel) object).getWeight();
    if (this.weight < cmpWeight)
      return -1;
    else if (this.weight > cmpWeight)
      return 1;
    return 0;
  }


  int getWeight()
  {
    return weight;
  }
  
  
  public String toString()
  {
    return level;
  }

}
