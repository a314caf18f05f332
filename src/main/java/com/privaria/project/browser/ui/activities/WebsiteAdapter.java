/*
 * Supplies the right-hand rows of the website picker: the links of the category at
 * activity.curcalss in activity.channelList. Each bind sets the row's icon, title and add button.
 * It also sets a click handler that either reports that the link is already saved or appends it to
 * Constants.linkList_add and closes the activity. Icons come from a bundled drawable, else a
 * cached PNG file, else a background download whose completion refreshes the lists so the row is
 * bound again.
 */
package com.privaria.project.browser.ui.activities;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privaria.project.browser.bean.LinkItemBean;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class WebsiteAdapter extends BaseAdapter {
	final WebsiteActivity activity;

	private LayoutInflater mInflater;
	/** The icons this list has started to download: each once, a failed one again when the screen opens anew. */
	private HashSet loading = new HashSet();

	public WebsiteAdapter(WebsiteActivity websiteActivity, Context context) {
		super();
		activity = websiteActivity;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reads the current category on every call, so after curcalss changes,
		// notifyDataSetChanged alone switches the list.
		return ((ArrayList) activity.channelList.get(activity.curcalss)).size();
	}

	@Override
	public Object getItem(int position) {
		return ((ArrayList) activity.channelList.get(activity.curcalss)).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder(activity);
			convertView = mInflater.inflate(
					ApplicationUtils.getResId("layout", "browser_website_item", activity.packageName), null);
			viewHolder.img = (ImageView) convertView.findViewById(ApplicationUtils
					.getResId("id", "websiteItem", activity.packageName));
			viewHolder.butadd = (ImageView) convertView.findViewById(ApplicationUtils.getResId("id", "websiteButAdd",
					activity.packageName));
			viewHolder.name = (TextView) convertView.findViewById(ApplicationUtils.getResId("id", "websiteItemName",
					activity.packageName));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Looks up the bundled drawable named browser_bg_ plus the link's image file name. The
		// fallback below runs only when this throws NullPointerException.
		try {
			viewHolder.img.setImageResource(ApplicationUtils.getResId(
					"drawable",
					"browser_bg_"
							+ ((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss)).get(position))
									.getImageFileName(), activity.packageName));
		} catch (NullPointerException e) {
			// no bundled icon: show the default, then a cached icon or download it
			e.printStackTrace();
			viewHolder.img.setImageResource(ApplicationUtils.getResId("drawable", "browser_bg_fox", activity.packageName));

			// The file is checked on each bind, so once the icon exists there, a later refresh
			// shows it in place of the default.
			File file = new File("/sdcard/17VEEBrowser/linkicons" + File.separator + "browser_bg_"
					+ ((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss)).get(position)).getImageFileName()
					+ ".png");
			if (file.exists()) {
				viewHolder.img.setImageBitmap(BitmapFactory.decodeFile("/sdcard/17VEEBrowser/linkicons" + File.separator
						+ "browser_bg_"
						+ ((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss)).get(position))
								.getImageFileName() + ".png"));
			} else if (loading.add(((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss)).get(position))
					.getImageFileName())) {
				// One download per icon, however often its row is bound.
				new myDownloadIconAsyncTask(activity, activity).execute(((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss))
						.get(position)).getImageFileName());
			}
		}

		// Links already saved, matched by id, get a hidden add button, and a click on the row only
		// warns. For the other links, a click on the row adds them.
		if (Constants.USER_LINK_MAP.containsKey(((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss))
				.get(position)).getId())) {// 如果存在了,
			viewHolder.butadd.setVisibility(View.INVISIBLE);
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(WebsiteActivity.INSTANCE, "已存在，不需重复添加", Toast.LENGTH_LONG).show();
				}
			});
			
		} else {
			viewHolder.butadd.setVisibility(View.VISIBLE);
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured when the row is bound, while curcalss is read when the
					// click happens.
					Constants.linkList_add.add((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss))
							.get(position));
					
					Toast.makeText(WebsiteActivity.INSTANCE, "添加成功", Toast.LENGTH_LONG).show();
					activity.finish();

				}
			});
		}

		viewHolder.name.setText(((LinkItemBean) ((ArrayList) activity.channelList.get(activity.curcalss))
				.get(position)).getTitle());
		return convertView;
	}

}
