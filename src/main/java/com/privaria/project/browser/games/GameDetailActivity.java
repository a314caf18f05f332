/*
 * Shows the detail screen for one game passed in through Intent extras, and lets the user launch
 * it or queue it for download. onCreate reads the extras into an Application bean and a few ids,
 * finds views by resource name, fills them, and binds the screenshot list to a Gallery whose
 * selection redraws a row of indicator dots. onResume sets the main button label from whether the
 * package is installed. Clicking that button starts the installed game, or looks the game up in
 * GameDB by name and either inserts a new GameObject with a computed id or shows a toast for the
 * stored status.
 */
package com.privaria.project.browser.games;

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
import com.privaria.project.browser.download.GameDB;
import com.privaria.project.browser.download.GameObject;
import com.privaria.project.browser.download.Utils;
import com.privaria.project.browser.ui.activities.base.BaseActivity;
import com.privaria.project.browser.utils.AppUtils;
import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.foxdownload.games.ImageAdapter;

import java.util.Date;
import java.util.List;

public class GameDetailActivity extends BaseActivity implements View.OnClickListener{

    private Gallery gameGallery;
    private Context mContext;
    private GameDB mGameDB;
    private Application app;
    /**
     * Screenshot names from the "pics" extra, null if that extra is absent; the gallery adapter
     * shows them and the dot row takes its count from the list's size.
     */
    List picList;
    private ImageAdapter adapter;
    private Button btn_share,game_downloadnow,game_download_later;
    private TextView tv_gameName;
    private TextView tv_gametype;
    private TextView tv_gametime;
    private TextView tv_gamedesc,tv_gamesize,tv_gameversion;
    /**
     * Recomputed on each onResume, so the button label follows installs or removals made while the
     * activity was paused.
     */
    private boolean isInstalled = false;

    private int easyGameId;
    private String packageName;
    /**
     * Together with typePos and position, used only to compute the id of a new GameObject in
     * onClick.
     */
    private int categoryid;
    private int typePos;//点击的页面typePos
    private int position;//游戏列表中的position

