/*
 * Shows the user's own activities, one row per list entry, each with an app name, a title, an
 * MM.dd date range and an open or closed state. A null list gives zero rows. Row views are looked
 * up once and cached in a holder stored on the recycled view's tag.
 */
package com.cyvitec.easygame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.easygame.utils.MyApplication;
import com.privaria.easyplay.bean.rom.Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class UserActivitesAdapter extends BaseAdapter {
	private Context mContext;
	private List<Activity> list = new ArrayList<Activity>();

	public UserActivitesAdapter(Context mContext, List<Activity> activities) {
		this.mContext = mContext;
		this.list = activities;
	}

	@Override
	public int getCount() {
		// A null list yields no rows, so getView never reads it in that case.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();// 自定义内部类。作用是缓存。
			convertView = View.inflate(mContext, MyApplication.getNewId("layout",
					"easygame_myactivity_listitem"), null);

			holder.easygame_myactivity_appname = (TextView) convertView
					.findViewById(MyApplication.getNewId("id", "easygame_myactivity_appname"));
			holder.easygame_myactivity_states = (TextView) convertView
					.findViewById(MyApplication.getNewId("id", "easygame_myactivity_states"));
			holder.easygame_myactivity_activityintroduce = (TextView) convertView
					.findViewById(MyApplication.getNewId("id", "easygame_myactivity_activityintroduce"));
			holder.easygame_myactivity_validity = (TextView) convertView
					.findViewById(MyApplication.getNewId("id", "easygame_myactivity_validity"));
			convertView.setTag(holder);// 与控件绑定
		} else {
			holder = (ViewHolder) convertView.getTag();// 重复使用
		}
		// The app name is wrapped between two string resources: prefix, then name, then suffix.
		holder.easygame_myactivity_appname.setText(mContext.getResources()
				.getString(MyApplication.getNewId("string", "easygame_smh1"))
				+ list.get(position).getAppName()
				+ mContext.getResources().getString(MyApplication.getNewId("string", "easygame_smh2")));
		holder.easygame_myactivity_activityintroduce.setText(list.get(position).getTitle());
		// The "MM.dd" pattern formats both ends, for example "03.01~03.15", without the year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
		String starttime = sdf.format(list.get(position).getStartTime());
		String endtime = sdf.format(list.get(position).getEndTime());
		holder.easygame_myactivity_validity.setText(starttime + "~" + endtime);
		// A closed activity shows the easygame_activity_state2 text; any other activity shows
		// easygame_activity_state1. Both branches set the text, so a recycled row never keeps the
		// old state.
		if (list.get(position).getClosed()) {
			holder.easygame_myactivity_states.setText(mContext.getResources().getString(
					MyApplication.getNewId("string", "easygame_activity_state2")));
		} else {
			holder.easygame_myactivity_states.setText(mContext.getResources().getString(
					MyApplication.getNewId("string", "easygame_activity_state1")));
		}
		return convertView;
	}

	private final class ViewHolder {
		private TextView easygame_myactivity_appname;
		private TextView easygame_myactivity_activityintroduce;
		private TextView easygame_myactivity_validity;
		private TextView easygame_myactivity_states;
	}
}
