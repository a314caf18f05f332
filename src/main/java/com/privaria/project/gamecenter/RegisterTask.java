/*
 * Registers a new account in the background and maps the outcome to a toast, saving the session on
 * success. onPreExecute puts a progress dialog on RegisterActivity. doInBackground turns
 * User.register's integer result into a string and, when it is 8, replaces it with the reply of
 * HttpUtils.updateUserInfo. onPostExecute dismisses the dialog and compares that string with a
 * fixed set of codes, and only 200.1 logs the user in, stores default profile values, opens
 * PersonalInfoEditActivity and closes the registration screen.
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

class RegisterTask extends AsyncTask<Context, Void, String> {
    final RegisterActivity activity;
    private final User account;

    RegisterTask(RegisterActivity activity, User account) {
        this.activity = activity;
        this.account = account;
    }

    protected String performRegister(Context... params) {
        // Converted to a string so the register code and the text from updateUserInfo can be
        // compared in one chain.
        String result = String.valueOf(User.register(this.account, this.activity.context));
        if ("8".equals(result)) {
            // The follow-up reply replaces the register code; a null or blank reply is later
            // reported as failure.
            return HttpUtils.updateUserInfo(this.account, this.activity.context);
        }
        return result;
    }

    protected void onRegisterResult(String resString) {
        this.activity.progressDialog.dismiss();
        // Checked first so the string comparisons below never see null; blank text also counts as
        // failure.
        if (resString == null || "".equals(resString.trim())) {
            Toast.makeText(this.activity.context, "注册失败", Toast.LENGTH_SHORT).show();
        } else if ("103".equals(resString)) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_user_keyerror", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else if ("1".equals(resString)) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_userisExist", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else if ("5".equals(resString)) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_userbaseInfoWerr", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else if ("7".equals(resString)) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_userinfoWerror", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else if (resString.equals("200.1")) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_regSuccess", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            User.writeUserStatus(this.activity.context, true, this.activity.prefs);
            editor.putString("userid", this.account.userId);
            editor.putString("pass", this.account.password);
            editor.putString("nickname", null);
            editor.putString("email", null);
            editor.putString("sex", "3");
            editor.putString("money", "50");
            editor.putString("mobilenumber", null);
            editor.commit();
            // Opened so the new user can fill in the profile fields left empty above.
            this.activity.startActivity(new Intent(this.activity.context, PersonalInfoEditActivity.class));
            HttpUtils.loginAsync(this.account.userId, this.account.password);
            this.activity.finish();
        } else if ("100.1".equals(resString)) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_userisExist", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else {
            // Any other code is shown as raw text in a long toast, so unexpected server replies
            // stay visible.
            Toast.makeText(this.activity.context, resString, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected String doInBackground(Context... params) {
        return performRegister(params);
    }

    @Override
    protected void onPostExecute(String resString) {
        onRegisterResult(resString);
    }

    @Override
    protected void onPreExecute() {
        // Stored on the activity so onRegisterResult can dismiss it later.
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setMessage(this.activity.context.getString(ApplicationUtils.getResId("string", "browser_reging", this.activity.context.getPackageName()).intValue()));
        this.activity.progressDialog.show();
    }
}
