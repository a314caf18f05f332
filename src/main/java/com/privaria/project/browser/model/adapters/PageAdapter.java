/*
 * Binds a list of LinkItemBean entries to rows that show a title, an icon and a skinned
 * background. For each icon, getView first tries a bundled drawable. If setting that drawable
 * throws a NullPointerException, it falls back to a PNG cached on the sdcard, or else starts one
 * PageIconDownloadTask for that name, which calls notifyDataSetChanged on success. The background
 * and skin come from the SkinName and SkinType preferences, read again on every bind. Rows reuse
 * their views through a PageHolder stored as the view's tag.
 */
package com.privaria.project.browser.model.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privaria.project.browser.bean.LinkItemBean;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class PageAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Raw list whose items getView casts to LinkItemBean; getCount and getItem read it directly,
	 * so edits to it show after the next notify.
	 */
	private ArrayList lstLink;
	/**
	 * Holder of the row being bound right now; every getView call reassigns it.
	 */
	private PageHolder holder;
	/** The icons this adapter has started to download: each once, a failed one again on the next start. */
	private HashSet loading = new HashSet();
	
	public PageAdapter(Context context, ArrayList lstLink) {
		super();
		this.context = context;
		this.lstLink = lstLink;
	}
	
	/**
	 * Resolves the drawable named imageNameRoot plus the current skin name, so a skin named ocean
	 * gives "browser_bg_cubes_ocean"; an id of zero or less falls back to imageNameRoot plus
	 * "default".
	 */
	private int getImageFromR(String imageNameRoot) {
		int result = -1;
		String packageName = context.getPackageName();
		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String skinName = sPrefs.getString("SkinName", "default");
		result = ApplicationUtils.getResId("drawable", imageNameRoot + skinName, packageName);
		if(result <= 0)
			result = ApplicationUtils.getResId("drawable", imageNameRoot + "default", packageName);
		return result;
	}
	
	@Override
	public int getCount() {
		return lstLink.size();
	}
	
	@Override
	public Object getItem(int position) {
		return lstLink.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String packageName = this.context.getPackageName();
		// Read on each bind so a skin change shows on the next redraw; a missing preference means
		// the bundled default skin.
		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String skinName = sPrefs.getString("SkinName", "default");
		String skinType = sPrefs.getString("SkinType", "internal");
		if (convertView == null) {
			holder = new PageHolder(this);
			// A new row is inflated without a parent, and its views are looked up by ids resolved
			// from their names.
			convertView = LayoutInflater.from(this.context).inflate(ApplicationUtils.getResId("layout", "browser_item_new", packageName),null);
			holder.back = (RelativeLayout) convertView.findViewById(ApplicationUtils.getResId("id", "browser_rlBack", packageName));
			holder.tilte = (TextView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_tvTitle", packageName));
			holder.icon = (ImageView) convertView.findViewById(ApplicationUtils.getResId("id", "browser_ivIcon", packageName));
		} else {
			// A reused row carries the holder that was stored as its tag when it was last bound.
			holder = (PageHolder) convertView.getTag();
		}
		
		if(((LinkItemBean)lstLink.get(position)).getImageFileName().equals("miui")) {
			System.out.println("hahahahahahaha");
		}
		try {
			// The bundled icon is named "browser_bg_" plus the item's image file name.
			holder.icon.setImageResource(ApplicationUtils.getResId("drawable", "browser_bg_"+((LinkItemBean)lstLink.get(position)).getImageFileName(), packageName));
		} catch (NullPointerException e) {
			// No bundled icon: use the cached one on the sdcard or download it
			e.printStackTrace();
			// Shown first so a reused row does not keep the icon of the item it showed before
			// while the cached file is checked or downloaded.
			holder.icon.setImageResource(ApplicationUtils.getResId("drawable", "browser_bg_fox", packageName));
			File checkFile = new File("/sdcard/17VEEBrowser/linkicons" + File.separator +"browser_bg_"+((LinkItemBean)lstLink.get(position)).getImageFileName()+".png");
			if(checkFile.exists()) {
				holder.icon.setImageBitmap(BitmapFactory.decodeFile("/sdcard/17VEEBrowser/linkicons" + File.separator + "browser_bg_"+((LinkItemBean)lstLink.get(position)).getImageFileName()+".png"));
			} else if (loading.add(((LinkItemBean)lstLink.get(position)).getImageFileName())) {
				// One task per icon, however often the row is bound. When it saves the icon, the
				// whole list is redrawn and this row finds the file.
				PageIconDownloadTask pageIconDownloader = new PageIconDownloadTask(this, context);
				pageIconDownloader.execute(((LinkItemBean)lstLink.get(position)).getImageFileName());
			}
		}
		
		// Internal skins use a bundled drawable; any other type loads
		// "browser_bg_cubes_<skin>.png" from that skin's folder on the sdcard.
		if(skinType.equals("internal"))
			holder.back.setBackgroundResource(getImageFromR("browser_bg_cubes_"));
		else {
			holder.back.setBackgroundDrawable(Drawable.createFromPath("/sdcard/17VEEBrowser/skins" + File.separator + skinName + File.separator + "browser_bg_cubes_" + skinName + ".png"));
		}
		
		holder.tilte.setTextColor(Color.BLACK);
		holder.tilte.setText(((LinkItemBean)lstLink.get(position)).getTitle());
		// Set on both new and reused rows, so the next reuse of this view finds its holder.
		convertView.setTag(holder);
		return convertView;
	}
	
}
