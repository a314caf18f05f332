/*
 * Reads and writes two values in the private "systemsetting" SharedPreferences file. When a key
 * has never been stored, the default comes from a resource looked up by name through
 * ApplicationUtils.getResId.
 */
package com.privaria.project.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SystemSettingHelper {
    public static boolean getRunFirst(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("systemsetting", Context.MODE_PRIVATE);
        // Falls back to the bool resource "browser_runfirst" until setRunFirst has stored a value.
        return prefs.getBoolean(PREF_RUNFIRST, context.getResources().getBoolean(ApplicationUtils.getResId("bool", "browser_runfirst", context.getPackageName())));
    }

    public static int getSavePath(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("systemsetting", Context.MODE_PRIVATE);
        // The integer fallback comes from "browser_savepath"; no method here writes this key.
        return prefs.getInt(PREF_SETTING_DBL_SAVE_PATH, context.getResources().getInteger(ApplicationUtils.getResId("integer", "browser_savepath", context.getPackageName())));
    }

    public static void setRunFirst(final Context context, final boolean runFirst) {
        final SharedPreferences prefs = context.getSharedPreferences("systemsetting", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PREF_RUNFIRST, runFirst);
        // commit writes synchronously, so a getRunFirst call made right after sees the new value.
        edit.commit();
    }

    private static final String PREF_SETTING_DBL_SAVE_PATH = "savepath";

    private static final String PREF_RUNFIRST = "runfirst";
}
