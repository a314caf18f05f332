package com.privaria.project.browser.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** The slide animations of the window flipper. */
public final class AnimationManager {
	private static final int DURATION = 350;
	private static AnimationManager sInstance;

	public static synchronized AnimationManager getInstance() {
		if (sInstance == null) {
			sInstance = new AnimationManager();
		}
		return sInstance;
	}

	public Animation getInFromLeftAnimation() {
		return slide(-1f, 0f);
	}

	public Animation getOutToRightAnimation() {
		return slide(0f, 1f);
	}

	private static Animation slide(float fromX, float toX) {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
		a.setDuration(DURATION);
		return a;
	}
}
