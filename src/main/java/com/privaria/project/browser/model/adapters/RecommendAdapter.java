/*
 * Feeds a Gallery with image views of recommends, each sized to a third of the screen's width and
 * height. getCount returns mSize, while getItem and getView reduce the position modulo mSize. A
 * view is built from its recommend on a cache miss and is cached only when its index is the next
 * free slot. addItem appends a recommend, updateItem replaces a cached view, and removeItem drops
 * both and shifts the later ones. addItem, getChildAt, updateItem and the caching step of getView
 * synchronize on mLock.
 */
package com.privaria.project.browser.model.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.privaria.project.browser.model.Recommend;
import com.privaria.project.browser.ui.activities.MainActivity;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery adapter whose positions wrap around the recommend list, which holds mSize items. Child
 * views are cached by index, from 0 up without a gap.
 */
public class RecommendAdapter extends BaseAdapter {
    /**
     * Set from the list at construction and then kept in step only by addItem and removeItem, not
     * by changes made to the list elsewhere.
     */
    private int mSize;
    /**
     * Views cached by recommend index.
     */
    private ArrayList mChildren;
    private List mRecommends;
    private MainActivity mContext;
    /**
     * Child index of the view that getView returned most recently.
     */
    private int mPosition;
    private LayoutInflater mInflater = null;
    private final Object mLock = new Object();

    public RecommendAdapter(MainActivity context, List recommends) {
        mContext = context;
        mRecommends = recommends;
        mInflater = LayoutInflater.from(context);
        mSize = mRecommends.size();
        mChildren = new ArrayList();
    }

    /**
     * Example: with 3 recommends and 3 cached views, the new item gets index 3 and a title built
     * from 3, its view is cached at 3, and mSize becomes 4. With only 2 views cached, the view is
     * not stored.
     */
    public void addItem(Drawable drawable) {
        synchronized (mLock) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageDrawable(drawable);
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            int heightPx = displayMetrics.heightPixels / 3;
            int widthPx = displayMetrics.widthPixels / 3;
            Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(Math.round(widthPx), Math.round(heightPx));
            imageView.setLayoutParams(layoutParams);
            // The new item is the recommend at index mSize; its view is cached there only when every
            // lower index is, else getView makes it from the recommend.
            mRecommends.add(new Recommend((BitmapDrawable) drawable, "" + "第" + mSize + "窗"));
            if (mChildren.size() == mSize)
                mChildren.add(mSize, imageView);
            mSize++;
        }
    }
    
	public ImageView getChildAt(int index) {
        synchronized (mLock) {
    	    // An index at or past the cache size throws IndexOutOfBoundsException.
    	    return (ImageView) mChildren.get(index);
        }
    }
    
    /**
     * The index must already be cached, because set never grows the list; the new view gets the
     * same third-of-screen size as the others.
     */
    public void updateItem(ImageView imageView, int index) {
    	synchronized (mLock) {
    	    DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            int heightPx = displayMetrics.heightPixels / 3;
            int widthPx = displayMetrics.widthPixels / 3;
        	Gallery.LayoutParams lp = new Gallery.LayoutParams(Math.round(widthPx), Math.round(heightPx));
            imageView.setLayoutParams(lp);
            mChildren.set(index, imageView);
        }
    }
    

	@Override
	public int getCount() {
		return mSize;
	}

	@Override
	public Object getItem(int position) {
		Object object;
		// With no recommends it returns null instead of taking a modulo by zero.
		if(0 == mSize)
    		object = null;
    	else
    		object = mRecommends.get(position % mSize);
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
        // Example: with mSize 4, position 6 maps to child 2.
        int child = position % mSize;
        if (child < mChildren.size()) {
            imageView = getChildAt(child);
        } else {
        	imageView = null;
        }
        
        if(null == imageView) {
        	// On a cache miss the view is inflated and shows the recommend's drawable.
        	imageView = (ImageView) mInflater.inflate(ApplicationUtils.getResId("layout", "browser_recommend_item", mContext.getPackageName()), null);
        	
        	Recommend recommend = (Recommend)mRecommends.get(child);
        	imageView.setImageDrawable(recommend.getRes());
        	
        	DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            int heightPx = displayMetrics.heightPixels / 3;
            int widthPx = displayMetrics.widthPixels / 3;
            
            Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(Math.round(widthPx), Math.round(heightPx));
        	imageView.setLayoutParams(layoutParams);
        	synchronized (mLock) {
        	    // Cached only next to the cached ones; a view past a gap is made anew each time.
        	    if (child == mChildren.size())
        	        mChildren.add(child, imageView);
            }
        } 
        
        mPosition = child;
        
        return imageView;
	}
	
	/**
	 * Later recommends and cached views shift down one index, and the count drops by one.
	 */
	public void removeItem(int index){
		mRecommends.remove(index);
		// An index past the cache refers to a view that was never cached, so only the recommend is
		// removed.
		if (index < mChildren.size())
			mChildren.remove(index);
		mSize--;
	}

}
