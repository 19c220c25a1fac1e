/*
 * Flattens a small XML document into a map for UpdateCheckThread, which reads versioncode from it.
 * Only one level below the root is read.
 */
package teldenex.clean.tools;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the update document: each element under the root, such as versioncode and url, by name to
 * its text. A malformed document throws.
 */
public class ParseXmlService {

	public HashMap<String, String> parseXml(InputStream inStream) throws Exception {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inStream).getDocumentElement();
		NodeList childNodes = root.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node child = childNodes.item(i);
			// Whitespace text, comments and other non-element nodes between the children are
			// skipped. A nested element's text is folded into its parent's text content.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				// A repeated element name keeps the last one's text, because put overwrites.
				// Values are trimmed, so a versioncode written on its own indented line still
				// parses.
				hashMap.put(child.getNodeName(), child.getTextContent().trim());
			}
		}
		return hashMap;
	}
}
