package com.privaria.project.browser.xml;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SkinXmlUtil {

	/**
	 * The skins of a skinlist.xml stream as SkinItems. Parse errors are printed, not thrown; the
	 * result holds whatever was read before the failure.
	 */
	public static ArrayList parseXml(InputStream inputStream) {

		// Created outside the try so the skins read before a parse error are still returned.
		SkinXmlHandler mySkinXmlHandler = new SkinXmlHandler();

		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser()
					.getXMLReader();
			xr.setContentHandler(mySkinXmlHandler);
			xr.parse(new InputSource(inputStream));
			inputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on both success and failure, so callers get whatever was parsed.
		return mySkinXmlHandler.getSkinList();
	}
}
