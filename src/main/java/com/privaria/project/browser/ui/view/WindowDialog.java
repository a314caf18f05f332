/*
 * Shows a full-screen dialog of open browser windows as cover-flow thumbnails, where the user can
 * switch to one, add one, or long-press to remove one. Window data lives in static lists on
 * Common, and the shared index Common.POSITION, which MainActivity also uses. Dialog index i
 * matches list index i and view-flipper child i + 1. Removal takes two steps: a long-press stores
 * the index and starts an animation, and the end of that animation posts to RemoveHandler, which
 * calls removeView.
 */
package com.privaria.project.browser.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privaria.project.browser.model.Recommend;
import com.privaria.project.browser.model.Window;
import com.privaria.project.browser.model.adapters.RecommendAdapter;
import com.privaria.project.browser.ui.activities.MainActivity;
import com.privaria.project.browser.ui.components.CustomWebView;
import com.privaria.project.browser.utils.AnimationManager;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class WindowDialog extends Dialog {
	private CoverFlow mRecommends;
	private MyImageButton count;
	private boolean isActivityShown = true;
	private boolean mRecommendFocus = false;
	private RecommendAdapter mRecommendAdapter;
	private List mGalleryCommends;
	private Animation animation;
	MainActivity context;

	/**
	 * RemoveHandler's implicit Handler() constructor binds to the looper of the thread that builds
	 * the dialog, so removeView runs on that thread.
	 */
	Handler myHandler = new RemoveHandler(this);

	public WindowDialog(MainActivity context) {
		super(context, android.R.style.Theme);
		setOwnerActivity(context);
		this.context = context;
	}

	/**
	 * Must run after setContentView and after the removal animation is loaded, because the views
	 * are looked up here and the long-click listener uses that animation.
	 */
	private void initRecommends() {
		mRecommends = (CoverFlow) findViewById(ApplicationUtils.getResId("id","browser_home_recommend",context.getPackageName()));
		findGalleryCommend();
		mRecommendAdapter = new RecommendAdapter(context, mGalleryCommends);
		mRecommends.setAdapter(mRecommendAdapter);
		// 初始的位置
		mRecommends.setSelection(0);
		mRecommends.clearFocus();
		mRecommends
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(AdapterView parent, View view,
							int position, long id) {
						// Stored in the shared field because RemoveHandler later reads
						// Common.POSITION, not the message, to know which window to remove.
						Common.POSITION = position;
						startRemoveAim(Common.POSITION, view);
						return true;
					}

				});
		mRecommends
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView parent, View view,
							int position, long id) {

					}

					public void onNothingSelected(AdapterView parent) {

					}
				});

		mRecommends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				context.clearDialog();
				syncView(position);
			}
		});

	}

	/**
	 * If Common.HOME holds a positive value for the position, this calls goHome(1). Otherwise the
	 * web view at position + 1 becomes current if it isn't already, and the flipper shows that
	 * child. For example, position 2 shows child 3.
	 */
	final void syncView(int position) {

		context.getmViewFlipper().setInAnimation(
				AnimationManager.getInstance().getInFromLeftAnimation());
		context.getmViewFlipper().setOutAnimation(
				AnimationManager.getInstance().getOutToRightAnimation());

		Common.POSITION = position;

		if (position == 0) {
			if (((Integer) Common.HOME.get(Common.POSITION)).intValue() > 0) {
				context.goHome(1);
			} else {
				if (context.getmCurrentWebView() != context.getmWebViews().get(
						Common.POSITION + 1)) {

					Log.d("**********", "*********" + Common.POSITION);
					context
							.setmCurrentWebView((CustomWebView) context
									.getmWebViews().get(Common.POSITION + 1));
				}
				context.getmViewFlipper().setDisplayedChild(Common.POSITION + 1);
				context.getmViewFlipper().postInvalidate();
				context.updateUI();
			}
		} else {
			if (((Integer) Common.HOME.get(Common.POSITION)).intValue() > 0) {
				context.goHome(1);
			} else {
				if (context.getmCurrentWebView() != context.getmWebViews().get(
						Common.POSITION + 1)) {

					context
							.setmCurrentWebView((CustomWebView) context
									.getmWebViews().get(Common.POSITION + 1));
					Log.d("**********", "*********" + Common.POSITION);
				}
				context.getmViewFlipper().setDisplayedChild(Common.POSITION + 1);
				context.getmViewFlipper().postInvalidate();
				context.updateUI();

			}
		}
	}

	public void displayWindowsCount(int windowNum) {
		count.setText(String.valueOf(windowNum));
	}

	/**
	 * Rebuilds the list with one Recommend per window, in bmpWindows order, so adapter index i
	 * matches window i. The labels use the zero-based index.
	 */
	public void findGalleryCommend() {

		mGalleryCommends = new ArrayList();
		for (int i = 0; i < Common.bmpWindows.size(); i++) {

			if (Common.bmpWindows.get(i) == null) {
				Log.d("++++++++++", "" + "第" + i + "窗");
			}

			mGalleryCommends.add(new Recommend(((Window) Common.bmpWindows.get(i))
					.getmDraWable(), "" + "第" + i + "窗"));

		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(ApplicationUtils.getResId("layout","browser_windowsdialog",context.getPackageName()));

		ImageButton add = (ImageButton) findViewById(ApplicationUtils.getResId("id","browser_add",context.getPackageName()));
		count = (MyImageButton) findViewById(ApplicationUtils.getResId("id","browser_count",context.getPackageName()));
		count.setImageResource(ApplicationUtils.getResId("drawable","browser_windowspage",context.getPackageName()));

		count.setTextSize(20);
		displayWindowsCount(Common.bmpWindows.size());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		// Margin by screen width in pixels: under 480 gives 14,16; exactly 480 gives 22,26; wider,
		// for example 720, gives 30,36.
		if (context.getResources().getDisplayMetrics().widthPixels < 480) {
			lp.setMargins(14, 16, 0, 0);
		}

		else if (context.getResources().getDisplayMetrics().widthPixels == 480) {
			lp.setMargins(22, 26, 0, 0);
		}

		else if (context.getResources().getDisplayMetrics().widthPixels > 480) {
			lp.setMargins(30, 36, 0, 0);
		}
		animation = AnimationUtils.loadAnimation(context,
						ApplicationUtils.getResId("anim","browser_removeview",context.getPackageName()));
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				// Posts an empty message with no delay, so the removal runs from the handler after
				// the animation ends.
				myHandler.sendEmptyMessageDelayed(0, 0);

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {

			}

		});
		count.setMargin(lp);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// At most nine windows: with 8 open a window is added, and with 9 a toast is shown
				// instead.
				if ((Common.bmpWindows.size()) < 9) {
					// The new window's index equals the current count, for example 3 when windows
					// 0 to 2 are open.
					Common.POSITION = Common.bmpWindows.size();
					context.clearDialog();
					context.addTab(false, context.getmViewFlipper()
							.getChildCount() - 1);
					context.displayWindowsCount(Common.bmpWindows.size() +1);
					context.goHome(2);
				} else {
					Toast toast = Toast.makeText(context, "最多新建9个窗口", 10);
					toast.show();
				}
			}
		});

		count.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				context.clearDialog();
			}

		});

		initRecommends();
	}

	/**
	 * Order: the flipper child at position + 1 goes first, then the window's entries in bmpWindows
	 * and HOME, then the URL map is compacted. The adapter and both counters are updated last,
	 * from the new size.
	 */
	public void removeView(int position) {
		context.removeCurrentTab(position + 1);
		Common.bmpWindows.remove(position);
		Common.HOME.remove(position);

		Log.d("ccccccccccc", "size==" + Common.currentUrlList.size());
		if (!Common.currentUrlList.isEmpty()) {
			// This removes by an Integer key, whether or not the window had a URL, and the following
			// loop moves each later window's URL (or its absence) down one slot.
			Common.currentUrlList.remove(position);
			// shift the following urls down by one slot
			for (int i = position; i < Common.bmpWindows.size(); i++) {
				// Example: with windows 0 to 3 and position 1, bmpWindows shrinks to 3, so i runs
				// over 1 and 2. Key 1 takes old key 2, and key 2 takes old key 3.
				Common.currentUrlList.put(i, (String) Common.currentUrlList
						.remove(i + 1));
			}
		}
		mRecommendAdapter.removeItem(position);
		mRecommendAdapter.notifyDataSetChanged();
		displayWindowsCount(Common.bmpWindows.size());
		context.displayWindowsCount(Common.bmpWindows.size());

		// Keeps the shared index in range. Removing the last of four windows while POSITION is 3
		// leaves size 3, so POSITION becomes 2.
		if (Common.POSITION >= Common.bmpWindows.size()) {
			Common.POSITION = Common.bmpWindows.size() - 1;
		}
	}

	public void startRemoveAim(int position, View view) {
		// Window 0 can never be removed. Any other index gets the one-second animation, and its
		// end triggers removeView.
		if (position > 0) {
			animation.setDuration(1000);
			view.startAnimation(animation);
		} else {
			Toast toast = Toast.makeText(context, "不可删除", 10);
			toast.show();
		}
	}

	/**
	 * If the adapter holds fewer items than bmpWindows, the last window is treated as new and its
	 * drawable is appended. Otherwise the thumbnail at Common.POSITION is rebuilt and swapped in
	 * when it differs from the adapter's child.
	 */
	public void updateDialog() {

		if (mRecommendAdapter.getCount() < Common.bmpWindows.size()) {
			Window w = (Window) Common.bmpWindows.get(Common.bmpWindows.size() - 1);
			mRecommendAdapter.addItem(w.getmDraWable());
			mRecommendAdapter.notifyDataSetChanged();
			mRecommends.setSelection(Common.POSITION);
			displayWindowsCount(Common.bmpWindows.size());

		}

		else {
			Window w = (Window) Common.bmpWindows.get(Common.POSITION);
			ImageView img = new ImageView(context);
			img.setImageDrawable(w.getmDraWable());
		
			if(!(mRecommendAdapter.getChildAt(Common.POSITION)).equals(img)){
				mRecommendAdapter.updateItem(img, Common.POSITION);
				mRecommendAdapter.notifyDataSetChanged();
				mRecommends.setSelection(Common.POSITION);
			}

		}

	}

}
