/*
 * Models an "authentication-info" element holding at most one server, user and password child,
 * plus named parameters. During parsing the base class calls parseChildElement for each child. The
 * set* helpers keep the first element of each kind and count every occurrence, so validate() can
 * reject duplicates afterwards and, in strict mode, check where server and password sit. Text and
 * parameter access go through Lib, and parameter calls pass a one-slot map holder and the child
 * list.
 */
package com.novell.nds.dirxml.driver.xds;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class XDSAuthenticationInfoElement extends ElementImpl
					implements ParamParent {

    /* --------------------------- Instance_Variables -------------------------- */	

    private XDSServerElement server;
    private XDSUserElement user;
    private XDSPasswordElement password;
    /**
     * The counts include duplicates, while the stored element is always the first one seen.
     */
    private int noOfServers;
    private int noOfUsers;
    private int noOfPasswords;
    /**
     * One-slot holder starting at XDS.EMPTY_MAP; the array lets Lib replace the map in slot 0.
     */
    private Map[] paramMap;

    /* ----------------------------- Constructors ---------------------------- */

    XDSAuthenticationInfoElement(Element element, DocumentImpl document) throws XDSParseException {
	super(element, document);
	// Counters and fields must be reset before parseChildNodes, whose callbacks increment and set
	// them.
	readInit();
	parseChildNodes();
	validate();
    }

    /* ------------------------------ Read_Init ------------------------------ */

    private void readInit() {
	server = null;
	user = null;
	password = null;
	noOfServers = 0;
	noOfUsers = 0;
	noOfPasswords = 0;
	paramMap = new Map[1];
	paramMap[0] = XDS.EMPTY_MAP;
    }

    /* ------------------------------ Validate ------------------------------- */

    private void validate() throws XDSParseException {
		if (document.validate) {
	    	// Duplicate checks come before position checks, so two passwords are reported as a
	    	// duplicate even if one is misplaced.
	    	if (noOfServers > 1) {
				throw new XDSParseException(Errors.DuplicateElement("server"));
	    	}
	    	if (noOfUsers > 1) {
				throw new XDSParseException(Errors.DuplicateElement("user"));
	    	}
	    	if (noOfPasswords > 1) {
				throw new XDSParseException(Errors.DuplicateElement("password"));
	    	}
	    	if (document.isStrict()) {
				// In strict mode password must be the last child; with three children it must have
				// position 3, positions counting from 1 as the server check also assumes.
				if (password != null && password.position() != children().size()) {
		    	    throw new XDSParseException(Errors.
						MisplacedElement(tagName(), "password",
								 children().size()));
		    	}
				// Server, when present, must be the first child.
				if (server != null && server.position() != 1) {
		    	    throw new XDSParseException(Errors.
						MisplacedElement(tagName(), "server", 1));
		    	}
	    	}
		}
    }

    /* ------------------------------ Set_Password------------------------------ */

    private void setPassword(XDSPasswordElement password) {
		// Only the first password is kept; later ones still raise the count so validate() can see
		// them.
		if (this.password == null) {
	   		this.password = password;
		}
		noOfPasswords++;
    }

    /* ------------------------------ Set_User------------------------------ */

    private void setUser(XDSUserElement user) {
		if (this.user == null) {
	    	this.user = user;
		}
		noOfUsers++;
    }
    /* ------------------------------ Set_Server------------------------------ */

    private void setServer(XDSServerElement server)
    {
		if (this.server == null) {
	   		this.server = server;
		}
		noOfServers++;
    }

    /* -------------------------- Parse_Child_Element ------------------------ */

    protected ElementImpl parseChildElement(Element element,
	      String tagName, int position, int capacity) throws XDSParseException {
	// Tags other than password, user and server return null and are not counted.
	ElementImpl instance = null;
	if ("password".compareTo(tagName) == 0) {
	    instance = new XDSPasswordElement(element, document);
	    setPassword((XDSPasswordElement) instance);
	}
	else {
	    if ("user".compareTo(tagName) == 0) {
	    	instance = new XDSUserElement(element, document);
	    	setUser((XDSUserElement) instance);
	    }
	    else {
			if ("server".compareTo(tagName) == 0) {
		    	instance = new XDSServerElement(element, document);
		    	setServer((XDSServerElement) instance);
			}
		}
	}
	return instance;
    }

    /* ---------------------------Extract_Server------------------------------ */

    public XDSServerElement extractServerElement() {
        return server;
    }

    /* ---------------------------Extract_Server_Text------------------------------ */

    public String extractServerText() {
        // The stored element, null when no server child was parsed, is passed as is to Lib for its
        // text.
        return Lib.GetText(this, server);
    }

    /* -------------------------- Extract_User-------------------------------- */

    public XDSUserElement extractUserElement() {
        return user;
    }

    /* --------------------------Extract_User_Text-------------------------------- */

    public String extractUserText() {
        return Lib.GetText(this, user);
    }

    /* -------------------------- Extract_Password-------------------------------- */

    public XDSPasswordElement extractPasswordElement() {
        return password;
    }

    /* ---------------------------Extract_Password_Text-------------------------------- */

    public String extractPasswordText() {
        return Lib.GetText(this, password);
    }

    /* ---------------------------- Child_Elements ---------------------------- */

    public List childElements() {
		return super.childElements();
    }

    /* ------------------------------ Param_Element----------------------------- */

    public ParamElement paramElement(String name) throws XDSParameterException {
		 // Parameter lookups pass the map holder and the current children to Lib along with the
		 // requested name.
		 return Lib.ParamParent_paramElement(this, paramMap,
							 children(), name);
    }

    /* ------------------------------ Param_Text----------------------------- */

    public String paramText(String name) throws XDSParameterException {
		return Lib.ParamParent_paramText(this, paramMap,
							 children(), name);
    }

    /* ------------------------------ Extract_Params----------------------------- */

    public void parameters (Map map) throws XDSParameterException {
		// The caller's map is handed to Lib along with the map holder and the current children.
		Lib.ExtractParams(this, paramMap,
						  children(), map);
    }

}
