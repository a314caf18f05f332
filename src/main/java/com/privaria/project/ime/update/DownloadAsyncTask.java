package com.privaria.project.ime.update;

import android.os.AsyncTask;

/**
 * Downloads the update package off the UI thread: params[0] is its URL; the result tells whether
 * SoftwareUpdate saved it.
 */
public class DownloadAsyncTask extends AsyncTask<String, Void, Boolean> {
	/**
	 * params[0] must be given; a call with no arguments throws ArrayIndexOutOfBoundsException in
	 * the background.
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		return SoftwareUpdate.getInstance().Download(params[0]);
	}
}
