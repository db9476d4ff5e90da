/*
 * Fills parameter definitions from a flat list of parameter elements by matching tag names against
 * each parameter's regular expressions, setting instance ids, display names and values.
 * ExtractParams walks a parameter map and hands each entry to ExtractParam, which branches on
 * whether the parameter is structured and single- or multi-valued; structured ones recurse into
 * ExtractParams with their child map. Errors never stop extraction: each is linked onto the tail
 * of an XDSException chain, and the new tail is passed along and returned, so the starting
 * exception must not be null.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class Lib_1_4 {

  /**
   * Returns the chain's tail, which is the passed-in exception when no error arose.
   */
  static XDSException ExtractParams(final List elements, final Map parameters, XDSException exception) {
    Parameter parameter;
    for (final Iterator iter = parameters.values().iterator(); iter.hasNext(); ) {
      parameter = (Parameter)iter.next();
      exception = ExtractParam(elements, parameter, exception); }

    return exception;
  }

  private static XDSException ExtractParam(final List elements, Parameter parameter, XDSException exception) {
    Pattern pattern;
    // Structured expressions get '.*' appended so tags with a suffix after the name still match,
    // since matches() needs the whole tag to match.
    if (parameter.isStructured()) { pattern = Pattern.compile(new StringBuffer().append(parameter.matchRegEx()).append(".*").toString()); }
    else { pattern = Pattern.compile(parameter.matchRegEx()); }
    final List matches = new ArrayList(elements.size());

    // -- filter the non-matching elements

    ParamElement paramElement;
    String tagName;
    for (final Iterator iter = elements.iterator(); iter.hasNext(); ) {
      paramElement = (ParamElement)iter.next();
      tagName = paramElement.tagName();
      if (pattern.matcher(tagName).matches()) { matches.add(paramElement); }}

    if (matches.isEmpty()) { return exception; }

    // -- handle single-valued, non-structured parameter

    if (parameter.isStructured() == false && parameter.isMultiValued() == false) { // -- single-valued, non-structured
      int instanceID = Integer.MIN_VALUE;
      Iterator iter = matches.iterator();
      XDSException newException;

      // Several matches chain an error, then the first element in list order is used.
      if (matches.size() > 1) {

        // -- error: more than one element; just take the first element

        newException = new XDSParameterException(new StringBuffer("Single-valued, non-structured parameters should consist of at most one element.  Parameter ").append(parameter.getParamInfo()).append(" consists of ").append(matches.size()).append(" elements.").toString());
        exception.setNextException(newException); exception = newException; }

      paramElement = (ParamElement)iter.next();
      pattern = Pattern.compile(parameter.instanceRegEx());
      // -1 means the tag has no instance id; Integer.MIN_VALUE means a malformed one.
      instanceID = GetInstanceID(paramElement, pattern);
      if (instanceID == Integer.MIN_VALUE) {
        newException = new XDSParameterException(new StringBuffer("Parameter ").append(parameter.getParamInfo()).append(" has an element '").append(paramElement.tagName()).append("' with illegal instance id.  Instance ids must be non-negative integers.").toString());
        exception.setNextException(newException); exception = newException; }
      else {
        parameter.setInstanceID(instanceID);
        parameter.setParamElement(paramElement);
        tagName = paramElement.getDisplayName();
        if (tagName != null) { parameter.setDisplayName(tagName); }
        parameter.setValue(paramElement.extractText()); }
      return exception; }

    // -- handle multi-valued or structured parameters

    if (parameter.isStructured()) { // -- structured

      // FilterMatches drops elements whose id is illegal or differs from the first legal one, then
      // the remaining elements fill the child parameters.
      if (parameter.isSingleValued()) {
        exception = FilterMatches(matches, parameter, exception);
        exception = ExtractParams(matches, parameter.getParameterMap(), exception); }
      else {
        int instanceID = Integer.MIN_VALUE;
        Pattern instancePattern = null;
        Iterator iter = matches.iterator();
        List elementList = null;
        XDSException newException;

        // Each pass builds one instance: the first remaining element fixes the id, later ones with
        // that id join it, and every element taken leaves matches. With instance expression opt
        // and tags opt_0.a, opt_1.a, opt_0.b, pass one takes opt_0.a and opt_0.b, and a clone
        // takes opt_1.a in pass two.
        while (iter.hasNext()) {
          paramElement = (ParamElement)iter.next();
          if (instanceID == Integer.MIN_VALUE) {

            // -- for the first element in the set of matches, assume that you find this
            // -- structured parameter; establish a regular expression to filter elements for the match

            instancePattern = Pattern.compile(parameter.instanceRegEx());
            instanceID = GetInstanceID(paramElement, instancePattern);

            if (instanceID == Integer.MIN_VALUE) {
              newException = new XDSParameterException(new StringBuffer("Parameter ").append(parameter.getParamInfo()).append(" contains an element '").append(paramElement.tagName()).append("' with an illegal instance id.  Instance ids must be non-negative integers.").toString());
              exception.setNextException(newException); exception = newException; }
            else {
              // The lookahead keeps id 1 from claiming opt_10; with no id (-1) only opt or opt
              // followed by a dot matches, leaving opt_2 for a later pass.
              if (instanceID > -1) { pattern = Pattern.compile(new StringBuffer(parameter.instanceRegEx()).append('_').append(instanceID).append("(?!\\d).*").toString()); }
              else { pattern = Pattern.compile(new StringBuffer(parameter.instanceRegEx()).append("(\\..*|$)").toString()); }

              parameter.setInstanceID(instanceID);
              parameter.addParamElement(paramElement);
              elementList = new ArrayList(matches.size());
              elementList.add(paramElement); }

            // The first element is removed even when its id is illegal, so each pass shrinks
            // matches and the loop ends.
            iter.remove(); }
          else if (pattern.matcher(paramElement.tagName()).matches()) {
            parameter.addParamElement(paramElement);
            elementList.add(paramElement);
            iter.remove(); }

          // -- when we've filtered through the matches, perform an extraction pass on the matches

          if (iter.hasNext() == false) {
            // A pass whose elements all had illegal instance ids started no group.
            if (instanceID != Integer.MIN_VALUE) { exception = ExtractParams(elementList, parameter.getParameterMap(), exception); }

            // -- perform another pass if there are remaining matches that need to be processed

            if (matches.isEmpty() == false) {
              // The clone is linked after the current parameter and receives the remaining
              // instances.
              Parameter nextParameter = (Parameter)parameter.cloneInstance(true);
              parameter.setNext(nextParameter);
              parameter = nextParameter;

              // -- reset the element iterator and the instance id

              iter = matches.iterator();
              instanceID = Integer.MIN_VALUE; }}}}}

    // -- handle multi-valued, non-structured parameters

    else { for (final Iterator iter = matches.iterator(); iter.hasNext(); ) {
      // Each match adds one value in list order; the display name comes from the first element
      // giving a non-null one.
      paramElement = (ParamElement)iter.next();
      parameter.addParamElement(paramElement);
      if (parameter.getDisplayName() == null) { parameter.setDisplayName(paramElement.getDisplayName()); }
      parameter.addValue(paramElement.extractText()); }}

    return exception;
  }

  // -- filter elements based on alignment

  private static XDSException FilterMatches(final List matches, final Parameter parameter, XDSException exception) {
    // The first element with a legal id sets the reference id; elements with an illegal or
    // different id are removed from matches with a chained error.
    final Pattern pattern = Pattern.compile(parameter.instanceRegEx());
    Iterator iter = matches.iterator();
    ParamElement paramElement;
    int instanceID = Integer.MIN_VALUE;

    while (iter.hasNext()) {
      paramElement = (ParamElement)iter.next();
      int nextID = GetInstanceID(paramElement, pattern);
      XDSException newException;

      if (nextID == Integer.MIN_VALUE) {
        newException = new XDSParameterException(new StringBuffer("Parameter ").append(parameter.getParamInfo()).append(" contains an element '").append(paramElement.tagName()).append("' with an illegal instance id.  ").append("Instance ids must be non-negative integers.").toString());
        exception.setNextException(newException); exception = newException;
        iter.remove(); }
      else if (instanceID == Integer.MIN_VALUE) { instanceID = nextID; }
      else {
        if (nextID != instanceID) {
          // A reference of -1 means the first element had no instance id.
          if (instanceID == -1) {
            newException = new XDSParameterException(new StringBuffer("Single-valued, structured parameter elements must have the same instance id.  Element '").append(paramElement.tagName()).append("' of parameter ").append(parameter.getParamInfo()).append(" should NOT have an instance id.").toString()); }
          else {
            newException = new XDSParameterException(new StringBuffer("Single-valued, structured parameter elements must have the same instance id.  Element '").append(paramElement.tagName()).append("' of parameter ").append(parameter.getParamInfo()).append(" should have instance id ").append(instanceID).append(".").toString()); }

          exception.setNextException(newException); exception = newException;
          iter.remove(); }}}

    // Neither -1 (no id) nor MIN_VALUE (no legal element) is stored.
    if (instanceID > -1) { parameter.setInstanceID(instanceID); }
    return exception;
  }

  private static int GetInstanceID(final ParamElement paramElement, final Pattern matchPattern) {
    String[] split;
    int instanceID = -1;

    // The pattern is found anywhere in the tag and the text after its first hit is parsed; a tag
    // equal to the hit leaves '' and a tag without a hit gives one piece, both yielding -1.
    split = matchPattern.split(paramElement.tagName(), 2);
    if (split.length > 1) { instanceID = ParseInstanceID(split[1]); }
    return instanceID;
  }

  /**
   * Optional leading underscore, then the text up to the first dot parsed as an int: '_3.x' gives
   * 3, '.x' or '' gives -1, '_' or '_a' gives Integer.MIN_VALUE.
   */
  private static int ParseInstanceID(String rawID) {
    int id = -1;
    int start,end;

    if (rawID != null && rawID.length() > 0) {
      start = 0;
      if (rawID.charAt(0) == '_') { start = 1; }
      end = rawID.indexOf(".");
      if (end == -1) { end = rawID.length(); }
      if (start == end) {

        // -- malformed instance id

        if (start == 1) { id = Integer.MIN_VALUE; }}
      else {
        try { id = Integer.parseInt(rawID.substring(start, end)); }
        catch (IllegalArgumentException e) { id = Integer.MIN_VALUE; }}}

    return id;
  }

  /**
   * UNICODE_CASE extends case-insensitive matching beyond US-ASCII letters.
   */
  static Constraint newCaseInsensitiveRegExConstraint(final String regEx) { return new RegExConstraint(regEx, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE); }
}
