/*
 * Static helpers for other installed apps. One reports whether the package manager knows a
 * package, and gives false for a null context or an empty name. The other launches a package
 * through its launcher intent.
 */
package com.privaria.project.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppUtils {

    //检测游戏是否已经存在在本机中
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null)
            return false;

        // If the lookup succeeds, the package exists. NameNotFoundException means it does not.
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * getLaunchIntentForPackage gives null for a package with no launcher activity; nothing is
     * started then.
     */
    public static void startGameByPkg(Context context, String packagename) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
        if (intent != null)
            context.startActivity(intent);
    }


}
