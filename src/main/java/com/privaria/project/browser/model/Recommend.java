/*
 * Pairs a drawable with a name; the no-argument constructor leaves both null, and only the
 * drawable has a getter.
 */
package com.privaria.project.browser.model;

import android.graphics.drawable.BitmapDrawable;

public class Recommend {
    public Recommend(BitmapDrawable res, String name) {
        this.res = res;
        this.name = name;
    }
    public Recommend(){}
    private BitmapDrawable res;
    public BitmapDrawable getRes() {
        return res;
    }
    private String name;
}
