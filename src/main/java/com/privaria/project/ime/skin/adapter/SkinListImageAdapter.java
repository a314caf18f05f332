/*
 * Supplies a list view with one skin tile per SkinBean. Each row shows a preview sized from the
 * screen width, the skin name, and a selection overlay that appears when isskin is true. The
 * preview comes from a file under Common.SKINCACHE when the bean has an image path, otherwise from
 * a bundled drawable named "skin" plus the row position.
 */
package com.privaria.project.ime.skin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.skin.SkinBean;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime.utils.LOG;
import com.privaria.project.ime_zn.R;

import java.util.List;

public class SkinListImageAdapter extends BaseAdapter {

	private static final boolean DBG = true;
	private Context mContext;
	private LayoutInflater mInflater;
	private String TAG = SkinListImageAdapter.class.getSimpleName();
	private List<SkinBean> list;
	/**
	 * Holds the last preview decoded in getView; each call overwrites it.
	 */
	Drawable drawable = null;
	private int width;// normal 和 selected两个图标的宽度
	private int height;// 图片的高度

	public SkinListImageAdapter(Context c, List<SkinBean> list) {
		this.mContext = c;
		this.list = list;
		this.mInflater = LayoutInflater.from(mContext);

		WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
		int mScreenWidth = d.getWidth(); // 获取屏幕分辨率宽度
		// 按屏幕宽度计算图片尺寸，保持宽高比例172*106
		width = mScreenWidth * 123 / 320;
		height = width * 106 / 172;

	}

	@Override
	public int getCount() {
		int i = 0;
		if (list == null || list.size() < 1) {
			LOG.d(DBG, TAG, "adapter List IS NULL");
		} else {
			i = list.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the SkinBean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		if (list != null && list.size() > 0) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_skin, null);
			}
			ImageView skin_normal = (ImageView) convertView.findViewById(R.id.img_skin_normal);
			// The size is reapplied on every call because recycled rows come back through
			// convertView.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			skin_normal.setLayoutParams(params);
			ImageView skin_selected = (ImageView) convertView.findViewById(R.id.img_skin_selected);
			TextView skin_name = (TextView) convertView.findViewById(R.id.skin_name);

			SkinBean mSkinBean = list.get(position);

			if (mSkinBean.imageRelativiePath != null && !"".equals(mSkinBean.imageRelativiePath.trim())) {
				// The path is formed by concatenation with Common.SKINCACHE. createFromPath yields
				// null when the file can't be decoded, which leaves the tile without a background.
				drawable = Drawable.createFromPath(Common.SKINCACHE + mSkinBean.imageRelativiePath);
				skin_normal.setBackgroundDrawable(drawable);
			} else {
				// Row 2, for example, looks up a drawable named "skin2" in this package.
				skin_normal.setBackgroundResource(ApplicationUtils.getResId("drawable", "skin" + position, mContext.getPackageName()));
			}

			skin_name.setText(mSkinBean.skinName);

			if (mSkinBean.isskin) {
				skin_selected.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the overlay's space, so the row layout is the same for selected
				// and unselected skins.
				skin_selected.setVisibility(View.INVISIBLE);
			}

		}
		// With a null or empty list, the incoming convertView is returned untouched; getCount
		// reports 0 in that case.
		return convertView;

	}

}
