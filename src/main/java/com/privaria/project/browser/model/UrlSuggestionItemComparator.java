package com.privaria.project.browser.model;

import com.privaria.project.browser.model.items.UrlSuggestionItem;

import java.util.Comparator;

public class UrlSuggestionItemComparator implements Comparator<UrlSuggestionItem> {

    @Override
    public int compare(UrlSuggestionItem c1, UrlSuggestionItem c2) {
        Float note_c1 = new Float (c1.getNote());
        Float note_c2 = new Float (c2.getNote());
        return new Float(note_c2).compareTo(note_c1);
    }
}
