/*
 * Supplies the detail gallery with one view per picture URL in the list it is given; the list size
 * is the item count and each position is its own id. getView reuses a recycled view when one is
 * passed, or otherwise inflates the gallery item layout looked up by name. It then has AQuery load
 * that position's URL into the view's image with memory and file caching.
 */
package com.privaria.project.foxdownload.games;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime_zn.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    int mGalleryItemBackground;
    private Context mContext;
    
    private List<String> mList;
    
    private int mScreenWidth;
    private int mScreenHeight;
    
    private LayoutInflater mInflater;
    
    public ImageAdapter(Context context ,List<String> list) {
        mContext = context;
        mList=list;

	    // Reads the size of the default display once, when the adapter is built.
	    DisplayMetrics displaysMetrics=new DisplayMetrics();  
	    WindowManager wm=(WindowManager) mContext. getSystemService (Context.WINDOW_SERVICE);  
	    wm.getDefaultDisplay().getMetrics(displaysMetrics);   
	    
       	mScreenWidth = displaysMetrics.widthPixels;
    	mScreenHeight = displaysMetrics.heightPixels;
    	
    	mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
    	// Positions past the end return null instead of throwing.
    	if(position>=getCount()){
    		return null;
    	}
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    private Resources getResources() {
		return null;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
			convertView = mInflater.inflate(ApplicationUtils.getResId("layout", "detail_galleryitem", mContext.getPackageName()),
					null);
		} 
        AQuery aq=new AQuery(convertView);
        aq.id(R.id.gamedesImg).image(mList.get(position), true, true, 0, 0, null, -1, Float.MAX_VALUE);
    	return convertView;
    }
}
