/*
 * Shows one game's details from the launching Intent and lets the user queue the game for
 * download. onCreate runs getIntentValue first, because initView and initViewValue both read the
 * Application bean and the fields that it fills. Each gallery selection rebuilds the dot indicator
 * through InitFocusBallUtil. Download now turns the stored values into a GameObject, inserts it
 * through GameDB, reports it with Utils.downloadTrack and shows a toast; download later finishes
 * the activity.
 */
package com.privaria.project.foxdownload.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.project.foxdownload.GameDB;
import com.privaria.project.foxdownload.GameObject;
import com.privaria.project.foxdownload.utils.Constants;
import com.privaria.project.foxdownload.utils.Utils;
import com.privaria.project.ime_zn.R;

import java.util.Date;
import java.util.List;

public class GameDetailActivity extends Activity implements View.OnClickListener {

	private TextView tv_gameName, tv_gametype, tv_gamesize, tv_gameversion,
			tv_gametime, tv_gamedesc;
	private Gallery gameGallery;
	private Button btn_share, game_downloadnow, game_download_later;
	private ImageAdapter adapter;
	private LinearLayout ball_ll;
	
	private List<String> picList;
	
	private Application app;
	
	private int easyGameId;
	
	private int position; 
	
	private int categoryid; //游戏tab对应的类别
	
	private int typePos; //游戏类别 part
	
	private Context mContext;
	
	private GameDB mGameDB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamedetail);
		mContext = this;
		getIntentValue();
		initView();
		initViewValue();
	}

	/**
	 * Missing int extras fall back to 0 and missing string extras come back null. initViewValue
	 * skips the type, version and size labels when their value is null.
	 */
	public void getIntentValue() {
		Intent intent = this.getIntent();
		app = new Application();
		app.setDownloadUrl(intent.getStringExtra("downloadurl"));
		app.setAppName(intent.getStringExtra("name"));
		app.setAppTypeName(intent.getStringExtra("type"));
		app.setVersion(intent.getStringExtra("version"));
		app.setSize(intent.getStringExtra("size"));
		app.setPackageName(intent.getStringExtra("package"));
		app.setDescription(intent.getStringExtra("description"));
		app.setId(intent.getIntExtra("appid", 0));
		app.setUploadTime((Date)intent.getSerializableExtra("uploadtime"));
		app.setIcon(intent.getStringExtra("icon"));
		easyGameId = intent.getIntExtra("easyGameId", 0);
		categoryid = intent.getIntExtra("categoryid", 0);
		typePos = intent.getIntExtra("typePos", 0);
		position = intent.getIntExtra("position", 0);
		// This is null when the pics extra is absent; otherwise it holds one picture URL per
		// entry, which feeds both the gallery and the dot count.
		picList =intent.getStringArrayListExtra("pics");
	}

	protected void initView() {
		tv_gameName = (TextView)findViewById(R.id.gameName);
		tv_gametype = (TextView)findViewById(R.id.tv_gametype); 
		tv_gamesize = (TextView)findViewById(R.id.tv_gamesize);
		tv_gameversion = (TextView)findViewById(R.id.tv_gameversion);
		tv_gametime = (TextView)findViewById(R.id.tv_gametime);
		tv_gamedesc = (TextView)findViewById(R.id.tv_gamedesc);
		btn_share = (Button)findViewById(R.id.btn_share); 
		game_downloadnow = (Button)findViewById(R.id.game_downloadnow);
		game_download_later = (Button)findViewById(R.id.game_download_later);
		gameGallery = (Gallery)findViewById(R.id.gameimgs_gallery);
		ball_ll = (LinearLayout)findViewById(R.id.image_ball);
		AQuery aq = new AQuery(this);
		// The icon extra is a file name appended to a fixed base URL; the same URL is logged and
		// then loaded into the icon view by AQuery.
		AQUtility.debug("http://media.example/EasyPlay/pic1.5/" + app.getIcon());
		aq.id(R.id.game_img).image("http://media.example/EasyPlay/pic1.5/" + app.getIcon());
		btn_share.setOnClickListener(this);
		game_downloadnow.setOnClickListener(this);
		game_download_later.setOnClickListener(this);
		gameGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// redraw the page indicator for the selected picture
				ball_ll.removeAllViews();
				// The indicator has one dot per picture, with the selected one highlighted. The
				// position here is the gallery index, and it hides the activity's own position
				// field.
				ball_ll.addView(InitFocusBallUtil.initFocusBall(GameDetailActivity.this, picList.size(), position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
	}
	
	protected void initViewValue() { 
		tv_gameName.setText(app.getAppName());
		if(app.getAppTypeName() != null)
			tv_gametype.setText("类别："+ app.getAppTypeName());
		if(app.getVersion() != null)
			tv_gameversion.setText("版本："+ app.getVersion());
		if(app.getSize() != null)
			tv_gamesize.setText("大小："+ app.getSize() +"M");
		tv_gamedesc.setText(app.getDescription());
		tv_gametime.setText("上传时间："+ DateFormat.format("yyyy-MM-dd", app.getUploadTime()));
		adapter = new ImageAdapter(this, picList);
		gameGallery.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.game_downloadnow:
				GameObject go = new GameObject();
				go.setEasyGameId(easyGameId);
				// Famous games use position + 1100, so position 3 gives 1103. Other tabs use
				// (categoryid - 39) * 2000 + typePos * 100 + position, so categoryid 41, typePos 2
				// and position 5 give 4000 + 200 + 5 = 4205. Ids of different tabs and parts stay
				// apart only while position stays below 100 and typePos * 100 + position stays
				// below 2000.
				if(categoryid == Constants.TYPE_FAMOUS_GAME){
					go.setId(position+1100);
				}else{
					go.setId((categoryid - 39)*2000 + typePos*100 + position);
				}
				go.setUrl(app.getDownloadUrl());
				go.setName(app.getAppName());
				mGameDB = new GameDB(mContext);
				mGameDB.insert(go);
				// The tracking call gets the same id, URL and easyGameId that were just stored.
				Utils.downloadTrack(go.getId(), go.getUrl(), go.getEasyGameId());
				Toast.makeText(mContext, "<<"+go.getName()+">>已添加到下载列表", Toast.LENGTH_LONG).show();
			break;
		case R.id.game_download_later:
				finish();
			break;
		}
	}
}
