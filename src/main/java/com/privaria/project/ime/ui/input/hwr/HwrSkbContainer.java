/*
 * Lays out the handwriting keyboard panel and turns touches outside the writing canvas into soft
 * key presses. updateInputMode must run after setService and setInputModeSwitcher; it asks the
 * switcher for a layout, loads keyboards from SkbPool into the child keyboard views and shows or
 * hides them. onTouchEvent and onTouchEventReal hit-test each touch against the visible keyboard
 * views, convert it to that view's coordinates and drive its press, move and release calls. A
 * completed key goes to the IME service. The inner LongPressTimer shares mSoftKeyDown,
 * mWaitForTouchUp and mDiscardEvent with the touch code to repeat keys or start a long-press mode
 * switch.
 */
package com.privaria.project.ime.ui.input.hwr;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privaria.project.ime.Environment;
import com.privaria.project.ime.IME;
import com.privaria.project.ime.InputModeSwitcher;
import com.privaria.project.ime.softkey.SkbPool;
import com.privaria.project.ime.softkey.SoftKey;
import com.privaria.project.ime.softkey.SoftKeyboard;
import com.privaria.project.ime.ui.common.BalloonHint;
import com.privaria.project.ime.ui.input.SoftKeyboardView;
import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime_zn.R;

public class HwrSkbContainer extends RelativeLayout {
	private static final String TAG = HwrSkbContainer.class.getSimpleName();
	private static final boolean DBG = true;
	private Context mContext;
	private Environment mEnvironment;

	private InputMethodService mService;
	private InputModeSwitcher mInputModeSwitcher;

	private int mSkbLayout = 0;
	private BalloonHint mBalloonOnKey = null;
	private BalloonHint mBalloonPopup;

	private SoftKeyboardView mSKBTopView;
	private SoftKeyboardView mSKBBottomView;
	private SoftKeyboardView mSKBRightView;
	private SoftKeyboardView mSKBLeftView;
	private CanvasView mCanvasView;
	private ImageView mImageView;

	/**
	 * Left and top of each keyboard view in container coordinates, refreshed by its hit test; the
	 * release code reuses the values stored by the last hit test, because no keyboard hit test
	 * runs on ACTION_UP.
	 */
	private int[] mTopSkvPosInContainer = new int[2];
	private int[] mBottomSkvPosInContainer = new int[2];
	private int[] mRightSkvPosInContainer = new int[2];
	private int[] mLeftSkvPosInContainer = new int[2];

	/**
	 * Set on each ACTION_DOWN and cleared on a non-discarded ACTION_UP; LongPressTimer only acts
	 * while it is true.
	 */
	private volatile boolean mWaitForTouchUp = false;
	/**
	 * Once true, later moves and the final up only reset the press, so no key is sent for the rest
	 * of the gesture; each ACTION_DOWN clears it.
	 */
	private volatile boolean mDiscardEvent = false;
	/**
	 * Handed to every onKeyPress call and cancelled by resetKeyPress, so a pending repeat never
	 * outlives its press.
	 */
	private LongPressTimer mLongPressTimer;

	private static final int DOWN_IN_TOP = 1;
	private static final int DOWN_IN_BOTTOM = 2;
	private static final int DOWN_IN_LEFT = 4;
	private static final int DOWN_IN_RIGHT = 3;

	// Which keyboard view received the last press (one of DOWN_IN_*).
	private int mDownInWhich;
	/**
	 * Last touch point that passed the move filter, with the Y bias already applied; small moves
	 * are measured against it.
	 */
	private int mXLast;
	private int mYLast;
	/**
	 * Pixels added to every y after the canvas test, so keys are hit-tested 10 pixels above the
	 * raw finger position; for example, a raw y of 200 is tested as 190.
	 */
	private static final int Y_BIAS_CORRECTION = -10;
	private int mYBiasCorrection = 0;
	/**
	 * A move no more than this many pixels from the last accepted point on both axes is dropped
	 * without updating that point. From (100,100), a move to (104,105) is dropped, but (107,100)
	 * is handled.
	 */
	private static final int MOVE_TOLERANCE = 6;
	/**
	 * Keyboard view that owns the current press, or null when the press fell on no keyboard;
	 * resetKeyPress and the release step act on it.
	 */
	private SoftKeyboardView mSkv = null;
	/**
	 * Key returned by the latest press or move; sent on release and read by LongPressTimer, so it
	 * may be null when no key was hit.
	 */
	private SoftKey mSoftKeyDown = null;
	
