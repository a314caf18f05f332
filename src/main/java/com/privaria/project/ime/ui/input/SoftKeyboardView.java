/*
 * Draws one SoftKeyboard and tracks a single pressed key from coordinates its container passes in.
 * onKeyPress maps a point to a key, starts or stops the container's long-press timer and shows a
 * balloon above the key. onKeyMove presses again when the finger leaves the current key.
 * onKeyRelease and resetKeyPress end the press, stop the timer and dismiss the balloons.
 * mSoftKeyDown and mKeyPressed are shared with onDraw, which highlights the pressed key.
 */
package com.privaria.project.ime.ui.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.privaria.project.ime.softkey.SoftKey;
import com.privaria.project.ime.softkey.SoftKeyboard;
import com.privaria.project.ime.ui.common.BalloonHint;

/**
 * Draws one SoftKeyboard (each key a box with its word) and maps presses to keys. It takes no
 * touch events itself: the container around it passes the coordinates to onKeyPress, onKeyMove
 * and onKeyRelease.
 */
public class SoftKeyboardView extends View {
	/**
	 * Delay before a held repeatable key's timer first fires.
	 */
	private static final long LONG_PRESS_TIMEOUT = 500; // ms

	private SoftKeyboard mSoftKeyboard;
	private BalloonHint mBalloonOnKey;
	private BalloonHint mBalloonPopup;
	private boolean mMovingNeverHidePopupBalloon;
	private SoftKey mSoftKeyDown;
	private boolean mKeyPressed;
	private Handler mLongPressTimer;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SoftKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftKeyboard getSoftKeyboard() {
		return mSoftKeyboard;
	}

	public boolean setSoftKeyboard(SoftKeyboard softSkb) {
		if (null == softSkb) {
			return false;
		}
		mSoftKeyboard = softSkb;
		requestLayout();
		invalidate();
		return true;
	}

	public void setBalloonHint(BalloonHint balloonOnKey, BalloonHint balloonPopup,
			boolean movingNeverHidePopup) {
		mBalloonOnKey = balloonOnKey;
		mBalloonPopup = balloonPopup;
		mMovingNeverHidePopupBalloon = movingNeverHidePopup;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (null == mSoftKeyboard) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Takes the pixel size last given to the keyboard by setSize, plus padding.
		setMeasuredDimension(mSoftKeyboard.getWidth() + getPaddingLeft() + getPaddingRight(),
				mSoftKeyboard.getHeight() + getPaddingTop() + getPaddingBottom());
	}

	/**
	 * (x, y) is in this view's coordinates. longPressTimer is the container's long-press timer, a
	 * Handler that is its own Runnable (HwrSkbContainer.LongPressTimer); a repeatable key starts
	 * it, a press that moves to another key stops it. It may be null.
	 */
	public SoftKey onKeyPress(int x, int y, Handler longPressTimer, boolean movePress) {
		mKeyPressed = false;
		if (null == mSoftKeyboard) {
			return null;
		}
		// Padding is subtracted because key bounds are relative to the keyboard, not to the view.
		SoftKey newKey = mSoftKeyboard.mapToKey(x - getPaddingLeft(), y - getPaddingTop());
		// A move that stays on the same key returns it without touching the timer or the balloon.
		boolean moveWithinPreviousKey = movePress && newKey == mSoftKeyDown;
		mSoftKeyDown = newKey;
		if (moveWithinPreviousKey || null == mSoftKeyDown) {
			return mSoftKeyDown;
		}
		mKeyPressed = true;
		mLongPressTimer = longPressTimer;
		// The Handler must itself be a Runnable; otherwise, null included, no timer is touched.
		if (mLongPressTimer instanceof Runnable) {
			if (!movePress && mSoftKeyDown.repeatable()) {
				// Only a fresh press on a repeatable key schedules a tick. Sliding onto another
				// key cancels any pending one.
				mLongPressTimer.postAtTime((Runnable) mLongPressTimer,
						SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT);
			} else if (movePress) {
				mLongPressTimer.removeCallbacks((Runnable) mLongPressTimer);
			}
		}
		// The on-key balloon wins when both balloons are set.
		BalloonHint balloon = mBalloonOnKey != null ? mBalloonOnKey : mBalloonPopup;
		if (balloon != null) {
			Rect r = mSoftKeyDown.getBounds();
			int[] loc = new int[2];
			getLocationInWindow(loc);
			// The balloon sits one key height above the key: a key at window y 400 with height 60
			// gets its balloon at y 340.
			balloon.show(mSoftKeyboard.getKeyLabel(mSoftKeyDown), loc[0] + getPaddingLeft() + r.left,
					loc[1] + getPaddingTop() + r.top - r.height(), r.width(), r.height());
		}
		invalidate();
		return mSoftKeyDown;
	}

