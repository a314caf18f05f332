/*
 * Each public method starts its own thread, gets an EasyPlayService for Common.channelID and sends
 * exactly one Message to the given handler, or none when a versioned page is unchanged. Versioned
 * fetches compare the server page version with an int pref and skip the download when they are
 * equal; otherwise they put the new version in arg1 so the caller can save it. Because every call
 * runs on an independent thread, messages from different calls can arrive in any order. Some
 * message codes are computed from the type id, so the constants below form a fixed numeric chain.
 */
package com.cyvitec.easygame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privaria.easyplay.bean.rom.AppType;
import com.privaria.easyplay.bean.rom.Application;
import com.privaria.easyplay.bean.rom.FamousGame;
import com.privaria.easyplay.bean.rom.PageVersion;
import com.privaria.easyplay.bean.rom.Recommend;
import com.privaria.easyplay.bean.rom.ShutterContent;
import com.privaria.easyplay.bean.rom.Supplier;
import com.privaria.easyplay.service.EasyPlayService;

import java.util.List;

/**
 * Fetches store page data on worker threads and posts the result to the caller's handler, with
 * msg.what telling the kind. A null result or an exception posts ERROR.
 */
public class Main_Advertisements {
	private Context mContext;

	public Main_Advertisements(Context context) {
		mContext = context;
	}

	/**
	 * Type ids 1 to 3 serve both as the typeid argument sent to the service and as offsets when
	 * message codes are computed.
	 */
	public static final int NET = 1;
	public static final int PAY = 2;
	public static final int PC = 3;
	/**
	 * ERROR is 1000, and the codes that follow count up from 1001 to 1014. They must stay
	 * contiguous so that typeid+1003 and typeid+1010 still land on the named constants.
	 */
	public static final int ERROR = 1000;
	public static final int FAMOUSSUPPLIER_LIST = 1000 + 1;
	public static final int RECOMMEND_LIST = FAMOUSSUPPLIER_LIST + 1;
	public static final int LIST_LIST = RECOMMEND_LIST + 1;

	/**
	 * These are 1004, 1005 and 1006, the values that typeid+1003 produces for types 1, 2 and 3.
	 */
	public static final int FAMOUSGAME_NET_LIST = NET + 1003;
	public static final int FAMOUSGAME_PAY_LIST = PAY + 1003;
	public static final int FAMOUSGAME_PC_LIST = PC + 1003;

	/**
	 * The literal 1004 + 3 gives 1007, placing SHUTTER right after FAMOUSGAME_PC_LIST. APP then
	 * follows at 1008.
	 */
	public static final int SHUTTER = 1004 + 3;

	public static final int APP = SHUTTER + 1;
	public static final int RECOMMEND_ITEM_LIST = APP + 1;
	public static final int SUPPLIER_ITEM_LIST = RECOMMEND_ITEM_LIST + 1;

	/**
	 * These are 1011, 1012 and 1013, the values that typeid+1010 in getFamousGameMoreAppList
	 * produces for types 1, 2 and 3.
	 */
	public static final int NETGAMEAPP_LIST = SUPPLIER_ITEM_LIST + 1;
	public static final int PAYGAMEAPP_LIST = NETGAMEAPP_LIST + 1;
	public static final int PCGAMEAPP_LIST = PAYGAMEAPP_LIST + 1;

	public static final int DIY_LIST = PCGAMEAPP_LIST + 1;

