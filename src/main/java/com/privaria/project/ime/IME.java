package com.privaria.project.ime;

import java.io.File;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.privaria.project.capture.activity.MainActivity;
import com.privaria.project.ime.softkey.SkbPool;
import com.privaria.project.ime.softkey.SoftKey;
import com.privaria.project.ime.softkey.SoftKeyboard;
import com.privaria.project.ime.ui.candidate.MainCandidateContainer;
import com.privaria.project.ime.ui.input.SoftKeyboardView;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime.utils.Utils;
import com.privaria.project.ime_zn.R;

/**
 * The input method service. Its input area is the keyboard (layout skb_container) or, in the
 * handwriting and speech modes, their containers; its candidates area is the function bar
 * (MainCandidateContainer). Keys, the containers and the bar reach it through
 * responseSoftKeyEvent, mHandler and switchInputMode.
 */
public class IME extends InputMethodService {
	/** Messages from the handwriting service and the speech container (see Common *_MSG_CODE). */
	public static Handler mHandler;
	/** The field the QR capture was started for; the scanned text goes there. */
	public static InputConnection iconn;

	private Environment mEnvironment;
	private InputModeSwitcher mInputModeSwitcher;
	private SoftKeyboardView mSkbView;
	private MainCandidateContainer mCandidatesContainer;

	@Override
	public void onCreate() {
		super.onCreate();
		mEnvironment = Environment.getInstance();
		mEnvironment.onConfigurationChanged(getResources().getConfiguration(), this);
		mInputModeSwitcher = new InputModeSwitcher();
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Common.ASR_CONFIRM_MSG_CODE:
					commitText(msg.getData().getString(Common.ASR_BUNDLE_CONFIRM_DATA_KEY));
					break;
				}
			}
		};
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		mEnvironment.onConfigurationChanged(newConfig, this);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateInputView() {
		mSkbView = (SoftKeyboardView) getLayoutInflater().inflate(R.layout.skb_container, null);
		mSkbView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					mSkbView.onKeyPress(x, y, null, false);
					break;
				case MotionEvent.ACTION_MOVE:
					mSkbView.onKeyMove(x, y);
					break;
				case MotionEvent.ACTION_UP:
					responseSoftKeyEvent(mSkbView.onKeyRelease(x, y));
					break;
				case MotionEvent.ACTION_CANCEL:
					mSkbView.resetKeyPress(0);
					break;
				}
				return true;
			}
		});
		updateKeyboard();
		return mSkbView;
	}

	@Override
	public View onCreateCandidatesView() {
		// The bar casts its Context to IME, so it is inflated with this service as its Context.
		mCandidatesContainer = (MainCandidateContainer) getLayoutInflater().cloneInContext(this)
				.inflate(R.layout.main_candidates_container, null);
		mCandidatesContainer.setService(this);
		mCandidatesContainer.setInputModeSwitcher(mInputModeSwitcher);
		mCandidatesContainer.initialize();
		return mCandidatesContainer;
	}

	/** The function bar stays over the input area whenever the IME shows. */
	@Override
	public int getCandidatesHiddenVisibility() {
		return View.VISIBLE;
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		// Back from the QR capture: the text the user chose to input goes to the field it was
		// scanned for, once.
		if (MainActivity.result != null && iconn != null) {
			iconn.commitText(MainActivity.result, 1);
			MainActivity.result = null;
			iconn = null;
		}
	}

	/** Called by the bar's keyboard, handwriting and speech buttons. */
	public void switchInputMode(int inputMode) {
		mInputModeSwitcher.setInputMode(inputMode);
		if (mInputModeSwitcher.getSkbLayout() == R.xml.skb_qwerty) {
			updateKeyboard();
			setInputView(mSkbView);
		}
	}

	private void updateKeyboard() {
		SoftKeyboard skb = SkbPool.getInstance().getSoftKeyboard(R.xml.skb_qwerty, R.xml.skb_qwerty,
				mEnvironment.getScreenWidth(), mEnvironment.getSkbHeight(), this);
		skb.enableToggleStates(mInputModeSwitcher.getToggleStates());
		mSkbView.setSoftKeyboard(skb);
	}

	/** A key of the keyboard or of the handwriting side keyboards. */
	public void responseSoftKeyEvent(SoftKey sKey) {
		if (sKey == null) {
			return;
		}
		int keyCode = sKey.mKeyCode;
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			sendKeyChar('\n');
		} else if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
			InputModeSwitcher.ToggleStates states = mInputModeSwitcher.getToggleStates();
			states.mQwertyUpperCase = !states.mQwertyUpperCase;
			updateKeyboard();
		} else if (keyCode == 0) {
			String text = sKey.getKeyText();
			commitText(mInputModeSwitcher.getToggleStates().mQwertyUpperCase ? text.toUpperCase() : text);
		}
	}

	private void commitText(String text) {
		InputConnection ic = getCurrentInputConnection();
		if (ic != null && text != null) {
			ic.commitText(text, 1);
		}
	}

	/** Speech needs a recognizer; offers to install the bundled one. */
	public void showASRInstallDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.ime_asr_install_title)
				.setMessage(R.string.ime_asr_install_message)
				.setPositiveButton(R.string.ime_asr_install_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						String dir = getFilesDir().getAbsolutePath();
						if (Utils.copyASRAPK(IME.this, dir)) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(new File(dir, Common.ASR_APK_FILE_SD)),
									"application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				}).setNegativeButton(R.string.ime_asr_install_cancel, null).create();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.token = mSkbView.getWindowToken();
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		dialog.show();
	}
}
