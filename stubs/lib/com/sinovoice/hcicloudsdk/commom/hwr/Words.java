/*
 * Stand-in for the closed Sinovoice handwriting SDK class of this name (no registry serves the
 * SDK): the follow-on words for a confirmed word, joined by the full-width comma, one UTF-16LE
 * byte per char; the count is the length of the joined text in characters.
 */
package com.sinovoice.hcicloudsdk.commom.hwr;

public class Words {
	private char[] mWords = new char[0];
	private int mCount;

	public Words() {
	}

	/** Filled by the SDK. */
	public void set(char[] words, int count) {
		mWords = words;
		mCount = count;
	}

	public int getWordsCount() {
		return mCount;
	}

	public char[] getArrayWords() {
		return mWords;
	}
}
