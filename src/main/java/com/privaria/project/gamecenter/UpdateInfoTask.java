/*
 * Posts one profile change to the user center's changeInfo.php in the background and, when the
 * server answers 200.1, mirrors it into the edit screen and preferences. The choice number picks
 * both the server field and the view that is refreshed: 1 updates the two nickname views, 2 the
 * email, 3 the sex label and 5 the phone. Any other choice changes only the stored preference. The
 * progress dialog is shown before the request and cancelled after either outcome.
 */
package com.privaria.project.gamecenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.gamecenter.net.HttpUtils;
import com.privaria.project.ime.utils.Common;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class UpdateInfoTask extends AsyncTask<Context, Void, Boolean> {
    final PersonalInfoEditActivity activity;
    private final int choice;
    private final String info;
    /**
     * Package-visible and created lazily in onPreExecute; onUpdateResult cancels it only if it
     * exists.
     */
    ProgressDialog progressDialog;
    private final String prefKey;

    UpdateInfoTask(PersonalInfoEditActivity activity, int choice, String info, String prefKey) {
        this.activity = activity;
        this.choice = choice;
        this.info = info;
        this.prefKey = prefKey;
    }

    protected Boolean performUpdate(Context... params) {
        // The form fields are choose, info and userid; the user id comes from preferences and is
        // sent as an empty string when missing.
        ArrayList postData = new ArrayList<>();
        postData.add(new BasicNameValuePair("choose", String.valueOf(this.choice)));
        postData.add(new BasicNameValuePair("info", this.info));
        postData.add(new BasicNameValuePair("userid", this.activity.prefs.getString("userid", "")));
        // Any reply other than exactly 200.1 gives false; a null reply does too, since equals is
        // called on the literal.
        if ("200.1".equals(HttpUtils.postForm(Common.USERCENTER_SERVER + "/UserCenter/changeInfo.php", this.activity.context, postData))) {
            return true;
        }
        return false;
    }

    protected void onUpdateResult(Boolean result) {
        if (result.booleanValue()) {
            if (this.choice == 1) {
                this.activity.nicknameValue.setText(this.info);
                this.activity.nicknameView.setText(this.info);
            } else if (this.choice == 3) {
                if (this.info == "0") {
                    this.activity.sexValue.setText(ApplicationUtils.getResId("string", "browser_boy", this.activity.context.getPackageName()).intValue());
                } else {
                    this.activity.sexValue.setText(ApplicationUtils.getResId("string", "browser_girl", this.activity.context.getPackageName()).intValue());
                }
            } else if (this.choice == 2) {
                this.activity.emailValue.setText(this.info);
            } else if (this.choice == 5) {
                this.activity.phoneValue.setText(this.info);
            }
            // The preference key comes from the caller, so one task can store any field; it is
            // written only after the server accepted the change.
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString(this.prefKey, this.info);
            editor.commit();
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_changeSucc", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_changeFail", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        }
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
        }
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        return performUpdate(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialog.show(this.activity.context, "提示", "正在修改...");
        }
    }
}
