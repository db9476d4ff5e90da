/*
 * Builds an <exception> element under a given parent in an output document and fills it with
 * <message> and <stack-trace> children taken from a Throwable. Each append call adds one more
 * child at the end, so call order fixes child order. A null throwable, or a message or trace that
 * Lib.IsValue rejects, adds nothing.
 */
package com.novell.nds.dirxml.driver.xds;

import com.novell.nds.dirxml.driver.xds.util.XDSUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExceptionElement extends ElementImpl {

    //
    // Constructors
    //

    public ExceptionElement(DocumentImpl document, Element parent) {

        super(document, parent, "exception");

        return;

    }

    //
    // Public Methods
    //

    public void messageAppend(Throwable throwable) {

        if ( null == throwable ) return;

        Document d = this.document.domDocument();

        String message = throwable.getMessage();

        if ( Lib.IsValue(message) ) {

            Element messageElement = d.createElement("message");

            this.element.appendChild(messageElement);

            messageElement.appendChild(d.createTextNode(message));

        }

        return;

    }

    public void stackTraceAppend(Throwable throwable) {

        if ( null == throwable ) return;

        String trace = XDSUtil.getStackTrace(throwable);

        if ( Lib.IsValue(trace) ) {
            
            Document d = this.document.domDocument();

            Element stackTrace = d.createElement("stack-trace");

            this.element.appendChild(stackTrace);

            stackTrace.appendChild(d.createTextNode(trace));

        }

        return;

    }

}