	/**
	 * Canvas position used only by inCanvasView, with the landscape shift already applied.
	 */
	private int[] mCanvasPosInContainer = new int[2];

	/**
	 * Creates the long-press timer here so its Handler is bound to the thread that builds the
	 * view.
	 */
	public HwrSkbContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mEnvironment = Environment.getInstance();

		mLongPressTimer = new LongPressTimer(this);

		mYBiasCorrection = Y_BIAS_CORRECTION;

		mBalloonPopup = new BalloonHint(context, this,
				Integer.MIN_VALUE);

		setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				LOG.d(DBG, TAG, "onFocusChange");
			}

		});
	}

	public void setService(InputMethodService service) {
		mService = service;
	}

	public void setInputModeSwitcher(InputModeSwitcher inputModeSwitcher) {
		mInputModeSwitcher = inputModeSwitcher;
	}

	/**
	 * Requires setInputModeSwitcher first. Toggle states go to the left keyboard in landscape and
	 * to the bottom keyboard in portrait, the same view updateSkbLayout shows in the half layout.
	 * Each early return also skips invalidate().
	 */
	public void updateInputMode() {
		mSkbLayout = mInputModeSwitcher.getSkbLayout();
		updateSkbLayout();
		if (mEnvironment.isLandscape()) {
			if (mSKBLeftView == null) {
				return;
			}
			SoftKeyboard skb = mSKBLeftView.getSoftKeyboard();
			if (skb == null) {
				return;
			}
			skb.enableToggleStates(mInputModeSwitcher.getToggleStates());
		} else {
			if (mSKBBottomView == null) {
				return;
			}
			SoftKeyboard skb = mSKBBottomView.getSoftKeyboard();
			if (skb == null) {
				return;
			}
			skb.enableToggleStates(mInputModeSwitcher.getToggleStates());
		}
		invalidate();
	}

	/**
	 * Child views are looked up once and cached. In the half layout the side keyboards are a
	 * seventh of the screen wide and 5.5 keys tall: with a 1080-pixel screen and 100-pixel keys
	 * they are 154 by 550. A null keyboard or a failed setSoftKeyboard stops at that step and
	 * leaves visibilities as they were.
	 */
	private void updateSkbLayout() {
		int screenWidth = mEnvironment.getScreenWidth();
		int keyHeight = mEnvironment.getHwrKeyHeight();
		int leftRightSkbHeight = (int) (keyHeight * 5.5);
		int leftRightSkbWidth = (int) ((screenWidth) / 7.0);
		
		LOG.d(DBG, TAG, "screenWidth = " + screenWidth);
		LOG.d(DBG, TAG, "keyHeight = " + keyHeight);
		LOG.d(DBG, TAG, "leftRightSkbHeight = " + leftRightSkbHeight);
		LOG.d(DBG, TAG, "leftRightSkbWidth = " + leftRightSkbWidth);

		mContext.getResources();

		if (mSKBTopView == null) {
			mSKBTopView = (SoftKeyboardView) findViewById(R.id.skb_top_view);
		}

		if (mSKBBottomView == null) {
			mSKBBottomView = (SoftKeyboardView) findViewById(R.id.skb_bottom_view);
		}

		if (mSKBRightView == null) {
			mSKBRightView = (SoftKeyboardView) findViewById(R.id.skb_right_view);
		}

		if (mSKBLeftView == null) {
			mSKBLeftView = (SoftKeyboardView) findViewById(R.id.skb_left_view);
		}

		if (mCanvasView == null) {
			mCanvasView = (CanvasView) findViewById(R.id.canvas_view);
		}

		if (mImageView == null) {
			mImageView = (ImageView) findViewById(R.id.image_view);
		}

		SkbPool skbPool = SkbPool.getInstance();
		SoftKeyboard skb;
		// Layouts other than the half and full handwriting ones change nothing here.
		switch (mSkbLayout) {
		case R.xml.skb_hwr_half:
			skb = skbPool.getSoftKeyboard(R.xml.skb_hwr_bottom,
					R.xml.skb_hwr_bottom, screenWidth, keyHeight, mContext);
			SoftKeyboard rightSkb = skbPool.getSoftKeyboard(R.xml.skb_hwr_right,
					R.xml.skb_hwr_right, leftRightSkbWidth, leftRightSkbHeight,
					mContext);
			SoftKeyboard leftSkb = skbPool.getSoftKeyboard(R.xml.skb_hwr_left,
					R.xml.skb_hwr_left, leftRightSkbWidth, leftRightSkbHeight,
					mContext);

			if (skb == null) {
				break;
			}

			if (!mSKBBottomView.setSoftKeyboard(skb)) {
				break;
			}

			if (rightSkb == null) {
				break;
			}

			if (!mSKBRightView.setSoftKeyboard(rightSkb)) {
				break;
			}

			if (leftSkb == null) {
				break;
			}

			if (!mSKBLeftView.setSoftKeyboard(leftSkb)) {
				break;
			}

			// Only one of the left and bottom keyboards is shown at a time: the left one in
			// landscape, the bottom one in portrait.
			if (mEnvironment.isLandscape()) {
				mSKBLeftView.setBalloonHint(mBalloonOnKey, mBalloonPopup,
						false);
				mSKBLeftView.setVisibility(View.VISIBLE);
				mSKBBottomView.setVisibility(View.GONE);
			} else {
				mSKBBottomView.setBalloonHint(mBalloonOnKey, mBalloonPopup,
						false);
				mSKBBottomView.setVisibility(View.VISIBLE);
				mSKBLeftView.setVisibility(View.GONE);
			}

			mSKBRightView.setBalloonHint(mBalloonOnKey, mBalloonPopup, false);
			// Coming back from the full layout: the top row goes, the right keys and the canvas return.
			mSKBTopView.setVisibility(View.GONE);
			mSKBRightView.setVisibility(View.VISIBLE);
			mCanvasView.setVisibility(View.VISIBLE);
			break;

		// The full layout uses top and bottom keyboard rows, hides the right keys and the local
		// canvas, and asks the service to add its own canvas. That call needs mService to be an
		// IME.
		case R.xml.skb_hwr_full:
			skb = skbPool.getSoftKeyboard(R.xml.skb_hwr_top,
					R.xml.skb_hwr_top, screenWidth, keyHeight, mContext);
			
			if (skb == null) {
				break;
			}

			if (!mSKBTopView.setSoftKeyboard(skb)) {
				break;
			}

			skb = skbPool.getSoftKeyboard(R.xml.skb_hwr_bottom,
					R.xml.skb_hwr_bottom, screenWidth, keyHeight, mContext);
			if (skb == null) {
				break;
			}

			if (!mSKBBottomView.setSoftKeyboard(skb)) {
				break;
			}

			mSKBTopView.setBalloonHint(mBalloonOnKey, mBalloonPopup, false);
			mSKBBottomView.setBalloonHint(mBalloonOnKey, mBalloonPopup, false);
			mSKBTopView.setVisibility(View.VISIBLE);

			mSKBRightView.setVisibility(View.GONE);
			mCanvasView.setVisibility(View.GONE);
			((IME)mService).addFullCanvasView();

			mSKBTopView.invalidate();
			mSKBBottomView.invalidate();
			mSKBRightView.invalidate();
			mCanvasView.invalidate();
			break;
		}
	}

	/**
	 * A null key, such as from a press that hit no key, is ignored; anything else is forwarded to
	 * the IME service.
	 */
	private void responseKeyEvent(SoftKey sKey) {
		if (sKey == null) {
			return;
		}
		if (DBG) {
			LOG.d(DBG, TAG, "responseKeyEvent " + sKey.toString());
		}
		((IME)mService).responseSoftKeyEvent(sKey);
	}

	// return is_in_panel
	private boolean inBottomKeyboardView(int x, int y) {
		// x/y accuracy: pixels.
		boolean is_in_panel = false;
		// Uses strict bounds, so the view's edge pixels do not count: with left 0 and width 100, x
		// from 1 to 99 is inside but 0 and 100 are not. getLeft and getTop are relative to the
		// parent, so the result is in this container's coordinates only while the view is a direct
		// child.
		if(mSKBBottomView.isShown()){
			LOG.d(DBG, TAG, "mSKBBottomView.isShown()");
			mBottomSkvPosInContainer[0] = mSKBBottomView.getLeft();
			mBottomSkvPosInContainer[1] = mSKBBottomView.getTop();
			
			LOG.d(DBG, TAG, "LeftTopX : "+mBottomSkvPosInContainer[0]);
			LOG.d(DBG, TAG, "LeftTopY : "+mBottomSkvPosInContainer[1]);
			LOG.d(DBG, TAG, "Width : "+mSKBBottomView.getWidth());
			LOG.d(DBG, TAG, "Height : "+mSKBBottomView.getHeight());

			if (mBottomSkvPosInContainer[0] < x
					&& mBottomSkvPosInContainer[0] + mSKBBottomView.getWidth() > x
					&& mBottomSkvPosInContainer[1] < y
					&& mBottomSkvPosInContainer[1] + mSKBBottomView.getHeight() > y){
				LOG.d(DBG, TAG, "mSKBBottomView is touched");
				is_in_panel = true;
			}
		}
		return is_in_panel;
	}
	
	// return is_in_panel
	private boolean inTopKeyboardView(int x, int y) {
		// x/y accuracy: pixels.
		boolean is_in_panel = false;
		// Same strict test as the bottom view; a hidden top row (half layout) never matches.
		if(mSKBTopView.isShown()){
			LOG.d(DBG, TAG, "mSKBTopView.isShown()");
			mTopSkvPosInContainer[0] = mSKBTopView.getLeft();
			mTopSkvPosInContainer[1] = mSKBTopView.getTop();
			
			LOG.d(DBG, TAG, "LeftTopX : "+mTopSkvPosInContainer[0]);
			LOG.d(DBG, TAG, "LeftTopY : "+mTopSkvPosInContainer[1]);
			LOG.d(DBG, TAG, "Width : "+mSKBTopView.getWidth());
			LOG.d(DBG, TAG, "Height : "+mSKBTopView.getHeight());

			if (mTopSkvPosInContainer[0] < x
					&& mTopSkvPosInContainer[0] + mSKBTopView.getWidth() > x
					&& mTopSkvPosInContainer[1] < y
					&& mTopSkvPosInContainer[1] + mSKBTopView.getHeight() > y){
				LOG.d(DBG, TAG, "mSKBTopView is touched");
				is_in_panel = true;
			}
		}
		return is_in_panel;
	}
	
	// return is_in_panel
	private boolean inRightKeyboardView(int x, int y) {
		// x/y accuracy: pixels.
		boolean is_in_panel = false;
		// Same strict test; the right keys are hidden in the full layout and then never match.
		if(mSKBRightView.isShown()){
			LOG.d(DBG, TAG, "mSKBRightView.isShown()");
			mRightSkvPosInContainer[0] = mSKBRightView.getLeft();
			mRightSkvPosInContainer[1] = mSKBRightView.getTop();
			
			LOG.d(DBG, TAG, "LeftTopX : "+mRightSkvPosInContainer[0]);
			LOG.d(DBG, TAG, "LeftTopY : "+mRightSkvPosInContainer[1]);
			LOG.d(DBG, TAG, "Width : "+mSKBRightView.getWidth());
			LOG.d(DBG, TAG, "Height : "+mSKBRightView.getHeight());

			if (mRightSkvPosInContainer[0] < x
					&& mRightSkvPosInContainer[0] + mSKBRightView.getWidth() > x
					&& mRightSkvPosInContainer[1] < y
					&& mRightSkvPosInContainer[1] + mSKBRightView.getHeight() > y){
				LOG.d(DBG, TAG, "mSKBRightView is touched");
				is_in_panel = true;
			}
		}
		return is_in_panel;
	}
	
	// return is_in_panel
	private boolean inLeftKeyboardView(int x, int y) {
		// x/y accuracy: pixels.
		boolean is_in_panel = false;
		// Same strict test; the left keys are shown only in the half layout in landscape.
		if(mSKBLeftView.isShown()){
			LOG.d(DBG, TAG, "mSKBLeftView.isShown()");
			mLeftSkvPosInContainer[0] = mSKBLeftView.getLeft();
			mLeftSkvPosInContainer[1] = mSKBLeftView.getTop();
			
			LOG.d(DBG, TAG, "LeftTopX : "+mLeftSkvPosInContainer[0]);
			LOG.d(DBG, TAG, "LeftTopY : "+mLeftSkvPosInContainer[1]);
			LOG.d(DBG, TAG, "Width : "+mSKBLeftView.getWidth());
			LOG.d(DBG, TAG, "Height : "+mSKBLeftView.getHeight());

			if (mLeftSkvPosInContainer[0] < x
					&& mLeftSkvPosInContainer[0] + mSKBLeftView.getWidth() > x
					&& mLeftSkvPosInContainer[1] < y
					&& mLeftSkvPosInContainer[1] + mSKBLeftView.getHeight() > y){
				LOG.d(DBG, TAG, "mSKBLeftView is touched");
				is_in_panel = true;
			}
		}
		return is_in_panel;
	}
	
	// return is_in_panel
	private boolean inCanvasView(int x, int y) {
		// x/y accuracy: pixels.
		boolean is_in_panel = false;
		// Called before the Y bias is applied, so the canvas is tested with the raw touch point.
		if(mCanvasView.isShown()){
			LOG.d(DBG, TAG, "mCanvasView.isShown()");
			mCanvasPosInContainer[0] = mCanvasView.getLeft();
			mCanvasPosInContainer[1] = mCanvasView.getTop();
			
			// In landscape the canvas is shifted right by the left keyboard's width.
			if(mEnvironment.isLandscape()){
				// Example: if the canvas reports left 0 and the left keyboard is 150 wide, only x
				// above 150 counts as canvas.
				mCanvasPosInContainer[0] += mSKBLeftView.getWidth();
			}
			
			LOG.d(DBG, TAG, "LeftTopX : "+mCanvasPosInContainer[0]);
			LOG.d(DBG, TAG, "LeftTopY : "+mCanvasPosInContainer[1]);
			LOG.d(DBG, TAG, "Width : "+mCanvasView.getWidth());
			LOG.d(DBG, TAG, "Height : "+mCanvasView.getHeight());

			if (mCanvasPosInContainer[0] < x
					&& mCanvasPosInContainer[0] + mCanvasView.getWidth() > x
					&& mCanvasPosInContainer[1] < y
					&& mCanvasPosInContainer[1] + mCanvasView.getHeight() > y){
				LOG.d(DBG, TAG, "mCanvasView is touched");
				is_in_panel = true;
			}
		}
		return is_in_panel;
	}

	/**
	 * Cancels pending long-press callbacks first, so a repeat cannot fire for a key that is being
	 * reset.
	 */
	private void resetKeyPress(long timeout) {
		mLongPressTimer.removeTimer();
		if (mSkv != null) {
			mSkv.resetKeyPress(timeout);
		}
	}

	/**
	 * Width is always the screen width. Height depends on the mode: with 100-pixel keys it is 200
	 * when the input mode equals the checked value, 550 in landscape, and 650 in portrait, where
	 * one more row is added for the bottom keyboard.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LOG.d(DBG, TAG, "onMeasure");
		int maxWidth = mEnvironment.getScreenWidth();
		int maxHeight = 0;
		int keyHeight = mEnvironment.getHwrKeyHeight();
		if (mInputModeSwitcher.getInputMode() == 0x70000000) {
			maxHeight += 2 * keyHeight;
		} else {
			if (mEnvironment.isLandscape()) {
				maxHeight += (int) (5.5 * keyHeight);
			} else {
				maxHeight += (int) (5.5 * keyHeight) + keyHeight;
			}
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxHeight,
				MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base class sees the raw event first; the return value below comes only from this
		// method's own handling.
		super.onTouchEvent(event);
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		// Returning false for a down on the canvas means this container gets no more events from
		// that gesture.
		if(inCanvasView(x, y))	// touches on the canvas are not handled here
			return false;

		y += mYBiasCorrection;

		// Moves inside the tolerance are consumed but change no state.
		if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(x - mXLast) <= MOVE_TOLERANCE
				&& Math.abs(y - mYLast) <= MOVE_TOLERANCE) {
			return true;
		}
		
		mXLast = x;
		mYLast = y;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
			if (DBG) {
				LOG.d(DBG, TAG, "ACTION_DOWN");
			}
			resetKeyPress(0);
			mWaitForTouchUp = true;
			mDiscardEvent = false;
			mSkv = null;
			mSoftKeyDown = null;

			// Views are tested in the order bottom, right, left, top, and the first match wins;
			// the touch is converted to that view's local coordinates before onKeyPress.
			if (inBottomKeyboardView(x, y)) {
				mSkv = mSKBBottomView;
				mSoftKeyDown = mSkv.onKeyPress(x
						- mBottomSkvPosInContainer[0], y
						- mBottomSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_BOTTOM;
				break;
			} 
			
			if (inRightKeyboardView(x, y)) {
				mSkv = mSKBRightView;
				mSoftKeyDown = mSkv.onKeyPress(x
						- mRightSkvPosInContainer[0], y
						- mRightSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_RIGHT;
				break;
			} 
			
			if (inLeftKeyboardView(x, y)) {
				mSkv = mSKBLeftView;
				mSoftKeyDown = mSkv.onKeyPress(x
						- mLeftSkvPosInContainer[0], y
						- mLeftSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_LEFT;
				break;
			}

			if (inTopKeyboardView(x, y)) {
				mSkv = mSKBTopView;
				mSoftKeyDown = mSkv
						.onKeyPress(x - mTopSkvPosInContainer[0], y
								- mTopSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_TOP;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (DBG) {
				LOG.d(DBG, TAG, "ACTION_UP");
			}
			// A discarded gesture ends with only a reset: no release call and no key event.
			if (mDiscardEvent) {
				resetKeyPress(0);
				break;
			}
			mWaitForTouchUp = false;
			// mDownInWhich picks the offset array stored by the hit test that chose mSkv, so
			// release coordinates match that view.
			if (mSkv != null) {
				switch (mDownInWhich) {
				case DOWN_IN_BOTTOM:
					mSkv.onKeyRelease(x - mBottomSkvPosInContainer[0], y
							- mBottomSkvPosInContainer[1]);
					break;
				case DOWN_IN_TOP:
					mSkv.onKeyRelease(x - mTopSkvPosInContainer[0], y
							- mTopSkvPosInContainer[1]);
					break;
				case DOWN_IN_RIGHT:
					mSkv.onKeyRelease(x - mRightSkvPosInContainer[0], y
							- mRightSkvPosInContainer[1]);
					break;
				case DOWN_IN_LEFT:
					mSkv.onKeyRelease(x - mLeftSkvPosInContainer[0], y
							- mLeftSkvPosInContainer[1]);
					break;
				}
			}
			// Runs even when mSkv is null; responseKeyEvent then receives a null key and ignores
			// it.
			responseKeyEvent(mSoftKeyDown);
			return true;

		case MotionEvent.ACTION_MOVE:
			if (DBG) {
				LOG.d(DBG, TAG, "ACTION_MOVE");
			}
			// Moves outside the container's bounds are consumed and ignored.
			if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
				if (mDiscardEvent) {
					resetKeyPress(0);
					break;
				}
				SoftKeyboardView skv;
				if (inBottomKeyboardView(x, y)) {
					skv = mSKBBottomView;
					// Sliding onto a different keyboard view starts a new press there instead of
					// moving the old one.
					if (skv != mSkv) { // skv == mSKBBottomView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mBottomSkvPosInContainer[0], y
								- mBottomSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_BOTTOM;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mBottomSkvPosInContainer[0], y
								- mBottomSkvPosInContainer[1]);
						// A move that leaves every key marks the gesture discarded, so lifting the
						// finger afterwards sends nothing.
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				} else if (inRightKeyboardView(x, y)) {
					skv = mSKBRightView;
					if (skv != mSkv) { // skv == mSKBRightView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mRightSkvPosInContainer[0], y
								- mRightSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_RIGHT;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mRightSkvPosInContainer[0], y
								- mRightSkvPosInContainer[1]);
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				} else if (inLeftKeyboardView(x, y)) {
					skv = mSKBLeftView;
					if (skv != mSkv) { // skv == mSKBLeftView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mLeftSkvPosInContainer[0], y
								- mLeftSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_LEFT;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mLeftSkvPosInContainer[0], y
								- mLeftSkvPosInContainer[1]);
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				} else if (inTopKeyboardView(x, y)) {
					skv = mSKBTopView;
					if (skv != mSkv) { // skv == mSKBTopView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mTopSkvPosInContainer[0], y
								- mTopSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_TOP;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mTopSkvPosInContainer[0], y
								- mTopSkvPosInContainer[1]);
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				}
				
				mDiscardEvent = true;	// discard the Skv_MOVE_events
			}
			return true;
		}
		return true;
	}

	/**
	 * Follows the same down, move and up steps as onTouchEvent without calling the base class. It
	 * returns whether a keyboard view owns the current press, and false for touches on the canvas.
	 */
	public boolean onTouchEventReal(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		if(inCanvasView(x, y))	// touches on the canvas are not handled here
			return false;
		
		y += mYBiasCorrection;

		if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(x - mXLast) <= MOVE_TOLERANCE
				&& Math.abs(y - mYLast) <= MOVE_TOLERANCE) {
			return true;
		}
		
		mXLast = x;
		mYLast = y;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
			resetKeyPress(0);
			mWaitForTouchUp = true;
			mDiscardEvent = false;
			mSkv = null;
			mSoftKeyDown = null;

			if (inBottomKeyboardView(x, y)) {
				mSkv = mSKBBottomView;
				mSoftKeyDown = mSkv.onKeyPress(x
						- mBottomSkvPosInContainer[0], y
						- mBottomSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_BOTTOM;
				break;
			} 
			
			if (inRightKeyboardView(x, y)) {
				mSkv = mSKBRightView;
				mSoftKeyDown = mSkv.onKeyPress(x
						- mRightSkvPosInContainer[0], y
						- mRightSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_RIGHT;
				break;
			} 
			
			if (inLeftKeyboardView(x, y)) {
				mSkv = mSKBLeftView;
				mSoftKeyDown = mSkv.onKeyPress(x
						- mLeftSkvPosInContainer[0], y
						- mLeftSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_LEFT;
				break;
			}

			if (inTopKeyboardView(x, y)) {
				mSkv = mSKBTopView;
				mSoftKeyDown = mSkv
						.onKeyPress(x - mTopSkvPosInContainer[0], y
								- mTopSkvPosInContainer[1], mLongPressTimer, false);
				mDownInWhich = DOWN_IN_TOP;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Only moves inside the container are handled; others leave the state as it was.
			if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
				if (mDiscardEvent) {
					resetKeyPress(0);
					break;
				}
				SoftKeyboardView skv;
				if (inBottomKeyboardView(x, y)) {
					skv = mSKBBottomView;
					if (skv != mSkv) { // skv == mSKBBottomView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mBottomSkvPosInContainer[0], y
								- mBottomSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_BOTTOM;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mBottomSkvPosInContainer[0], y
								- mBottomSkvPosInContainer[1]);
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				} else if (inRightKeyboardView(x, y)) {
					skv = mSKBRightView;
					if (skv != mSkv) { // skv == mSKBRightView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mRightSkvPosInContainer[0], y
								- mRightSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_RIGHT;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mRightSkvPosInContainer[0], y
								- mRightSkvPosInContainer[1]);
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				} else if (inLeftKeyboardView(x, y)) {
					skv = mSKBLeftView;
					if (skv != mSkv) { // skv == mSKBLeftView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mLeftSkvPosInContainer[0], y
								- mLeftSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_LEFT;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mLeftSkvPosInContainer[0], y
								- mLeftSkvPosInContainer[1]);
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				} else if (inTopKeyboardView(x, y)) {
					skv = mSKBTopView;
					if (skv != mSkv) { // skv == mSKBTopView
						mSkv = skv;
						mSoftKeyDown = mSkv.onKeyPress(x
								- mTopSkvPosInContainer[0], y
								- mTopSkvPosInContainer[1], mLongPressTimer,
								false);
						mDownInWhich = DOWN_IN_TOP;
					} else {
						mSoftKeyDown = mSkv.onKeyMove(x
								- mTopSkvPosInContainer[0], y
								- mTopSkvPosInContainer[1]);
						if (mSoftKeyDown == null) {
							mDiscardEvent = true;
						}
					}
				}
			} else {
				break;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDiscardEvent) {
				resetKeyPress(0);
				break;
			}
			mWaitForTouchUp = false;
			if (mSkv != null) {
				switch (mDownInWhich) {
				case DOWN_IN_BOTTOM:
					mSkv.onKeyRelease(x - mBottomSkvPosInContainer[0], y
							- mBottomSkvPosInContainer[1]);
					break;
				case DOWN_IN_TOP:
					mSkv.onKeyRelease(x - mTopSkvPosInContainer[0], y
							- mTopSkvPosInContainer[1]);
					break;
				case DOWN_IN_RIGHT:
					mSkv.onKeyRelease(x - mRightSkvPosInContainer[0], y
							- mRightSkvPosInContainer[1]);
					break;
				case DOWN_IN_LEFT:
					mSkv.onKeyRelease(x - mLeftSkvPosInContainer[0], y
							- mLeftSkvPosInContainer[1]);
					break;
				}
			}
			responseKeyEvent(mSoftKeyDown);
			break;
		}
		// After an ACTION_UP this still reports the view that held the press.
		return mSkv != null;
	}

	/**
	 * Repeats the held key or starts a long-press mode switch, reading the container's press state
	 * on the Handler's thread.
	 */
	public class LongPressTimer extends Handler implements Runnable {

		public static final int LONG_PRESS_TIMEOUT1 = 500; // ms
		private static final int LONG_PRESS_TIMEOUT2 = 100; // ms
		private static final int LONG_PRESS_TIMEOUT3 = 100; // ms

		public static final int LONG_PRESS_KEYNUM1 = 1;
		public static final int LONG_PRESS_KEYNUM2 = 3;

		/**
		 * Number of times run() has fired for the current press; startTimer sets it to zero.
		 */
		private int mResponseTimes = 0;
		HwrSkbContainer mHwrSkbContainer;

		public LongPressTimer(HwrSkbContainer hwrSkbContainer) {
			mHwrSkbContainer = hwrSkbContainer;
		}

		/**
		 * The first callback fires LONG_PRESS_TIMEOUT1 (500 ms) after the call.
		 */
		public void startTimer() {
			postAtTime(this, SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT1);
			mResponseTimes = 0;
		}

		/**
		 * Removes only this runnable's pending callbacks; it always returns true.
		 */
		public boolean removeTimer() {
			removeCallbacks(this);
			return true;
		}

		/**
		 * On each run mResponseTimes is already at least 1, so the first branch never applies. The
		 * first repeat comes at 500 ms from startTimer and every later repeat 100 ms after the
		 * previous one. Nothing happens once the finger is up or when the held key does not
		 * repeat.
		 */
		@Override
		public void run() {
			if (mWaitForTouchUp) {
				mResponseTimes++;

				if (mSoftKeyDown.repeatable()) {
					// User-defined keys get a single try, on the first firing, at a long-press
					// mode switch; if the switcher handles it, the gesture is discarded so the
					// release sends no key.
					if (mSoftKeyDown.isUserDefKey()) {
						if (1 == mResponseTimes) {
							if (mInputModeSwitcher
									.tryHandleLongPressSwitch(mSoftKeyDown.mKeyCode)) {
								mDiscardEvent = true;
								resetKeyPress(0);
							}
						}
					} else {
						// Each firing sends the held key once and schedules the next one, so the
						// key keeps repeating until the up event or resetKeyPress removes the
						// callback.
						responseKeyEvent(mSoftKeyDown);
						long timeOut;
						if (mResponseTimes < LONG_PRESS_KEYNUM1) {
							timeOut = LONG_PRESS_TIMEOUT1;
						} else if (mResponseTimes < LONG_PRESS_KEYNUM2) {
							timeOut = LONG_PRESS_TIMEOUT2;
						} else {
							timeOut = LONG_PRESS_TIMEOUT3;
						}
						postAtTime(this, SystemClock.uptimeMillis() + timeOut);
					}
				}
			}
		}
	}

	public void restoreCanvasViewBackgroud(){
	}
	/**
	 * Removes the canvas background; nothing happens before updateSkbLayout has found the canvas
	 * view.
	 */
	public void hideCanvasViewBackgroud(){
		if(mCanvasView != null){
			mCanvasView.setBackgroundDrawable(null);
		}
	}
}
