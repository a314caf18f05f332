/*
 * Reads and writes the bookmark XML that LinkXmlHandler understands. Both parse methods run a SAX
 * reader, with external entities turned off, over the whole stream; one returns the per-page lists
 * and the other the id map. writeXml builds a DOM with the same page, page1, page3, link and str
 * layout and passes it to saveXml, so a file it writes can be parsed back.
 */
package com.privaria.project.browser.xml;

import com.privaria.project.browser.bean.LinkItemBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class LinkXmlUtil {

	/**
	 * Returns a two-entry list: page1 links, then page3 links. Any parse or I/O failure is printed
	 * rather than thrown, and the handler's partial result is returned.
	 */
	public static ArrayList parseXml(InputStream inputStream) {

		LinkXmlHandler myLinkXmlHandler = new LinkXmlHandler();

		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser()
					.getXMLReader();
			disableExternalEntities(xr);
			xr.setContentHandler(myLinkXmlHandler);
			xr.parse(new InputSource(inputStream));
			inputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a failure partway through the document, this still holds the pages and links
		// completed before the error.
		return myLinkXmlHandler.getLinkListPage();
	}

	/**
	 * Runs the same parse as parseXml but returns every link keyed by id. When ids repeat, the
	 * last link read wins.
	 */
	public static HashMap parseXmlToMap(InputStream inputStream) {

		LinkXmlHandler myLinkXmlHandler = new LinkXmlHandler();

		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser()
					.getXMLReader();
			disableExternalEntities(xr);
			xr.setContentHandler(myLinkXmlHandler);
			xr.parse(new InputSource(inputStream));
			inputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return myLinkXmlHandler.getUserLinkHashMap();
	}

	// Keeps the parser from resolving external entities; readers without these features are left as they are
	private static void disableExternalEntities(XMLReader xr) {
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the DOM to the file as UTF-8. Failures are printed, not thrown, so the caller cannot
	 * tell whether the file was written.
	 */
	public static void saveXml(Document doc, String filePath) {

		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer tf1 = tf.newTransformer();
			tf1.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			tf1.transform(new DOMSource(doc), new StreamResult(new File(
					filePath)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects linkList in the shape parseXml returns: index 0 holds the page1 LinkItemBeans and
	 * index 1 the page3 ones. Each link is written with only its id, title, image file name and
	 * url; category is not stored.
	 */
	public static void writeXml(ArrayList linkList, String filePath)
			throws ParserConfigurationException {

		// If the list has fewer than two entries, this throws IndexOutOfBoundsException before any
		// file is touched.
		ArrayList linkList1 = (ArrayList) linkList.get(0);
		ArrayList linkList3 = (ArrayList) linkList.get(1);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.newDocument();

		Element pageElement = doc.createElement("page");
		doc.appendChild(pageElement);

		// second level elements
		Element page1Element = doc.createElement("page1");
		pageElement.appendChild(page1Element);

		for (int i = 0; i < linkList1.size(); i++) {
			LinkItemBean linkItem = (LinkItemBean) linkList1.get(i);
			Element linkElement = doc.createElement("link");
			page1Element.appendChild(linkElement);

			// Each field becomes a str element whose attri value names the field, e.g. <str
			// attri="id">7</str>. This matches what the handler's startElement looks for.
			Element idElement_link = doc.createElement("str");
			idElement_link.setAttribute("attri", "id");
			idElement_link.appendChild(doc.createTextNode(linkItem.getId()));
			linkElement.appendChild(idElement_link);

			Element titleElement = doc.createElement("str");
			titleElement.setAttribute("attri", "title");
			titleElement.appendChild(doc.createTextNode(linkItem.getTitle()));
			linkElement.appendChild(titleElement);

			Element imgElement = doc.createElement("str");
			imgElement.setAttribute("attri", "img");
			imgElement.appendChild(doc.createTextNode(linkItem
					.getImageFileName()));
			linkElement.appendChild(imgElement);

			Element urlElement = doc.createElement("str");
			urlElement.setAttribute("attri", "url");
			urlElement.appendChild(doc.createTextNode(linkItem.getUrl()));
			linkElement.appendChild(urlElement);
		}

		Element page3Element = doc.createElement("page3");
		pageElement.appendChild(page3Element);

		for (int i = 0; i < linkList3.size(); i++) {
			LinkItemBean linkItem = (LinkItemBean) linkList3.get(i);
			Element linkElement = doc.createElement("link");
			page3Element.appendChild(linkElement);

			Element idElement_link = doc.createElement("str");
			idElement_link.setAttribute("attri", "id");
			idElement_link
					.appendChild(doc.createTextNode(String.valueOf(linkItem
							.getId())));
			linkElement.appendChild(idElement_link);

			Element titleElement = doc.createElement("str");
			titleElement.setAttribute("attri", "title");
			titleElement.appendChild(doc.createTextNode(linkItem.getTitle()));
			linkElement.appendChild(titleElement);

			Element imgElement = doc.createElement("str");
			imgElement.setAttribute("attri", "img");
			imgElement.appendChild(doc.createTextNode(linkItem
					.getImageFileName()));
			linkElement.appendChild(imgElement);

			Element urlElement = doc.createElement("str");
			urlElement.setAttribute("attri", "url");
			urlElement.appendChild(doc.createTextNode(linkItem.getUrl()));
			linkElement.appendChild(urlElement);
		}

		// The file is written only after both pages have been added to the DOM.
		saveXml(doc, filePath);
	}
}
