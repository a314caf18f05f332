/*
 * Shows a two-pane picker of suggested websites: a left list of seven categories and a right list
 * of the links in the selected one. onCreate loads the saved link file and sorts its entries into
 * per-category lists held in channelList. It then builds both adapters, which read channelList and
 * the shared index curcalss. Choosing a category updates curcalss and refreshes both lists.
 * Tapping a row or the add-all button appends links whose ids are not yet in
 * Constants.USER_LINK_MAP to Constants.linkList_add, and the screen closes once something was
 * added.
 */
package com.privaria.project.browser.ui.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privaria.project.browser.bean.LinkItemBean;
import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Constants;
import com.privaria.project.browser.xml.AddLinkXmlUtil;

import java.io.IOException;
import java.util.ArrayList;

public class WebsiteActivity extends BaseActivity {
	/**
	 * Set in onCreate; WebsiteAdapter's click listeners use it as the Context for their toasts.
	 */
	public static WebsiteActivity INSTANCE = null;
	private static String TAG = "BROWSERWEB";
	/**
	 * One ArrayList of LinkItemBean per category. Index i must match CATEGORIES[i], because the
	 * left list labels its rows by index and curcalss indexes this list.
	 */
	ArrayList channelList = new ArrayList();

	private ListView listViewClass, listViewWeb;
	BaseAdapter classAdapter, webAdapter;
	/**
	 * Index of the selected category in channelList and CATEGORIES; both adapters read it to
	 * choose the highlight and the rows.
	 */
	int curcalss;
	/** The category names, in channelList's order. */
	private static final String[] CATEGORIES = { "常用网站", "社区论坛", "生活旅行", "生活常用", "男性频道", "女性频道", "购物频道" };

	private ArrayList addLinkList = new ArrayList();// 全部

	private ArrayList useLinkList = new ArrayList();// 常用
	private ArrayList bbsLinkList = new ArrayList();// 社区
	private ArrayList journeyLinkList = new ArrayList();// 旅行
	private ArrayList lifeLinkList = new ArrayList();// 生活
	private ArrayList maleLinkList = new ArrayList();// 男频
	private ArrayList femaleLinkList = new ArrayList();// 女频
	private ArrayList shoppingLinkList = new ArrayList();// 购物频道

	String packageName;

	private ArrayList favLinkList = new ArrayList();
	private ArrayList manualLinkList = new ArrayList();

