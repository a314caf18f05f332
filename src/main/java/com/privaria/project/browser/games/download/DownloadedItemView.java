/*
 * Row view for a finished download, holding a title, an install button and a delete button from an
 * inflated layout. The adapter fills the title with setData and attaches the button listeners.
 */
package com.privaria.project.browser.games.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.utils.ApplicationUtils;

// 显示下载完成游戏条目的界面
public class DownloadedItemView extends RelativeLayout {
	private TextView txtTitle;
	private Button btnDelete;
	private Button btnInstall;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * Only this constructor inflates the layout. The attribute-set constructor relies on
	 * onFinishInflate to find the widgets.
	 */
	public DownloadedItemView(Context context) {
		super(context);
		mContext = context;
		inflateLayout();
	}

	public DownloadedItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	private void inflateLayout() {
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added as this view's only child.
		View v = mInflater.inflate(ApplicationUtils.getResId("layout", "browser_downloaded_item_view", mContext.getPackageName()), null);

		addView(v);

		initializeWidget();
	}

	private void initializeWidget() {
		txtTitle = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_title", mContext.getPackageName()));
		btnInstall = (Button) findViewById(ApplicationUtils.getResId("id", "browser_install_btn", mContext.getPackageName()));
		btnDelete = (Button) findViewById(ApplicationUtils.getResId("id", "browser_delete_btn", mContext.getPackageName()));
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();

		// Finds the widgets when the view comes from XML, where inflateLayout is not called.
		initializeWidget();
	}

	/**
	 * The widgets must already be found, either by inflateLayout or by onFinishInflate.
	 */
	public void setBtnDeleteListener(OnClickListener listener) {
		btnDelete.setOnClickListener(listener);
	}

	public void setBtnInstallListener(OnClickListener listener) {
		btnInstall.setOnClickListener(listener);
	}

	public void setData(GameObject song) {
		txtTitle.setText(song.getName());
	}
}
