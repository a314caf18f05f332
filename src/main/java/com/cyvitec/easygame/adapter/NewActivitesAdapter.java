/*
 * Drives a list whose first row is a fixed summary of the user's points, followed by one row per
 * activity in the supplied list. getCount adds one for that header row, and getView shifts
 * positions down by one when reading the list. Activity rows show a title, a start~end date range,
 * an attendance count and a picture fetched through the shared image loader. A loaded picture is
 * applied only to the view that still carries its URL as tag, so a row recycled for another
 * activity does not receive it. setDataList swaps the backing list.
 */
package com.cyvitec.easygame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitec.easygame.download.MultiDownloadService;
import com.cyvitec.easygame.utils.ImageCallback;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.privaria.easyplay.bean.rom.Activity;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewActivitesAdapter extends BaseAdapter {

	private Context mContext;
	private ListView listView;
	private List<Activity> list = new ArrayList<Activity>();

	public NewActivitesAdapter(Context mContext, ListView listView,List<Activity> activites) {
		this.mContext = mContext;
		this.listView = listView;
		this.list = activites;
	}

	@Override
	public int getCount() {
		// The extra row is the points header at position 0, so an empty list still yields one row.
		return list.size()+1;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	/**
	 * This only swaps the reference; no redraw is requested here.
	 */
	public void setDataList(List<Activity> list){
		this.list=list;
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder  = new ViewHolder();//自定义内部类。作用是缓存。
			convertView = View.inflate(mContext, MyApplication.getNewId("layout",
					"easygame_activitylist_item"), null);

			holder.easygame_activity_gameicon = (ImageView) convertView.findViewById(MyApplication
					.getNewId("id", "easygame_activity_gameicon"));
			holder.easygame_activity_name = (TextView) convertView.findViewById(MyApplication
					.getNewId("id", "easygame_activity_name"));
			holder.easygame_activity_validity = (TextView) convertView.findViewById(MyApplication
					.getNewId("id", "easygame_activity_validity"));
			holder.easygame_activity_jioncounts = (TextView) convertView
					.findViewById(MyApplication.getNewId("id", "easygame_activity_jioncounts"));
			holder.iv2 = (ImageView) convertView.findViewById(MyApplication.getNewId("id", "imageView2"));
			convertView.setTag(holder);//与控件绑定
		}else{
			holder  = (ViewHolder) convertView.getTag();//重复使用
		}
		
		// For the header row, the attendance views that a recycled activity row may have left
		// visible are hidden. The stored point value is shown, defaulting to "0" when no
		// preference is saved.
		if(position==0){
			holder.iv2.setVisibility(View.GONE);
			holder.easygame_activity_jioncounts.setVisibility(View.GONE);
			holder.easygame_activity_gameicon.setImageResource(ApplicationUtils.getResId("drawable", "easygame_activitydefault",
					mContext.getPackageName()));
			holder.easygame_activity_name.setText(mContext.getResources()
					.getString(MyApplication.getNewId("string", "easygame_personal_luck")));
			holder.easygame_activity_validity.setText(mContext.getResources()
					.getString(MyApplication.getNewId("string", "easygame_personal_point_header"))+UserPreferenceUtil.getStringPref(
							mContext, "point", "0"));
		}else{
			// These views are restored because any convertView may previously have been the header
			// row, which hid them.
			holder.iv2.setVisibility(View.VISIBLE);
			holder.easygame_activity_jioncounts.setVisibility(View.VISIBLE);
			// This undoes the header offset: position 3, for example, reads list element 2.
			Activity activity = list.get(position-1);
			String title = activity.getTitle();
			int jion_counts = activity.getAttendPersonNum();
			// The "MM.dd" pattern gives, for example, "03.07" for 7 March, so the range drops the
			// year.
			SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
			String starttime = sdf.format(activity.getStartTime());
			String endtime = sdf.format(activity.getEndTime());
			String appIcon = "http://media.example/pic1.5/";
			// Without pictures, the URL stays the bare base path.
			if (activity.getPics() != null && activity.getPics().size() > 0) {
				appIcon = appIcon + activity.getPics().get(0);
			}
			
			holder.easygame_activity_name.setText(title);
			holder.easygame_activity_validity
					.setText(starttime + "~" + endtime);
			holder.easygame_activity_jioncounts
					.setText(jion_counts + "");
			// The placeholder is set first, so a recycled row does not keep the previous
			// activity's picture while this one loads.
			holder.easygame_activity_gameicon.setImageResource(ApplicationUtils.getResId("drawable", "easygame_ad_def_1",
					mContext.getPackageName()));
			try {
				// The tag is set before the load so that the callback can find this exact view
				// with findViewWithTag. If the row has since been rebound to another URL, the
				// lookup returns null and the picture is dropped.
				holder.easygame_activity_gameicon.setTag(appIcon);
				Drawable cachedImage = MultiDownloadService.getImageLoader()
						.loadDrawable(holder.easygame_activity_gameicon, appIcon,
								new ImageCallback() {
									@Override
									public void iamgeLoaded(ImageView imageView,
											Drawable imageDrawable, String imageString) {
										ImageView imageViewByTag =  (ImageView) listView.findViewWithTag(imageString);
										if(imageViewByTag != null && imageDrawable != null){
											imageViewByTag.setImageDrawable(imageDrawable);
										}
									}
								});
				// A non-null return is applied at once; otherwise the placeholder stays until the
				// callback finds the tagged view.
				if (cachedImage != null) {
					holder.easygame_activity_gameicon.setImageDrawable(cachedImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
	private final class ViewHolder{
		private ImageView easygame_activity_gameicon;
		private TextView easygame_activity_name;
		private TextView easygame_activity_validity;
		private TextView easygame_activity_jioncounts;
		private ImageView iv2;
	}
}
