/*
 * Lists SkinItem entries, each with a preview, a name and a marker that is visible only on the row
 * whose folder equals the SkinName preference. Internal skins get a bundled preview, falling back
 * to the default one. Other skins load "browser_skin_preview_<folder>.jpg" from their folder on
 * the sdcard. Rows reuse their views through a SkinHolder stored as the view's tag.
 */
package com.privaria.project.browser.model.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privaria.project.browser.utils.ApplicationUtils;

import java.io.File;
import java.util.ArrayList;

public class SkinAdapter extends BaseAdapter{

	private ArrayList mySkinList;
	private Context mContext;
	private SkinHolder holder;
	
	public SkinAdapter(Context context, ArrayList skinList){
		this.mContext = context;
		this.mySkinList = skinList;
	}
	
	/**
	 * Looks up prefix plus imageNameRoot, e.g. "browser_skin_preview_" plus the folder name; an id
	 * of zero or less falls back to prefix plus "default".
	 */
	private int getImageFromR(String prefix, String imageNameRoot) {
		int result = -1;
		String packageName = mContext.getPackageName();
		result = ApplicationUtils.getResId("drawable", prefix + imageNameRoot, packageName);
		if(result <= 0)
			result = ApplicationUtils.getResId("drawable", prefix + "default", packageName);
		return result;
	}
	
	@Override
	public int getCount() {
		return this.mySkinList.size();
	}

	@Override
	public SkinItem getItem(int position) {
		return (SkinItem) this.mySkinList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String packageName = this.mContext.getPackageName();
		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Read on each bind, so after a notify the marker moves to the skin selected now.
		String skinName = sPrefs.getString("SkinName", "default");
		String name = ((SkinItem)mySkinList.get(position)).getName();
		String folder = ((SkinItem)mySkinList.get(position)).getFolder();
		// The skin type comes from the item itself, not from a preference as in PageAdapter.
		String skinType = ((SkinItem)mySkinList.get(position)).getType();
		if (convertView == null) {
			holder = new SkinHolder(this);
			convertView = LayoutInflater.from(this.mContext).inflate(ApplicationUtils.getResId("layout", "browser_item_skin", packageName),null);
			holder.preview = (ImageView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_SkinPreview", packageName));
			holder.use = (ImageView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_SkinUse", packageName));
			holder.name = (TextView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_SkinName", packageName));
		} else {
			// A reused row carries its holder in the tag that was set when it was last bound.
			holder = (SkinHolder) convertView.getTag();
		}
		if(skinType.equals("internal"))
			holder.preview.setBackgroundResource(getImageFromR("browser_skin_preview_", folder));
		else
			holder.preview.setBackgroundDrawable(Drawable.createFromPath("/sdcard/17VEEBrowser/skins" + File.separator + folder + File.separator + "browser_skin_preview_" + folder + ".jpg"));
		if(folder.equals(skinName)) holder.use.setVisibility(View.VISIBLE);
		else holder.use.setVisibility(View.INVISIBLE);
		holder.name.setText(name);
		// Set on new and reused rows alike, so the next reuse of this view finds its holder.
		convertView.setTag(holder);
		return convertView;
	}
}
