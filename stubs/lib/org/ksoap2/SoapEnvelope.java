package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Stand-in for ksoap2-android's SoapEnvelope (a SOAP client library no registry here serves);
 * only the members the app calls. A SOAP 1.1 envelope: bodyOut is written as the request's Body,
 * bodyIn is what the response's Body held.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyIn;
	public Object bodyOut;
	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", XSI);
		writer.setPrefix("d", XSD);
		writer.setPrefix("v", ENV);
		writer.startTag(ENV, "Envelope");
		// No Header is written here, where the library writes one before the Body.
		writer.startTag(ENV, "Body");
		writeBody(writer);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
	}

	/** Reads the response envelope; the parser is before its start. */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
			for (int depth = 1; depth > 0;) {
				int event = parser.next();
				depth += event == XmlPullParser.START_TAG ? 1 : event == XmlPullParser.END_TAG ? -1 : 0;
			}
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		parser.nextTag();
		parseBody(parser);
	}

	protected void writeBody(XmlSerializer writer) throws IOException {
	}

	/** The parser is on the Body's first child (or the Body's end). */
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
	}
}