	public SoftKey onKeyMove(int x, int y) {
		if (null == mSoftKeyDown) {
			return null;
		}
		// Movement inside the current key changes nothing.
		if (mSoftKeyDown.getBounds().contains(x - getPaddingLeft(), y - getPaddingTop())) {
			return mSoftKeyDown;
		}
		// Unless told to keep them, the balloons close before the new key is pressed.
		if (!mMovingNeverHidePopupBalloon) {
			dismissBalloons();
		}
		// movePress true makes onKeyPress cancel the pending repeat instead of scheduling one.
		return onKeyPress(x, y, mLongPressTimer, true);
	}

	/** Ends the press; returns the pressed key if the finger is still on it, else null. */
	public SoftKey onKeyRelease(int x, int y) {
		mKeyPressed = false;
		stopTimer();
		dismissBalloons();
		invalidate();
		if (null == mSoftKeyDown) {
			return null;
		}
		// Checks against the key pressed last, not the key under the point now.
		if (mSoftKeyDown.getBounds().contains(x - getPaddingLeft(), y - getPaddingTop())) {
			return mSoftKeyDown;
		}
		return null;
	}

	public void resetKeyPress(long balloonDelay) {
		mKeyPressed = false;
		stopTimer();
		// With a positive delay the balloon stays briefly after the press ends, while the press
		// state and timer are cleared at once.
		if (balloonDelay > 0) {
			postDelayed(new Runnable() {
				public void run() {
					dismissBalloons();
				}
			}, balloonDelay);
		} else {
			dismissBalloons();
		}
		invalidate();
	}

	private void stopTimer() {
		if (mLongPressTimer instanceof Runnable) {
			mLongPressTimer.removeCallbacks((Runnable) mLongPressTimer);
		}
	}

	private void dismissBalloons() {
		if (mBalloonOnKey != null && mBalloonOnKey.isShowing()) {
			mBalloonOnKey.dismiss();
		}
		if (mBalloonPopup != null && mBalloonPopup.isShowing()) {
			mBalloonPopup.dismiss();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (null == mSoftKeyboard) {
			return;
		}
		canvas.translate(getPaddingLeft(), getPaddingTop());
		for (SoftKey key : mSoftKeyboard.getKeys()) {
			Rect r = key.getBounds();
			boolean pressed = mKeyPressed && key == mSoftKeyDown;
			mPaint.setStyle(Paint.Style.FILL);
			// Three fills tell pressed keys, keys with a nonzero code and code-0 text keys apart.
			mPaint.setColor(pressed ? 0xff6fa8dc : key.mKeyCode != 0 ? 0xffb7b7b7 : 0xffeeeeee);
			// Inset by one pixel to leave a gap between neighbouring keys.
			canvas.drawRect(r.left + 1, r.top + 1, r.right - 1, r.bottom - 1, mPaint);
			mPaint.setColor(Color.BLACK);
			mPaint.setTextAlign(Paint.Align.CENTER);
			// Text size is 45% of the key's smaller side.
			mPaint.setTextSize(Math.min(r.height() * 0.45f, r.width() * 0.45f));
			// Subtracting half of ascent plus descent centres the glyphs vertically on the key's
			// centre.
			canvas.drawText(mSoftKeyboard.getKeyLabel(key), r.exactCenterX(),
					r.exactCenterY() - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
		}
	}
}
