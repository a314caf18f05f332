package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ksoap2-android's SoapObject: a named element in a namespace with named properties
 * in order. toString() reads like the library's: name{key=value; key=value; }.
 */
public class SoapObject {
	protected String namespace;
	protected String name;
	final List<String> keys = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		keys.add(name);
		values.add(value);
		return this;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(name).append('{');
		for (int i = 0; i < keys.size(); i++) {
			buf.append(keys.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return buf.append('}').toString();
	}
}
