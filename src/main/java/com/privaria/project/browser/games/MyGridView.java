/*
 * A GridView that measures to the height of all its rows, so every item is laid out.
 */
package com.privaria.project.browser.games;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView{


	
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	
	 // 让GridView按全部内容的高度测量，以便放在可滚动的父视图中
	 @Override 
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	  // Shifted right by 2 because MeasureSpec stores the mode in the top two bits, leaving 30
	  // bits for the size.
	  int expandSpec = View.MeasureSpec.makeMeasureSpec(
	            Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST);
	 
	        super.onMeasure(widthMeasureSpec, expandSpec);
	    }
}
