package org.ksoap2.serialization;

/** Stand-in for ksoap2-android's MarshalBase64: lets an envelope send byte[] as xsd:base64Binary. */
public class MarshalBase64 {
	public void register(SoapSerializationEnvelope envelope) {
		envelope.base64 = true;
	}
}
