package com.privaria.project.browser.xml;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Reads the add-sites list (addlinklist.xml) through AddLinkXmlHandler. */
public class AddLinkXmlUtil {

	/**
	 * The links of the file in order; parse errors are printed and what was read before them is
	 * returned (an empty list when nothing was).
	 */
	public static ArrayList parseXml(InputStream inputStream) {
		AddLinkXmlHandler handler = new AddLinkXmlHandler();
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			xr.setContentHandler(handler);
			xr.parse(new InputSource(inputStream));
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handler.getAddLinkList() == null ? new ArrayList() : handler.getAddLinkList();
	}
}
