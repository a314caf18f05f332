/*
 * Exercises the skin picker against real files on disk. setUp marks the card mounted and wipes
 * both the install directory and the cache, so each test starts with no installed or downloaded
 * skin. downloadedSkin writes a cache archive shaped like a download. choose clicks a grid cell
 * and waits for the stored skin index and the progress dialog. The bar tests start the IME through
 * IMETest.startOn to read the colours it paints. Native graphics mode lets PNGs be encoded and
 * their pixels read back.
 */
package com.privaria.project.ime.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.privaria.project.ime.IME;
import com.privaria.project.ime.IMETest;
import com.privaria.project.ime.ui.candidate.MainCandidateContainer;
import com.privaria.project.ime.utils.Common;
import com.privaria.project.ime_zn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinActivityTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// A device with its storage card in place.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Files stay on disk from earlier tests, so both directories are removed here.
		delete(new File(Common.SKIN_TARGETDIR));
		delete(new File(Common.SKINCACHE));
	}

	/**
	 * Depth first: children go before their parent, because File.delete fails on a non-empty
	 * directory. A plain file or a missing path gets null from listFiles and is just deleted,
	 * which does nothing for a missing path.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	private static byte[] png(int color) throws Exception {
		// An 8x8 bitmap of one colour; PNG is lossless, so the colour reads back unchanged.
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** A downloaded skin as the download puts it: the archive and its preview under SKINCACHE. */
	private static void downloadedSkin(String zipName, String info, String... entries) throws Exception {
		// Creating the parent lets zipName contain a subfolder, such as "sub/foximeskin_blue.zip".
		new File(Common.SKINCACHE + zipName).getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(Common.SKINCACHE + zipName));
		// skininfo.txt is always the first entry. The tests pass a display name and a preview file
		// name joined by "&", and archiveWithoutSkinInfoIsNotListed shows that text without that
		// separator keeps the archive out of the grid.
		zip.putNextEntry(new ZipEntry("skininfo.txt"));
		zip.write(info.getBytes("UTF-8"));
		for (String e : entries) {
			zip.putNextEntry(new ZipEntry(e));
			if (!e.endsWith("/")) // a folder entry has no data
				zip.write(png(0xff0000ff));
		}
		zip.close();
		// The preview always goes to the cache root, even when the archive sits in a subfolder.
		FileOutputStream preview = new FileOutputStream(Common.SKINCACHE + "blue_preview.png");
		preview.write(png(0xff0000ff));
		preview.close();
	}

	private SkinActivity open() {
		SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private View row(SkinActivity activity, int position) {
		// Builds a new cell through the adapter, so it shows the adapter's state now rather than
		// what the grid drew earlier.
		return activity.mAdapter.getView(position, null, activity.mGriView);
	}

	private boolean marked(SkinActivity activity, int position) {
		return row(activity, position).findViewById(R.id.img_skin_selected).getVisibility() == View.VISIBLE;
	}

	private void choose(SkinActivity activity, int position, int expected) throws Exception {
		GridView grid = (GridView) activity.findViewById(R.id.mySkinGrid);
		grid.performItemClick(row(activity, position), position, position);
		// Polls up to 250 times with 20 ms sleeps, about 5 s, until the stored index equals
		// expected and the progress dialog is gone. The sleeps give the install time to finish off
		// the main looper. When time runs out the loop just ends, and the caller's asserts decide
		// the result.
		for (int i = 0; i < 250 && (SkinActivity.getSkinValue(context) != expected || activity.skinProgress.isShowing()); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void gridListsBuiltInAndDownloadedSkinsWithTheCurrentOneMarked() throws Exception {
		downloadedSkin("foximeskin_blue.zip", "冰蓝&blue_preview.png", "func_button_n.png");
		SkinActivity.writeskin(context, 2);
		SkinActivity activity = open();

		// Six built-in skins fill positions 0 to 5, and the downloaded one is added at 6, for 7
		// cells.
		assertEquals(7, activity.mGriView.getAdapter().getCount());
		assertEquals("默认皮肤", ((TextView) row(activity, 0).findViewById(R.id.skin_name)).getText().toString());
		assertEquals("雪的印记", ((TextView) row(activity, 5).findViewById(R.id.skin_name)).getText().toString());
		View downloaded = row(activity, 6);
		assertEquals("冰蓝", ((TextView) downloaded.findViewById(R.id.skin_name)).getText().toString());
		assertNotNull("the downloaded preview shows",
				downloaded.findViewById(R.id.img_skin_normal).getBackground());
		assertNotNull(row(activity, 3).findViewById(R.id.img_skin_normal).getBackground());
		assertTrue(marked(activity, 2));
		assertFalse(marked(activity, 0));
		assertFalse(marked(activity, 6));
	}

	@Test
	public void choosingABuiltInSkinInstallsIt() throws Exception {
		// The controller is kept so the activity can be paused later.
		ActivityController<SkinActivity> controller = Robolectric.buildActivity(SkinActivity.class).setup();
		SkinActivity activity = controller.get();
		choose(activity, 3, 3);

		assertEquals(3, SkinActivity.getSkinValue(context));
		assertEquals("已成功选择该皮肤", ShadowToast.getTextOfLatestToast());
		assertTrue(marked(activity, 3));
		assertFalse(marked(activity, 0));
		// Installing built-in skin 3 leaves its archive in the cache and its images unpacked in
		// the install directory.
		assertTrue(new File(Common.SKINCACHE + "skin3.zip").exists());
		assertTrue(new File(Common.SKIN_TARGETDIR + "skb_bg.png").exists());

		// Leaving the screen after an install ends the process so the keyboard reloads the skin.
		controller.pause();
		// Idling 200 ms of looper time lets delayed work run after the pause.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/** The IME started on a field of a host screen, as the system starts it: its bar. */
	private static MainCandidateContainer bar() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(host);
		host.setContentView(field);
		IME ime = Robolectric.buildService(IME.class).create().get();
		IMETest.startOn(ime, field);
		return ReflectionHelpers.getField(ime, "mCandidatesContainer");
	}

	private static int color(MainCandidateContainer bar, int button) {
		// getCurrent picks the drawable for the button's current state, and the colour is read
		// from its top-left pixel.
		return ((BitmapDrawable) bar.findViewById(button).getBackground().getCurrent()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void theKeyboardShowsTheChosenSkinAndAgainTheDefault() throws Exception {
		choose(open(), 3, 3);
		// A new bar is built after each choice, so it loads whatever skin is installed at that
		// moment.
		MainCandidateContainer bar = bar();
		assertEquals(0xff2e8b57, color(bar, R.id.bHwr));
		assertEquals(0xffe6c8f0, color(bar, R.id.busercenter));
		choose(open(), 0, 0);
		assertEquals(0xffcfe2f3, color(bar(), R.id.bHwr));
	}

	@Test
	public void choosingSkinZeroReturnsToThePlainBar() throws Exception {
		SkinActivity.writeskin(context, 3);
		SkinActivity activity = open();
		choose(activity, 0, 0);

		assertEquals(0, SkinActivity.getSkinValue(context));
		assertTrue(marked(activity, 0));
		assertFalse(marked(activity, 3));
		assertFalse("skin 0 needs no archive", new File(Common.SKINCACHE + "skin0.zip").exists());
	}

	@Test
	public void choosingADownloadedSkinUnzipsItFromTheCache() throws Exception {
		// The last entry's name climbs out of the target folder.
		downloadedSkin("foximeskin_blue.zip", "冰蓝&blue_preview.png", "func_button_n.png", "../outside.png");
		SkinActivity activity = open();
		choose(activity, 6, 6);

		assertEquals(6, SkinActivity.getSkinValue(context));
		assertTrue(new File(Common.SKIN_TARGETDIR + "func_button_n.png").exists());
		assertFalse("entries leaving the skin folder are skipped",
				new File(Common.SKIN_TARGETDIR + "../outside.png").exists());
	}

	@Test
	public void downloadedSkinInASubfolderWithFoldersInstallsAndAMissingOneFails() throws Exception {
		// "img/" is a folder entry with no data, and "img/key.png" sits inside it.
		downloadedSkin("sub/foximeskin_blue.zip", "冰蓝&blue_preview.png", "img/", "img/key.png");
		SkinActivity activity = open();
		File zip = new File(Common.SKINCACHE + "sub/foximeskin_blue.zip"), away = new File(Common.SKINCACHE + "away");
		// With the archive moved away, the first choose waits its full time, and the index must
		// stay 0 with no toast.
		zip.renameTo(away);
		choose(activity, 6, 0);
		assertEquals(0, SkinActivity.getSkinValue(context));
		assertNull("no success without the archive", ShadowToast.getTextOfLatestToast());

		away.renameTo(zip);
		choose(activity, 6, 6);
		assertEquals(6, SkinActivity.getSkinValue(context));
		assertTrue(new File(Common.SKIN_TARGETDIR + "img/key.png").exists());
	}

	@Test
	public void storedIndexPastTheListMarksTheDefault() throws Exception {
		// Index 6 is stored while no downloaded skin exists, so there are only six cells and
		// marking falls back to position 0.
		SkinActivity.writeskin(context, 6);
		SkinActivity activity = open();

		assertEquals(6, activity.mGriView.getAdapter().getCount());
		assertTrue(marked(activity, 0));
		choose(activity, 1, 1);
		assertTrue(marked(activity, 1));
		assertFalse(marked(activity, 0));
	}

	@Test
	public void choosingTheCurrentSkinInstallsNothing() throws Exception {
		SkinActivity.writeskin(context, 2);
		SkinActivity activity = open();
		GridView grid = (GridView) activity.findViewById(R.id.mySkinGrid);
		// Clicked directly rather than through choose, since no install should start and there is
		// nothing to wait for.
		grid.performItemClick(row(activity, 2), 2, 2);
		ShadowLooper.idleMainLooper();

		assertEquals("当前已是该皮肤", ShadowToast.getTextOfLatestToast());
		assertNull(activity.skinProgress);
		assertFalse(new File(Common.SKINCACHE + "skin2.zip").exists());
	}

	@Test
	public void archiveWithoutSkinInfoIsNotListed() throws Exception {
		downloadedSkin("foximeskin_bad.zip", "no separator here");
		assertEquals(6, open().mGriView.getAdapter().getCount());
	}
}
