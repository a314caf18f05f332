/*
 * Builds a button background from skin PNG files so that an unpacked skin can restyle a button at
 * runtime. Each image path is SKIN_TARGETDIR plus the given name plus ".png".
 */
package com.privaria.project.ime.skin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.privaria.project.ime.utils.Common;

public class MyButton extends Button {
	public MyButton(Context context) {
		super(context);
	}

	public MyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * 设置按钮的背景
	 * @param mynormal 一般状态的背景图片名
	 * @param mypressed 按钮按下状态的背景
	 * @param Myselected 按钮点击后切换状态的背景，没有的话为null，此时使用按下状态的背景
	 * @return 设置到按钮上的背景
	 */
	public StateListDrawable setbg(String mynormal, String mypressed, String Myselected) {
		// A StateListDrawable uses the first state set that matches, so order matters. Selected is
		// checked before pressed, and the empty set comes last as the catch-all. A button that is
		// both selected and pressed shows the selected image.
		StateListDrawable bg = new StateListDrawable();
		Drawable normal = BitmapDrawable.createFromPath(Common.SKIN_TARGETDIR+ mynormal + ".png");
		Drawable selected = null;
		// When no selected image is named, the selected state reuses the pressed image. That file
		// is then decoded twice, once here and once just below.
		if (Myselected != null) {
			selected = BitmapDrawable.createFromPath(Common.SKIN_TARGETDIR + Myselected + ".png");
		} else
			selected = BitmapDrawable.createFromPath(Common.SKIN_TARGETDIR +  mypressed + ".png");
		
		Drawable pressed = BitmapDrawable.createFromPath(Common.SKIN_TARGETDIR +  mypressed + ".png");
		bg.addState(View.SELECTED_STATE_SET, selected);
		bg.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
		bg.addState(View.EMPTY_STATE_SET, normal);
		setBackgroundDrawable(bg);
		return bg;
	}
}
