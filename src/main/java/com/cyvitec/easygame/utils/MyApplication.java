package com.cyvitec.easygame.utils;

import java.lang.reflect.Field;

/**
 * The store's one shared object (a plain singleton: the app has its own Application class). The
 * store looks its resources up by name in the R class named JAR_PACKAGE_NAME.
 */
public class MyApplication {
	/** The R class the store's resources are read from. */
	public static String JAR_PACKAGE_NAME = "com.privaria.project.ime_zn.R";

	private static MyApplication instance;

	public static synchronized MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	/** The resource id of the given type ("layout", "id", "string", ...) and name. */
	public static int getNewId(String type, String name) {
		try {
			Field field = Class.forName(JAR_PACKAGE_NAME + "$" + type).getField(name);
			return field.getInt(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("no resource " + type + "/" + name, e);
		}
	}
}
