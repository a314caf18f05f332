/*
 * Holds one shared set of screen sizes, created on first getInstance. onConfigurationChanged reads
 * the display metrics, decides the orientation, and derives the key, handwriting-key and
 * candidate-bar heights as fixed fractions of the screen height. Different fractions apply in
 * landscape and in portrait. Every getter returns zero until onConfigurationChanged has run once.
 * getSkbHeight multiplies the key height by the keyboard's row count.
 */
package com.privaria.project.ime;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size and the sizes derived from it (key heights, candidate bar height). The IME fills it
 * from the real screen when it starts and when the configuration changes.
 */
public class Environment {
	/**
	 * All six ratios are fractions of screen height, not width.
	 */
	private static final float KEY_HEIGHT_RATIO_PORTRAIT = 0.105f;
	private static final float KEY_HEIGHT_RATIO_LANDSCAPE = 0.147f;
	private static final float HWR_KEY_HEIGHT_RATIO_PORTRAIT = 0.08f;
	private static final float HWR_KEY_HEIGHT_RATIO_LANDSCAPE = 0.1f;
	private static final float CANDIDATES_AREA_HEIGHT_RATIO_PORTRAIT = 0.084f;
	private static final float CANDIDATES_AREA_HEIGHT_RATIO_LANDSCAPE = 0.125f;
	// Rows of the alphabet keyboard (skb_qwerty).
	private static final int SKB_ROWS = 4;

	/**
	 * Created lazily; there is only one per process.
	 */
	private static Environment mInstance;

	private int mScreenWidth;
	private int mScreenHeight;
	private int mKeyHeight;
	private int mHwrKeyHeight;
	private int mCandidatesAreaHeight;
	private boolean mLandscape;

	private Environment() {
	}

	public static Environment getInstance() {
		if (null == mInstance) {
			mInstance = new Environment();
		}
		return mInstance;
	}

	public void onConfigurationChanged(Configuration newConfig, Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		// An undefined orientation counts as landscape only when the screen is wider than it is
		// tall.
		mLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				|| (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED && mScreenWidth > mScreenHeight);
		if (mLandscape) {
			// Truncated to int; with a height of 1080 this gives keys of 158 px, handwriting keys
			// of 108 px and a bar of 135 px.
			mKeyHeight = (int) (mScreenHeight * KEY_HEIGHT_RATIO_LANDSCAPE);
			mHwrKeyHeight = (int) (mScreenHeight * HWR_KEY_HEIGHT_RATIO_LANDSCAPE);
			mCandidatesAreaHeight = (int) (mScreenHeight * CANDIDATES_AREA_HEIGHT_RATIO_LANDSCAPE);
		} else {
			// With a height of 1920 this gives keys of 201 px, handwriting keys of 153 px and a
			// bar of 161 px.
			mKeyHeight = (int) (mScreenHeight * KEY_HEIGHT_RATIO_PORTRAIT);
			mHwrKeyHeight = (int) (mScreenHeight * HWR_KEY_HEIGHT_RATIO_PORTRAIT);
			mCandidatesAreaHeight = (int) (mScreenHeight * CANDIDATES_AREA_HEIGHT_RATIO_PORTRAIT);
		}
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	public int getHeightForCandidates() {
		return mCandidatesAreaHeight;
	}

	public int getSkbHeight() {
		// Four rows times the key height; 201 px keys give 804 px.
		return mKeyHeight * SKB_ROWS;
	}

	public int getHwrKeyHeight() {
		return mHwrKeyHeight;
	}

	public boolean isLandscape() {
		return mLandscape;
	}
}
