package com.cyvitec.easygame.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from the net and keeps them: loadDrawable returns an image it has, or null and
 * fetches it on a worker thread, then hands it to the callback on the main thread. An image that
 * cannot be fetched is not handed on.
 */
public class ImageLoader {
	/**
	 * Soft references let the system drop images under memory pressure; a dropped image is fetched
	 * again.
	 */
	private final Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Drawable loadDrawable(final ImageView imageView, final String imageUrl, final ImageCallback callback) {
		synchronized (imageCache) {
			SoftReference<Drawable> kept = imageCache.get(imageUrl);
			if (kept != null && kept.get() != null) {
				return kept.get();
			}
		}
		// Each miss starts its own thread; two calls for one URL before it arrives fetch it twice.
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(imageUrl).openStream();
					final Drawable drawable;
					try {
						drawable = Drawable.createFromStream(in, imageUrl);
					} finally {
						in.close();
					}
					// createFromStream gives null for data it cannot decode; nothing is cached or
					// reported then.
					if (drawable == null) {
						return;
					}
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
					handler.post(new Runnable() {
						public void run() {
							callback.iamgeLoaded(imageView, drawable, imageUrl);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return null;
	}
}
