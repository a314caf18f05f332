/*
 * Reaches a game's detail the way a user does: by clicking a row on the store home, then building
 * the detail activity from the intent the click started. It then checks the detail's text, picture
 * requests and comments tab against StubServer. setUp signs in as tester, the name that new
 * comments carry.
 */
package com.cyvitec.easygame.activity;

import static com.privaria.project.foxdownload.FamousGamesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitec.easygame.MainActivity;
import com.cyvitec.easygame.MainActivityTest;
import com.cyvitec.easygame.utils.UserPreferenceUtil;
import com.privaria.project.ime_zn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A store game's detail and comments, opened from the store's home. */
@RunWith(RobolectricTestRunner.class)
public class EasyGame_GameDetail_ActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.clear();
		UserPreferenceUtil.setStringPref(RuntimeEnvironment.getApplication(), "username", "tester");
	}

	/** Opens the game at the position of the home's game list. */
	private EasyGame_GameDetail_Activity open(int position) throws Exception {
		MainActivity home = MainActivityTest.openHome();
		ListView games = (ListView) home.findViewById(R.id.easygame_main_games);
		// Clicking a freshly made row view records the started intent on the home's shadow.
		games.performItemClick(games.getAdapter().getView(position, null, games), position, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Building with that intent hands the detail its extras, such as appID.
		return Robolectric.buildActivity(EasyGame_GameDetail_Activity.class, intent).setup().get();
	}

	private static String text(EasyGame_GameDetail_Activity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheGameAndItsPicturesAndTheCommentsTabAddsAComment() throws Exception {
		EasyGame_GameDetail_Activity detail = open(0);
		assertEquals("坦克大战", text(detail, R.id.easygame_detail_name));
		assertEquals("类型：射击　版本：1.1\n大小：0.06M　日期：2013-01-01　顶：36", text(detail, R.id.easygame_detail_info));
		// A free game hides its price field.
		assertEquals(View.GONE, detail.findViewById(R.id.easygame_detail_price).getVisibility());
		// Icon and screenshot requests must reach the server within 15 s; the icon's host is
		// checked too.
		assertEquals("easyplay.gamevendor.example", server.await("/EasyPlay/pic1.5/icon_tank.png", 15000).host);
		assertNotNull(server.await("/EasyPlay/pics/tank_2.png", 15000));

		// The count comes from the tab label with every non-digit removed: a label such as 评论(3)
		// gives 3.
		int count = Integer.parseInt(text(detail, R.id.easygame_detail_tab_comments).replaceAll("\\D", ""));
		detail.findViewById(R.id.easygame_detail_tab_comments).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.easygame_detail_comments);
		// Comments load only once the tab is clicked.
		waitFor(() -> comments.getCount() == count);
		assertEquals("xiaoming：很好玩！", comments.getItemAtPosition(0));
		((EditText) detail.findViewById(R.id.easygame_detail_comment_edit)).setText("坦克很带劲");
		detail.findViewById(R.id.easygame_detail_comment_send).performClick();
		waitFor(() -> comments.getCount() == count + 1);
		// The new comment is appended last, prefixed with the signed-in name and a full-width
		// colon.
		assertEquals("tester：坦克很带劲", comments.getItemAtPosition(count));
		assertEquals("评论(" + (count + 1) + ")", text(detail, R.id.easygame_detail_tab_comments));
		// addComment sends the comment as JSON naming app 501.
		assertTrue(server.received("addComment").get(0).params.get("comment").contains("\"appId\":501"));
	}

	@Test
	public void aPaidGameShowsItsPrices() throws Exception {
		EasyGame_GameDetail_Activity detail = open(2);
		assertEquals("三国策略", text(detail, R.id.easygame_detail_name));
		// Row 2 is the paid game, which shows its original and current price.
		assertEquals("原价：6.0元　现价：4.5元", text(detail, R.id.easygame_detail_price));
	}

	@Test
	public void commentsThatFailToLoadAndAnEmptyCommentAreRefusedWithTheMessage() throws Exception {
		EasyGame_GameDetail_Activity detail = open(1);
		// Failure is turned off in finally so a failed wait cannot leave the server refusing later
		// calls.
		server.failing = "getAppComment";
		try {
			detail.findViewById(R.id.easygame_detail_tab_comments).performClick();
			waitFor(() -> "评论发表失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.failing = null;
		}
		// Cleared so the next wait can only see a toast raised by the empty send.
		ShadowToast.reset();
		detail.findViewById(R.id.easygame_detail_comment_send).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("评论发表失败", ShadowToast.getTextOfLatestToast());
	}
}