	/**
	 * Splits the saved links by exact category string into the seven lists, and entries whose
	 * category matches none of them are dropped. If opening or parsing the file throws
	 * IOException, addLinkList stays the empty list it was created as, so every category comes out
	 * empty but is still listed.
	 */
	private void initData() {
		try {
			addLinkList = AddLinkXmlUtil.parseXml(openFileInput("addlinklist.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < addLinkList.size(); i++) {
			LinkItemBean itemBean = (LinkItemBean) addLinkList.get(i);
			if (itemBean.getCategory().equals("常用网站")) {
				useLinkList.add(itemBean);
			} else if (itemBean.getCategory().equals("社区论坛")) {
				bbsLinkList.add(itemBean);
			} else if (itemBean.getCategory().equals("生活旅行")) {
				journeyLinkList.add(itemBean);
			} else if (itemBean.getCategory().equals("生活常用")) {
				lifeLinkList.add(itemBean);
			} else if (itemBean.getCategory().equals("男性频道")) {
				maleLinkList.add(itemBean);
			} else if (itemBean.getCategory().equals("女性频道")) {
				femaleLinkList.add(itemBean);
			} else if (itemBean.getCategory().equals("购物频道")) {
				shoppingLinkList.add(itemBean);
			}
		}

		// Empty categories are still added; the left adapter labels them by name.
		channelList.add(useLinkList);
		channelList.add(bbsLinkList);
		channelList.add(journeyLinkList);
		channelList.add(lifeLinkList);
		channelList.add(maleLinkList);
		channelList.add(femaleLinkList);
		channelList.add(shoppingLinkList);

		// A new list each time the screen opens, so it holds only the links picked during this
		// visit.
		Constants.linkList_add = new ArrayList<LinkItemBean>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		packageName = getPackageName();
		INSTANCE = this;

		curcalss = 0;
		// Fills channelList before either adapter is attached; the right list's
		// channelList.get(curcalss) would fail on an empty channelList.
		initData();
		setContentView(ApplicationUtils.getResId("layout", "browser_website", packageName));

		listViewClass = (ListView) findViewById(ApplicationUtils.getResId("id", "listViewClass", packageName));
		classAdapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return channelList.size();
			}

			@Override
			public Object getItem(int position) {
				return channelList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout linearLayout = new LinearLayout(WebsiteActivity.this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				if (position == curcalss) {
					linearLayout.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_leftitem_yes",
							packageName));
				} else {
					linearLayout.setBackgroundResource(ApplicationUtils.getResId("drawable", "browser_leftitem_no",
							packageName));
				}
				linearLayout.setPadding(0, 0, 0, 0);
				TextView textView = new TextView(WebsiteActivity.this);
				// The label is the category's name, so a category without links (all of them before
				// the list has been fetched) shows too.
				textView.setText(CATEGORIES[position]);
				textView.setTextColor(getResources().getColor(
						ApplicationUtils.getResId("color", "browser_black", packageName)));

				// Text size depends on the exact screen height in pixels: 400 and 800 give 18, 960
				// gives 20 and 1280 gives 24. Any other height keeps the TextView's default size.
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				switch (dm.heightPixels) {
				case 400:
					textView.setTextSize(18);
					break;
				case 800:
					textView.setTextSize(18);
					break;
				case 960:
					textView.setTextSize(20);
					break;
				case 1280:
					textView.setTextSize(24);
					break;
				}

				textView.setGravity(Gravity.CENTER);
				linearLayout.addView(textView);
				return linearLayout;
			}
		};

		listViewClass.setAdapter(classAdapter);
		listViewClass.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Changing the index alone shows nothing. Both notifies rebind the rows, which
				// moves the highlight and makes the right list read the new category.
				curcalss = position;

				classAdapter.notifyDataSetChanged();
				webAdapter.notifyDataSetChanged();
			}
		});

		listViewWeb = (ListView) findViewById(ApplicationUtils.getResId("id", "listViewWeb", packageName));
		webAdapter = new WebsiteAdapter(this, this);
		listViewWeb.setAdapter(webAdapter);

		final ImageView rlButAddAll = (ImageView) findViewById(ApplicationUtils.getResId("id", "rlButAddAll",
				packageName));
		// Returns true for every event so the view keeps the gesture and ACTION_UP arrives. DOWN
		// shows the pressed image, and UP restores it and does the add.
		rlButAddAll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					rlButAddAll.setImageResource(ApplicationUtils.getResId("drawable", "browser_website_addall_no",
							packageName));
					break;
				case MotionEvent.ACTION_UP:
					rlButAddAll.setImageResource(ApplicationUtils.getResId("drawable", "browser_website_addall_yes",
							packageName));

					// Queues each link of the selected category whose id is not in USER_LINK_MAP.
					// For example, in a category of three links with one already saved, two are
					// added, the success toast shows and the screen closes. If all three are
					// saved, nothing is added and the screen stays open.
					for (int i = 0; i < ((ArrayList) channelList.get(curcalss)).size(); i++) {
						if (!Constants.USER_LINK_MAP.containsKey(((LinkItemBean) ((ArrayList) channelList
								.get(curcalss)).get(i)).getId())) {
							Constants.linkList_add.add((LinkItemBean) ((ArrayList) channelList.get(curcalss)).get(i));
						}
					}

					if (Constants.linkList_add.size() == 0) {
						Toast.makeText(WebsiteActivity.this, "所有链接已存在 , 不需要重复添加", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(WebsiteActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
						finish();
					}
					break;
				}
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
