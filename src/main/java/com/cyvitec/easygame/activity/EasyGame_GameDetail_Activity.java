/*
 * Fills the screen once from the intent extras in onCreate, and the comment replies come back
 * through the handler. The detail and comment pages are swapped by showTab, which asks for the
 * comments only the first time the comments tab opens, tracked by commentsAsked. All clicks go to
 * onClick, which dispatches by view. A sent comment is appended on success and raises the count
 * shown on the tab.
 */
package com.cyvitec.easygame.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.easygame.pay.BuyGameDialog;
import com.cyvitec.easygame.download.MultiDownloadService;
import com.cyvitec.easygame.utils.Comments;
import com.cyvitec.easygame.utils.GameInfor;
import com.cyvitec.easygame.utils.ImageCallback;
import com.cyvitec.easygame.utils.ImageLoader;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.cyvitec.easygame.widget.HeaderView;
import com.privaria.easyplay.bean.rom.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * One store game as GameDetail sends it: its data, icon and pictures, and the prices of a paid
 * game, whose price button buys it (BuyGameDialog, at the discounted price); a free game
 * downloads through the download service; the comments tab (opened at once when tabpage is 1)
 * lists the game's comments and adds the user's.
 */
public class EasyGame_GameDetail_Activity extends Activity implements View.OnClickListener {
	private Bundle extras;
	/**
	 * Starts from the commentnum extra and grows by one with each comment sent.
	 */
	private int commentNum;
	private View detailPage;
	private View commentPage;
	private Button tabComments;
	private EditText commentEdit;
	/**
	 * Backing list of commentAdapter, so it is changed in place and the adapter notified.
	 */
	private List<String> comments = new ArrayList<String>();
	private ArrayAdapter<String> commentAdapter;
	/**
	 * Set before the request so a second visit to the tab does not fetch again.
	 */
	private boolean commentsAsked;
	private ImageLoader imageLoader = new ImageLoader();

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Comments.COMMENT_APP:
				// The fetched comments replace the list rather than adding to it.
				comments.clear();
				for (Comment comment : (List<Comment>) msg.obj) {
					comments.add(line(comment));
				}
				commentAdapter.notifyDataSetChanged();
				break;
			case Comments.COMMENT_SEND:
				comments.add(line((Comment) msg.obj));
				commentAdapter.notifyDataSetChanged();
				commentNum++;
				showCommentNum();
				// Cleared only on success, so after a failure the typed text stays for another
				// try.
				commentEdit.setText("");
				break;
			case Comments.COMMENT_ERROR:
				Toast.makeText(EasyGame_GameDetail_Activity.this,
						MyApplication.getNewId("string", "easygame_comment_fail"), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyApplication.getNewId("layout", "easygame_gamedetail"));
		extras = getIntent().getExtras();
		((HeaderView) view("easygame_detail_header")).setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
			public void OnHeaderClick(View v, int option) {
				finish();
			}
		});
		((TextView) view("easygame_detail_name")).setText(extras.getString("appName"));
		((TextView) view("easygame_detail_info")).setText(getString(MyApplication.getNewId("string", "easygame_detail_info"),
				extras.getString("type"), extras.getString("version"), extras.getString("packagesize"),
				extras.getString("date"), extras.getLong("ding")));
		TextView price = (TextView) view("easygame_detail_price");
		view("easygame_detail_download").setOnClickListener(this);
		// A paid game shows old and new prices, and the price view becomes the buy button.
		if (extras.getBoolean("isPay")) {
			price.setText(getString(MyApplication.getNewId("string", "easygame_detail_price"),
					extras.getFloat("appOldPrice"), extras.getFloat("appNewPrice")));
			price.setOnClickListener(this);
			// a paid game is had by buying it, not from here
			view("easygame_detail_download").setVisibility(View.GONE);
		} else {
			price.setVisibility(View.GONE);
		}
		((TextView) view("easygame_detail_introduce")).setText(extras.getString("gameintroduce"));
		load((ImageView) view("easygame_detail_icon"), extras.getString("imageIcoUri"));
		// With no pics extra no pictures are shown.
		ArrayList<String> pics = extras.getStringArrayList("pics");
		if (pics != null) {
			LinearLayout picLayout = (LinearLayout) view("easygame_detail_pics");
			for (String pic : pics) {
				ImageView image = new ImageView(this);
				// Each picture gets a fixed 160 by 240 pixel box.
				image.setLayoutParams(new LinearLayout.LayoutParams(160, 240));
				picLayout.addView(image);
				load(image, pic);
			}
		}

		detailPage = view("easygame_detail_page");
		commentPage = view("easygame_detail_commentpage");
		tabComments = (Button) view("easygame_detail_tab_comments");
		commentEdit = (EditText) view("easygame_detail_comment_edit");
		commentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, comments);
		((ListView) view("easygame_detail_comments")).setAdapter(commentAdapter);
		view("easygame_detail_tab_detail").setOnClickListener(this);
		tabComments.setOnClickListener(this);
		view("easygame_detail_comment_send").setOnClickListener(this);
		commentNum = extras.getInt("commentnum");
		showCommentNum();
		// tabpage defaults to 0; a value other than 0 or 1 hides both pages.
		showTab(getIntent().getIntExtra("tabpage", 0));
	}

	private View view(String id) {
		return findViewById(MyApplication.getNewId("id", id));
	}

	private void load(ImageView image, String url) {
		Drawable cached = imageLoader.loadDrawable(image, url, new ImageCallback() {
			public void iamgeLoaded(ImageView imageView, Drawable imageDrawable, String imageUrl) {
				imageView.setImageDrawable(imageDrawable);
			}
		});
		if (cached != null) {
			image.setImageDrawable(cached);
		}
	}

	private static String line(Comment comment) {
		// Row text is the user name and content joined by a colon.
		return comment.getUserName() + "：" + comment.getContent();
	}

	private void showCommentNum() {
		tabComments.setText(getString(MyApplication.getNewId("string", "easygame_detail_comments"), commentNum));
	}

	/** 0 the game's details, 1 its comments (asked for once). */
	private void showTab(int tabpage) {
		detailPage.setVisibility(tabpage == 0 ? View.VISIBLE : View.GONE);
		commentPage.setVisibility(tabpage == 1 ? View.VISIBLE : View.GONE);
		if (tabpage == 1 && !commentsAsked) {
			commentsAsked = true;
			// The long appID extra is narrowed to int for the comments request.
			new Comments(this).getAppComments((int) extras.getLong("appID"), handler);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MyApplication.getNewId("id", "easygame_detail_tab_detail")) {
			showTab(0);
		} else if (v == tabComments) {
			showTab(1);
		} else if (v.getId() == MyApplication.getNewId("id", "easygame_detail_price")) {
			GameInfor game = new GameInfor();
			game.SetGameID(extras.getLong("appID"));
			game.SetGameName(extras.getString("appName"));
			// The buy dialog is given the discounted price.
			game.setRmb(extras.getFloat("appNewPrice"));
			BuyGameDialog buy = new BuyGameDialog(this);
			buy.setHandler(handler);
			buy.create(game);
			buy.show();
		} else if (v.getId() == MyApplication.getNewId("id", "easygame_detail_download")) {
			// A free game downloads under its APK file name, with the package name kept for the
			// record.
			MultiDownloadService.startDownload(extras.getLong("appID"), extras.getString("packageAPKname"),
					extras.getString("downloadUrl"), extras.getString("appName"), extras.getString("imageIcoUri"),
					extras.getString("packagesize"), extras.getString("packageName"), false);
		} else {
			// Any other click is the send button, the only other view with this listener.
			Comment comment = new Comment();
			comment.setAppId((int) extras.getLong("appID"));
			// With no stored username the empty string is sent.
			comment.setUserName(UserPreferenceUtil.getStringPref(this, "username", ""));
			comment.setContent(commentEdit.getText().toString());
			new Comments(this).addComments(comment, handler);
		}
	}
}
