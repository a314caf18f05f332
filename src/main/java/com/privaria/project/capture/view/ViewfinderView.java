/*
 * Draws the scanning overlay over a camera preview and keeps it animated. Each onDraw centres a
 * square frame whose side is 5/8 of the view's shorter side. It dims everything outside the frame,
 * draws a 2 px border, and moves the laser line down 8 px. It then draws every point reported
 * through foundPossibleResultPoint since the last draw and clears that list. Points arrive in
 * preview-frame coordinates and are scaled to the view using the size from setFrameSize. Every
 * draw posts the next one, so the animation runs on its own.
 */
package com.privaria.project.capture.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.privaria.project.ime_zn.R;

/**
 * 盖在相机预览上的取景框：框外半透明遮罩、取景框边线、一条上下移动的扫描线，以及识别过程中找到的可能的定位点。
 */
public class ViewfinderView extends View implements ResultPointCallback {

	/**
	 * Milliseconds between redraws; 80 ms gives about 12 frames per second.
	 */
	private static final long ANIMATION_DELAY = 80L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int maskColor;
	private final int frameColor;
	private final int laserColor;
	private final int resultPointColor;
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	/**
	 * Distance of the laser below the frame's top edge, kept between draws.
	 */
	private int laserOffset;
	/**
	 * Starts at 1 so the scaling in onDraw never divides by zero before setFrameSize is called.
	 */
	private int frameWidth = 1;
	private int frameHeight = 1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = context.getResources().getColor(R.color.viewfinder_mask);
		frameColor = context.getResources().getColor(R.color.viewfinder_frame);
		laserColor = context.getResources().getColor(R.color.viewfinder_laser);
		resultPointColor = context.getResources().getColor(R.color.possible_result_points);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Integer maths; for a 1080x1920 view, side = 1080*5/8 = 675 and the frame is (202,
		// 622)-(877, 1297).
		int side = Math.min(width, height) * 5 / 8;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

		paint.setColor(maskColor);
		// Four bands (above, left, right, below) cover everything but the frame, so its inside
		// stays undimmed.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(frameColor);
		// Each border edge is 2 px thick and lies inside the frame.
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 2, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.bottom, paint);
		canvas.drawRect(frame.right - 2, frame.top, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - 2, frame.right, frame.bottom, paint);

		paint.setColor(laserColor);
		// Math.max keeps the modulus non-zero for a zero-size view; with side 675 the offset runs
		// 0, 8, ..., 672, then 680 % 675 = 5.
		laserOffset = (laserOffset + 8) % Math.max(1, side);
		// The laser is 3 px tall, from offset-1 to offset+2, and starts 2 px in from each side so
		// it stays inside the border.
		canvas.drawRect(frame.left + 2, frame.top + laserOffset - 1, frame.right - 2, frame.top + laserOffset + 2, paint);

		// 定位点是预览帧中的坐标，按帧与本视图的比例画出
		paint.setColor(resultPointColor);
		synchronized (possibleResultPoints) {
			for (ResultPoint point : possibleResultPoints) {
				// Float scaling from frame to view; a point at x = 960 in a 1920-wide frame shown
				// in a 1080-wide view lands at 540.
				canvas.drawCircle(point.getX() * width / frameWidth, point.getY() * height / frameHeight, 6.0f, paint);
			}
			// Each reported point is shown for one draw only.
			possibleResultPoints.clear();
		}
		// Schedules the next frame, which keeps the laser moving without outside calls.
		postInvalidateDelayed(ANIMATION_DELAY);
	}

	/** 预览帧的大小，定位点的坐标以它为准 */
	public void setFrameSize(int width, int height) {
		frameWidth = width;
		frameHeight = height;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			// Uses the same lock as onDraw, so an add cannot slip between the draw loop and the
			// clear.
			possibleResultPoints.add(point);
		}
	}
}
