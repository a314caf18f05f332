/*
 * Stand-in for the closed Sinovoice handwriting SDK class of this name (no registry serves the
 * SDK): one recognition candidate. The value holds one UTF-16LE byte per char, as the SDK gives
 * it; the points offsets say where in the trace each character of the value ends.
 */
package com.sinovoice.hcicloudsdk.commom;

public class RecogItem {
	private final char[] mRecogValue;
	private final int mResultLength;
	private final int[] mPointsOffset;

	public RecogItem(char[] recogValue, int resultLength, int[] pointsOffset) {
		mRecogValue = recogValue;
		mResultLength = resultLength;
		mPointsOffset = pointsOffset;
	}

	public int[] getArrayPointsOffset() {
		return mPointsOffset;
	}

	public char[] getArrayRecogValue() {
		return mRecogValue;
	}

	/** The length of the value in characters. */
	public int getResultLength() {
		return mResultLength;
	}
}
