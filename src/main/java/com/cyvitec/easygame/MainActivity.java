/*
 * Builds the store's home screen from lists kept in app preferences and then refreshes them from
 * the server. onCreate first draws the kept ads and game lists, then starts the fetches, and every
 * reply comes back as a message to the one handler on the main thread. Ad and game-list replies
 * are stored by keep() with their page version, and showAds/showGames then redraw from storage, so
 * the screen is always drawn from the stored JSON rather than from the message. showGames also
 * asks MyGameUtil for the user's games, and that reply in turn asks AppUpdateUtil for newer
 * versions.
 */
package com.cyvitec.easygame;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitec.easygame.adapter.MyGameDeskAdapter;
import com.cyvitec.easygame.adapter.NewActivitesAdapter;
import com.cyvitec.easygame.adapter.NewsListAdapter;
import com.cyvitec.easygame.adapter.UserActivitesAdapter;
import com.cyvitec.easygame.download.MultiDownloadService;
import com.cyvitec.easygame.utils.Activites;
import com.cyvitec.easygame.utils.AppPreferencesUtil;
import com.cyvitec.easygame.utils.AppUpdateUtil;
import com.cyvitec.easygame.utils.Common;
import com.cyvitec.easygame.utils.GameDetail;
import com.cyvitec.easygame.utils.GameInfor;
import com.cyvitec.easygame.utils.ImageCallback;
import com.cyvitec.easygame.utils.ImageLoader;
import com.cyvitec.easygame.utils.LoadingDialogUtil;
import com.cyvitec.easygame.utils.Main_Advertisements;
import com.cyvitec.easygame.utils.MyApplication;
import com.cyvitec.easygame.utils.MyGameUtil;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.cyvitec.easygame.widget.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.FamousGame;
import com.privaria.easyplay.bean.rom.News;
import com.privaria.easyplay.bean.rom.ShutterContent;
import com.privaria.easyplay.service.EasyPlayService;

import java.util.ArrayList;
import java.util.List;

/**
 * The game store's home: the ads and the online, paid and PC game lists (fetched only when the
 * server's page version changed, otherwise shown as kept at the last change), the user's installed
 * store games with the newer versions the store has, the user's activities, the store's news and
 * its open activities (a touch joins one). It starts the store's download service.
 */
public class MainActivity extends Activity {
	/** The game lists: message code, page-version key, key of the list kept. */
	private static final int[] LIST_CODES = { Main_Advertisements.FAMOUSGAME_NET_LIST,
			Main_Advertisements.FAMOUSGAME_PAY_LIST, Main_Advertisements.FAMOUSGAME_PC_LIST };
	/**
	 * Index i of LIST_VERSIONS and LIST_KEYS belongs to LIST_CODES[i]; the handler pairs them by
	 * position, so the three arrays must stay in the same order.
	 */
	private static final String[] LIST_VERSIONS = { "netgame_version", "paygame_version", "pcgame_version" };
	private static final String[] LIST_KEYS = { Common.REMARK_NETG, Common.REMARK_PAYG, Common.REMARK_PCG };
	/**
	 * Preference key of the kept ads, read by showAds and written when a SHUTTER reply arrives.
	 */
	private static final String SHUTTER_KEY = "shutter";
	/**
	 * Message code of the news reply posted by the thread in onCreate; it must differ from every
	 * other what value this handler switches on, or another reply would be taken for news.
	 */
	private static final int NEWS = 700;

