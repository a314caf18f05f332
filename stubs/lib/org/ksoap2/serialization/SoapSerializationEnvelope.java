package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Base64;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: writes bodyOut (a SoapObject) as the
 * call element with its properties typed (xsi:type string, int, or base64Binary for byte[] once
 * MarshalBase64 is registered), and reads the response element into bodyIn as a SoapObject whose
 * properties are the child elements' texts (or SoapObjects when they have children). A SOAP
 * Fault is thrown as an IOException with its faultstring. With dotNet the call's parameters are
 * in its namespace, as .NET services expect; otherwise they are unqualified.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;
	boolean base64;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		SoapObject call = (SoapObject) bodyOut;
		writer.setPrefix(dotNet ? "" : "n0", call.namespace);
		writer.startTag(call.namespace, call.name);
		for (int i = 0; i < call.keys.size(); i++) {
			Object value = call.values.get(i);
			writer.startTag(null, call.keys.get(i));
			if (value instanceof byte[]) {
				if (!base64) {
					throw new RuntimeException("Cannot serialize: byte[] without MarshalBase64");
				}
				writer.attribute(XSI, "type", "d:base64Binary");
				writer.text(Base64.getEncoder().encodeToString((byte[]) value));
			} else {
				// Long and Boolean go as d:string here; the library types them d:long and
				// d:boolean.
				writer.attribute(XSI, "type", value instanceof Integer ? "d:int" : "d:string");
				writer.text(String.valueOf(value));
			}
			writer.endTag(null, call.keys.get(i));
		}
		writer.endTag(call.namespace, call.name);
	}

	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			return;
		}
		SoapObject body = (SoapObject) read(parser, true);
		if (ENV.equals(body.namespace) && "Fault".equals(body.name)) {
			int at = body.keys.indexOf("faultstring");
			// The library instead keeps a fault in bodyIn and throws it from getResponse.
			throw new IOException("SOAP fault: " + (at < 0 ? body : body.values.get(at)));
		}
		bodyIn = body;
	}

	/** The element the parser is on, up to its end: a SoapObject if it has children, else its text. */
	private Object read(XmlPullParser parser, boolean object) throws IOException, XmlPullParserException {
		SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				object = true;
				String key = parser.getName();
				element.addProperty(key, read(parser, false));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		return object ? element : text.toString();
	}
}
