/*
 * Logs the user in on a background thread and then updates the UI with the outcome. onPreExecute
 * shows a progress dialog stored on LoginActivity. doInBackground checks the credentials typed
 * into the activity and, when the login call returns 3, fetches and saves the user's profile.
 * onPostExecute dismisses that dialog and picks one of three outcomes, with the userVerified flag
 * letting a login that passed but whose profile fetch failed still count as signed in.
 */
package com.privaria.project.gamecenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.privaria.project.browser.utils.ApplicationUtils;
import com.privaria.project.ime.usercenter.beans.User;
import com.privaria.project.gamecenter.net.HttpUtils;
import com.privaria.project.ime.utils.Common;

class LoginTask extends AsyncTask<Context, Void, Boolean> {
    final LoginActivity activity;
    /**
     * Set only when the login call returns 3, and read after the background step to tell a failed
     * profile fetch apart from rejected credentials.
     */
    public boolean userVerified = false;
    /**
     * Built from the typed name and password; the fallback success branch copies its fields into
     * preferences.
     */
    User loginAccount;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    protected Boolean performLogin(Context... params) {
        this.loginAccount = new User(this.activity.nameEdit.getText().toString(), this.activity.passEdit.getText().toString());
        // Any result other than 3 returns false with userVerified still false, which leads to the
        // failure branch.
        if (User.login(this.loginAccount, this.activity.context) == 3) {
            this.userVerified = true;
            // The result of this fetch decides between the two success branches; the text fields
            // are read again here rather than taken from loginAccount.
            return HttpUtils.fetchAndSaveUserInfo(this.activity.context, Common.USERCENTER_SERVER + "/UserCenter/getUserInfo.php", this.activity.nameEdit.getText().toString(), this.activity.passEdit.getText().toString());
        }
        return false;
    }

    protected void onLoginResult(Boolean result) {
        this.activity.progressDialog.dismiss();
        if (result.booleanValue()) {
            User.writeUserStatus(this.activity.context, true, this.activity.prefs);
            Toast.makeText(this.activity, ApplicationUtils.getResId("string", "browser_loginSuc", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
            String mobilenumber = this.activity.prefs.getString("mobilenumber", null);
            // An absent or empty stored mobile number opens the profile editor in a new task, so
            // the user can add one after this activity finishes.
            if (mobilenumber == null || "".equals(mobilenumber)) {
                this.activity.startActivity(new Intent(this.activity.context, PersonalInfoEditActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Result code 1 is set for the caller in both success branches.
            this.activity.setResult(1);
            HttpUtils.loginAsync(this.loginAccount.userId, this.loginAccount.password);
            this.activity.finish();
        } else if (this.userVerified) {
            User.writeUserStatus(this.activity.context, true, this.activity.prefs);
            Toast.makeText(this.activity, ApplicationUtils.getResId("string", "browser_loginSuc", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString("userid", this.loginAccount.userId);
            editor.putString("nickname", this.loginAccount.nick);
            editor.putString("pass", this.loginAccount.password);
            editor.putString("email", this.loginAccount.email);
            editor.putString("sex", String.valueOf(this.loginAccount.sex));
            editor.putString("money", this.loginAccount.money);
            editor.putString("mobilenumber", this.loginAccount.mobileNumber);
            editor.commit();
            this.activity.setResult(1);
            HttpUtils.loginAsync(this.loginAccount.userId, this.loginAccount.password);
            this.activity.finish();
        } else {
            // Records a logged-out status; finish is not called, so the activity stays open for
            // another attempt.
            User.writeUserStatus(this.activity.context, false, this.activity.prefs);
            Toast.makeText(this.activity, ApplicationUtils.getResId("string", "browser_loginFail", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        return performLogin(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        this.userVerified = false;
        // Kept on the activity so onLoginResult can dismiss it later.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.context.getString(ApplicationUtils.getResId("string", "browser_logining", this.activity.context.getPackageName()).intValue()));
        this.activity.progressDialog.show();
    }
}