	private Context mContext;
	private LinearLayout adLayout;
	private ListView gameList;
	private GridView myGameGrid;
	private ListView myActivityList;
	private ListView newsList;
	private ListView activityList;
	/**
	 * Set only when the ACTIVITY_OPEN reply arrives; clicks map list position p to element p - 1,
	 * so the list's first row is not an activity.
	 */
	private List<com.privaria.easyplay.bean.rom.Activity> openActivities;
	private TextView updateText;
	private LoadingDialogUtil ldu;
	private ImageLoader imageLoader = new ImageLoader();
	/**
	 * Filled in the same pass as the row names in showGames, so index i here is row i of gameList.
	 */
	private List<Application> games = new ArrayList<Application>();
	/**
	 * The grid's adapter is given this list once, so it is refilled in place and never replaced.
	 */
	private List<GameInfor> myGames = new ArrayList<GameInfor>();

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Main_Advertisements.SHUTTER:
				// Stores the ads before redrawing, because showAds reads only the stored copy.
				keep(msg, "shutter_version", SHUTTER_KEY);
				showAds();
				break;
			case Main_Advertisements.FAMOUSGAME_NET_LIST:
			case Main_Advertisements.FAMOUSGAME_PAY_LIST:
			case Main_Advertisements.FAMOUSGAME_PC_LIST:
				// Finds the index of the reply's code to pick its version key and list key.
				for (int i = 0; i < LIST_CODES.length; i++) {
					if (LIST_CODES[i] == msg.what) {
						keep(msg, LIST_VERSIONS[i], LIST_KEYS[i]);
					}
				}
				// Redraws all three lists, not just the one that arrived, and restarts the
				// my-games fetch each time; with three replies that chain runs up to three times.
				showGames();
				break;
			case Main_Advertisements.APP:
				// The loading dialog was shown by an ad click; the APP reply carries that ad's
				// game.
				ldu.hide();
				new GameDetail(mContext).goGameDetailto((Application) msg.obj);
				break;
			case Main_Advertisements.ERROR:
				ldu.hide();
				break;
			case MyGameUtil.GET_MYGAME_SUCCESS:
				// Clear and addAll keep the adapter's list instance, so notifyDataSetChanged sees
				// the new games.
				myGames.clear();
				myGames.addAll(new MyGameUtil(mContext).getMyGameList());
				((MyGameDeskAdapter) myGameGrid.getAdapter()).notifyDataSetChanged();
				// The update check runs only once my games are known.
				new AppUpdateUtil(mContext).getData(handler);
				break;
			case AppUpdateUtil.GET_VERSION_SUCCESS:
				// One line per game; trim drops the last newline, and an empty list leaves the
				// text empty.
				StringBuilder sb = new StringBuilder();
				for (Application app : (List<Application>) msg.obj) {
					sb.append(getString(MyApplication.getNewId("string", "easygame_game_update"), app.getAppName(),
							app.getVersion())).append('\n');
				}
				updateText.setText(sb.toString().trim());
				break;
			case Activites.ACTIVITY_MINE:
				myActivityList.setAdapter(new UserActivitesAdapter(mContext,
						(List<com.privaria.easyplay.bean.rom.Activity>) msg.obj));
				break;
			case NEWS:
				newsList.setAdapter(new NewsListAdapter(mContext, newsList, (List<News>) msg.obj));
				break;
			case Activites.ACTIVITY_OPEN:
				openActivities = (List<com.privaria.easyplay.bean.rom.Activity>) msg.obj;
				activityList.setAdapter(new NewActivitesAdapter(mContext, activityList, openActivities));
				break;
			case Activites.ADDSPECIAL_ACTIVITY_RESULT:
				// arg1 of 1 means joined; any other value shows the failure text.
				Toast.makeText(mContext, MyApplication.getNewId("string", msg.arg1 == 1 ? "easygame_activity_joined"
						: "easygame_activity_join_fail"), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The download service is started before the layout so downloads from this screen have it
		// running.
		MultiDownloadService.StartMultiDownloadService(this);
		setContentView(MyApplication.getNewId("layout", "easygame_mygame_desk"));
		adLayout = (LinearLayout) findViewById(MyApplication.getNewId("id", "easygame_main_ads"));
		gameList = (ListView) findViewById(MyApplication.getNewId("id", "easygame_main_games"));
		myGameGrid = (GridView) findViewById(MyApplication.getNewId("id", "easygame_main_mygames"));
		myActivityList = (ListView) findViewById(MyApplication.getNewId("id", "easygame_main_myactivities"));
		updateText = (TextView) findViewById(MyApplication.getNewId("id", "easygame_main_update"));
		newsList = (ListView) findViewById(MyApplication.getNewId("id", "easygame_main_news"));
		activityList = (ListView) findViewById(MyApplication.getNewId("id", "easygame_main_activities"));
		ldu = new LoadingDialogUtil(mContext);

		gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new GameDetail(mContext).goGameDetailto(games.get(position));
			}
		});
		myGameGrid.setAdapter(new MyGameDeskAdapter(mContext, myGames, myGameGrid));
		myGameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new GameDetail(mContext).goGameDetail(myGames.get(position));
			}
		});

		activityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is skipped; row p joins openActivities element p - 1.
				if (position > 0) {
					join(openActivities.get(position - 1));
				}
			}
		});

		// Kept lists are drawn first so the screen is not empty while the fetches run.
		showAds();
		showGames();
		Main_Advertisements ma = new Main_Advertisements(mContext);
		ma.getShutterContent(handler);
		ma.getFamousGameAppList(Main_Advertisements.NET, handler);
		ma.getFamousGameAppList(Main_Advertisements.PAY, handler);
		ma.getFamousGameAppList(Main_Advertisements.PC, handler);
		// With no stored username the empty string is sent.
		new Activites(mContext).getMyActivityByUserName(UserPreferenceUtil.getStringPref(mContext, "username", ""),
				handler, 0, 20);
		new Activites(mContext).getActivity_ing(handler, 0, 20);
		// getNews is called off the main thread and its result is posted back as a NEWS message,
		// so views are only touched by the handler; on an exception the trace is printed and the
		// news list stays empty.
		new Thread() {
			public void run() {
				try {
					handler.obtainMessage(NEWS, EasyPlayService.getEasyPlayService(Common.channelID).getNews(0, 20))
							.sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** Asks for the user's phone number and joins the activity with it. */
	private void join(final com.privaria.easyplay.bean.rom.Activity activity) {
		// The typed number is read only when the join button is pressed, so the field must outlive
		// this method through the listener.
		final EditText tel = new EditText(mContext);
		tel.setInputType(InputType.TYPE_CLASS_PHONE);
		tel.setHint(MyApplication.getNewId("string", "easygame_activity_tel"));
		new CustomDialog.Builder(mContext).setTitle(activity.getTitle()).setContentView(tel)
				.setPositiveButton(getString(MyApplication.getNewId("string", "easygame_activity_join")),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The reply arrives as ADDSPECIAL_ACTIVITY_RESULT, which the
								// handler turns into a toast.
								new Activites(mContext).addSpecialActivity(UserPreferenceUtil.getStringPref(mContext,
										"username", ""), tel.getText().toString(), activity.getId(), handler);
							}
						}).create().show();
	}

	/** Keeps a fetched page and the page version it came with. */
	private void keep(Message msg, String versionKey, String key) {
		// The reply carries the page version in arg1 and the list in obj; the list is stored as
		// JSON.
		AppPreferencesUtil.setIntPref(mContext, versionKey, msg.arg1);
		AppPreferencesUtil.setStringPref(mContext, key, new Gson().toJson(msg.obj));
	}

	/**
	 * Before any page is kept the default "[]" yields an empty list; the list type is built at
	 * runtime because T is erased.
	 */
	private <T> List<T> kept(String key, Class<T> type) {
		return new Gson().fromJson(AppPreferencesUtil.getStringPref(mContext, key, "[]"),
				TypeToken.getParameterized(List.class, type).getType());
	}

	/** The kept ads; a click opens the game of the ad. */
	private void showAds() {
		// Removed first so each redraw does not add the ads a second time.
		adLayout.removeAllViews();
		for (final ShutterContent ad : kept(SHUTTER_KEY, ShutterContent.class)) {
			View item = View.inflate(mContext, MyApplication.getNewId("layout", "easygame_adlayout"), null);
			final ImageView image = (ImageView) item.findViewById(MyApplication.getNewId("id", "easygame_ad_image"));
			((TextView) item.findViewById(MyApplication.getNewId("id", "easygame_ad_title"))).setText(ad.getTitle());
			// loadDrawable returns a cached drawable at once, or null and calls back once the
			// image arrives.
			Drawable cached = imageLoader.loadDrawable(image, "http://media.example/pic1.5/" + ad.getPicName(),
					new ImageCallback() {
						public void iamgeLoaded(ImageView imageView, Drawable imageDrawable, String imageUrl) {
							imageView.setImageDrawable(imageDrawable);
						}
					});
			if (cached != null) {
				image.setImageDrawable(cached);
			}
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The game is fetched first and the loading dialog shown; the APP or ERROR
					// reply hides it.
					new Main_Advertisements(mContext).getAdvApp(ad.getAppId(), handler);
					ldu.show(MyApplication.getNewId("string", "easygame_loading"));
				}
			});
			adLayout.addView(item);
		}
	}

	/**
	 * The kept game lists; their games are the store's list that installed games are matched
	 * against for my games.
	 */
	private void showGames() {
		// Rebuilt in the order net, pay, PC, each in its stored order.
		games.clear();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < LIST_KEYS.length; i++) {
			for (FamousGame game : kept(LIST_KEYS[i], FamousGame.class)) {
				games.add(game.getApplication());
				names.add(game.getApplication().getAppName());
			}
		}
		gameList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names));
		// The merged store games are written out as JSON with commit, which writes synchronously
		// before the my-games fetch starts.
		getSharedPreferences(Common.APPLICATION_GAME_STAT, Context.MODE_PRIVATE).edit()
				.putString("statcontent", new Gson().toJson(games)).commit();
		// Its success reply refills myGames and then starts the update check.
		new MyGameUtil(mContext).getMyGameListByNet(handler);
	}
}
