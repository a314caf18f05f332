/*
 * Builds a compound button from an ImageView and a TextView stacked in a RelativeLayout, with its
 * own background drawable, white 12sp text and click and focus enabled. The two-argument
 * constructor builds both children through creatLayout, and the public setters only forward image,
 * text, colour, size and layout params to those children. The setters dereference the child views,
 * so they need creatLayout to have run first.
 */
package com.privaria.project.browser.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privaria.project.browser.utils.ApplicationUtils;

public class MyImageButton extends RelativeLayout{

	private ImageView mButtonImage=null;
	private TextView mButtonText=null;
	
	private Context mContext;
	
	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		creatLayout(context);
	}

	public MyImageButton(Context context,AttributeSet attrs, int defStyle) {
		super(context,attrs, defStyle);
	}
	
	
	
	
	/**
	 * The children are created before any setter call here, because setImageResource and
	 * setTextColor forward to them.
	 */
	public void creatLayout(Context context){
		// 设置容器
		mContext =  context ;
		mButtonImage = new ImageView(context);
		//设置标签
		mButtonText = new TextView(context);
		// Drawables are looked up by name in the app's package at run time rather than through
		// compile-time R constants.
		int drawId= ApplicationUtils.getResId("drawable", "browser_btn_windows_normal", mContext.getPackageName());
		this.setImageResource(drawId);
		drawId = ApplicationUtils.getResId("drawable", "browser_buttons_bottom", mContext.getPackageName());
		setBackgroundResource(drawId);
		mButtonImage.setPadding(0, 0, 0, 0);
		
		mButtonText.setBackgroundColor(Color.TRANSPARENT);
		
		this.setTextColor( Color.WHITE);
		this.setTextSize(12);
		mButtonText.setPadding(0, 0, 0, 0);
		
		this.setClickable(true);
		this.setFocusable(true);
		

		LayoutParams mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Text margins step with screen width: a 320 px wide screen gets (6, 4), exactly 480 gets
		// (9, 6), and 720 gets (12, 8); the three branches together cover every width.
		if(mContext.getResources().getDisplayMetrics().widthPixels<480){
			mLayoutParams.setMargins(6, 4, 0, 0);
		}else if(mContext.getResources().getDisplayMetrics().widthPixels==480){
			mLayoutParams.setMargins(9, 6, 0, 0);
		}else if(mContext.getResources().getDisplayMetrics().widthPixels>480){
			mLayoutParams.setMargins(12, 8, 0, 0);
		}
		 
		// The image goes in first with default params and the text second, so the label draws on
		// top of the image, offset from the top-left corner by the margins.
		this.addView(mButtonImage);
		this.addView(mButtonText,mLayoutParams);
		
	}
	public void setImageResource(int drawId){
		mButtonImage.setImageResource(drawId);
	}
	/**
	 * Replaces the label's layout params wholesale, including the margins chosen in creatLayout.
	 */
	public void setMargin(LayoutParams lp){
		mButtonText.setLayoutParams(lp);
	}
	public void setText(CharSequence text){
		
		mButtonText.setText(text);
		
	}
	public void setTextColor(int color){
		
		mButtonText.setTextColor(color);
		
	}
	public void setTextSize(float size){
		
		mButtonText.setTextSize(size);
		
	}
	
}
