/*
 * Shows one page of link tiles as a grid backed by a PageAdapter over the given list, and routes
 * tile taps and long presses to the hosting MainActivity. A tap plays a scale animation and, when
 * it ends, either opens WebsiteActivity with request code 4 for the "add" tile or navigates to a
 * stats page built from the tile id, Common.BrowserID and the stored uuid. A long press vibrates
 * and, for removable tiles, asks for confirmation before passing this view's page number and the
 * position to MainActivity.deleteLink. The context must be a MainActivity, since the navigation,
 * deletion and add paths cast it.
 */
package com.privaria.project.browser.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.privaria.project.browser.bean.LinkItemBean;
import com.privaria.project.browser.model.adapters.PageAdapter;
import com.privaria.project.browser.ui.activities.MainActivity;
import com.privaria.project.browser.ui.activities.WebsiteActivity;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.browser.utils.Common;

import java.util.ArrayList;

public class NewPageView extends LinearLayout {

	private GridView grid;
	private PageAdapter mPageAdapter;
	Context mContext ;
	ArrayList mLinkItems;
	/**
	 * Page index sent with the grid position to MainActivity.deleteLink, so the activity knows
	 * which page the position belongs to.
	 */
	private int mPageNumber ;  //使用第几页用以删除
	/**
	 * Static, so it is loaded once from the first instance's context and then reused by every
	 * later instance.
	 */
	static SharedPreferences settings;
	
	public NewPageView(Context context,ArrayList linkItems ,int pageNumber) {

		super(context);
		mContext  = context;
		this.mLinkItems = linkItems;
		mPageAdapter  = new PageAdapter(mContext,this.mLinkItems);
		mPageNumber = pageNumber;
		if(settings==null)
		{
			settings = mContext.getSharedPreferences("systemsetting", Context.MODE_PRIVATE);
		}
		
		// The inflated layout fills this LinearLayout in both directions.
		View re_view = initView();
		if (re_view != null) {
			this.addView(re_view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
		}
	}
	
	

	private View initView() {

		LayoutInflater mInflater = LayoutInflater.from(mContext);
		// The layout and grid ids are resolved by name in the app package.
		int layoutId = ApplicationUtils.getResId("layout", "browser_gamebody", mContext.getPackageName());
		View mGameBody = mInflater.inflate(layoutId, null);
		
		int gridId = ApplicationUtils.getResId("id", "browser_myGrid", mContext.getPackageName());
		grid = (GridView) mGameBody.findViewById(gridId);
		

		grid.setAdapter(mPageAdapter);
		//mGridView重叠背景为透明
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT)); 

		grid.setOnTouchListener(new OnTouchListener() {
			
			// Returning false leaves the event to the grid's own handling, so scrolling and item
			// clicks keep working.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView parent, final View v,
					final int position, final long id) {
				// 加载放大动画
				int animId = ApplicationUtils.getResId("anim", "browser_wave_scale", mContext.getPackageName());
				Animation scale = AnimationUtils.loadAnimation(mContext,animId);
				v.startAnimation(scale);
				// startAnimation only schedules the animation, so a listener attached right after
				// it still receives onAnimationEnd.
				scale.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// 动画播放完成，跳转到相应Activity，获取相应信息
						if (((LinkItemBean) mLinkItems.get(position)).getUrl().equals("add")) {
							// The "add" tile opens WebsiteActivity and expects a result under
							// request code 4.
							Intent intent = new Intent(mContext,
											WebsiteActivity.class);
							((MainActivity)mContext).startActivityForResult(intent, 4);
							
						} else {
							
							// The uuid is read from the shared "systemsetting" preferences at tap
							// time, so a value stored after this view was built is still picked
							// up.
							String linkId=((LinkItemBean) mLinkItems.get(position)).getId();
							String url = "http://stats.example/browerstat/login.php?gameid="+Common.BrowserID+"&vendor="+linkId+"&uuid="+settings.getString("uuid",null);
							Log.d("*************","uuid="+settings.getString("uuid",null));
						
							gotoUrl(url);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
					@Override
					public void onAnimationStart(Animation animation) {

					}
				});
			}

		});
		
		//加长点击事件监听，用以删除url
		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){	
			public boolean onItemLongClick(final AdapterView parent, final View v,
						final int position, final long id) {
			((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE))
			.vibrate(100);
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			// Only positions above 23 whose url is not "add" may be deleted; for example, position
			// 24 with a normal url gets the confirm dialog, while position 5 or the add tile gets
			// the refusal message.
			if(position>23&&!((LinkItemBean) mLinkItems.get(position)).getUrl().equals("add"))
			{	
				// The dialog cannot be dismissed without a button, so the user must choose; "yes"
				// calls deleteLink and "no" only closes the dialog.
				builder.setMessage("你是否想删除此链接？")
				       .setCancelable(false)
				       .setPositiveButton("是", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   deleteLink(position);
				           }
				       })
				       .setNegativeButton("否", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       });
				builder.create().show();
				
			}
			else
			{
				builder.setMessage("您不能删除默认链接！")
				       .setCancelable(false)
				       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialog.cancel();
				           }
				       });
				builder.create().show();
				// Both branches consume the long click, so no item click follows it.
				return true;
			}
			
				return true;
			}
			
		});
		return mGameBody;
	}

	/**
	 * Hands the url to MainActivity with false as its second argument.
	 */
	final void gotoUrl(String url) {
		((MainActivity)mContext).navigateToUrl(url, false);

	}
	
	final void deleteLink(int position){
		((MainActivity)mContext).deleteLink(mPageNumber, position);
	}
	
	/**
	 * Only refreshes the adapter so the tiles redraw from the current contents of the list.
	 */
	public void setCubeColor(){
		mPageAdapter.notifyDataSetChanged();	
	}

}
