package com.privaria.project.ime;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import com.privaria.project.capture.activity.MainActivity;
import com.privaria.project.ime.service.HciCloudHwrService;
import com.privaria.project.ime.softkey.SkbPool;
import com.privaria.project.ime.statistic.HttpPostUtils;
import com.privaria.project.ime.softkey.SoftKey;
import com.privaria.project.ime.softkey.SoftKeyboard;
import com.privaria.project.ime.ui.candidate.MainCandidateContainer;
import com.privaria.project.ime.ui.input.SoftKeyboardView;
import com.privaria.project.ime.ui.input.asr.AsrSkbContainer;
import com.privaria.project.ime.ui.input.hwr.CanvasView;
import com.privaria.project.ime.ui.input.hwr.HwrSkbContainer;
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
	private AsrSkbContainer mAsrSkbContainer;
	private SpeechRecognizer mSpeechRecognizer;
	/** Handwriting: the panel, the canvas of full-screen writing and the candidates row. */
	private HwrSkbContainer mHwrSkbContainer;
	private PopupWindow mFullCanvasWindow;
	private LinearLayout mHwrCandidates;
	private ArrayList<String> mHwrWords;
	/**
	 * True when mHwrWords are follow-on words. Those are never committed automatically.
	 */
	private boolean mHwrWordsAreLegend;
	/** The Chinese keyboard: the pinyin typed so far (composing text), and the characters by reading. */
	private String mPinyin = "";
	/**
	 * Static, built on the first lookup and shared by every instance. Keys are toneless readings.
	 */
	private static HashMap<String, ArrayList<String>> sPinyinWords;
	/** Keys of the handwriting keyboards that switch to full and to half screen. */
	private static final int USERDEF_KEYCODE_HWR_FULL = -7;
	private static final int USERDEF_KEYCODE_HWR_HALF = -8;

	@Override
	public void onCreate() {
		super.onCreate();
		HttpPostUtils.startCounts(this, null);
		mEnvironment = Environment.getInstance();
		// Sizes must exist before any view is built, because updateKeyboard and the candidate row
		// read them.
		mEnvironment.onConfigurationChanged(getResources().getConfiguration(), this);
		mInputModeSwitcher = new InputModeSwitcher();
		// Static so the handwriting service and the speech container can post to it. Each new IME
		// instance replaces it.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Common.ASR_CONFIRM_MSG_CODE:
					commitText(msg.getData().getString(Common.ASR_BUNDLE_CONFIRM_DATA_KEY));
					break;
				case Common.ASR_RECOG_MSG_CODE:
					startAsr();
					break;
				case Common.HWR_RECOG_MSG_CODE:
					showHwrWords(msg.getData().getStringArrayList(Common.HWR_BUNDLE_RECOG_OUT_DATA_KEY), false);
					break;
				case Common.HWR_LEGEND_MSG_CODE:
					showHwrWords(msg.getData().getStringArrayList(Common.HWR_BUNDLE_LEGEND_OUT_DATA_KEY), true);
					break;
				case 4: // the canvas: a new character is being written
					// Only recognition candidates are taken automatically; pending follow-on words
					// are dropped.
					if (mHwrWords != null && !mHwrWordsAreLegend) {
						// the last one was not chosen: its first candidate is taken
						commitText(mHwrWords.get(0));
						// The service gets the same confirmation it would get had the user chosen
						// the word.
						sendToHwr(Common.HWR_CONFIRM_MSG_CODE, Common.HWR_BUNDLE_CONFIRM_DATA_KEY, mHwrWords.get(0));
					}
					// The row clears in either case, ready for the new character's candidates.
					showHwrWords(null, false);
					break;
				}
			}
		};
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		mEnvironment.onConfigurationChanged(newConfig, this);
		// Sizes are updated before super, which may rebuild the input views from them.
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
		// The keyboard is set before the view is returned, so the first show already has keys.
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

	/** Left the field: its composing pinyin stays there as typed. */
	@Override
	public void onFinishInput() {
		super.onFinishInput();
		if (mPinyin.length() > 0) {
			// Only the pinyin state is dropped. Nothing is committed to or deleted from the old
			// field.
			mPinyin = "";
			showHwrWords(null, false);
		}
	}

	/** Called by the bar's keyboard, handwriting and speech buttons. */
	public void switchInputMode(int inputMode) {
		// Pending pinyin is committed as typed, so it is not lost when the panel changes.
		if (mPinyin.length() > 0) {
			chooseHwrWord(mPinyin);
		}
		mInputModeSwitcher.setInputMode(inputMode);
		// The full-screen canvas and any candidates go before a new panel is set.
		removeFullCanvasView();
		showHwrWords(null, false);
		// Every mode that uses the qwerty layout reuses mSkbView.
		if (mInputModeSwitcher.getSkbLayout() == R.xml.skb_qwerty) {
			updateKeyboard();
			setInputView(mSkbView);
		} else if (mInputModeSwitcher.isAsr()) {
			// The containers are built on first use and reused for later switches.
			if (mAsrSkbContainer == null) {
				mAsrSkbContainer = (AsrSkbContainer) getLayoutInflater().inflate(R.layout.asr_skb_container, null);
				mAsrSkbContainer.setService(this);
				mAsrSkbContainer.setInputModeSwitcher(mInputModeSwitcher);
			}
			mAsrSkbContainer.updateInputMode();
			AsrSkbContainer.isIBMic_Response = true;
			setInputView(mAsrSkbContainer);
		} else if (mInputModeSwitcher.isHalfHwr() || mInputModeSwitcher.isFullHwr()) {
			// Started on every switch. For a service that is already running, this only delivers
			// another start.
			startService(new Intent(this, HciCloudHwrService.class));
			if (mHwrSkbContainer == null) {
				mHwrSkbContainer = (HwrSkbContainer) getLayoutInflater().inflate(R.layout.hwr_skb_container, null);
				mHwrSkbContainer.setService(this);
				mHwrSkbContainer.setInputModeSwitcher(mInputModeSwitcher);
			}
			mHwrSkbContainer.updateInputMode();
			setInputView(mHwrSkbContainer);
		}
	}

	/** Full-screen handwriting: a canvas over the application, above the IME's window. */
	public void addFullCanvasView() {
		if (mFullCanvasWindow == null) {
			// Built once, and the canvas is kept across shows.
			mFullCanvasWindow = new PopupWindow(new CanvasView(this, null), ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Posted so the container is attached and laid out before the popup uses it as anchor. The
		// mode is checked again because it may have changed by then.
		mHwrSkbContainer.post(new Runnable() {
			public void run() {
				if (mInputModeSwitcher.isFullHwr() && !mFullCanvasWindow.isShowing()) {
					// The y offset from the bottom is the root height, which places the canvas
					// above the IME's window.
					mFullCanvasWindow.showAtLocation(mHwrSkbContainer, Gravity.LEFT | Gravity.BOTTOM, 0,
							mHwrSkbContainer.getRootView().getHeight());
				}
			}
		});
	}

	private void removeFullCanvasView() {
		if (mFullCanvasWindow != null && mFullCanvasWindow.isShowing()) {
			mFullCanvasWindow.dismiss();
		}
	}

	/** Shows the handwriting candidates (or follow-on words, or a pinyin's characters) in place of the bar; null clears them. */
	private void showHwrWords(ArrayList<String> words, boolean legend) {
		// Empty and null are treated alike: the function bar comes back.
		mHwrWords = words == null || words.isEmpty() ? null : words;
		mHwrWordsAreLegend = legend;
		if (mHwrWords == null) {
			// The bar is restored only if the row was ever shown; otherwise it is already in
			// place.
			if (mHwrCandidates != null && mCandidatesContainer != null) {
				setCandidatesView(mCandidatesContainer);
			}
			return;
		}
		if (mHwrCandidates == null) {
			mHwrCandidates = new LinearLayout(this);
			// The minimum height matches the bar's, so swapping the views does not shrink the
			// candidates area.
			mHwrCandidates.setMinimumHeight(mEnvironment.getHeightForCandidates());
		}
		mHwrCandidates.removeAllViews();
		for (final String word : mHwrWords) {
			TextView item = new TextView(this);
			item.setText(word);
			item.setTextSize(22);
			// The first word is highlighted because space, or the start of a new character, takes
			// it.
			item.setTextColor(getResources().getColor(mHwrCandidates.getChildCount() == 0
					? R.color.active_candidate_color : R.color.candidate_color));
			item.setPadding(24, 8, 24, 8);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					chooseHwrWord(word);
				}
			});
			mHwrCandidates.addView(item);
		}
		// The scroll view is found through the row's parent. It is created only the first time.
		HorizontalScrollView row = (HorizontalScrollView) mHwrCandidates.getParent();
		if (row == null) {
			row = new HorizontalScrollView(this);
			row.setBackgroundColor(0xffeeeeee);
			row.addView(mHwrCandidates);
		}
		setCandidatesView(row);
	}

	/** A chosen candidate is committed and confirmed; its follow-on words come next. A pinyin's ends the pinyin. */
	private void chooseHwrWord(String word) {
		// Read before showHwrWords resets the flag.
		boolean legend = mHwrWordsAreLegend;
		commitText(word);
		showHwrWords(null, false);
		// A pinyin choice ends composing, since commitText replaced the composing text.
		if (mPinyin.length() > 0) {
			mPinyin = "";
		} else if (legend) {
			// Choosing a follow-on word asks the service for more follow-on words.
			sendToHwr(Common.HWR_LEGEND_MSG_CODE, Common.HWR_BUNDLE_LEGEND_IN_DATA_KEY, word);
		} else {
			// Choosing a recognition candidate sends it with the confirm code instead.
			sendToHwr(Common.HWR_CONFIRM_LEGEND_MSG_CODE, Common.HWR_BUNDLE_CONFIRM_DATA_KEY, word);
		}
	}

	private void sendToHwr(int what, String key, String word) {
		// If the service's handler is null, nothing is sent.
		if (HciCloudHwrService.mMyHandler != null) {
			Message msg = HciCloudHwrService.mMyHandler.obtainMessage(what);
			Bundle data = new Bundle();
			data.putString(key, word);
			msg.setData(data);
			msg.sendToTarget();
		}
	}

	/** Message 12 from the speech panel: run the platform recognizer, report to the panel. */
	private void startAsr() {
		// Created once and kept until onDestroy.
		if (mSpeechRecognizer == null) {
			mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
			mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
				public void onReadyForSpeech(Bundle params) {
					mAsrSkbContainer.readyForSpeech();
				}

				public void onBeginningOfSpeech() {
					mAsrSkbContainer.beginOfSpeech();
				}

				public void onEndOfSpeech() {
					mAsrSkbContainer.endOfSpeech();
				}

				public void onError(int error) {
					mAsrSkbContainer.error(error);
				}

				public void onResults(Bundle results) {
					mAsrSkbContainer.results(results);
				}

				public void onRmsChanged(float rmsdB) {
				}

				public void onBufferReceived(byte[] buffer) {
				}

				public void onPartialResults(Bundle partialResults) {
				}

				public void onEvent(int eventType, Bundle params) {
				}
			});
		}
		mAsrSkbContainer.connectAsrServer();
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
		mSpeechRecognizer.startListening(intent);
	}

	@Override
	public void onDestroy() {
		if (mSpeechRecognizer != null) {
			// Releases the recognizer's connection to the recognition service.
			mSpeechRecognizer.destroy();
		}
		super.onDestroy();
	}

	private void updateKeyboard() {
		SoftKeyboard skb = SkbPool.getInstance().getSoftKeyboard(R.xml.skb_qwerty, R.xml.skb_qwerty,
				mEnvironment.getScreenWidth(), mEnvironment.getSkbHeight(), this);
		// The toggle states, such as upper case, are applied each time the keyboard is set.
		skb.enableToggleStates(mInputModeSwitcher.getToggleStates());
		mSkbView.setSoftKeyboard(skb);
	}

	/** A key of the keyboard or of the handwriting side keyboards. */
	public void responseSoftKeyEvent(SoftKey sKey) {
		// A release that yields no key does nothing.
		if (sKey == null) {
			return;
		}
		int keyCode = sKey.mKeyCode;
		if (keyCode == USERDEF_KEYCODE_HWR_FULL) {
			// The full and half handwriting keys pass these mode values to switchInputMode.
			switchInputMode(0x70000000);
		} else if (keyCode == USERDEF_KEYCODE_HWR_HALF) {
			switchInputMode(0x60000000);
		} else if (keyCode == KeyEvent.KEYCODE_DEL && mPinyin.length() > 0) {
			// Removing the last letter gives "", which clears the composing text and the row.
			composePinyin(mPinyin.substring(0, mPinyin.length() - 1));
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
		} else if (keyCode == KeyEvent.KEYCODE_ENTER && mPinyin.length() > 0) {
			chooseHwrWord(mPinyin);
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			sendKeyChar('\n');
		} else if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
			// Shift flips the case and rebuilds the keyboard so the key labels follow.
			InputModeSwitcher.ToggleStates states = mInputModeSwitcher.getToggleStates();
			states.mQwertyUpperCase = !states.mQwertyUpperCase;
			updateKeyboard();
		} else if (keyCode == 0) {
			String text = sKey.getKeyText();
			boolean upperCase = mInputModeSwitcher.getToggleStates().mQwertyUpperCase;
			// Only lower-case letters in Chinese mode build pinyin. Upper case and other keys go
			// straight in.
			if (!upperCase && mInputModeSwitcher.getInputMode() == InputModeSwitcher.MODE_SKB_CHINESE
					&& text.matches("[a-z]")) {
				composePinyin(mPinyin + text);
			} else if (mPinyin.length() > 0 && mHwrWords != null && " ".equals(text)) {
				chooseHwrWord(mHwrWords.get(0));
			} else {
				// Any other key first commits pending pinyin as typed, then commits itself.
				if (mPinyin.length() > 0) {
					chooseHwrWord(mPinyin);
				}
				commitText(upperCase ? text.toUpperCase() : text);
			}
		}
	}

	/** The pinyin goes into the field as composing text; its characters show in the candidate row. */
	private void composePinyin(String pinyin) {
		mPinyin = pinyin;
		InputConnection ic = getCurrentInputConnection();
		if (ic != null) {
			ic.setComposingText(pinyin, 1);
		}
		// A partial pinyin such as "zh" has no characters, so no row is shown until a full reading
		// is typed.
		showHwrWords(pinyinWords(pinyin), false);
	}

	/** The characters read so (tone left out, ü typed v), from GB2312's first level as pinyin4j reads them. */
	private static ArrayList<String> pinyinWords(String pinyin) {
		if (sPinyinWords == null) {
			sPinyinWords = new HashMap<String, ArrayList<String>>();
			HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
			format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			format.setVCharType(HanyuPinyinVCharType.WITH_V);
			// 40 rows of 94 cells at 2 bytes each: 7520 bytes, 3760 characters.
			byte[] level1 = new byte[2 * 40 * 94]; // rows 0xB0-0xD7, cells 0xA1-0xFE
			for (int i = 0; i < level1.length; i += 2) {
				// The row advances every 188 bytes (94 pairs). For i = 190 this gives row 0xb1,
				// cell 0xa2.
				level1[i] = (byte) (0xb0 + i / 188);
				level1[i + 1] = (byte) (0xa1 + i / 2 % 94);
			}
			for (char c : new String(level1, Charset.forName("GB2312")).toCharArray()) {
				try {
					// null for characters that pinyin4j has no reading for. The loop guard skips
					// them.
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
					// A character with several readings is listed under each one.
					for (int i = 0; readings != null && i < readings.length; i++) {
						ArrayList<String> words = sPinyinWords.get(readings[i]);
						if (words == null) {
							words = new ArrayList<String>();
							sPinyinWords.put(readings[i], words);
						}
						// Without tones, two readings of one character can give the same key; this
						// check keeps the character once.
						if (!words.contains(String.valueOf(c))) {
							words.add(String.valueOf(c));
						}
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// not thrown for this format
				}
			}
		}
		// Unknown and empty pinyin both give null.
		return sPinyinWords.get(pinyin);
	}

	private void commitText(String text) {
		InputConnection ic = getCurrentInputConnection();
		// Does nothing when no field is connected or the text is null.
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
						// The installer is opened only after a successful copy.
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
		// The IME is a service with no window of its own, so the dialog is attached to the
		// keyboard's window token. These params are changed in place before show.
		lp.token = mSkbView.getWindowToken();
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		dialog.show();
	}
}
