package com.privaria.project.ime.softkey;

import android.graphics.Rect;

/**
 * One key of a soft keyboard, read from the keyboard XML by SkbPool. A key with code 0 puts its
 * text into the field; other codes are key codes (KeyEvent.KEYCODE_*), and negative codes are
 * user-defined keys that the IME handles itself.
 */
public class SoftKey {
	public int mKeyCode;
	String mKeyLabel;
	String mKeyText;
	boolean mRepeat;
	// Left, top, right and bottom as fractions of the keyboard's width and height.
	float mLeftF, mTopF, mRightF, mBottomF;
	/**
	 * Pixel bounds within the keyboard. They stay empty until the keyboard is first sized.
	 */
	final Rect mBounds = new Rect();

	public String getKeyLabel() {
		return mKeyLabel;
	}

	public String getKeyText() {
		return mKeyText;
	}

	public Rect getBounds() {
		return mBounds;
	}

	public boolean repeatable() {
		return mRepeat;
	}

	public boolean isUserDefKey() {
		return mKeyCode < 0;
	}

	@Override
	public String toString() {
		return "SoftKey label=" + mKeyLabel + " code=" + mKeyCode + " bounds=" + mBounds.toShortString();
	}
}
