/*
 * A Gallery that turns each horizontal fling into one directional key press, so a swipe moves the
 * selection by one item instead of scrolling freely. onFling compares the x of the two touch
 * points and passes a left or right D-pad key to the Gallery's own onKeyDown.
 */
package com.privaria.project.browser.games;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryExt extends Gallery{

    public GalleryExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An x that grows from the first event to the second counts as left and maps to
     * KEYCODE_DPAD_LEFT; an equal x counts as neither direction.
     */
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    private boolean isScrollingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() < e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Stays false only when start and end x are equal; super.onFling is never called, so no
        // free scroll happens in any case.
        boolean ret = false;
        if(isScrollingLeft(e1, e2)) {
            Log.e("shen", "KEYCODE_DPAD_LEFT");
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            ret = true;
        } else if (isScrollingRight(e1, e2)) {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            Log.e("shen", "KEYCODE_DPAD_RIGHT");
            ret = true;
        } else {
            Log.e("shen", "no dispatch");
        }
        return ret;
    }
}
