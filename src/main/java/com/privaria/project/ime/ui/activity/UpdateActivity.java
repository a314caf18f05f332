/*
 * Offers a software update in a dialog whose message comes from SoftwareUpdate. Confirming shows a
 * spinner and downloads an APK from a fixed URL with a DownloadTask; when the download succeeds,
 * SoftwareUpdate.Update receives the activity and the activity finishes, while a failure shows a
 * toast and finishes. Declining finishes immediately, and onDestroy cancels any running download.
 */
package com.privaria.project.ime.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.privaria.project.ime.update.DownloadAsyncTask;
import com.privaria.project.ime.update.SoftwareUpdate;
import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime_zn.R;

public class UpdateActivity extends Activity {
	private static final boolean DBG = true;
	private static final String TAG = UpdateActivity.class.getSimpleName();

	private SoftwareUpdate mSoftwareUpdate;
	private ProgressDialog mProgressDialog;
	private DownloadTask mDownloadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.d(DBG, TAG, "onCreate");
		super.onCreate(savedInstanceState);
		mSoftwareUpdate = SoftwareUpdate.getInstance();

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle(R.string.sud_title);
		mBuilder.setMessage(mSoftwareUpdate.getMessage());
		// One listener serves both buttons: the positive button starts the download, and any other
		// button finishes the activity.
		DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					mProgressDialog = new ProgressDialog(UpdateActivity.this);
					mProgressDialog.setTitle(R.string.upd_title);
					mProgressDialog.setMessage(getResources().getText(R.string.upd_message));
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.show();
					if (mSoftwareUpdate != null) {
						// Only one task is tracked at a time, so an earlier download is cancelled
						// before a new one replaces it.
						if (mDownloadTask != null) {
							mDownloadTask.cancel(true);
						}
						mDownloadTask = new DownloadTask();
						mDownloadTask.execute("http://downloads.example/ime/update.apk");
					}
				} else {
					finish();
				}
			}
		};
		mBuilder.setPositiveButton(R.string.sud_ok_btn_text, ocl);
		mBuilder.setNegativeButton(R.string.sud_cancel_btn_text, ocl);
		mBuilder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LOG.d(DBG, TAG, "onDestroy");
		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the callback below
		// does not touch a destroyed activity.
		if (mDownloadTask != null) {
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
	}

	private class DownloadTask extends DownloadAsyncTask {
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The update is handed off only while the progress dialog exists, which it always does
			// once the positive button has started a download.
			if (result) {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
					mSoftwareUpdate.Update(UpdateActivity.this);
					finish();
				}
			} else {
				Toast.makeText(UpdateActivity.this, R.string.download_fail, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
}
