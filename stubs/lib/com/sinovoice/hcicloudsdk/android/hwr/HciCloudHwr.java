/*
 * Stand-in for the closed Sinovoice handwriting SDK (com.sinovoice.hcicloudsdk; a vendor jar and
 * native library that no registry serves): the calls HciCloudHwrService makes, all static and
 * all returning 0 on success or an error code.
 *
 * Init checks the data folder for the SDK files (user info 6, system dictionary 8, word
 * dictionary 9) and then the licence: the developer key in the app is a placeholder and
 * HWR_SYS_LIC a licence file the stand-in cannot verify, so it refuses with 1
 * (HCI_ERR_SYS_GET_APP) unless the device is licensed. Only a test's own setup calls
 * setLicensed(true), standing for a device that holds a valid licence.
 *
 * Behind that check, recognition works from the trace: each stroke is read as a stroke kind from
 * its direction and shape (horizontal, vertical, left-falling, right-falling, dot, rising,
 * turning), and the characters whose stroke order is nearest to the strokes written are the
 * candidates. Follow-on words are the common words that begin with the last character of the
 * word given, those the user confirmed first.
 */
package com.sinovoice.hcicloudsdk.android.hwr;

import com.sinovoice.hcicloudsdk.commom.IUpdateStateCallback;
import com.sinovoice.hcicloudsdk.commom.InitParam;
import com.sinovoice.hcicloudsdk.commom.RecogItem;
import com.sinovoice.hcicloudsdk.commom.hwr.DicParam;
import com.sinovoice.hcicloudsdk.commom.hwr.HwrConfig;
import com.sinovoice.hcicloudsdk.commom.hwr.Words;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HciCloudHwr {
	private static final int HCI_ERR_NONE = 0;
	private static final int HCI_ERR_SYS_GET_APP = 1;
	private static final int HCI_ERR_SYS_NOT_INIT = 2;
	private static final int HCI_ERR_SESSION_NOT_START = 3;
	private static final int HCI_ERR_NO_RESULT = 4;
	private static final int HCI_ERR_SYS_MISS_USR_INFO = 6;
	private static final int HCI_ERR_SYS_MISS_SYS_DIC = 8;
	private static final int HCI_ERR_SYS_MISS_SYS_WORD = 9;
	private static final int HCI_ERR_SYS_PARA_INVALID = 13;

	/** Characters and their stroke order: H horizontal, S vertical, P left-falling, N right-falling, D dot, T rising, Z turning. */
	private static final String[][] CHARS = { { "一", "H" }, { "二", "HH" }, { "三", "HHH" },
			{ "十", "HS" }, { "丁", "HS" }, { "土", "HSH" }, { "士", "HSH" }, { "工", "HSH" },
			{ "干", "HHS" }, { "于", "HHS" }, { "王", "HHSH" }, { "丰", "HHHS" }, { "上", "SHH" },
			{ "下", "HSD" }, { "人", "PN" }, { "入", "PN" }, { "八", "PN" }, { "大", "HPN" },
			{ "太", "HPND" }, { "天", "HHPN" }, { "夫", "HHPN" }, { "木", "HSPN" },
			{ "本", "HSPNH" }, { "口", "SZH" }, { "日", "SZHH" }, { "田", "SZHSH" },
			{ "中", "SZHS" }, { "小", "SDD" }, { "个", "PNS" }, { "力", "ZP" }, { "九", "PZ" },
			{ "几", "PZ" }, { "儿", "PZ" }, { "又", "ZN" }, { "文", "DHPN" }, { "六", "DHPD" },
			{ "七", "HZ" }, { "山", "SZS" }, { "千", "PHS" }, { "女", "ZPH" }, { "子", "ZSH" },
			{ "了", "ZS" }, { "丨", "S" }, { "丿", "P" }, { "乙", "Z" } };

	/** Common words, looked up by their first character for the follow-on words. */
	private static final String[] PHRASES = { "一个", "一样", "一起", "一定", "二月", "二十", "三个",
			"三月", "十分", "十月", "人们", "人民", "入口", "八月", "大家", "大学", "大小", "天气",
			"天下", "中国", "中文", "中心", "上午", "上班", "下午", "下雨", "口语", "日本", "日子",
			"木头", "山水", "王国", "工作", "工人", "小时", "小学", "土地", "力量", "子女", "女儿",
			"文化", "文字", "本来", "个人", "了解", "国家", "家人", "学生", "学习", "作业", "生日" };

	private static boolean sLicensed = false;
	private static boolean sInit = false;
	private static boolean sSession = false;
	private static HwrConfig sConfig = new HwrConfig(0, 10, 0, 0, 1200);
	private static List<RecogItem> sLastResult = null;
	private static final Map<String, Integer> sConfirmed = new HashMap<String, Integer>();

	/**
	 * Test-only: stands for a device that holds a valid licence. Nothing in the app calls it.
	 */
	public static synchronized void setLicensed(boolean licensed) {
		sLicensed = licensed;
	}

	public static synchronized int hci_hwr_init(InitParam param) {
		if (param == null || param.getUserInfo() == null || param.getUserInfo().getUserId() == null
				|| param.getDataPath() == null) {
			return HCI_ERR_SYS_PARA_INVALID;
		}
		File dir = new File(param.getDataPath());
		if (!new File(dir, "HCI_USR_INFO").exists()) {
			return HCI_ERR_SYS_MISS_USR_INFO;
		}
		if (!new File(dir, "HWR_SYS_SIN_UNI_20120112140000").exists()) {
			return HCI_ERR_SYS_MISS_SYS_DIC;
		}
		if (!new File(dir, "HWR_SYS_ASS_GBK_20120112140000").exists()) {
			return HCI_ERR_SYS_MISS_SYS_WORD;
		}
		if (!new File(dir, "HWR_SYS_LIC").exists() || !sLicensed) {
			return HCI_ERR_SYS_GET_APP;
		}
		sInit = true;
		return HCI_ERR_NONE;
	}

	/** There is no update server here, so an update finds nothing new. */
	public static synchronized int hci_hwr_update(IUpdateStateCallback callback) {
		if (!sInit) {
			return HCI_ERR_SYS_NOT_INIT;
		}
		if (callback != null) {
			callback.updateStateCallback(HCI_ERR_NONE);
		}
		return HCI_ERR_NONE;
	}

	public static synchronized int hci_hwr_free() {
		if (!sInit) {
			return HCI_ERR_SYS_NOT_INIT;
		}
		sInit = false;
		sSession = false;
		sLastResult = null;
		return HCI_ERR_NONE;
	}

	public static synchronized int hci_hwr_session_start() {
		if (!sInit) {
			return HCI_ERR_SYS_NOT_INIT;
		}
		sSession = true;
		return HCI_ERR_NONE;
	}

	public static synchronized int hci_hwr_session_stop() {
		if (!sSession) {
			return HCI_ERR_SESSION_NOT_START;
		}
		sSession = false;
		return HCI_ERR_NONE;
	}

	public static synchronized int hci_hwr_set_config(HwrConfig config, DicParam dic) {
		if (!sSession) {
			return HCI_ERR_SESSION_NOT_START;
		}
		if (config == null || config.getCandidateCount() <= 0) {
			return HCI_ERR_SYS_PARA_INVALID;
		}
		sConfig = new HwrConfig(config.getHwrRecogMode(), config.getCandidateCount(),
				config.getHwrWidthMode(), config.getHwrRange(), config.getHwrCodePage());
		return HCI_ERR_NONE;
	}

	public static synchronized int hci_hwr_get_config(HwrConfig out, DicParam dic) {
		if (!sSession) {
			return HCI_ERR_SESSION_NOT_START;
		}
		out.set(sConfig.getHwrRecogMode(), sConfig.getCandidateCount(), sConfig.getHwrWidthMode(),
				sConfig.getHwrRange(), sConfig.getHwrCodePage());
		return HCI_ERR_NONE;
	}

	/**
	 * The trace is x,y pairs; (-1,0) ends a stroke and (-1,-1) ends the character.
	 */
	public static synchronized int hci_hwr_recog(short[] trace, ArrayList<RecogItem> out) {
		if (!sSession) {
			return HCI_ERR_SESSION_NOT_START;
		}
		if (trace == null || out == null) {
			return HCI_ERR_SYS_PARA_INVALID;
		}
		StringBuilder kinds = new StringBuilder();
		List<int[]> stroke = new ArrayList<int[]>();
		int end = trace.length;
		for (int i = 0; i + 1 < trace.length; i += 2) {
			if (trace[i] == -1) {
				if (!stroke.isEmpty()) {
					kinds.append(strokeKind(stroke));
					stroke.clear();
				}
				if (trace[i + 1] == -1) {
					end = i + 2;
					break;
				}
			} else {
				stroke.add(new int[] { trace[i], trace[i + 1] });
			}
		}
		if (kinds.length() == 0) {
			return HCI_ERR_SYS_PARA_INVALID;
		}
		String written = kinds.toString();
		// Nearest stroke orders first; ties keep the table order.
		List<String> ranked = new ArrayList<String>();
		List<Integer> distances = new ArrayList<Integer>();
		for (String[] entry : CHARS) {
			int d = distance(written, entry[1]);
			if (d > written.length() / 2 + 1) {
				continue;
			}
			int at = 0;
			while (at < distances.size() && distances.get(at) <= d) {
				at++;
			}
			ranked.add(at, entry[0]);
			distances.add(at, d);
		}
		if (ranked.isEmpty()) {
			return HCI_ERR_NO_RESULT;
		}
		for (int i = 0; i < ranked.size() && i < sConfig.getCandidateCount(); i++) {
			String value = ranked.get(i);
			out.add(new RecogItem(toBytesAsChars(value), value.length(), new int[] { end }));
		}
		sLastResult = out;
		return HCI_ERR_NONE;
	}

	/** Remembers the chosen word, so that its follow-on words come first later. */
	public static synchronized int hci_hwr_confirm(char[] word) {
		if (!sSession) {
			return HCI_ERR_SESSION_NOT_START;
		}
		String text = fromBytesAsChars(word);
		if (text.length() == 0) {
			return HCI_ERR_SYS_PARA_INVALID;
		}
		Integer count = sConfirmed.get(text);
		sConfirmed.put(text, count == null ? 1 : count + 1);
		return HCI_ERR_NONE;
	}

	/** Drops the last recognition result. */
	public static synchronized int hci_hwr_release() {
		if (sLastResult == null) {
			return HCI_ERR_NO_RESULT;
		}
		sLastResult = null;
		return HCI_ERR_NONE;
	}

	/** The follow-on words are the rest of each common word that begins with the word's last character. */
	public static synchronized int hci_hwr_words(char[] word, Words out) {
		if (!sSession) {
			return HCI_ERR_SESSION_NOT_START;
		}
		String text = fromBytesAsChars(word);
		if (text.length() == 0 || out == null) {
			return HCI_ERR_SYS_PARA_INVALID;
		}
		String last = text.substring(text.length() - 1);
		List<String> found = new ArrayList<String>();
		for (String phrase : PHRASES) {
			if (phrase.startsWith(last)) {
				String rest = phrase.substring(1);
				Integer count = sConfirmed.get(rest);
				int at = found.size();
				if (count != null) {
					at = 0;
					while (at < found.size() && sConfirmed.containsKey(found.get(at))
							&& sConfirmed.get(found.get(at)) >= count) {
						at++;
					}
				}
				found.add(at, rest);
			}
		}
		if (found.isEmpty()) {
			return HCI_ERR_NO_RESULT;
		}
		StringBuilder joined = new StringBuilder();
		for (String rest : found) {
			if (joined.length() > 0) {
				joined.append('，');
			}
			joined.append(rest);
		}
		out.set(toBytesAsChars(joined.toString()), joined.length());
		return HCI_ERR_NONE;
	}

	/** A stroke's kind from the vector between its ends, or Z when it bends well off that line. */
	private static char strokeKind(List<int[]> points) {
		int[] first = points.get(0);
		int[] last = points.get(points.size() - 1);
		double dx = last[0] - first[0];
		double dy = last[1] - first[1];
		double chord = Math.sqrt(dx * dx + dy * dy);
		double bend = 0;
		double extent = 0;
		for (int[] p : points) {
			double px = p[0] - first[0];
			double py = p[1] - first[1];
			extent = Math.max(extent, Math.sqrt(px * px + py * py));
			if (chord > 0) {
				bend = Math.max(bend, Math.abs(px * dy - py * dx) / chord);
			}
		}
		if (extent < 12) {
			return 'D';
		}
		if (bend > 0.3 * Math.max(chord, extent)) {
			return 'Z';
		}
		if (Math.abs(dy) <= Math.abs(dx) * 0.5) {
			return 'H';
		}
		if (Math.abs(dx) <= Math.abs(dy) * 0.5) {
			return 'S';
		}
		if (dy < 0) {
			return dx > 0 ? 'T' : 'P';
		}
		return dx < 0 ? 'P' : (chord < 30 ? 'D' : 'N');
	}

	private static int distance(String a, String b) {
		int[] prev = new int[b.length() + 1];
		int[] cur = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			prev[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			cur[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
				cur[j] = Math.min(Math.min(cur[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
			}
			int[] t = prev;
			prev = cur;
			cur = t;
		}
		return prev[b.length()];
	}

	/** UTF-16LE, one byte per char, as the SDK exchanges text. */
	private static char[] toBytesAsChars(String text) {
		char[] out = new char[text.length() * 2];
		for (int i = 0; i < text.length(); i++) {
			out[2 * i] = (char) (text.charAt(i) & 0xFF);
			out[2 * i + 1] = (char) ((text.charAt(i) >> 8) & 0xFF);
		}
		return out;
	}

	private static String fromBytesAsChars(char[] bytes) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; bytes != null && i + 1 < bytes.length; i += 2) {
			char c = (char) ((bytes[i] & 0xFF) | ((bytes[i + 1] & 0xFF) << 8));
			if (c == 0) {
				break;
			}
			text.append(c);
		}
		return text.toString();
	}
}
