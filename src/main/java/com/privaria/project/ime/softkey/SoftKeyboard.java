/*
 * Holds one keyboard's keys in fractional coordinates, turns them into pixel bounds in setSize,
 * gives labels in the case last taken from the toggle states, and finds the key under a point.
 */
package com.privaria.project.ime.softkey;

import java.util.ArrayList;
import java.util.List;

import com.privaria.project.ime.InputModeSwitcher;

/** The keys of one keyboard XML, laid out for a given size. */
public class SoftKeyboard {
	final List<SoftKey> mKeys = new ArrayList<SoftKey>();
	private int mWidth;
	private int mHeight;
	private boolean mUpperCase;

	void setSize(int width, int height) {
		mWidth = width;
		mHeight = height;
		for (SoftKey key : mKeys) {
			// Casts truncate: a key from 0.25 to 0.5 on a 300-pixel-wide keyboard gets left 75 and
			// right 150.
			key.mBounds.set((int) (key.mLeftF * width), (int) (key.mTopF * height),
					(int) (key.mRightF * width), (int) (key.mBottomF * height));
		}
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public List<SoftKey> getKeys() {
		return mKeys;
	}

	public void enableToggleStates(InputModeSwitcher.ToggleStates toggleStates) {
		mUpperCase = toggleStates.mQwertyUpperCase;
	}

	/** What the key shows: letters follow the toggle state's case. */
	public String getKeyLabel(SoftKey key) {
		// Only code-0 text keys are upper-cased, so function keys keep their labels.
		return mUpperCase && key.mKeyCode == 0 ? key.mKeyLabel.toUpperCase() : key.mKeyLabel;
	}

	public SoftKey mapToKey(int x, int y) {
		for (SoftKey key : mKeys) {
			// Returns the first key in list order whose bounds contain the point, or null if none
			// does.
			if (key.mBounds.contains(x, y)) {
				return key;
			}
		}
		return null;
	}
}
