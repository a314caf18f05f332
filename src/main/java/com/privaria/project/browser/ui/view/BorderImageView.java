/*
 * Draws a rounded-rectangle outline over the image after ImageView paints it, using the stroke
 * width, corner radius and colour held in its three fields.
 */
package com.privaria.project.browser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BorderImageView extends ImageView {

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int mBorderwidth;// 外框大小
	private float mBorderRadius;// 矩形的圆角度数
	private int mBorderColor;// 边框颜色
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		ViewGroup.LayoutParams params = getLayoutParams();
		// Bounds come from the requested layout width and height rather than the measured view
		// size, and the stroke is centred on this edge, so half its width lies outside at the left
		// and top.
		RectF rect = new RectF(0, 0, params.width, params.height);
		Paint paint = new Paint();
		paint.setColor(mBorderColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(mBorderwidth);
		canvas.drawRoundRect(rect, mBorderRadius, mBorderRadius, paint);

	}

}
