/*
 * Stand-in for the closed Sinovoice handwriting SDK class of this name (no registry serves the
 * SDK): the recognition settings (mode, number of candidates, width mode, character range, code
 * page).
 */
package com.sinovoice.hcicloudsdk.commom.hwr;

public class HwrConfig {
	private int mRecogMode;
	private int mCandidateCount;
	private int mWidthMode;
	private int mRange;
	private int mCodePage;

	public HwrConfig() {
	}

	public HwrConfig(int recogMode, int candidateCount, int widthMode, int range, int codePage) {
		set(recogMode, candidateCount, widthMode, range, codePage);
	}

	/** Fills this config; the SDK uses it to hand back the settings it holds. */
	public void set(int recogMode, int candidateCount, int widthMode, int range, int codePage) {
		mRecogMode = recogMode;
		mCandidateCount = candidateCount;
		mWidthMode = widthMode;
		mRange = range;
		mCodePage = codePage;
	}

	public int getHwrRecogMode() {
		return mRecogMode;
	}

	public int getCandidateCount() {
		return mCandidateCount;
	}

	public int getHwrWidthMode() {
		return mWidthMode;
	}

	public int getHwrRange() {
		return mRange;
	}

	public int getHwrCodePage() {
		return mCodePage;
	}
}
