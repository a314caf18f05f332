/*
 * Drives buying and recharging through the game detail, RechargeActivity and RechageRecordActivity
 * against StubServer, with PayApi.credit setting a user's balance beforehand. A purchase means
 * clicking the paid game's price and confirming. The outcome is read from toasts, dialogs and the
 * stored usermoney. soapCalls turns the requests logged at the pay endpoint into method names in
 * call order.
 */
package com.cyvitec.easygame.pay;

import static com.privaria.project.foxdownload.FamousGamesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitec.easygame.MainActivity;
import com.cyvitec.easygame.MainActivityTest;
import com.cyvitec.easygame.activity.EasyGame_GameDetail_Activity;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.privaria.project.ime_zn.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayApi;
import stubserver.StubServer;

/** Store payments from a paid game's detail, against the stand-in pay server and secure-pay step. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.clear();
	}

	private static void login(String user) {
		// The pay screens take the signed-in user from this username preference.
		UserPreferenceUtil.setStringPref(RuntimeEnvironment.getApplication(), "username", user);
	}

	private static String text(Object parent, int id) {
		View v = parent instanceof Activity ? ((Activity) parent).findViewById(id)
				: parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
		// Null when the parent has no view with that id.
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/** The paid game (三国策略, 4.5 after discount) opened from the store's home; its price clicked and the purchase confirmed. */
	private static EasyGame_GameDetail_Activity buyPaidGame() throws Exception {
		MainActivity home = MainActivityTest.openHome();
		ListView games = (ListView) home.findViewById(R.id.easygame_main_games);
		// Row 2 of the home list is the paid game.
		games.performItemClick(games.getAdapter().getView(2, null, games), 2, 0);
		EasyGame_GameDetail_Activity detail = Robolectric.buildActivity(EasyGame_GameDetail_Activity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		buy(detail);
		return detail;
	}

	private static void buy(EasyGame_GameDetail_Activity detail) {
		detail.findViewById(R.id.easygame_detail_price).performClick();
		// The price opens a confirmation dialog whose positive button confirms the buy.
		ShadowDialog.getLatestDialog().findViewById(R.id.easygame_dialog_positive).performClick();
	}

	/** The pay server's methods called so far, in order. */
	private List<String> soapCalls(boolean withBalance) {
		List<String> out = new ArrayList<>();
		for (StubServer.Request r : server.received("/api/tvgameclient.php")) {
			// The method name is the Soapaction header with everything up to the last .php and
			// every quote removed.
			String method = r.headers.get("Soapaction").replaceAll(".*\\.php|\"", "");
			if (withBalance || !method.equals("balance")) {
				// Getcallbackurl calls get their call_back parameter appended, as in
				// Getcallbackurl:alipay, so the two callback lookups can be told apart; balance
				// calls are left out unless asked for.
				out.add(method + (method.equals("Getcallbackurl") ? ":" + r.params.get("call_back") : ""));
			}
		}
		return out;
	}

	@Test
	public void aCreditedBalanceBuysTheGameOnceAndABuyAgainIsRefused() throws Exception {
		login("buyer");
		PayApi.credit("buyer", 10);
		EasyGame_GameDetail_Activity detail = buyPaidGame();
		waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
		// The second request to the pay endpoint is the purchase.
		StubServer.Request bought = server.received("/api/tvgameclient.php").get(1);
		assertEquals("buyer/504/4", bought.params.get("username") + "/" + bought.params.get("gameid") + "/" + bought.params.get("irmb"));
		// The stored balance drops from the 10 credited to 6.0 once 4 is charged.
		waitFor(() -> "6.0".equals(UserPreferenceUtil.getStringPref(detail, "usermoney", "")));

		buy(detail);
		// A second buy of the same game is refused with the server's code and message.
		waitFor(() -> "900:未知错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void balanceZeroOpensTheRechargeWhichGoesThroughTheServerAndThePayStepSaysUnpaid() throws Exception {
		login("payer");
		EasyGame_GameDetail_Activity detail = buyPaidGame();
		// With nothing credited, the buy stops at the insufficient-balance dialog, whose positive
		// button opens the recharge screen.
		waitFor(() -> "余额不足".equals(text(ShadowDialog.getLatestDialog(), R.id.easygame_dialog_title)));
		ShadowDialog.getLatestDialog().findViewById(R.id.easygame_dialog_positive).performClick();
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

		recharge.findViewById(R.id.recharge_money).performClick();
		// The amount picked from the popup offers 50 gold.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView3).performClick();
		assertEquals("可获得50金币", text(recharge, R.id.gold));
		recharge.findViewById(R.id.recharge_bt).performClick();
		waitFor(() -> {
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			return shown != null && "订单支付失败".equals(shadowOf(shown).getMessage().toString());
		});
		waitFor(() -> soapCalls(false).size() == 4);
		// Leaving out balance calls, the pay server sees the order id request, the alipay callback
		// lookup, the signing call and the game callback lookup, in that order.
		assertEquals(List.of("getorderid", "Getcallbackurl:alipay", "Getsgin", "Getcallbackurl:game"), soapCalls(false));
		String order = server.received("/api/tvgameclient.php").stream().filter(r -> r.params.containsKey("sourcestring")).findFirst().get().params.get("sourcestring");
		// The signed order string must start with the partner field and carry the 50.0 total
		// chosen above.
		assertTrue(order, order.startsWith("partner=\"YOUR_ALIPAY_PARTNER_ID\"") && order.contains("&total_fee=\"50.0\""));
	}

	@Test
	public void rechargeHistoryIsEmptyForANewAccountThenListsTheServersRecords() throws Exception {
		login("historian");
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		recharge.findViewById(R.id.recharge_record).performClick();
		RechageRecordActivity records = Robolectric.buildActivity(RechageRecordActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
		// A new account has no records, so the empty view is shown.
		waitFor(() -> records.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);

		PayApi.credit("historian", 30);
		// A second record screen is built so the list loads after the credit.
		ListView list = (ListView) Robolectric.buildActivity(RechageRecordActivity.class).setup().get().findViewById(R.id.list_record);
		waitFor(() -> list.getCount() == 1);
		// The row ends with the amount 30.0 and its success status.
		assertTrue(text(list.getAdapter().getView(0, null, list), R.id.tv2).endsWith(":30.0:充值成功"));
	}

	@Test
	public void theRechargeScreenShowsTheBalance() throws Exception {
		login("saver");
		PayApi.credit("saver", 25);
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// A balance of 25 is shown as 25.0.
		waitFor(() -> "金币余额：25.0".equals(text(recharge, R.id.money)));
		assertEquals("用户名：saver", text(recharge, R.id.name));
	}

	@Test
	public void historyWithoutASignedInUserShowsTheServersRefusal() throws Exception {
		// No username is set here, so the server refuses the history request and the list stays
		// empty.
		RechageRecordActivity records = Robolectric.buildActivity(RechageRecordActivity.class).setup().get();
		waitFor(() -> "用户名或签名错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, records.findViewById(R.id.no_content).getVisibility());
	}
}
