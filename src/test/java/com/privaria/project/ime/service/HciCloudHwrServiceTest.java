/*
 * Drives the handwriting service through its two static handlers. start() sends what 8 to mHandler
 * on the main looper, while mMyHandler has its own looper on which the recognition requests run.
 * The IME's static handler is replaced by one that copies each message into toIme, so tests read
 * replies by what code and bundle key. setUp fakes a mounted card with free space and a licensed
 * SDK. tearDown destroys the service and undoes the licence and handler changes, so later tests
 * see neither.
 */
package com.privaria.project.ime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privaria.project.ime.IME;
import com.sinovoice.hcicloudsdk.android.hwr.HciCloudHwr;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The handwriting service between the canvas, the SDK (licensed here) and the IME's handler. */
@RunWith(RobolectricTestRunner.class)
public class HciCloudHwrServiceTest {
	private final List<Message> toIme = new ArrayList<Message>();
	private ServiceController<HciCloudHwrService> service;

	@Before
	public void setUp() {
		// A device with a mounted card that has room for the SDK files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 10000 blocks in total, free and available, on the external storage path.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		HciCloudHwr.setLicensed(true);
		IME.mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles msg once handleMessage returns;
				// storing msg itself would leave an emptied message.
				toIme.add(Message.obtain(msg));
			}
		};
	}

	@After
	public void tearDown() {
		service.destroy();
		HciCloudHwr.setLicensed(false);
		IME.mHandler = null;
	}

	private void start() {
		service = Robolectric.buildService(HciCloudHwrService.class).create().startCommand(0, 1);
		// The service is created and started first, because mHandler must exist before what 8 is
		// sent to it.
		HciCloudHwrService.mHandler.sendEmptyMessage(8);
		ShadowLooper.idleMainLooper();
		work();
	}

	private void work() {
		// mMyHandler runs on its own looper, so it is drained first; the main looper is idled
		// after that to deliver the replies posted to IME.mHandler.
		shadowOf(HciCloudHwrService.mMyHandler.getLooper()).idle();
		ShadowLooper.idleMainLooper();
	}

	private void send(int what, String key, Object value) {
		Message msg = new Message();
		msg.what = what;
		Bundle data = new Bundle();
		// A short[] value goes in as a short array; any other value is cast to String, so another
		// type would throw ClassCastException.
		if (value instanceof short[]) {
			data.putShortArray(key, (short[]) value);
		} else {
			data.putString(key, (String) value);
		}
		msg.setData(data);
		HciCloudHwrService.mMyHandler.sendMessage(msg);
		work();
	}

	/** Strokes as x,y pairs, each ended by (-1,0), the character by (-1,-1). */
	static short[] trace(int[]... strokes) {
		List<Short> out = new ArrayList<Short>();
		for (int[] stroke : strokes) {
			for (int v : stroke) {
				out.add((short) v);
			}
			out.add((short) -1);
			out.add((short) 0);
		}
		out.add((short) -1);
		out.add((short) -1);
		short[] a = new short[out.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = out.get(i);
		}
		return a;
	}

	private List<String> last(int what, String key) {
		// Scans from the end, so the newest reply with that what wins. It returns null when there
		// is none, and the caller's get then throws.
		for (int i = toIme.size() - 1; i >= 0; i--) {
			if (toIme.get(i).what == what) {
				return toIme.get(i).getData().getStringArrayList(key);
			}
		}
		return null;
	}

	@Test
	public void licensedStrokesGiveCandidatesFromTheirShape() {
		start();

		// A nearly flat stroke should read as "一". Adding a near-vertical stroke through its
		// middle should give "十", with at most 10 candidates.
		send(3, "hwrrecogindata", trace(new int[] { 10, 50, 60, 50, 120, 52 }));
		assertEquals("一", last(3, "hwrrecogoutdata").get(0));

		send(3, "hwrrecogindata", trace(new int[] { 10, 50, 60, 50, 120, 52 },
				new int[] { 64, 5, 65, 60, 63, 120 }));
		List<String> cross = last(3, "hwrrecogoutdata");
		assertEquals("十", cross.get(0));
		assertTrue(cross.size() <= 10);
	}

	@Test
	public void confirmAndLegendGiveFollowOnWordsOfTheWord() {
		start();

		// Confirming a character with what 6 yields its follow-on words under what 5's reply key,
		// as asking with what 5 directly does.
		send(6, "hwrconfirmdata", "大");
		List<String> words = last(5, "hwrlegendoutdata");
		assertTrue(words.toString(), words.contains("家") && words.contains("学"));

		send(5, "hwrlegendindata", "中");
		assertTrue(last(5, "hwrlegendoutdata").contains("国"));
	}
}
