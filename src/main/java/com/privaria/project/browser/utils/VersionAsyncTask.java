/*
 * Runs the update check off the main thread and returns whether a newer release was found.
 */
package com.privaria.project.browser.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class VersionAsyncTask extends AsyncTask<Context, String, Boolean> {
   @Override
    protected Boolean doInBackground(final Context... params) {
        // Only the first parameter is used, so execute must be given at least one Context.
        Context context = params[0];
        SoftwareUpdate mSoftwareUpdate = SoftwareUpdate.getInstance();
        // Both branches return canUpdate's result; this call matters for setting isExist, which
        // decides which version is compared.
        boolean appExists = mSoftwareUpdate.isGameAppExist(context);
        if(appExists){
            if (mSoftwareUpdate.canUpdate(context)) {
                Log.d("yyyyyyyyyyyyyyyyy", "yyyyyyyyyyyy");
                return true;
            } else {
                return false;
            }
        }else{
            if (mSoftwareUpdate.canUpdate(context)) {
                Log.d("yyyyyyyyyyyyyyyyy", "yyyyyyyyyyyy");
                return true;
            } else {
                return false;
            }
        }
    }
}
