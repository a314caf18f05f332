package com.privaria.project.ime;

import com.privaria.project.ime_zn.R;

/**
 * Holds the IME's input mode. The top nibble (mask 0xF0000000) names the input area: 0x1 the
 * keyboard (MODE_SKB_CHINESE, the pinyin QWERTY keyboard), 0x6 half-screen handwriting, 0x7
 * full-screen handwriting, 0x8 speech.
 */
public class InputModeSwitcher {
	/**
	 * Only the top four bits pick the input area; getSkbLayout and the is* checks ignore the lower
	 * bits.
	 */
	private static final int MASK_SKB_LAYOUT = 0xf0000000;
	private static final int MASK_SKB_LAYOUT_HWR_HALF = 0x60000000;
	private static final int MASK_SKB_LAYOUT_HWR_FULL = 0x70000000;
	/**
	 * As an int this is negative, but masking keeps the sign bit, so the equality checks still
	 * match.
	 */
	private static final int MASK_SKB_LAYOUT_ASR = 0x80000000;

	/** Chinese on the QWERTY keyboard, the mode the bar's keyboard button selects. */
	public static final int MODE_SKB_CHINESE = 0x11000000;

	/**
	 * Starts on the pinyin keyboard. Its top nibble 0x1 falls to the default case, skb_qwerty.
	 */
	private int mInputMode = MODE_SKB_CHINESE;
	private ToggleStates mToggleStates = new ToggleStates();

	/** The state the keyboards show; the letter keys show capitals when mQwertyUpperCase is set. */
	public class ToggleStates {
		public boolean mQwertyUpperCase;
	}

	public void setInputMode(int inputMode) {
		mInputMode = inputMode;
	}

	public int getInputMode() {
		return mInputMode;
	}

	public ToggleStates getToggleStates() {
		return mToggleStates;
	}

	/** The keyboard XML of the current input area. */
	public int getSkbLayout() {
		// Any area not listed, including 0x1 and unknown values, gets QWERTY. Example: 0x11000000
		// & 0xF0000000 = 0x10000000, so the default case applies.
		switch (mInputMode & MASK_SKB_LAYOUT) {
		case MASK_SKB_LAYOUT_HWR_HALF:
			return R.xml.skb_hwr_half;
		case MASK_SKB_LAYOUT_HWR_FULL:
			return R.xml.skb_hwr_full;
		case MASK_SKB_LAYOUT_ASR:
			return R.xml.skb_asr;
		default:
			return R.xml.skb_qwerty;
		}
	}

	/** No key of these keyboards switches anything on a long press; the key repeats instead. */
	public boolean tryHandleLongPressSwitch(int keyCode) {
		return false;
	}

	public boolean isAsr() {
		return (mInputMode & MASK_SKB_LAYOUT) == MASK_SKB_LAYOUT_ASR;
	}

	public boolean isHalfHwr() {
		return (mInputMode & MASK_SKB_LAYOUT) == MASK_SKB_LAYOUT_HWR_HALF;
	}

	public boolean isFullHwr() {
		return (mInputMode & MASK_SKB_LAYOUT) == MASK_SKB_LAYOUT_HWR_FULL;
	}
}
