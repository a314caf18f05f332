package com.privaria.project.hotwords;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Base of the hot-word screens: sendMessage(int) hands a code to handleOtherMessage on the main
 * thread, and showToast may be called from any thread.
 */
public class AbstructCommonActivity extends Activity {

	/**
	 * Bound to the main looper, so handleOtherMessage runs on the UI thread whichever thread sent
	 * the code.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleOtherMessage(msg.what);
		}
	};

	protected void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	/**
	 * Subclasses override this; codes they do not handle are ignored.
	 */
	protected void handleOtherMessage(int message) {
	}

	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AbstructCommonActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