    /**
     * Holds the dot row; its child views are removed and a new row is added on every gallery
     * selection.
     */
    LinearLayout ball_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = this.getPackageName();
        // Layouts, ids and strings are found by name through ApplicationUtils.getResId with this
        // package name, not through R constants.
        setContentView(ApplicationUtils.getResId("layout", "browser_gamedetail", packageName));
        mContext = this;
        // Order matters: initView builds the icon URL from app, and initViewValue reads app and
        // the views, so the extras must be loaded first.
        getIntentValue();
        initView();
        initViewValue();
    }
    /**
     * Missing string extras leave the bean fields null, and missing int extras default to 0; if
     * "uploadtime" holds a Serializable that is not a Date, the cast throws.
     */
    public void getIntentValue(){
        Intent intent = getIntent();
        app = new Application();
        app.setDownloadUrl(intent.getStringExtra("downloadurl" ));
        app.setAppName(intent.getStringExtra("name" ));
        app.setAppTypeName(intent.getStringExtra("type" ));
        app.setVersion(intent.getStringExtra("version" ));
        app.setSize(intent.getStringExtra("size" ));
        app.setPackageName(intent.getStringExtra("package" ));
        app.setDescription(intent.getStringExtra("description" ));
        app.setId(intent.getIntExtra("appid" ,0));
        app.setUploadTime((Date) intent.getSerializableExtra("uploadtime" ));
        app.setIcon(intent.getStringExtra("icon" ));

        easyGameId = intent.getIntExtra("easyGameId", 0);
        categoryid = intent.getIntExtra("categoryid", 0);
        typePos = intent.getIntExtra("typePos", 0);
        position = intent.getIntExtra("position", 0);

        picList = intent.getStringArrayListExtra("pics");
    }
    protected void initView() {
        tv_gameName = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_gameName", packageName));
        tv_gametype = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_tv_gametype", packageName));
        tv_gamesize = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_tv_gamesize", packageName));
        tv_gameversion = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_tv_gameversion", packageName));
        tv_gametime = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_tv_gametime", packageName));
        tv_gamedesc = (TextView) findViewById(ApplicationUtils.getResId("id", "browser_tv_gamedesc", packageName));
        btn_share = (Button) findViewById(ApplicationUtils.getResId("id", "browser_btn_share", packageName));
        game_downloadnow = (Button) findViewById(ApplicationUtils.getResId("id", "browser_game_downloadnow", packageName));
        game_download_later = (Button) findViewById(ApplicationUtils.getResId("id", "browser_game_download_later", packageName));
        gameGallery = (Gallery) findViewById(ApplicationUtils.getResId("id", "browser_gameimgs_gallery", packageName));

        ball_ll = (LinearLayout) findViewById(ApplicationUtils.getResId("id", "browser_image_ball", packageName));

        // AQuery loads the icon from the server path joined with the icon name taken from the
        // extras; the same URL is also written to the AQuery debug log.
        AQuery aq = new AQuery(this);
        AQUtility.debug("http://easyplay.example/EasyPlay/pic1.5/"+app.getIcon());
        aq.id(ApplicationUtils.getResId("id", "browser_game_img", packageName).intValue()).image("http://easyplay.example/EasyPlay/pic1.5/"+app.getIcon());
        // The three buttons share this activity's onClick, which tells them apart by comparing
        // view ids.
        btn_share.setOnClickListener(this);
        game_downloadnow.setOnClickListener(this);
        game_download_later.setOnClickListener(this);
        gameGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {

                ball_ll.removeAllViews();
                // The dot row is rebuilt from the total picture count and the selected index, for
                // example 5 pictures with index 2 selected.
                ball_ll.addView(InitFocusBallUtil.initFocusBall(GameDetailActivity.this,picList.size(),selected));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    protected void initViewValue() {
        tv_gameName.setText(app.getAppName());
        // Category, version and size are set only when non-null, so a missing value keeps the
        // layout's default text; name and description are always set.
        if(app.getAppTypeName()!=null){
            tv_gametype.setText(getString(ApplicationUtils.getResId("string", "browser_easygame_label_category", mContext.getPackageName()))+app.getAppTypeName());
        }
        if(app.getVersion()!=null)
            tv_gameversion.setText(getString(ApplicationUtils.getResId("string", "browser_easygame_label_version", mContext.getPackageName()))+app.getVersion());
        // The size string gets an "M" appended, so a size of "12.5" shows as the label followed by
        // 12.5M.
        if(app.getSize()!=null)
            tv_gamesize.setText(getString(ApplicationUtils.getResId("string", "browser_game_label_size", mContext.getPackageName()))+app.getSize()+"M");
        tv_gamedesc.setText(app.getDescription());
        // The upload date is shown as year-month-day with zero padding, after the label string.
        tv_gametime.setText(getString(ApplicationUtils.getResId("string", "browser_game_label_upTime", mContext.getPackageName()))+DateFormat.format("yyyy-MM-dd", app.getUploadTime()));
        adapter =  new ImageAdapter(GameDetailActivity.this,picList);
        gameGallery.setAdapter(adapter);



    }
    @Override
    protected void onResume() {
        super.onResume();
        // Labels here are hard-coded text rather than string resources: one for launching an
        // installed game, the other for downloading now.
        isInstalled = AppUtils.checkApkExist(mContext, app.getPackageName());
        if(isInstalled){
            game_downloadnow.setText("开始");
        }else{
            game_downloadnow.setText("立即下载");
        }
    }
    public void onClick(View v) {
        if(v.getId() == ApplicationUtils.getResId("id", "browser_game_downloadnow", packageName)){
            // Installation is checked again at click time instead of reading isInstalled, so a
            // change since onResume is still taken into account.
            if(AppUtils.checkApkExist(mContext, app.getPackageName()))
            {
                AppUtils.startGameByPkg(mContext,app.getPackageName());
            }else{
                // A new GameDB is made on each click, and the existing record is looked up by game
                // name, not by id, so two games with the same name share one record.
                mGameDB = new GameDB(mContext);
                GameObject gameObject = mGameDB.getGameObjectByName(app.getAppName());
                if(gameObject == null){
                    gameObject = new GameObject();
                    gameObject.setEasyGameId(easyGameId);
                    // Category 39 gets ids from 1100 up by list position; other categories get
                    // (categoryid-39)*2000 + typePos*100 + position, e.g. categoryid 41, typePos 3
                    // and position 7 give 4000+300+7 = 4307, and a categoryid below 39, including
                    // the default 0, gives a negative id.
                    if(categoryid == 39){
                        gameObject.setId(position + 1100);
                    } else {
                        gameObject.setId((categoryid-39)*2000+typePos*100+position);
                    }
                    gameObject.setUrl(app.getDownloadUrl());
                    gameObject.setName(app.getAppName());
                    // The record is inserted before the download count is reported with its id,
                    // URL and easyGameId, and before the toast confirms it was added to the
                    // download list.
                    mGameDB.insert(gameObject);
                    // 下载量统计
                    Utils.downloadTrack(gameObject.getId(), gameObject.getUrl(), gameObject.getEasyGameId());
                    Toast.makeText(mContext,"<<"+gameObject.getName()+">>"+getString(ApplicationUtils.getResId("string", "browser_add_downloadList", mContext.getPackageName())), Toast.LENGTH_LONG).show();
                }else{
                    // The stored status picks the toast: 1 shows the browser_game_hasDown message,
                    // 4 falls through to 6 and both show browser_game_downpause, 3 shows
                    // browser_game_downloading, and any other value shows nothing.
                    switch(gameObject.getDownloadstatus()){
                    case 1:
                        Toast.makeText(mContext,getString(ApplicationUtils.getResId("string", "browser_game_hasDown", mContext.getPackageName()))+"<<"+app.getAppName()+">>",Toast.LENGTH_LONG).show();
                        break;
                    case 4:

                    case 6:
                        Toast.makeText(mContext,"<<"+app.getAppName()+">>"+getString(ApplicationUtils.getResId("string", "browser_game_downpause", mContext.getPackageName())),Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        Toast.makeText(mContext,"<<"+app.getAppName()+">>"+getString(ApplicationUtils.getResId("string", "browser_game_downloading", mContext.getPackageName())),Toast.LENGTH_LONG).show();
                        break;
                    default :
                        break;
                    }
                }
            }
        }
        // This is a separate check, not an else branch; the later button only closes the screen
        // and never touches the database.
        if(v.getId() == ApplicationUtils.getResId("id", "browser_game_download_later", packageName)){
            finish();
        }

    }
}
