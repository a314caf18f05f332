/*
 * Generic base list adapter: subclasses build each row in newView and fill it in bindView, while
 * getView reuses rows through a ViewHolder tagged on each row view. mVisibleView maps a position
 * to the holder that last drew it, and is kept in step as the list moves a recycled view to a new
 * position. The adapter also owns the data list: the mutating methods change mList in place and
 * then call notifyDataSetChanged. An optional choice mode keeps per-position checked flags, and
 * the last position passed to toggle is sent to bindView as the clicked row.
 */
package com.privaria.project.foxdownload.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DownloadBaseAdapter<T> extends BaseAdapter {

    private static final boolean DBG = true;
    private static final String TAG = "DownloadBaseAdapter";

    /**
     * 构造适配器Adapter的上下文
     */
    protected Context mContext;
    protected List<T> mList;
    /**
     * 当前界面上显示的view集合
     */
    protected HashMap<Integer, DownloadBaseAdapter<T>.ViewHolder> mVisibleView;
    public List<DownloadBaseAdapter<T>.ViewHolder> mAllView;

    /**
     * -1 means no row is clicked; toggle stores a position, and getView passes true to bindView
     * only for the row at that position.
     */
    protected int currentClickedPosition = -1;
    /**
     * 选择模式
     */
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;
    private int mChoiceMode = CHOICE_MODE_NONE;
    /**
     * Stays null until setChoiceMode is given a mode other than CHOICE_MODE_NONE; keys are row
     * positions, values are their checked flags.
     */
    public SparseBooleanArray mCheckStates;

    private String mSkinMode;

    private String highLightText = "";

    /** 当前时候显示ExpendTextView */
    private boolean showExpendTextView = false;
    public int groupPosition = -1;
    public HashMap<Integer, Integer> itemIdPositionMaps;

    private LayoutInflater mInflater;

    public boolean isSortMode;

    /**
     * Starts with a new empty ArrayList, so mList is never null on this path and the add and
     * remove methods can change it.
     */
    public DownloadBaseAdapter(Context context) {
        init(context, new ArrayList<T>());
    }

    /**
     * The given list is stored as is, so changes made later through this adapter also show in the
     * caller's list.
     */
    public DownloadBaseAdapter(Context context, List<T> list) {
        init(context, list);
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * mList may be null if the caller passed null; getCount, getItem and getItemId check for this,
     * but the other list methods do not.
     */
    private void init(Context context, List<T> list) {
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        itemIdPositionMaps = new HashMap<Integer, Integer>();
        mList = list;
        mVisibleView = new HashMap<Integer, DownloadBaseAdapter<T>.ViewHolder>();
        mAllView = new ArrayList<DownloadBaseAdapter<T>.ViewHolder>();
    }

    public Context getAdapterContext() {
        return mContext;
    }

    public void setSortMode(boolean bSortMode) {
        isSortMode = bSortMode;
    }

    public LayoutInflater getAdapterLayoutInflater() {
        return mInflater;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list view draws nothing instead of failing.
        return null != mList ? mList.size() : 0;
    }

    public int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    @Override
    public Object getItem(int position) {
        return null != mList ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Only Integer items give their own value as the id, e.g. an item 42 returns 42; every
        // other type, GameObject included, and any position at or past the end return -1.
        long result = -1;
        if (null != mList && position < mList.size()) {
            T obj = mList.get(position);
            if (null != obj) {
                if (obj instanceof Integer) {
                    result = (Integer) obj;
                } else if (obj instanceof String) {

                }
            }
        }
        return result;
    }

    public void setItem(int position, T item) {
        // A position out of range is ignored. No notifyDataSetChanged is sent, so the caller must
        // refresh the list to show the new item.
        if (position < mList.size() && position >= 0) {
            mList.set(position, item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A holder already stored for this position is reused as is, unless the list passes in
        // another convertView: the stored view may then sit in the list's recycle pool, so it is
        // let go and the convertView is used.
        DownloadBaseAdapter<T>.ViewHolder holder = mVisibleView.get(position);
        if (null != holder && null != convertView && convertView != holder.view) {
            // Marking the dropped holder as unbound means that when its view is later recycled for
            // another row, the check further down skips the remove, so the new holder stored for
            // this position is not evicted.
            holder.viewId = -1;
            holder = null;
        }
        if (null == holder) {
            if (null == convertView) {
                convertView = newView(convertView, mList.get(position));
                holder = new ViewHolder();
                holder.view = convertView;
                // The holder is tagged on the view so a later call that gets this view back as
                // convertView can find its holder.
                convertView.setTag(holder);
            } else {
                // 复用的view不再显示于原来的位置
                holder = (ViewHolder) convertView.getTag();
                if (holder.viewId != -1) {
                    // The recycled view no longer shows its old row. For example, a view that
                    // showed position 3 and is reused for position 20 removes key 3 here, and key
                    // 20 is added below.
                    mVisibleView.remove(holder.viewId);
                }
            }
        } else {
            convertView = holder.view;
        }

        bindView(holder.view, mContext, position, mList.get(position),
                currentClickedPosition == position);
        // The holder now records its new position, so the next time its view is recycled, the
        // mapping for this position is removed.
        holder.viewId = position;
        mVisibleView.put(position, holder);

        return convertView;
    }

    /**
     * True for positions bound by getView whose view has not since been reused for another row;
     * setSource clears it.
     */
    public boolean getPositionIsVisible(int index) {
        return mVisibleView.containsKey(index);
    }

    public abstract void bindView(View view, Context context, int index,
                                  T item, boolean currentIsClicked);

    /**
     *
     * @param convertView
     *            传入需要使用的view
     * @param obj
     *            当前数据源集合中对应当前view的数据源
     * @return
     */
    public abstract View newView(View convertView, T obj);

    /**
     * Stores the position only and does not redraw, so the caller must refresh for bindView to see
     * the new clicked row.
     */
    public void toggle(int position) {
        currentClickedPosition = position;
    }

    public int getCurrentIndexOfDetail() {
        return currentClickedPosition;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setSource(List<T> list) {
        // Old positions point at rows of the previous list, so the position-to-holder map is
        // cleared before the redraw rebuilds it.
        mList = list;
        mVisibleView.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取item状态为选中的position集合
     *
     * @return 当前没有设置过选择模式返回空集合
     */
    public List<Integer> getCheckedItemPositions() {

        List<Integer> positions = new ArrayList<Integer>(0);
        // With no choice mode, or checks never set up, the result is an empty list; the flags are
        // kept even when the mode is switched back to none.
        if (mChoiceMode == CHOICE_MODE_NONE || mCheckStates == null) {
            return positions;
        }

        for (int i = 0; i < mCheckStates.size(); i++) {
            int keyAt = mCheckStates.keyAt(i);
            // Positions unchecked through setCheckedStateByIndex stay in the array with the value
            // false, so each one is tested here. The result is in ascending position order,
            // because SparseBooleanArray keeps its keys sorted.
            if (mCheckStates.get(keyAt)) {
                positions.add(keyAt);
            }

        }
        return positions;
    }

    /**
     * 得到当前checked状态为true的数据源集合
     *
     * @return 当前没有设置过选择模式返回空集合, 当前没有状态为checked的item集合
     * 返回空集合，否则返回状态为选中的item集合
     */
    public List<T> getCheckedItems() {

        List<T> items = new ArrayList<T>(0);
        if (mChoiceMode == CHOICE_MODE_NONE || mCheckStates == null) {
            return items;
        }

        for (int i = 0; i < mCheckStates.size(); i++) {
            int keyAt = mCheckStates.keyAt(i);
            if (mCheckStates.get(keyAt)) {
                // Each checked position must still be inside mList. Checked flags are not moved
                // when rows are deleted, so a flag past the new end makes getSourceByIndex throw.
                items.add(getSourceByIndex(keyAt));
            }

        }
        return items;
    }

    /**
     * 根据指定position获取当前位置对应的ViewHolder
     *
     * @param position
     *            需要获取的View的指定位置
     * @return
     */
    public DownloadBaseAdapter<T>.ViewHolder getViewHolder(int position) {
        // Returns null when no holder is currently mapped to this position.
        return mVisibleView.get(position);
    }

    /**
     * 刷新当前listView
     */
    public void refrushAdapter() {
        notifyDataSetChanged();
    }

    /**
     * @return 得到当前Adapter持有的数据源的集合
     */
    public List<T> getSource() {
        return mList;
    }

    public T getSourceByIndex(int index) {
        return mList.get(index);
    }

    /**
     * Rows after index shift down by one; mVisibleView stays keyed by the old positions until
     * getView binds them again.
     */
    public void deleteSourceByIndex(int index) {
        mList.remove(index);
        notifyDataSetChanged();
    }

    public void removeAllData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addSource(List<T> list) {
        // A null list is ignored; otherwise the items are appended, which needs a list that can be
        // changed, such as the one from the one-argument constructor.
        if (null != list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setCheckedStateByIndex(int position, boolean checked) {
        // Silently ignored until setChoiceMode has set up the array.
        if (mCheckStates != null) {
            mCheckStates.put(position, checked);
        }
    }

    public SparseBooleanArray getCheckedStates() {
        return mCheckStates;
    }

    public int getChoiceMode() {
        return mChoiceMode;
    }

    public void setChoiceMode(int choiceMode) {
        mChoiceMode = choiceMode;
        // The array is made only once; switching modes later keeps the flags already stored.
        if (mChoiceMode != CHOICE_MODE_NONE && mCheckStates == null) {
            mCheckStates = new SparseBooleanArray();
        }
    }

    /**
     * Inner (non-static) class, so each holder belongs to one adapter instance; viewId is -1 while
     * the holder is not bound to any position.
     */
    public class ViewHolder {
        /** 当前ViewHolder显示的位置 */
        public int viewId = -1;

        /** 此ViewHolder对应的ViewList item */
        public View view;

        /** 此ViewHolder对应的ViewList item的tag */
        Object data;

        public Object getTag() {
            return data;
        }

        public void setTag(Object tag) {
            data = tag;
        }
    }

    public String getHighLightText() {
        return highLightText;
    }

    public void setHighLightText(String highLightText) {
        this.highLightText = highLightText;
    }

    public boolean isShowExpendTextView() {
        return showExpendTextView;
    }

    public void setShowExpendTextView(boolean showExpendTextView) {
        this.showExpendTextView = showExpendTextView;
    }

}
