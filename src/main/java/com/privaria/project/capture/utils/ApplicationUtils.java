package com.privaria.project.capture.utils;

import java.lang.reflect.Field;

public class ApplicationUtils {

	/**
	 * Looks up a field of the generated R inner class by reflection, e.g. resType "drawable" reads
	 * packageName.R$drawable; any lookup failure leaves result null and the final parse throws.
	 */
	public static Integer getResId(String resType, String variableName,
			String packageName) {
		Object result = null;
		try {
			Class<?> localClass = Class.forName(packageName + ".R" + "$"
					+ resType);
			Field localField = localClass.getField(variableName);
			result = localField.get(localClass.newInstance());
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return Integer.parseInt(result.toString());
	}
}
