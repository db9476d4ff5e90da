package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.xds.util.Java;
import com.novell.nds.dirxml.driver.xds.util.XDSUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * A named driver parameter that is either scalar (a list of values checked by constraints) or
 * structured (DataType.STRUCT, holding child parameters keyed by tag name). Equality, ordering and
 * hashing all use the qualified tag name, so two parameters with the same name under different
 * parents are distinct.
 */
public class Parameter
      implements Comparable, Cloneable
{
   //~ Static fields/initializers /////////////////////////////////////////////

   private final static boolean DEFAULT_REQUIRED = false;
   private final static boolean DEFAULT_CONSTANT = false;
   /**
    * Used only as the separator text between constraints in error messages.
    */
   private final static LogicalOp OP              = LogicalOp.AND;
   /**
    * -1 means no instance. getParamInfo and instanceRegEx test for values above -1 directly.
    */
   public  static int INSTANCE_ID_NONE            = -1;

   //~ Instance fields ////////////////////////////////////////////////////////

   private String      tagName;
   private String      displayName;
   private DataType    type;
   private List        values;
   private StringBuffer _buffer;
   private List        constraints;
   private Set		  constraintSet;
   private List        paramElements;
   private Parameter   parent;
   private Parameter   deflt;
   private Parameter   next;
   private Map         parameters;
   private Map		  isSetWhen;
   private boolean     declaredSensitive;
   private boolean     runtimeSensitive;
   private boolean     set;
   private int 		  instanceID;
   private boolean     required;
   private boolean     constant;
   private String      defltValue;
   private Object []   typedValue;

   //~ Constructors ///////////////////////////////////////////////////////////

   private Parameter()
   {
   }


   public Parameter( String     tagName,
              String     defaultValue,
              DataType   type )
   {
      Lib.CheckParam( tagName, "someTagName" );
      Lib.CheckParam( type   , "someType"    );

      init();


      this.tagName = tagName;
      // Sensitivity comes from the tag name, so this must run after tagName is assigned.
      setDelcaredSensitive();
      // The order matters. The type must be set before constraints are checked against it. The
      // type constraint must be registered before setDefault, because setValuesTo converts the
      // default string through it; with no constraints the default would stay an untyped String.
      setType( type );
      add( Maps.GetConstraint( this.type ) );
      add( new SingleValueConstraint() );
      setDefault( defaultValue );
   }


   public Parameter( String        tagName,
              Parameter     defaultValue,
              boolean       includeAll )
   {
      Lib.CheckParam( tagName     , "someTagName"    );
      Lib.CheckParam( defaultValue, "defaultValue" );

      init();

      this.tagName = tagName;
      setDelcaredSensitive();
      // setDefault must come before setConstraints, which reads deflt.constraints.
      setType( defaultValue.getDataType() );
      setDefault( defaultValue );
      setConstraints( includeAll );
   }



   //~ Methods ////////////////////////////////////////////////////////////////

   private void init()
   {
      instanceID   = INSTANCE_ID_NONE;
      set          = false;
      next         = null;
      displayName  = null;
      required     = Parameter.DEFAULT_REQUIRED;
      constant     = Parameter.DEFAULT_CONSTANT;
      // Empty fields share the immutable Collections/XDS empty instances. Every mutator checks for
      // them by emptiness or identity and swaps in a fresh collection before adding, because
      // adding to a shared instance would throw.
      values       = Collections.EMPTY_LIST;
      parameters   = XDS.EMPTY_MAP;
      isSetWhen    = XDS.EMPTY_MAP;
      constraints  = Collections.EMPTY_LIST;
      constraintSet  = Collections.EMPTY_SET;
      paramElements= Collections.EMPTY_LIST;
      // One-slot out-parameter passed to Constraint.isValidValue. A type constraint may leave a
      // converted value here, and the callers reset it to null before each value.
      typedValue   = new Object[ 1 ];
      _buffer      = new StringBuffer();
   }


   public void addIsSetWhen( Parameter isSetWhenParam )
   {
   	if ( isSetWhenParam == null )
   		return;

   	// as currently this can be implemented only for structured parameters
   	if ( isScalar() )
	{
		throw new IllegalArgumentException( 
	        "Is set when parameters can only be added to structured parameters." );
	}

	// as currently required parameters must be members of the parameter
	if ( parameters.get( isSetWhenParam.tagName() ) != isSetWhenParam )
	{
		throw new IllegalArgumentException( 
	        "Is set when parameters MUST be members of this parameter." );
	}

	if ( isSetWhen.isEmpty() )
	   isSetWhen = new HashMap();
	   
	isSetWhen.put( isSetWhenParam.tagName(), isSetWhenParam );
   }

   int getNumConstraints()
   {
      return( constraints.size() );
   }



   boolean hasConstraint( Constraint constraint )
   {
      return( constraintSet.contains( constraint ) );
   }

   Collection getConstraints()
   {
      return( constraints );
   }



   public DataType getType() {
      return type;
   }

   private void setConstraints( boolean includeAll )
   {
      // Type constraints are always copied from the default. All other constraints are copied only
      // when includeAll is true.
      for ( ListIterator iterator = deflt.constraints.listIterator(); iterator.hasNext(); )
      {
         Constraint constraint = ( Constraint ) iterator.next();
         if ( !constraint.isType() && !includeAll )
         {
            continue;
         }
         this.add( ( Constraint ) constraint.cloneAsNeeded( true ) );
      }
   }


   private void setDelcaredSensitive()
   {
      // Case-insensitive substring match, e.g. "adminPassword" is treated as sensitive.
      declaredSensitive = tagName.toLowerCase().indexOf( "password" ) != -1;
   }


   /**
    * Marks the whole subtree sensitive. Nothing here ever clears the flag again.
    */
   public void setContentSensitive()
   {
      declaredSensitive = true;

      for ( Iterator iterator = parameters.values().iterator(); iterator.hasNext(); )
      {
         Parameter arg = ( Parameter ) iterator.next();
         arg.setContentSensitive();
      }
   }


   public boolean isSet() {
      boolean isSet;

      if ( isStructured() )
      {
      	Iterator iterator;
      	
      	// if there are is set when parameters next section is used
      	// otherwise, the original rule is used
      	if ( isSetWhen.isEmpty() )
      		iterator = parameters.values().iterator();
      	else
      		iterator = isSetWhen.values().iterator();		

         for ( isSet = false; iterator.hasNext() && !isSet; )
         {
            Parameter parameter = ( Parameter ) iterator.next();
            isSet |= parameter.isSet();
         }
      }
      else
      {
         // A scalar counts as set only after setValue or addValue accepted a value. Values placed
         // by a default or overrideValue do not count.
         isSet = set && !values.isEmpty();
      }

      return( isSet );
   }


   public boolean hasContent()
   {
      boolean hasContent = false;
      for ( Iterator iterator = paramElements().iterator(); iterator.hasNext() && !hasContent; )
      {
         ParamElement paramElement = ( ParamElement ) iterator.next();
         hasContent |= paramElement.hasContent();
      }
      return hasContent;
   }

   /**
    * Unlike isSet, this counts default values (scalars follow the deflt chain) and, for structured
    * parameters, the next chain.
    */
   public boolean hasValues()
   {
      boolean hasValues;
      if ( isStructured() )
      {
         Iterator iterator = parameters.values().iterator();
         for ( hasValues = false; iterator.hasNext() && !hasValues; )
         {
            Parameter parameter = ( Parameter ) iterator.next();
            hasValues |= parameter.hasValues();
         }
         if ( !hasValues && next != null )
         {
            hasValues = next.hasValues();
         }
      }
      else
      {
         hasValues = !values.isEmpty();
         if ( !hasValues && deflt != null )
         {
            hasValues = deflt.hasValues();
         }
      }

      return( hasValues );
   }


   public boolean isStructured() {
      return( type == DataType.STRUCT );
   }


   public boolean isScalar() {
      return( type != DataType.STRUCT );
   }


   public boolean isSingleValued()
   {
   	return( constraintSet.contains( SingleValueConstraint.SINGLE_VALUE ) );
   }


   public boolean isMultiValued()
   {
   	return( constraintSet.contains( MultiValueConstraint.MULTI_VALUE ) );
   }


   void setInstanceID( int instanceID )
   {
      this.instanceID = instanceID;
   }

   public int getInstanceID()
   {
   	return( instanceID );
   }
   

   public Parameter getParameter( String tagName )
   {
   	return( ( Parameter ) parameters.get( tagName ) );
   }


   public Collection getParameters()
   {
   	return( parameters.values() );
   }


   Map getParameterMap()
   {
   	return( parameters );
   }


   public void add( Parameter parameter )
   {
      if ( parameter == null )
      {
         return;
      }

      if ( !isStructured() )
      {
         throw new IllegalArgumentException( "Parameters can only be added to structured parameters." );
      }

      // Rejects adding this parameter or one already inside its subtree. A child with an existing
      // tag name replaces the earlier entry.
      if ( !isDecendantOrSelf( parameter ) )
      {
         if ( parameters.isEmpty() )
         {
            parameters = new HashMap();
         }

         parameter.setParent( this );
         parameters.put( parameter.tagName(), parameter );
      }
      else
      {
         throw new IllegalArgumentException ( "It's illegal to add a parameter as a componet of itself" );
      }
   }


   boolean isDecendantOrSelf( Parameter parameter )
   {
      boolean isDecendantOrSelf = false;

      if ( parameter != this )
      {
         for ( Iterator it = parameters.values().iterator(); it.hasNext(); )
         {
            Parameter subParameter = ( Parameter ) it.next();
            if ( subParameter.isDecendantOrSelf( parameter ) )
            {
               isDecendantOrSelf = true;
               break;
            }
         }
      }
      else
      {
         isDecendantOrSelf = true;
      }

      return( isDecendantOrSelf );
   }


   void setParent( Parameter parent )
   {
      this.parent = parent;
   }


   public boolean isContentSensitive()
   {
      return( declaredSensitive || runtimeSensitive );
   }


   boolean isTyped()
   {
      return( type != DataType.ANY && type != DataType.STRUCT );
   }


   boolean isUntyped()
   {
      return( type == DataType.ANY );
   }


   private void checkConstraint( Constraint constraint )
   {
     // A constraint already present (by equals) skips every check below, including the
     // single/multi swap.
     if (constraintSet.contains( constraint )) 			// those cannot be added twice
     	return;

      if ( isStructured() && !constraint.forStructured() )
      {
         throw new IllegalArgumentException( "Constraint type '" + constraint.getClass().getName() +
         										"' cannot be applied to structured parameters." );
      }

      if ( isScalar() && !constraint.forScalar() )
      {
         throw new IllegalArgumentException( "Constraint type '" + constraint.getClass().getName() +
         										"' cannot be applied to scalar parameters." );
      }

      if ( isTyped() && constraint.isTyped() )
      {
         List types = constraint.getTypes();

         if ( !type.isCompatibleImpl( types ) )
         {
            throw new IllegalArgumentException( Errors.ParamConstraintTypeMismatch( types, this ) );
         }
      }

      // This is an exact class match, so subclasses of EnumConstraint, SingleValueConstraint and
      // MultiValueConstraint do not take these branches.
      if ( constraint.getClass() == EnumConstraint.class )
      {
         if ( !DataType.IsEnumerativeType( type ) )
         {
            throw new IllegalArgumentException( "Cannot apply enumerative constraint to type 'boolean'." );
         }

         checkEnumValuesForType( ( EnumConstraint ) constraint );
      }
      else if ( constraint.getClass() == SingleValueConstraint.class )
      {
         // Single-value and multi-value are mutually exclusive, so adding one drops the other. The
         // constructor's SingleValueConstraint is therefore replaced by any later
         // MultiValueConstraint.
         removeConstraint( MultiValueConstraint.MULTI_VALUE );
      }
      else if ( constraint.getClass() == MultiValueConstraint.class )
      {
         removeConstraint( SingleValueConstraint.SINGLE_VALUE );
      }
   }


   private void removeConstraint( Constraint constraint )
   {
      if ( constraintSet.remove( constraint ) )
      {
         constraints.remove( constraint );
      }
   }





	public boolean hasValue( Object value )
	{
	   return( values.contains( value ) );
	}




   private void checkEnumValuesForType( EnumConstraint enumConstraint )
   {
      for ( ListIterator iterator = enumConstraint.getLiterals().listIterator(); iterator.hasNext(); )
      {
         String literal = ( String ) iterator.next();

         // Numeric literals are validated and then trimmed in place in the constraint's own
         // literal list. For example, " 5 " becomes "5", so later comparisons against typed values
         // see the trimmed form.
         if ( type == DataType.SHORT )
         {
            if ( !Constraints.SHORT.isValidValue( this, literal, typedValue ) )
            {
               throw new IllegalArgumentException( "Short parameter " + tagName +
            		   								" cannot be constrained by an enumerations containing non-short value '" +
            		   								literal + "'." );
            }

            // this will strip the leading and trailing spaces.
            iterator.set( literal.trim() );
         }
         else if ( type == DataType.INT )
         {
            if ( !Constraints.INT.isValidValue( this, literal, typedValue ) )
            {
               throw new IllegalArgumentException( "Integer parameter " + tagName +
            		   								" cannot be constrained by an enumerations containing non-integer value '" +
            		   								literal + "'." );
            }

            // this will strip the leading and trailing spaces.
            iterator.set( literal.trim() );
         }
         else if ( type == DataType.LONG )
         {
            if ( !Constraints.LONG.isValidValue( this, literal, typedValue ) )
            {
               throw new IllegalArgumentException( "Long parameter " + tagName +
            		   								" cannot be constrained by an enumerations containing non-long value '" +
            		   								literal + "'." );
            }

            // this will strip the leading and trailing spaces.
            iterator.set( literal.trim() );
         }


         if ( type == DataType.FLOAT )
         {
            if ( !Constraints.FLOAT.isValidValue( this, literal, typedValue ) )
            {
               throw new IllegalArgumentException( "Float parameter " + tagName +
            		   								" cannot be constrained by an enumerations containing non-float value '" +
            		   								literal + "'." );
            }

            // this will strip the leading and trailing spaces.
            iterator.set( literal.trim() );
         }
         else if ( type == DataType.DOUBLE )
         {
            if ( !Constraints.DOUBLE.isValidValue( this, literal, typedValue ) )
            {
               throw new IllegalArgumentException( "Double parameter " + tagName +
            		   								" cannot be constrained by an enumerations containing non-double value '" +
            		   								literal + "'." );
            }

            // this will strip the leading and trailing spaces.
            iterator.set( literal.trim() );
         }
      }
   }






   private void checkConstant()
   {
      // constant is set by setValue and addValue. Once values arrive, no further constraints may
      // be added; clones inherit the flag.
      if ( constant )
      {
         throw new IllegalStateException( "Parameter properties cannot be altered once values are added." );
      }
   }


   public void add( Constraint constraint )
   {
      // This runs before the null check, so even a null constraint throws on a constant parameter.
      checkConstant();

      // typed constraints don't apply to untyped paramaters, and a constraint already held is not
      // added again.
      if ( constraint == null || ( isUntyped() && constraint.isTyped() ) || constraintSet.contains( constraint ) )
      {
         return;
      }

      checkConstraint( constraint );

      if ( constraint.isRequired() )
      {
         setRequired();
      }

      constraint.setConstant();

      if ( constraints.isEmpty() )
      {
         constraints = new LinkedList();
      }

      // The list keeps the insertion order used in messages and evaluation. The set serves
      // membership tests. Both must hold the same constraints.
      if ( constraintSet.isEmpty() )
      {
      	constraintSet = new HashSet();
      }

      constraint.register( this );
      constraints.add( constraint );
      constraintSet.add( constraint );
   }


   private void setRequired()
   {
      this.required = true;
   }


   private void setDefault( Parameter deflt )
   {
      if ( deflt != null )
      {
         if ( deflt.isStructured() )
         {
            throw new IllegalArgumentException( "Default parameters cannot be structured." );
         }

         // The default chain is walked recursively, so a -> b -> a is rejected as well as a -> a.
         checkForDefaultCycle( deflt );
         this.deflt = deflt;
      }
   }


   private void checkForDefaultCycle( Parameter deflt )
   {
      if ( deflt != null )
      {
         if ( this == deflt )
         {
            throw new IllegalArgumentException( "A parameter cannot be a default value of itself.  " +
                                                "Default parameter " + deflt.getParamInfo() + " is equivalent to " +
                                                "contains parameter " +  getParamInfo() + " as a default." );
         }

         checkForDefaultCycle( deflt.getDefault() );
      }
   }


   Parameter getDefault()
   {
      return( deflt );
   }


   /**
    * Replaces all values with the single new one and converts it through the type constraints. The
    * set flag is not touched, so a defaulted or overridden scalar still reports isSet() == false.
    */
   private void setValuesTo( Object newValue ) {
      if ( values.isEmpty() )
      {
         values = new LinkedList();
      }
      else
      {
         values.clear();
      }
      values.add( newValue );

      applyTypeConstraint();
   }


   private void setDefault( String defaultValue ) {
      if ( defaultValue != null )
      {
         if ( isStructured() )
         {
            throw new IllegalStateException( "Structured parameters cannot default to a scalar value." );
         }

         // Kept so cloneInstance can rebuild the default value on the copy.
         defltValue = defaultValue;

         setValuesTo( defaultValue );
      }
   }



	/**
	 * Set the high level type of this parameter.
	 * 
	 * @param type
	 */
	void setType(DataType type) {
      if ( isStructured() && !Java.isJRE( 1, 4 ) ) {
         throw new RuntimeException( "Strucutred parameters are only supported in a Java " +
                                     "1.4 Runtime Environemnt (JRE) or later." );
      }

      this.type = type;
   }


	/**
	 * Return the parameters associated ParamElement.
	 * 
	 * @return The parameters associated ParamElement.
	 */
	public ParamElement paramElement() {
      return( (ParamElement) Java.getFirst( paramElements ) );
   }


	/**
	 * Returns all ParamElements associated with this parameter.
	 * 
	 * @return List of ParamElements associated with this parameter.
	 */
	public List paramElements() {
      return( paramElements );
   }


	/**
	 * Return the parameters data type.
	 * 
	 * @return data type.
	 */
   DataType getDataType() {
      return( type );
   }


   public String tagName() {
      return( tagName );
   }


	/**
	 * Gets the name qualified by parent(s) tag name in dot notation.
	 * 
	 * @return The qualified parameter name in dot notation.
	 */
	public String qualifiedTagName() {
      // The recursive parent call writes into the parent's own buffer, and this buffer is only
      // filled after it returns. Parent "conn" and child "host" give "conn.host".
      StringBuffer buffer = _buffer;

      Java.clear( buffer );

      if ( parent != null ) {
         buffer.append( parent.qualifiedTagName() );
         buffer.append( "." );
         buffer.append( tagName );
      } else {
         buffer.append( tagName );
      }

      return( buffer.toString() );
   }


   void setDisplayName( String displayName ) {
      if ( displayName != null ) {
         this.displayName = displayName;
      }
   }


   String getDisplayName() {
      return( this.displayName );
   }


	/**
	 * Return a description of this parameter: its qualified tag name, and its
	 * display name and instance ID where present.
	 * 
	 * @return Parameter description.
	 */
	String getParamInfo() {
		// The qualified name must be computed first because qualifiedTagName clears and reuses the
		// same _buffer. Example result: tagName='conn.host', displayName='Host', instanceID=2.
		String fqTag = qualifiedTagName();
		StringBuffer buffer = this._buffer;

		Java.clear(buffer);

		buffer.append("tagName='");
		buffer.append(fqTag);
		buffer.append("'");

		if (this.displayName != null) {
			buffer.append(", displayName='");
			buffer.append(this.displayName);
			buffer.append("'");
		}
        // -1 is INSTANCE_ID_NONE, so the instance ID is omitted when none was assigned.
        if( instanceID > -1 )
        {
           buffer.append( ", instanceID=" );
           buffer.append( instanceID );
        }

        return buffer.toString();
   }


	/*
	 * Replace the contents of the paramElments collection with this param
	 * element param element.
	 * 
	 * @param param element to be added, must no be null, implementation is
	 * protected to eliminate code duplication
	 */
	void setParamElement(ParamElement paramElement) {
      if ( paramElements == Collections.EMPTY_LIST )
      {
         paramElements = new LinkedList();
      }
      else
      {
         paramElements.clear();
      }
      addParamElementImpl( paramElement );
   }


	/**
	 * This method is used to add param elements to the parameters param element
	 * collection.
	 * 
	 * @param param element to be added, must no be null, implementation is
	 * protected to eliminate code duplication
	 */
	void addParamElement(ParamElement paramElement) {
      if ( paramElements == Collections.EMPTY_LIST )
      {
         paramElements = new ArrayList();
      }
      addParamElementImpl( paramElement );
   }

   void addParamElementImpl( ParamElement paramElement )
   {
      // Only scalars become runtime-sensitive. Once set, the flag stays on for this instance;
      // clones start with it off.
      if ( isScalar() && ( paramElement.isContentSensitive() || paramElement.isPasswordRef() ) )
      {
         runtimeSensitive = true;
      }
      paramElements.add( paramElement );
   }


   public void overrideValue( String value )
   {
      overrideValue( (Object) value );
   }

   public void overrideValue( Object value )
   {
      // A null override unsets the parameter and drops its values. A non-null override on a
      // structured parameter is ignored.
      if ( value == null )
      {
         this.set = false;
         values.clear();
         return;
      }

      if ( !isStructured() )
      {
         setValuesTo( value );
      }
   }


   void overrideTagName( String tagName )
   {
      if ( XDSUtil.isValue( tagName ) )
      {
         this.tagName = tagName;
      }
   }


   public void overrideDefault( Parameter newDefault, boolean includeAll )
   {
      // Only parameters built with a default parameter may have it replaced. A null newDefault
      // leaves the current default in place.
      if ( deflt == null )
      {
         throw new IllegalStateException( "Parameters without a parameter default cannot be overridden " +
                                          "using this method." );
      }

      if ( newDefault != null )
      {
         if ( !Lib.AreEquivalent( this, newDefault, includeAll ) )
         {
            throw new IllegalArgumentException( "Overriding default parameters must have the same data type and constraints " +
                                                "as the default they're overriding.  Default parameter " + deflt.getParamInfo() +
                                                " of parameter " + getParamInfo() + " cannot be overridden by parameter '" +
                                                newDefault.getParamInfo() + " for this reason." );
         }

         setDefault( newDefault );
      }
   }


	/**
	 * Set the parameter instance's value.
	 * 
	 * @param value
	 */
	void setValue(String value) {
      // The parameter becomes constant even when the value is not accepted. Accepted values are
      // stored as raw strings; typed conversion happens in applyConstraints.
      constant = true;

      // always add values to scalar parameters.
      if ( Lib.IsParamValue( value ) )
      {
         if ( values == Collections.EMPTY_LIST )
         {
            values = new LinkedList();
         }

         if ( !set )
         {
            set = true;
         }

         values.clear();
         values.add( value );
      }
   }


	/**
	 * Set the next structured parameters value.
	 */
	void setNext(Parameter next) {
		// The structured check comes first, so even a null argument throws on a scalar. A null
		// next keeps any existing chain.
		if (!isStructured()) {
			throw new IllegalStateException(
					"Only structured parameters can be chained.");
		}

		if (next == null) {
			return;
		}


		this.next = next;
	}


	/**
	 * Add a value to this parameter.
	 * 
	 * @param newValue The value to add to this parameter.
	 */
	void addValue(String newValue) {
      constant = true;

      // always add values to scalar parameters.
      if ( Lib.IsParamValue( newValue ) )
      {
         if ( values == Collections.EMPTY_LIST )
         {
            values = new LinkedList();
         }

         // The first accepted value discards whatever was present, such as a default. For example,
         // default "5" followed by addValue("1") and addValue("2") gives ["1", "2"].
         if (!set)
         {
            values.clear();
            set = true;
         }

         values.add( newValue );
      }
   }


	/**
	 * This is the operational logic that is executed on every parameter's
	 * value. This method determines if this parameter's value is of this
	 * parameter's data type.
	 * 
	 * @exception IllegalArgumentException
	 */
	private void applyTypeConstraint() {
      if ( values.isEmpty() )
      {
         return;
      }

      // Only type constraints run here. Each valid value is replaced in place by its converted
      // form when the constraint produced one.
      for ( ListIterator it = constraints.listIterator(); it.hasNext(); )
      {
         Constraint constraint = ( Constraint ) it.next();

         if ( !constraint.isType() )
         {
            continue;
         }

         Object value;
         for ( int i = 0; i < values.size(); i++ )
         {
            typedValue[ 0 ] = null;
            value = values.get( i );

            if ( !constraint.isValidValue( this, value, typedValue ) )
            {
               throw new IllegalArgumentException( "Type mismatch.  Value '" + value + "' of parameter " +
            		   								this.getParamInfo() + " is not " + type.toClause() );
            }
            else if( typedValue[ 0 ] != null )
            {
               values.set( i, typedValue[ 0 ] );
            }
         }
      }
   }


	/**
	 * Compare all constraints of this parameter against the value of this
	 * parameter. Check if they are met.
	 */
	XDSException applyConstraints(XDSException parentException) {
      // Appends violations to the exception chain starting at parentException and returns its
      // tail. The caller must pass a non-null head, because violations are linked onto it with
      // setNextException.
      Iterator it;
      XDSException sonException;

      // if there aren't any constraints
      if ( constraints.isEmpty() )
      {
         return( parentException );
      }

      boolean isRequired = false;

      // an unset structured parameter is only checked against required constraints
      if ( isStructured() && !isSet() )
      {
         isRequired = true;
      }

      // if there are no values
      boolean tempValues = false;
      // A temporary null value makes each constraint run once on an empty parameter, so a required
      // constraint can report the missing value. It is removed below, but the fresh list stays in
      // place of the shared empty one.
      if ( values.isEmpty() )
      {
         if ( values == Collections.EMPTY_LIST )
         {
            values = new LinkedList();
         }

         // the value is null, this will be used for reporting errors
         values.add( null );
         tempValues = true;
      }

      XDSException previousException = parentException;
      List invalidValues = new LinkedList();
      Constraint constraint;

      // check for independent constraints
      for ( it = constraints.listIterator(); it.hasNext() && parentException == previousException ; )
      {
         constraint = ( Constraint ) it.next();

         // if the constraint isn't dependent
         if ( !constraint.isDependent() )
         {
            if ( isRequired && !constraint.isRequired() )
            {
               continue;
            }

            Object value = null;
            invalidValues.clear();

            // if the operator is to OR..  if any are true then the expression is true
            if ( constraint.getOperator() == LogicalOp.OR )
            {
               // assume it doesn't hold
               boolean holds = false;

               // The OR holds once any value passes. Values seen before the first passing one are
               // recorded as invalid, e.g. ["x", "3"] records "x" but raises nothing.
               for ( int i = 0; i < values.size(); ++i )
               {
                  typedValue[ 0 ] = null;
                  // grab the untyped value associated with this parameter
                  value = values.get( i );

                  // add values without which the operator short-circuits
                  holds |= constraint.isValidValue( this, value, typedValue );

                  if ( !holds )
                  {
                     invalidValues.add( value );
                  }
                  else if( constraint.isType() ) {
                     if ( typedValue[ 0 ] != null ) {
                        // The converted value replaces the string, which is what the toX cast
                        // methods rely on.
                        values.set( i, typedValue[ 0 ] );
                     }
                  }
               }    // end FOR ( values )

               if ( !holds )
               {
                  sonException = newIndependentParamException( constraint, invalidValues );
                  parentException.setNextException( sonException );
                  parentException = sonException;
               }
            }
            else if ( constraint.getOperator() == LogicalOp.AND )
            {
               // for each value of this parameter, we assume the expression holds.
               for ( int i = 0; i < values.size(); ++i )
               {
                  typedValue[ 0 ] = null;

                  value = values.get( i );

                  // if it holds, add it to list of valid values, otherwise, it doesn't
                  // hold, it's one of the values without which the operator short-circuits
                  if ( !constraint.isValidValue( this, value, typedValue ) )
                  {
                     invalidValues.add( value );
                  }
                  else if( constraint.isType() ) {
                     if ( typedValue[ 0 ] != null )
                     {
                        values.set( i, typedValue[ 0 ] );
                     }
                  }
               }

               if ( !invalidValues.isEmpty() )
               {
                  sonException = newIndependentParamException( constraint, invalidValues );
                  parentException.setNextException( sonException );
                  parentException = sonException;
               }
            }
            else
            {
               // this will never happen.
               throw new RuntimeException( "Broken IF-ELSE statement." );
            }
         }    // end IF ( constraint is not dependent
      }    // end FOR CONSTRAINTS

      if ( tempValues )
      {
         values.clear();
      }

      // if the parameter requires evaluation and it has content (isSet() returns true),
      // then evaluate the parameters of the parameter.
      if ( isStructured() && isSet() )
      {
         for ( Iterator iterator = getParameters().iterator(); iterator.hasNext();)
         {
            parentException = ( ( Parameter ) iterator.next() ).applyConstraints( parentException );
         }
      }

      // Dependent constraints are reported after the independent pass and the children. Any
      // constraint not satisfied by then adds one exception.
      for ( it = constraints.listIterator(); it.hasNext(); )
      {
         constraint = ( Constraint ) it.next();
         // skip independent and satisfied constraints
         if ( constraint.isIndependent() || constraint.isSatisfied() )
         {
            continue;
         }

         sonException = newDependentException( constraint );
         parentException.setNextException( sonException );
         parentException = sonException;
      }

      return( parentException );
   }    // END APPLY CONSTRAINTS()


   private XDSParameterException newDependentException( Constraint dependentConstraint ) {
      StringBuffer message = new StringBuffer();

      Collection coll;
      // Example: "Either parameter tagName='a' or tagName='b' must have a value.  Legal values are
      // X AND Y."
      if ( dependentConstraint instanceof MultiRequiredConstraint )
      {
         coll = ( ( MultiRequiredConstraint ) dependentConstraint ).getRegisteredParams();

         if ( coll.size() == 1 )
         {
            message.append( "Parameter " );
         }
         else
         {
            message.append( "Either parameter " );
         }

         boolean first = true;
         for ( Iterator it = coll.iterator(); it.hasNext(); )
         {
            Parameter parameter = ( Parameter ) it.next();

            if ( first )
            {
               first = false;
            }
            else
            {
               message.append( " or " );
            }

            message.append( parameter.getParamInfo() );
         }

         message.append( " must have a value." );
      }
      else if ( dependentConstraint instanceof MultiUniqueConstraint )
      {
         String info = getParamInfo();

         message.append( "Parameter " );
         message.append( info );
         message.append( " is not unique." );
      }
      
      message.append( "  Legal values are " );
      
      int index = 1;
      for ( ListIterator it = constraints.listIterator(); it.hasNext(); )
      {
         Constraint constraint = ( Constraint ) it.next();
         message.append( constraint.toString() );

         if ( index < constraints.size() )
         {
            message.append( " " + OP.toString() + " " );
         }
         
         index++;
      }
      message.append( "." );

      return( new XDSParameterException ( message.toString(), this ) );
   }    // END NEW DEPENDENT EXCEPTION()


	/**
	 * Build the exception message and return a new exception.
	 * 
	 * @param invalidConstraint The offending constraint causing the exception.
	 * @param invalidValues values of offending constraint.
	 */
	 private XDSParameterException newIndependentParamException( Constraint invalidConstraint,
	                                                   List invalidValues )
    {
    
      String info = getParamInfo();

      StringBuffer message = new StringBuffer();

      message.append( "Parameter " );
      message.append( info );

      if ( invalidConstraint.isRequired() )
      {
         // required parameter  is missing it's value
         message.append( " is missing a required value" );
      }
      else if ( invalidConstraint.isCardinality() )
      {
         // parameter violates cardinality constraint
         message.append( " has too many values.  It should have at most one value" );
      }
      else if ( invalidConstraint.isType() )
      {
         // parameter is not of the correct type
         message.append( " is not " );
         message.append( type.toClause() );
         message.append( "" );
      }
      else if ( invalidConstraint.isUnique() )
      {
         // parameter is not unique
         message.append( " is not unique" );
      }
      else
      {
         boolean first = true;
         // parameter has invalid value
         message.append( " has illegal value" );
         if ( invalidValues.size() > 1 )
         {
            message.append( "s" );
         }

         Object value;
         for ( Iterator it = invalidValues.listIterator(); it.hasNext(); )
         {
            value = it.next();
            if ( first )
            {
               first = false;
            }
            else
            {
               message.append( "," );
            }

            message.append( " " );

            // A null value comes from the temporary placeholder and prints unquoted as "null".
            if ( value == null )
            {
               message.append( value );
            }
            else
            {
               message.append( "'" );
               message.append( value );
               message.append( "'" );
            }
         }
      }

      message.append( ".  Legal values are " );

      boolean bracket = false;
      // Brackets appear for two or more constraints, or for a single group constraint, e.g. "Legal
      // values are [A AND B]."
      if ( ( constraints.size() > 1 ) || ( constraints.size() == 1 && ( ( Constraint ) constraints.get( 0 ) ).isGroup() ) )
      {
         message.append( "[" );
         bracket = true;
      }


      int index = 1;
      for ( ListIterator it = constraints.listIterator(); it.hasNext(); )
      {
         Constraint constraint = ( Constraint ) it.next();
         String value = constraint.toString();

         if ( Lib.IsValue( value ) )
         {
            message.append( value );

            if ( index < constraints.size() )
            {
               message.append( " " + OP.toString() + " " );
            }
         }

         index++;
      }

      if ( bracket )
      {
         message.append( "]" );
      }

      message.append( "." );

      return( new XDSParameterException( message.toString(), this ) );
   }


	/**
	 * Convenience method to cast the parameter value to a character primitive.
	 * Takes into account default values.
	 * 
	 * @return The value of this parameter as primitive type Character.
	 */
	public Character toCharacter() {
      Character character = null;

      Object value = null;
      try
      {
         // The cast succeeds only after a type constraint has converted the value. A raw String
         // value ends in the IllegalStateException below. An empty parameter falls back through
         // the default chain and returns null at its end. The other toX methods follow the same
         // rule.
         character = ( Character ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( character == null && deflt != null )
         {
            character = deflt.toCharacter();
         }

         // return the value
         return character;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to type '" + DataType.CHAR + "'." );
      }
   }




	/**
	 * Convenience method to cast the parameter value to a short primitive. Takes
	 * into account default values.
	 * 
	 * @return The value of this parameter as primitive type short.
	 */
	public Short toShort() {
      Short shrt = null;

      Object value = null;
      try
      {
         shrt = ( Short ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( shrt == null && deflt != null ) shrt = deflt.toShort();

         // return the value
         return shrt;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to type '" + DataType.SHORT + "'." );
      }
   }


	/**
	 * Convenience method to cast the parameter value to a integer primitive. Takes
	 * into account default values.
	 * 
	 * @return The value of this parameter as primitive type integer.
	 */
	public Integer toInteger() {
      Integer integer = null;

      Object value = null;
      try
      {
         integer = ( Integer ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( integer == null && deflt != null ) integer = deflt.toInteger();
         // return the value
         return integer;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to type '" + DataType.INT + "'." );
      }
   }


	/**
	 * Convenience method to cast the parameter value to a long primitive. Takes
	 * into account default values.
	 * 
	 * @return The value of this parameter as primitive type long.
	 */
	public Long toLong() {
      Long lng = null;

      Object value = null;
      try
      {
         lng = ( Long ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( lng == null && deflt != null ) lng = deflt.toLong();
         // return the value
         return lng;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to type '" + DataType.LONG + "'." );
      }
   }



	/**
	 * Convenience method to cast the parameter value to a float primitive. Takes
	 * into account default values.
	 * 
	 * @return The value of this parameter as primitive type float.
	 */
	public Float toFloat() {
      Float flt = null;

      Object value = null;
      try
      {
         flt = ( Float ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( flt == null && deflt != null ) flt = deflt.toFloat();
         // return the value
         return flt;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to type '" + DataType.FLOAT + "'." );
      }
   }



	/**
	 * Convenience method to cast the parameter value to a double primitive. Takes
	 * into account default values.
	 * 
	 * @return The value of this parameter as primitive type double.
	 */
	public Double toDouble() {
      Double dbl = null;

      Object value = null;
      try
      {
         dbl = ( Double ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( dbl == null && deflt != null ) dbl = deflt.toDouble();
         // return the value
         return dbl;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to type '" + DataType.DOUBLE + "'." );
      }
   }


	/**
	 * Convenience method to cast the parameter value to a number. Takes into
	 * account default values.
	 * 
	 * @return The value of this parameter as type Number.
	 */
	public Number toNumber() {
      Number number = null;

      Object value = null;
      try
      {
         number = ( Number ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( number == null && deflt != null ) number = deflt.toNumber();
         // return the value
         return number;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to Java type '" + Number.class.getName() + "'." );
      }
   }


	/**
	 * Convenience method to cast the parameter value to a Operators primitive.
	 * Takes into account default values.
	 * 
	 * @return The value of this parameter as primitive type Operators value.
	 */
	public Boolean toBoolean() {
      Boolean boolValue = null;

      Object value = null;
      try
      {
         boolValue = ( Boolean ) ( value = getValue() );

         // if this parameter didn't have any values, revert to the default.
         if ( boolValue == null && deflt != null ) boolValue = deflt.toBoolean();
         // return the value
         return boolValue;
      }
      catch ( ClassCastException e )
      {
         throw new IllegalStateException( "Cannot convert parameter " +
                                          getParamInfo() +
                                          " with value '" +
                                          value + "'" +
                                          " to type '" + DataType.BOOLEAN + "'." );
      }
   }


	/**
	 * Return the parameter's first value. Does not take default values into
	 * account.
	 * 
	 * @return The first value of this parameter, or null if it has none.
	 */
	Object getValue() {
      // return the first value of this parameter
      return( Java.getFirst( values ) );
   }


	/**
	 * Convert the paramater value to a string.
	 * 
	 * @return String representation of parameters value.
	 * @note This method completely ignores structured parameters.
	 */
	public String toString() {
      // Structured parameters have no values, so this returns the default's text or null.
      Object value = getValue();

      if ( value == null && deflt != null )
      {
         value = deflt.toString();
      }

      return( value == null ? null : value.toString() );
   }


	/**
	 * Returns all values of this parameter.
	 * 
	 * @return List of this parameters values.
	 */
	public List toList() {
      // Returns the live internal list, or the default's, so changes made by the caller alter that
      // parameter.
      if ( values.isEmpty() && deflt != null )
      {
         return deflt.toList();
      }

      return values;
   }


	/**
	 * Return the next parameter in structured chain of parameters.
	 * 
	 * @return Next parameter in chain.
	 */
	public Parameter getNext() {
      return( next );
   }


   boolean isRequired()
   {
      return( required );
   }


	/**
	 * Compares this parameter's qualified tag name to another parameter's tag
	 * name.
	 * 
	 * @param parameter The Parameter to be compared.
	 * @return Negative value if this parameter is less than the other;
	 *         positive value if this parameter is greater than the other; 0 if
	 *         they are equal.
	 */
	public int compareTo(Object parameter) {
      // Throws ClassCastException for a non-Parameter. The result is normalized to -1, 0 or 1.
      Parameter compareParam = ( Parameter ) parameter;

      int compare = qualifiedTagName().compareTo( compareParam.qualifiedTagName() );

      if ( compare < 0 )
      {
         return -1;
      }
      else if ( compare > 0 )
      {
         return 1;
      }
      else
      {
         return 0;
      }
   }


	/*
	 * @return String A regular expression matching parameter.
	 */
	String matchRegEx() {
      // With a structured parent "conn" and child "host", this builds "conn(_\d*)?\.host(_\d*)?".
      // The optional group matches any instance suffix.
      StringBuffer buffer = this._buffer;
      Java.clear( buffer );

      if ( parent != null ) {
         buffer.append( parent.matchRegEx() );
      }

      buffer.append( tagName );
      buffer.append( "(_\\d*)?" );

      if ( isStructured() )
      {
         buffer.append( "\\." );
      }

      return( buffer.toString() );
   }

   String instanceRegEx()
   {
      StringBuffer buffer = this._buffer;
      Java.clear( buffer );

      if ( parent != null )
      {
         // With a parent of instance ID 2, the result is "conn_2\.host"; without one, "conn\.host".
         buffer.append( parent.instanceRegEx() );

         // technically, this will never be the base element.
         if ( parent.instanceID > -1 )
         {
            buffer.append( "_" );
            buffer.append( parent.instanceID );
         }
         buffer.append( "\\." );
      }

      buffer.append( tagName );

      return( buffer.toString() );
   }


	/**
	 * Returns a hash code value that is consistent with the definition of this
	 * object's equals() method.
	 * 
	 * @return Hash code value for this parameter.
	 */
	public int hashCode() {
      // The hash depends on tagName and the parent chain, so neither may change while the
      // parameter sits in a hashed collection.
      return qualifiedTagName().hashCode();
   }


	/*
	 * Returns true only if this Parameter and the Parameter specified by
	 * the Object argument are both qualifiedTagName equal.
	 * 
	 * @param object The other parameter.
	 * @return If this parameter's qualifiedTagName equals parameter's
	 * qualifiedTagName, return true, else, return false.
	 */
	public boolean equals(Object object) {
      boolean realEquals = false;

      if ( object instanceof Parameter )
      {
         realEquals = ( compareTo( object ) == 0 );
      }

      return( realEquals );
   }


	/**
	 * Clones a named data type parameter using the Java clone mechanism.
	 * 
	 * @return A copy of this parameter with a new name.
	 */
	public Object clone( String tagName ) {
      // get a clone of this parameter
      Parameter clonedParameter = ( Parameter ) cloneInstance( false );
      // override the given tag name
      clonedParameter.overrideTagName( tagName );
      // return the cloned parameter
      return( clonedParameter );
   }


	/**
	 * Creates and returns a copy of this parameter using the Java clone
	 * mechanism. Short-circuits cloning of type constraints.
	 * 
	 * @return A copy of this parameter.
	 */
	public Object clone() {
      return( cloneInstance( false ) );
   }

	/**
	 * Creates and returns a deep copy of this parameter using the Java clone
	 * mechanism.
	 * 
	 * @param cloneTypeConstraints A boolean determining if type constraints
	 *           are cloned as well.
	 * @return A copy of this parameter.
	 */
	Object cloneInstance( boolean cloneTypeConstraints )
   {
      // Copies the definition but not the runtime state. The copy is unset, has no instance ID,
      // param elements or next link, and is not runtime-sensitive. The parent and default
      // references are shared.
      Parameter parameter = new Parameter();

      parameter.tagName = tagName;
      parameter.displayName = displayName;
      parameter.type = type;
      parameter.typedValue = new Object[ 1 ];

      parameter.parent = parent;
      parameter._buffer = new StringBuffer();

      parameter.declaredSensitive = declaredSensitive;
      parameter.runtimeSensitive = false;

      parameter.set = false;
      parameter.required = required;
      parameter.constant = constant;
      parameter.instanceID = -1;
      parameter.paramElements = Collections.EMPTY_LIST;
      parameter.next = null;
      parameter.deflt = deflt;

      // preallocate for constraints
      if ( constraints.isEmpty() )
      {
         parameter.constraints = Collections.EMPTY_LIST;
         parameter.constraintSet = Collections.EMPTY_SET;
      }
      else
      {
         parameter.constraints = new ArrayList( constraints.size() );
         parameter.constraintSet = new HashSet();
         
         Constraint clonedConstraint;
         for ( ListIterator it = constraints.listIterator(); it.hasNext(); )
         {
            // Type constraints are cloned only when cloneTypeConstraints is true; other
            // constraints are cloned according to cloneAsNeeded.
            clonedConstraint = ( Constraint ) ( ( Constraint ) it.next() ).cloneAsNeeded( cloneTypeConstraints );
            parameter.constraints.add( clonedConstraint );
            parameter.constraintSet.add( clonedConstraint );
         }
      }

      // preallocate for parameter collection (structured parameters)
      if ( parameters.isEmpty() )
      {
         parameter.parameters = XDS.EMPTY_MAP;
      }
      else
      {
         parameter.parameters = new HashMap( parameters.size() );
         Parameter param;
         for ( Iterator it = parameters.entrySet().iterator(); it.hasNext(); )
         {
            param = ( Parameter ) ( ( Map.Entry ) it.next() ).getValue();

            if( param != null )
            {
               // this clone will also check validity of params.
               parameter.add( ( Parameter ) param.cloneInstance( cloneTypeConstraints ) );
            }
         }
      }

      // copy over the is set when rules
      if ( isSetWhen.isEmpty() )
      {
         parameter.isSetWhen = XDS.EMPTY_MAP;
      }
      else
      {
         parameter.isSetWhen = new HashMap( isSetWhen.size() );
         for ( Iterator it = isSetWhen.values().iterator(); it.hasNext(); )
         {
            Parameter isSetWhenArg = ( ( Parameter ) it.next() );
            // The clone's is-set-when entries are remapped by tag name to the clone's own
            // children, not the originals.
            parameter.isSetWhen.put( isSetWhenArg.tagName(), parameter.parameters.get( isSetWhenArg.tagName() ) );
         }
      }

      // copy values to this parameters value collections
      if ( values.isEmpty() )
      {
         parameter.values = Collections.EMPTY_LIST;
      }
      else
      {
         // Only the string default is restored. Values given by setValue, addValue or
         // overrideValue are not carried over.
         parameter.values = new LinkedList();

         if ( defltValue != null )
         {
            parameter.setDefault( defltValue );
         }
      }

      return parameter;
   }
}
