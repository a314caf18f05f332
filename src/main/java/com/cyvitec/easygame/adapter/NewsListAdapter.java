/*
 * Lists news items and lets the user open the game each item refers to. getView binds each item's
 * author, date, text, subtype icon, colour bar and remote picture. It stores the News on the row's
 * go-to button so that onClick can read it back. A click on a game or comment item asks
 * ApplicationUtil to fetch the Application by the item's association id, passing this adapter's
 * Handler and a message code. The Handler then opens the detail or comments screen with the
 * Application carried in msg.obj. A flag of 1 hides the go-to button on every row.
 */
package com.cyvitec.easygame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitec.easygame.download.MultiDownloadService;
import com.cyvitec.easygame.utils.ApplicationUtil;
import com.cyvitec.easygame.utils.GameDetail;
import com.cyvitec.easygame.utils.ImageCallback;
import com.cyvitec.easygame.utils.LoadingDialogUtil;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserHead;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.News;
import com.privaria.project.browser.utils.ApplicationUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsListAdapter extends BaseAdapter implements View.OnClickListener {
	protected LayoutInflater _mInflater;
	protected List<News> _items;
	protected Context mContext;
	protected ListView newsList;
	protected int flag=0;
	private UserHead userHeadPicMgr;
	private Handler handler;
	/**
	 * These message codes link onClick to the Handler and decide which screen the fetched
	 * Application opens.
	 */
	private static final int APPLICATION_DETAIL_NEWS=601;
	private static final int APPLICATION_COMMENT_NEWS=602;
	private LoadingDialogUtil ldu;

	public NewsListAdapter(Context context, ListView newsList,
			List<News> items) {
		_mInflater = LayoutInflater.from(context);
		_items = items;
		this.mContext = context;
		this.newsList = newsList;
		ldu = new LoadingDialogUtil(mContext);
		this.userHeadPicMgr = new UserHead();
		// Handler() binds to the looper of the constructing thread, so the adapter must be built
		// on a thread with a looper, and navigation runs on that thread.
		handler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case APPLICATION_DETAIL_NEWS:
					GameDetail gd = new GameDetail(mContext);
					gd.goGameDetailto((Application)msg.obj);
					// This closes the loading dialog that onClick shows for detail requests. The
					// comment path shows no dialog, so it hides none.
					ldu.hide();
					break;
				case APPLICATION_COMMENT_NEWS:
					GameDetail gd1 = new GameDetail(mContext);
					gd1.goCommensto((Application)msg.obj);
					break;
				}
			};
		};
	}

	/**
	 * Same set-up as the first constructor, plus an initial flag; 1 hides each row's go-to button.
	 */
	public NewsListAdapter(Context context, ListView newsList,
			List<News> items,int flag) {
		_mInflater = LayoutInflater.from(context);
		_items = items;
		this.mContext = context;
		this.newsList = newsList;
		ldu = new LoadingDialogUtil(mContext);
		this.userHeadPicMgr = new UserHead();
		this.flag = flag;
		handler = new Handler(){

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case APPLICATION_DETAIL_NEWS:
					GameDetail gd = new GameDetail(mContext);
					gd.goGameDetailto((Application)msg.obj);
					ldu.hide();
					break;
				case APPLICATION_COMMENT_NEWS:
					GameDetail gd1 = new GameDetail(mContext);
					gd1.goCommensto((Application)msg.obj);
					break;
				}
			};
		};
	}

	public class ViewHolder {
		public Button itemNewsGoto;
		ImageView itemNewsLocalIcon;
		ImageView itemNewsUserHeadPic;
		ImageView itemNewsIcon;
		TextView itemNewsUserName;
		TextView itemNewsTime;
		TextView itemNewsName;
		TextView itemNewsType;
		TextView itemNewsLine;
		LinearLayout itemLayout;
	}

	@Override
	public int getCount() {

		return _items.size();
	}

	@Override
	public Object getItem(int position) {
		return _items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The item is read before the recycling branch because both paths bind it.
		News item = _items.get(position);
		if (convertView == null) {
			convertView = _mInflater.inflate(ApplicationUtils.getResId("layout", "easygame_news_list_item",
					mContext.getPackageName()), null);

			holder = new ViewHolder();
			holder.itemNewsUserHeadPic = (ImageView) convertView
					.findViewById(MyApplication.getNewId("id", "news_user_headpic"));
			holder.itemLayout = (LinearLayout) convertView.findViewById(MyApplication.getNewId(
					"id", "news_layout"));
			holder.itemNewsLocalIcon = (ImageView) convertView
					.findViewById(MyApplication.getNewId("id", "news_local_icon"));
			holder.itemNewsUserName = (TextView) convertView
					.findViewById(MyApplication.getNewId("id", "news_user_name"));
			holder.itemNewsType = (TextView) convertView
					.findViewById(MyApplication.getNewId("id", "news_type"));
			holder.itemNewsIcon = (ImageView) convertView.findViewById(MyApplication
					.getNewId("id", "news_icon"));
			holder.itemNewsTime = (TextView) convertView.findViewById(MyApplication
					.getNewId("id", "news_time"));
			holder.itemNewsName = (TextView) convertView.findViewById(MyApplication
					.getNewId("id", "news_name"));
			holder.itemNewsLine = (TextView) convertView.findViewById(MyApplication
					.getNewId("id", "news_line"));
			holder.itemNewsGoto = (Button) convertView.findViewById(MyApplication
					.getNewId("id", "news_bt_goto"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// One listener serves every row, so the tapped item is taken from the button tag. The tag
		// is reset on each bind because a recycled row carries another item.
		holder.itemNewsGoto.setTag(item);
		holder.itemNewsGoto.setOnClickListener(this);
		
		// The head picture arrives as a numeric string; null falls back to id 0. For example, "3"
		// leads to getUserHeadsById(3).
		int head = 0;
		if(item.getUserHeadPic()!=null){
			head= Integer.parseInt(item.getUserHeadPic());
		}
		holder.itemNewsUserHeadPic.setImageResource(userHeadPicMgr.getUserHeadsById(head));
		// Subtypes 1, 2 and 3 each choose a local icon and a line colour (green, blue, red); other
		// values set neither.
		switch (item.getNewsSubType()) {
		case 1:
			holder.itemNewsLocalIcon.setImageResource( MyApplication.getNewId("drawable", "easygame_app_news_icon"));
			holder.itemNewsLine.setBackgroundColor(mContext.getResources()
							.getColor(ApplicationUtils.getResId("color", "easygame_green", mContext.getPackageName())));
			break;
		case 2:
			holder.itemNewsLocalIcon.setImageResource( MyApplication.getNewId("drawable", "easygame_comment_news_icon"));
			holder.itemNewsLine.setBackgroundColor(mContext.getResources()
					.getColor(ApplicationUtils.getResId("color", "easygame_blue", mContext.getPackageName())));
			break;
		case 3:
			holder.itemNewsLocalIcon.setImageResource( MyApplication.getNewId("drawable", "easygame_activity_news_icon"));
			holder.itemNewsLine.setBackgroundColor(mContext.getResources()
					.getColor(ApplicationUtils.getResId("color", "easygame_red", mContext.getPackageName())));
			break;
		}
		

		holder.itemNewsName.setText(item.getNewsText());
		holder.itemNewsType.setText(item.getNewsTypeBrief());

		String name;
		// The nickname is preferred; the user name is used only when the nickname is null, so an
		// empty nickname is still shown.
		if(item.getUserNickName()==null){
			name=item.getUserName();
		}else{
			name=item.getUserNickName();
		}

		holder.itemNewsUserName.setText(name);

		// The publish date shows as, for example, "2014-05-09", with no time of day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String publishTime = sdf.format(item.getPublishTime());
		holder.itemNewsTime.setText(publishTime);

		String imageUrl = "http://media.example/pic1.5/"
				+ item.getNewsPicName();
		// The tag is set before loading so that the callback can locate this view by URL and
		// ignore rows since rebound.
		holder.itemNewsIcon.setTag(imageUrl);
		
		Drawable imgCache = MultiDownloadService.getImageLoader().loadDrawable(
				holder.itemNewsIcon, imageUrl, new ImageCallback() {

					@Override
					public void iamgeLoaded(ImageView imageView,
							Drawable imageDrawable, String imageString) {
						 ImageView imageViewByTag =  (ImageView) newsList.findViewWithTag(imageString);
						if(imageViewByTag != null && imageDrawable != null){
							imageViewByTag.setImageDrawable(imageDrawable);
						}
					}
				});
		// If nothing is returned at once, the default picture shows until the callback finds the
		// tagged view.
		if (imgCache != null) {
			holder.itemNewsIcon.setImageDrawable(imgCache);
		} else {
			holder.itemNewsIcon.setImageResource(MyApplication.getNewId("drawable","easygame_by_bd"));
		}
		// This is recomputed on every bind because a recycled row may come from a bind made under
		// the other flag value.
		holder.itemNewsGoto.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}
	/**
	 * The new value takes effect on rows bound after this call.
	 */
	public void setFlag(int flag){
		this.flag  = flag;
	}

	public void set_items(List<News> _items) {
		this._items = _items;
	}

	/**
	 * The subtype is compared with the News.NewsType indices. Game news opens details, comment
	 * news opens comments, and activity news does nothing.
	 */
	@Override
	public void onClick(View v) {
		News news = (News) v.getTag();
		if(news.getNewsSubType() == News.NewsType.GAME_USUALLY_NEWS.getIndex()){
			ApplicationUtil appUtil= new ApplicationUtil(mContext);
			appUtil.getApplicationById(news.getAssociationId(),handler,APPLICATION_DETAIL_NEWS);
			// The dialog is shown after the request starts; the Handler hides it when the detail
			// message arrives.
			ldu.show(MyApplication.getNewId("string", "easygame_loading"));
		}else if(news.getNewsSubType() == News.NewsType.GAME_COMMENT_NEWS.getIndex()){
			ApplicationUtil appUtil= new ApplicationUtil(mContext);
			appUtil.getApplicationById(news.getAssociationId(),handler,APPLICATION_COMMENT_NEWS);
		}else if(news.getNewsSubType() == News.NewsType.ACTIVITY_NEWS.getIndex()){
			// Activity news has no click action.
		}
	}


}
