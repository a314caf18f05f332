/*
 * Builds SoftKeyboards from keyboard XML resources and caches each one under an id the caller
 * chooses, resizing a cached one when a different size is asked for. load parses rows and keys,
 * then turns each key's width into fractional left and right edges and each row index into
 * fractional top and bottom edges. SoftKeyboard.setSize later turns those fractions into pixel
 * bounds.
 */
package com.privaria.project.ime.softkey;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

/**
 * Reads keyboard XML files (res/xml/skb_*.xml) into SoftKeyboards and keeps them by cache id.
 * Format: &lt;keyboard&gt; of &lt;row&gt;s of &lt;key label="" [text=""] [code=""] [repeat="true"]
 * [width=""]/&gt;; rows share the height equally, a key's width is a fraction of the row (keys
 * without one share what is left).
 */
public class SkbPool {
	private static SkbPool mInstance;
	private final SparseArray<SoftKeyboard> mSoftKeyboards = new SparseArray<SoftKeyboard>();

	private SkbPool() {
	}

	public static SkbPool getInstance() {
		if (null == mInstance) {
			mInstance = new SkbPool();
		}
		return mInstance;
	}

	/**
	 * The cache is keyed by cacheId alone, so xmlId is read only on the first call for that id. A
	 * failed load returns null and caches nothing.
	 */
	public SoftKeyboard getSoftKeyboard(int cacheId, int xmlId, int width, int height, Context context) {
		SoftKeyboard skb = mSoftKeyboards.get(cacheId);
		if (skb == null) {
			skb = load(xmlId, context);
			if (skb == null) {
				return null;
			}
			mSoftKeyboards.put(cacheId, skb);
		}
		// Pixel bounds are recomputed only when the size changes. Because the instance is shared,
		// the new size applies to every holder of it.
		if (skb.getWidth() != width || skb.getHeight() != height) {
			skb.setSize(width, height);
		}
		return skb;
	}

	private SoftKeyboard load(int xmlId, Context context) {
		List<List<SoftKey>> rows = new ArrayList<List<SoftKey>>();
		List<float[]> widths = new ArrayList<float[]>();
		XmlResourceParser parser = context.getResources().getXml(xmlId);
		try {
			List<SoftKey> row = null;
			List<Float> rowWidths = null;
			int event;
			while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && "row".equals(parser.getName())) {
					row = new ArrayList<SoftKey>();
					rowWidths = new ArrayList<Float>();
					rows.add(row);
				} else if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
					SoftKey key = new SoftKey();
					key.mKeyLabel = parser.getAttributeValue(null, "label");
					String text = parser.getAttributeValue(null, "text");
					key.mKeyText = text != null ? text : key.mKeyLabel;
					key.mKeyCode = parser.getAttributeIntValue(null, "code", 0);
					key.mRepeat = parser.getAttributeBooleanValue(null, "repeat", false);
					row.add(key);
					// A missing width reads as 0, which marks the key as sharing the row's
					// leftover space.
					rowWidths.add(parser.getAttributeFloatValue(null, "width", 0));
				} else if (event == XmlPullParser.END_TAG && "row".equals(parser.getName())) {
					float[] w = new float[rowWidths.size()];
					for (int i = 0; i < w.length; i++) {
						w[i] = rowWidths.get(i);
					}
					widths.add(w);
				}
			}
		} catch (Exception e) {
			// Any parse error discards the whole keyboard, and the caller gets null.
			return null;
		} finally {
			parser.close();
		}
		SoftKeyboard skb = new SoftKeyboard();
		for (int r = 0; r < rows.size(); r++) {
			List<SoftKey> row = rows.get(r);
			float[] w = widths.get(r);
			// given sums the explicit widths, and free counts the keys that have none.
			float given = 0;
			int free = 0;
			for (float f : w) {
				given += f;
				if (f == 0) {
					free++;
				}
			}
			float left = 0;
			for (int i = 0; i < row.size(); i++) {
				SoftKey key = row.get(i);
				// Example: widths 0.2, 0, 0 give given 0.2 and free 2, so each free key gets 0.4
				// and the left edges are 0, 0.2 and 0.6.
				float width = w[i] > 0 ? w[i] : (1f - given) / free;
				key.mLeftF = left;
				key.mRightF = left + width;
				// Rows split the height equally: row 1 of 4 spans 0.25 to 0.5.
				key.mTopF = (float) r / rows.size();
				key.mBottomF = (float) (r + 1) / rows.size();
				left += width;
				skb.mKeys.add(key);
			}
		}
		return skb;
	}
}
