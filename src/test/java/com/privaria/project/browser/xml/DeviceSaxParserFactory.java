package com.privaria.project.browser.xml;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXException;

/**
 * The SAX parser as a device gives it: Android's SAXParserFactory.newInstance() reader reports
 * element local names (Expat processes namespaces unless told not to), which the browser's XML
 * handlers read; the JDK's does so only when namespace-aware. Tests install this as the default.
 */
public class DeviceSaxParserFactory extends SAXParserFactory {
	private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

	public DeviceSaxParserFactory() {
		jdk.setNamespaceAware(true);
	}

	public static void install() {
		System.setProperty("javax.xml.parsers.SAXParserFactory", DeviceSaxParserFactory.class.getName());
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		return jdk.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		jdk.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return jdk.getFeature(name);
	}
}
