/*
 * Orders suggestions by note from high to low, so notes 0.9, 0.2 and 0.5 sort as 0.9, 0.5, 0.2.
 */
package com.privaria.project.browser.model;

import com.privaria.project.browser.model.items.UrlSuggestionItem;

import java.util.Comparator;

public class UrlSuggestionItemComparator implements Comparator<UrlSuggestionItem> {

    @Override
    public int compare(UrlSuggestionItem c1, UrlSuggestionItem c2) {
        return Float.compare(c2.getNote(), c1.getNote());
    }
}
