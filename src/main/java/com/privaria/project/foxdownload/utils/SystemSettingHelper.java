/*
 * Reads and writes settings in one private SharedPreferences file, "systemsetting". It stores
 * flags for auto run, first run and auto update, plus an integer save-path choice. The getters
 * fall back to defaults in app resources, which they look up by name through
 * ApplicationUtils.getResId, so browser_runfirst (bool) and browser_savepath (integer) are
 * expected in the package. Every setter commits synchronously, so a getter called right afterwards
 * sees the new value.
 */
package com.privaria.project.foxdownload.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privaria.project.browser.utils.ApplicationUtils;

public final class SystemSettingHelper {
	private static final String ALLSYSTEMSETTING_PREFERENCES = "systemsetting";
	public static void SetAutoRun(Context context,boolean autorun)
	{
		SharedPreferences sp = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("autorun", autorun);
		// commit() blocks until the preferences file is written; its boolean result is ignored.
		editor.commit();
	}
	
	
	public static void setRunFirst(Context context, boolean runfirst) {
		SharedPreferences sp = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("runfirst", runfirst);
		editor.commit();
	}

	
	/**
	 * 是否可以运行
	 */
	public static boolean getRunFirst(Context context) {
		SharedPreferences sp = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		// The resource default is evaluated on every call, even when a stored value exists,
		// because Java evaluates arguments before getBoolean runs.
		return sp.getBoolean("runfirst",context.getResources().getBoolean(ApplicationUtils.getResId("bool", "browser_runfirst",context.getPackageName())));
	}
	
	public static void setAutoUpdate(Context context, boolean autoupdate) {
		
		SharedPreferences sp = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("autoupdate", autoupdate);
		editor.commit();
		
	}

	/**
	 * 获取下载路径
	 * 
	 * @param context
	 * @return
	 */
	public static int getSavePath(Context context) {
		
		SharedPreferences sp = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		// The integer is not interpreted here; it is whatever setSavePath last stored, or the
		// resource default.
		return sp.getInt("savepath",context.getResources().getInteger(ApplicationUtils.getResId("integer", "browser_savepath", context.getPackageName())));
		
	}

	/**
	 * 设置下载路径
	 * 
	 * @param context
	 * @param i
	 */
	public static void setSavePath(Context context, int i) {
		SharedPreferences sp = context.getSharedPreferences(ALLSYSTEMSETTING_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("savepath", i);
		editor.commit();
	}

	
}
