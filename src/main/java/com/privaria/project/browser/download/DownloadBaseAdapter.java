/*
 * A list adapter base over a raw List that keeps a position-keyed map of the holders for rows
 * currently bound. Subclasses build rows through newView and fill them through bindView. getView
 * reuses a passed-in convertView, drops that view's old position from the map, rebinds it, and
 * records the new position. getViewHolder reads the same map to reach a bound row's view directly.
 */
package com.privaria.project.browser.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DownloadBaseAdapter extends BaseAdapter {
	protected List mList;
	/**
	 * Maps an Integer position to the ViewHolder last bound at that position.
	 */
	protected  HashMap  mVisibleView ;
	public List  mAllView ;
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		
	}
	protected Context mContext;
	/**
	 * -1 means no row is marked clicked; getView passes true to bindView only for the matching
	 * position.
	 */
	protected int currentClickedPosition = -1;


	private int mChoiceMode = ListView.CHOICE_MODE_NONE;

	private String highLightText = "";
	private boolean showExpendTextView = false;
	private LayoutInflater mInflater;
	public HashMap itemIdPositionMaps;
	public int groupPosition = -1;

	public DownloadBaseAdapter(Context context, List list) {
		init(context, list);
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


	}

	/**
	 * The list is stored as given, so later edits by the caller show up in getCount and getItem; a
	 * null list gives a count of zero.
	 */
	private void init(Context context, List list) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemIdPositionMaps = new HashMap();
		mList = list;
		mVisibleView = new HashMap();
		mAllView = new ArrayList();

	}

	
	public abstract View newView(View view, Object info);

	public abstract void bindView(View view, Context context,  int position, Object info, boolean isClick);
	public void deleteSourceByIndex(int index){
		mList.remove(index);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Only Integer items give their own value as the id (item 42 gives 42); null, String,
		// other items and out-of-range positions give -1.
		if (mList != null && position < mList.size()) {
			Object item = mList.get(position);
			if (item == null) {
				return -1;
			} else if (item instanceof Integer) {
				return ((Integer) item).intValue();
			} else {
				if (item instanceof String) {
					return -1;
				} else {
					return -1;
				}
			}
		}
		return -1;

	}

	/**
	 * Returns the view for the given position, reusing the holder cached for
	 * that position when one exists.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cache is keyed by list position, so a position already on screen gets its own
		// earlier view back, unless the list passes in another convertView: the cached view may
		// then sit in the list's recycle pool, so it is let go and the convertView is used.
		ViewHolder viewHolder = (ViewHolder) mVisibleView.get(position);
		if (viewHolder != null && convertView != null && convertView != viewHolder.view) {
			// Resetting viewId means that if this view later returns as a convertView, it won't
			// remove the entry now owned by the new holder.
			viewHolder.viewId = -1;
			viewHolder = null;
		}
		if (viewHolder == null) {
			if (convertView == null) {
				convertView = newView(convertView, mList.get(position));
				viewHolder = new ViewHolder();
				viewHolder.view = convertView;
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
				// A view that last showed position 3 and is now reused for 20 has key 3 removed
				// here, so two positions never share one view.
				if (viewHolder.viewId != -1) {
					mVisibleView.remove(viewHolder.viewId);
				}
			}

		} else {
			convertView = viewHolder.view;
		}

		bindView(viewHolder.view, mContext, position, mList.get(position), currentClickedPosition == position ? true : false);
		viewHolder.viewId = position;
		mVisibleView.put(position, viewHolder);
		return convertView;

	}

	/**
	 * Returns null for a position not currently bound.
	 */
	public ViewHolder getViewHolder(int position) {

		return (ViewHolder) mVisibleView.get(position);

	}

	public class ViewHolder {
		public int viewId;
		public View view;

		public ViewHolder() {
			// -1 marks a holder not yet bound to any position.
			viewId= -1;
		}

		
	}

}
