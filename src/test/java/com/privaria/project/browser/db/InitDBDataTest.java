/*
 * Loads the game list XML from the assets into the gamelist table through InitDBData, then reads
 * the table back with a raw select through GameListDBControl. The second row's fields are compared
 * with the values expected from the XML.
 */
package com.privaria.project.browser.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.privaria.project.foxdownload.games.GameListBeanAll;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game list store: assets/gamelist.xml into the gamelist table, and the rows read back. */
@RunWith(RobolectricTestRunner.class)
public class InitDBDataTest {

	@Test
	public void gameListFromXmlIsStoredAndReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		InitDBData.getGameListFromXML(context);
		List<GameListBeanAll> rows = new GameListDBControl(context).query("gamelist", "select * from gamelist");
		// The XML holds two games; row index 1 is the fruit game with id 2.
		assertEquals(2, rows.size());
		GameListBeanAll fruit = rows.get(1);
		assertEquals(2, fruit.getId());
		assertEquals(39, fruit.getCategoryId());
		assertEquals("水果消消乐", fruit.getName());
		assertEquals("com.gamevendor.example.fruit", fruit.getPackagename());
		assertEquals("http://downloads.example/games/fruit.apk", fruit.getDownloadurl());
		// A delta of 0 demands an exact price of 2.0.
		assertEquals(2.0, fruit.getGoodsPrice(), 0);
	}
}
