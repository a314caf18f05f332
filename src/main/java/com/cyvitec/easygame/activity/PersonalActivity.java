/*
 * Shows the user's nick, or the username when the nick is empty, and their points from user
 * preferences. For its lifetime it registers its handler with HandleMsgCallBack, so pushed
 * messages 3 and 4 change the state line and other codes are ignored.
 */
package com.cyvitec.easygame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.cyvitec.easygame.utils.HandleMsgCallBack;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserPreferenceUtil;

/**
 * The store user's page: name and points, and what the push brought while it is shown (3: the
 * user was logged out elsewhere, 4: a new message). Opened with islogout after a forced logout.
 */
public class PersonalActivity extends Activity {
	private TextView state;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 3) {
				state.setText(MyApplication.getNewId("string", "easygame_personal_relogin"));
			} else if (msg.what == 4) {
				state.setText(MyApplication.getNewId("string", "easygame_personal_newmsg"));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyApplication.getNewId("layout", "easygame_personal_main"));
		state = (TextView) findViewById(MyApplication.getNewId("id", "easygame_personal_state"));
		String nick = UserPreferenceUtil.getStringPref(this, "nick", "");
		((TextView) findViewById(MyApplication.getNewId("id", "easygame_personal_name")))
				.setText(nick.length() > 0 ? nick : UserPreferenceUtil.getStringPref(this, "username", ""));
		((TextView) findViewById(MyApplication.getNewId("id", "easygame_personal_point"))).setText(getString(
				MyApplication.getNewId("string", "easygame_personal_point_header"))
				+ UserPreferenceUtil.getStringPref(this, "point", "0"));
		// A forced logout shown at open goes through the same message 3 path as a pushed one.
		if (getIntent().getBooleanExtra("islogout", false)) {
			handler.sendEmptyMessage(3);
		}
		// Registered after the views are found, so a message can already update the state line.
		HandleMsgCallBack.setPersonActivityHandler(handler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared on destroy so pushed messages no longer reach a finished screen.
		HandleMsgCallBack.setPersonActivityHandler(null);
	}
}
