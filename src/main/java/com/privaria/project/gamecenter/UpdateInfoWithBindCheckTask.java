/*
 * A profile update that runs an extra server check before posting. performUpdate builds a User
 * from the stored id and the new value and proceeds only when the check above it yields 1. The
 * post to changeInfo.php and the later UI and preference updates follow the same pattern as
 * UpdateInfoTask, except that choice 1 refreshes only one nickname view.
 */
package com.privaria.project.gamecenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.gamecenter.net.HttpUtils;
import com.privaria.project.ime.utils.Common;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class UpdateInfoWithBindCheckTask extends AsyncTask<Context, Void, Boolean> {
    final PersonalInfoEditActivity activity;
    private final int choice;
    private ProgressDialog progressDialog;
    private final String prefKey;
    private final String value;

    UpdateInfoWithBindCheckTask(PersonalInfoEditActivity activity, String value, int choice, String prefKey) {
        this.activity = activity;
        this.value = value;
        this.choice = choice;
        this.prefKey = prefKey;
    }

    protected Boolean performUpdate(Context... params) {
        // Only the user id and the candidate mobile number are filled in for the server check.
        User account = new User();
        account.userId = this.activity.prefs.getString("userid", "");
        account.mobileNumber = this.value;
        // A mobile number already stored counts as success; otherwise the server check decides
        int bindResult = this.activity.prefs.getString("mobilenumber", "") != null && !"".equals(this.activity.prefs.getString("mobilenumber", "").trim())
                ? 1
                : User.throwServerJoinActivity(account, this.activity.context.getString(ApplicationUtils.getResId("string", "browser_JoinApp", this.activity.context.getPackageName()).intValue()), this.activity.context);
        // With a result other than 1 no form is posted and the task reports failure.
        if (bindResult == 1) {
            ArrayList postData = new ArrayList<>();
            postData.add(new BasicNameValuePair("choose", String.valueOf(this.choice)));
            postData.add(new BasicNameValuePair("info", this.value));
            postData.add(new BasicNameValuePair("userid", this.activity.prefs.getString("userid", "")));
            // As in UpdateInfoTask, only the exact reply 200.1 counts as success.
            if ("200.1".equals(HttpUtils.postForm(Common.USERCENTER_SERVER + "/UserCenter/changeInfo.php", this.activity.context, postData))) {
                return true;
            }
        }
        return false;
    }

    protected void onUpdateResult(Boolean result) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (result.booleanValue()) {
            if (this.choice == 1) {
                this.activity.nicknameValue.setText(this.value);
            } else if (this.choice == 3) {
                if (this.value == "0") {
                    this.activity.sexValue.setText(ApplicationUtils.getResId("string", "browser_boy", this.activity.context.getPackageName()).intValue());
                } else {
                    this.activity.sexValue.setText(ApplicationUtils.getResId("string", "browser_girl", this.activity.context.getPackageName()).intValue());
                }
            } else if (this.choice == 2) {
                this.activity.emailValue.setText(this.value);
            } else if (this.choice == 5) {
                this.activity.phoneValue.setText(this.value);
            }
            // Here the success toast comes before the preference write; both happen only on
            // success.
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_changeSucc", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString(this.prefKey, this.value);
            editor.commit();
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
        // Unlike UpdateInfoTask there is no null check, so the dialog is created unconditionally
        // each time the task starts.
        this.progressDialog = ProgressDialog.show(this.activity.context, "提示", "正在修改...");
    }
}