	/**
	 * When the version matches, nothing is posted. The caller saves msg.arg1 as the new version
	 * under "famousgame_version" plus the type id.
	 */
	public void getFamousGameList(final int typeid, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					// Type ids 1 to 3 read the ONLINE_GAME, PAY_GAME and FAMOUS_LOCAL_GAME page
					// versions, as getFamousGameAppList does.
					int newversion = eps
							.getPageVersion((typeid == NET ? PageVersion.PAGE_TYPE.ONLINE_GAME
									: typeid == PAY ? PageVersion.PAGE_TYPE.PAY_GAME
											: PageVersion.PAGE_TYPE.FAMOUS_LOCAL_GAME)
									.getIndex());
					int oldversion = AppPreferencesUtil.getIntPref(mContext,
							"famousgame_version" + typeid, 0);
					// The stored version defaults to 0. If the server also reports 0 on first run,
					// nothing is fetched or posted.
					if (newversion != oldversion) {
						List<FamousGame> list = eps
								.getAppsByFamousGameTypeId(typeid);
						if (list != null) {
							Message msg = Message.obtain();
							// Types 1, 2 and 3 map to FAMOUSGAME_NET_LIST, FAMOUSGAME_PAY_LIST and
							// FAMOUSGAME_PC_LIST; for example, PAY gives 2+1003=1005.
							msg.what = typeid+1003;
							msg.obj = list;
							msg.arg1 = newversion;
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(ERROR);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();
	}

	/**
	 * Both branches query the same FAMOUS_SUPPLIER page version and post the same
	 * FAMOUSSUPPLIER_LIST code. Position 0 compares against "supplier_version" and any other
	 * position against "supplier_version1", so the caller must save arg1 under the key that
	 * matches the position it passed.
	 */
	public void getFamousSupplierList(final int position, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					if (position == 0) {
						int newversion = eps
								.getPageVersion(PageVersion.PAGE_TYPE.FAMOUS_SUPPLIER
										.getIndex());
						int oldversion = AppPreferencesUtil.getIntPref(
								mContext, "supplier_version", 0);
						if (newversion != oldversion) {
							List<Supplier> suppliers = eps.getSuppliers();
							if (suppliers != null) {
								Message msg = Message.obtain();
								msg.what = FAMOUSSUPPLIER_LIST;
								msg.obj = suppliers;
								msg.arg1 = newversion;
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(ERROR);
							}
						}
					} else {
						int newversion = eps
								.getPageVersion(PageVersion.PAGE_TYPE.FAMOUS_SUPPLIER
										.getIndex());
						int oldversion = AppPreferencesUtil.getIntPref(
								mContext, "supplier_version1", 0);
						if (newversion != oldversion) {
							List<Supplier> suppliers = eps.getSuppliers();
							if (suppliers != null) {
								Message msg = Message.obtain();
								msg.what = FAMOUSSUPPLIER_LIST;
								msg.obj = suppliers;
								msg.arg1 = newversion;
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(ERROR);
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();
	}

	/**
	 * There is no version check here. Every call fetches and posts either RECOMMEND_LIST or ERROR.
	 */
	public void getRecommendList(final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<AppType> recommends = eps.getRecommendTypeList();
					if (recommends != null) {
						Message msg = Message.obtain();
						msg.what = RECOMMEND_LIST;
						msg.obj = recommends;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(ERROR);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();

	}

	/**
	 * There is no version check here either. The full type list from getAppTypeList is posted as
	 * LIST_LIST on each call.
	 */
	public void getListList(final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<AppType> lists = eps.getAppTypeList();
					if (lists != null) {
						Message msg = Message.obtain();
						msg.what = LIST_LIST;
						msg.obj = lists;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(ERROR);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();

	}

	public void getShutterContent(final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					int newversion = eps
							.getPageVersion(PageVersion.PAGE_TYPE.SHUTTER
									.getIndex());
					int oldversion = AppPreferencesUtil.getIntPref(mContext,
							"shutter_version", 0);
					// Versioned against "shutter_version". An unchanged version means no message
					// at all, so the caller cannot tell "unchanged" from "still loading".
					if (newversion != oldversion) {
						List<ShutterContent> list = eps.getShutterContent();
						if (list != null) {
							Message msg = Message.obtain();
							msg.what = SHUTTER;
							msg.obj = list;
							msg.arg1 = newversion;
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(ERROR);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();
	}

	/**
	 * Fetches one application by id and posts it whole as APP.
	 */
	public void getAdvApp(final int id, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					Application application = eps.getApplication(id);
					if (application != null) {
						Message msg = Message.obtain();
						msg.what = APP;
						msg.obj = application;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(ERROR);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();
	}

	/**
	 * start and len are passed straight through to the service for paging. The whole Recommend
	 * object is posted, not a list.
	 */
	public void getRecommendById(final int id, final Handler handler,
			final int start, final int len) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					Recommend recommend = eps.getRecommend(id, start, len);
					if (recommend != null) {
						Message msg = Message.obtain();
						msg.what = RECOMMEND_ITEM_LIST;
						msg.obj = recommend;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(ERROR);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();
	}

	/**
	 * Same paging pattern as getRecommendById, but posts a Supplier object under
	 * SUPPLIER_ITEM_LIST.
	 */
	public void getSupplierById(final int id, final Handler handler,
			final int start, final int len) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					Supplier supplier = eps.getSupplierInfo(id, start, len);
					if (supplier != null) {
						Message msg = Message.obtain();
						msg.what = SUPPLIER_ITEM_LIST;
						msg.obj = supplier;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(ERROR);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();
	}

	// 游戏专区列表（网游、付费游戏、pc游戏）
	public void getFamousGameAppList(final int typeid, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					// A typeid outside 1 to 3 leaves both versions at 0. They compare equal, so
					// nothing is fetched and nothing is posted.
					int newversion = 0;
					int oldversion = 0;
					if (typeid == NET) {
						newversion = eps
								.getPageVersion(PageVersion.PAGE_TYPE.ONLINE_GAME
										.getIndex());
						oldversion = AppPreferencesUtil.getIntPref(mContext,
								"netgame_version", 0);
					} else if (typeid == PAY) {
						newversion = eps
								.getPageVersion(PageVersion.PAGE_TYPE.PAY_GAME
										.getIndex());
						oldversion = AppPreferencesUtil.getIntPref(mContext,
								"paygame_version", 0);
					} else if (typeid == PC) {
						newversion = eps
								.getPageVersion(PageVersion.PAGE_TYPE.FAMOUS_LOCAL_GAME
										.getIndex());
						oldversion = AppPreferencesUtil.getIntPref(mContext,
								"pcgame_version", 0);
					}
					if (newversion != oldversion) {
						List<FamousGame> list = eps
								.getAppsByFamousGameTypeId(typeid);
						if (list != null) {
							Message msg = Message.obtain();
							// Gives 1004 to 1006 for types 1 to 3, the same codes
							// getFamousGameList uses. Only the pref keys differ:
							// "netgame_version", "paygame_version" or "pcgame_version".
							msg.what = typeid+1003;
							msg.obj = list;
							msg.arg1 = newversion;
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(ERROR);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}

			}
		}.start();

	}

	// 游戏专区-更多（网游、付费游戏、pc游戏）
	public void getFamousGameMoreAppList(final int typeid,
			final Handler handler, final int startIndex, final int len) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Application> list = eps.getFamousGameAppsById(typeid,
							startIndex, len);
					if (list != null) {
						Message msg = Message.obtain();
						// Gives 1011 for NET, 1012 for PAY and 1013 for PC, which are
						// NETGAMEAPP_LIST, PAYGAMEAPP_LIST and PCGAMEAPP_LIST. No version check is
						// made.
						msg.what = typeid+1010;
						msg.obj = list;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(ERROR);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();

	}

	public void getDIYAppListById(final int id, final Handler handler,
			final int startIndex, final int len) {
		new Thread() {
			@Override
			public void run() {
				try {
					EasyPlayService eps = EasyPlayService
							.getEasyPlayService(Common.channelID);
					List<Application> list = eps.getDIYListById(id, startIndex,
							len);
					if (list != null) {
						Message msg = Message.obtain();
						// Unversioned and paged by startIndex and len. Every successful call posts
						// DIY_LIST (1014).
						msg.what = DIY_LIST;
						msg.obj = list;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(ERROR);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					handler.sendEmptyMessage(ERROR);
				}
			}
		}.start();

	}
}
