package com.privaria.project.browser.model.items;

/** A URL suggestion with its note (rank); higher notes sort first. */
public class UrlSuggestionItem {
	private float mNote;

	public UrlSuggestionItem(float note) {
		mNote = note;
	}

	public float getNote() {
		return mNote;
	}
}
