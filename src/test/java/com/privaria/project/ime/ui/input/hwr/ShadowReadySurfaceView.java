package com.privaria.project.ime.ui.input.hwr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test shadow (robolectric.properties): a SurfaceView whose surface is ready, as on a device, so
 * that lockCanvas hands out a canvas (over a bitmap) instead of Robolectric's null. Paths are not
 * rasterised: Robolectric's legacy Path copies the stroke path while the UI thread still adds to
 * it, which a device's surface does not.
 */
@Implements(SurfaceView.class)
public class ShadowReadySurfaceView extends ShadowSurfaceView {
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		private final Bitmap surface = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			return new Canvas(surface) {
				@Override
				public void drawPath(Path path, Paint paint) {
				}
			};
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}
}
