package com.privaria.project.browser.utils;

import java.io.IOException;

/** File helpers. */
public class BaseHelper {

	/** Sets the file mode of path (e.g. "777"); failures are only printed. */
	public static void chmod(String mode, String path) {
		try {
			Runtime.getRuntime().exec(new String[] { "chmod", mode, path }).waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
