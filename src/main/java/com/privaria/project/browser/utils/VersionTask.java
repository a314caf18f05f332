/*
 * Adds the user-facing part of the update check. When the background check returns true, a dialog
 * is shown on the main thread with the given Activity. Confirming opens Common.UPDATE_SERVER plus
 * Common.UPDATE_FILE in MainActivity.INSTANCE, and cancelling only closes the dialog.
 */
package com.privaria.project.browser.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.privaria.project.browser.ui.activities.MainActivity;

public class VersionTask extends VersionAsyncTask {
    /**
     * Context for the dialog; it is used only in onPostExecute, after the check has finished.
     */
    private Activity act;
    private SoftwareUpdate mSoftwareUpdate;
    
    public VersionTask(Activity act) {
        this.act = act;
        mSoftwareUpdate = SoftwareUpdate.getInstance();
    }
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A false result, from either a failed fetch or no newer release, shows nothing.
        if(result){
            new AlertDialog.Builder(act)  
            .setTitle("新版本下载")  
            .setMessage("有新的版本可以下载，是否下载？")  
            .setPositiveButton(android.R.string.ok,  
                    new DialogInterface.OnClickListener() {  
                        public void onClick(DialogInterface dialog, int which) {  
                            // Loads the download address in the browser's own view instead of
                            // handing it to another app.
                            MainActivity.INSTANCE.navigateToUrl(
                            Common.UPDATE_SERVER +
                            Common.UPDATE_FILE, false);
                        }
                    })// 设置确定按钮  
            .setNegativeButton(ApplicationUtils.getResId("string", "browser_Cancel", act.getPackageName()),
                            new DialogInterface.OnClickListener() {  
                                public void onClick(DialogInterface dialog,  
                                        int which) {  
                                }
                            }).show();
            
        }
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    
}
