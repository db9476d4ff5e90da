/*
 * Plays the engine for a driver: reads an init document and a command document from the two files
 * named on the command line, fills three typed parameters from the driver options of the init
 * document, and prints their values or the error messages. It then answers each command of the
 * second document with a result document that it builds, validates and prints. Both files go
 * through read(), so each must be UTF-8 text, and two arguments are needed or indexing args
 * throws.
 */
import com.novell.nds.dirxml.driver.XmlDocument;
import com.novell.nds.dirxml.driver.xds.CommandElement;
import com.novell.nds.dirxml.driver.xds.Constraints;
import com.novell.nds.dirxml.driver.xds.DataType;
import com.novell.nds.dirxml.driver.xds.Parameter;
import com.novell.nds.dirxml.driver.xds.StatusLevel;
import com.novell.nds.dirxml.driver.xds.XDSAddAssociationElement;
import com.novell.nds.dirxml.driver.xds.XDSAddElement;
import com.novell.nds.dirxml.driver.xds.XDSCommandDocument;
import com.novell.nds.dirxml.driver.xds.XDSCommandResultDocument;
import com.novell.nds.dirxml.driver.xds.XDSInitParamsElement;
import com.novell.nds.dirxml.driver.xds.XDSParameterException;
import com.novell.nds.dirxml.driver.xds.XDSStatusElement;
import com.novell.nds.dirxml.driver.xds.util.DriverTrace;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A driver's first steps, with this program playing the engine: it hands the driver an init
 * document and a command document and prints what the driver answers.
 *
 * java -cp target/classes examples/DriverExample.java examples/init.xml examples/command.xml
 *
 * The documents are traced at level 1: add -Ddirxml.trace.level=1 after java to see them.
 */
public class DriverExample
{
	public static void main(String[] args) throws Exception
	{
		DriverTrace trace = new DriverTrace();

		// The driver's parameters, filled from <driver-options> of the init document.
		Parameter server = new Parameter("server-name", null, DataType.STRING);
		server.add(Constraints.REQUIRED);
		Parameter port = new Parameter("port", "389", DataType.INT);
		port.add(Constraints.POSITIVE_WHOLE_NUMBER);
		Parameter ssl = new Parameter("use-ssl", "false", DataType.BOOLEAN);
		Map<String, Parameter> params = new HashMap<String, Parameter>();
		params.put(server.tagName(), server);
		params.put(port.tagName(), port);
		params.put(ssl.tagName(), ssl);

		XDSCommandDocument init = new XDSCommandDocument(read(args[0]));
		// Only init-params children are read; any other child of the init document is skipped.
		for (Iterator it = init.childElements().iterator(); it.hasNext(); )
		{
			Object child = it.next();
			if (!(child instanceof XDSInitParamsElement))
				continue;
			try
			{
				((XDSInitParamsElement) child).extractDriverOptionsElement().parameters(params);
				System.out.println("server-name = " + server);
				System.out.println("port = " + port.toInteger());
				System.out.println("use-ssl = " + ssl.toBoolean());
			}
			catch (XDSParameterException e)
			{
				// The exception links further exceptions through getNext; walking the chain prints
				// every message rather than only the first.
				for (XDSParameterException next = e; next != null; next = next.getNext())
					System.out.println(next.getMessage());
			}
		}

		// The commands: each add gets an association, every command a success status.
		XmlDocument input = read(args[1]);
		trace.trace(input, 1);
		XDSCommandResultDocument result = new XDSCommandResultDocument();
		// Counts the adds seen so far, so association texts run assoc-1, assoc-2 and so on: the
		// third add of the document gets assoc-3 whatever commands lie between.
		int associations = 0;
		for (Iterator it = new XDSCommandDocument(input).childElements().iterator(); it.hasNext(); )
		{
			Object child = it.next();
			if (!(child instanceof CommandElement))
				continue;
			CommandElement command = (CommandElement) child;
			if (command instanceof XDSAddElement)
			{
				XDSAddAssociationElement association = result.appendAddAssociationElement();
				// The event ID is copied so the answer can be matched to its command, and the
				// association's destination DN is the command's source DN.
				association.setEventID(command.getEventID());
				association.setDestDN(command.getSrcDN());
				association.appendText("assoc-" + (++associations));
			}
			// Every command, add or not, gets a success status after any association; children
			// that are not commands get nothing.
			XDSStatusElement status = result.appendStatusElement();
			status.setLevel(StatusLevel.SUCCESS);
			status.setEventID(command.getEventID());
		}
		// Validated before serializing, so a result that breaks the document rules throws instead
		// of being printed.
		result.validate();
		XmlDocument output = result.toXML();
		trace.trace(output, 1);
		output.setIndent(true);
		System.out.println(output.getDocumentString());
	}

	static XmlDocument read(String file) throws Exception
	{
		return new XmlDocument(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
	}
}
