/*
 * Sends a password change in the background for ChangePasswordClickListener and reports the
 * result. The current user id and password come from the activity's preferences, and the new
 * password is read from the dialog's EditText both when sending and when saving. The stored pass
 * preference is replaced only on success, so later requests use the new value.
 */
package com.privaria.project.gamecenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.project.ime.usercenter.beans.User;

class PasswordChangeTask extends AsyncTask<Context, Void, Boolean> {
    final ChangePasswordClickListener listener;
    private ProgressDialog pbDialog;
    private final EditText input;

    PasswordChangeTask(ChangePasswordClickListener listener, EditText input) {
        this.listener = listener;
        this.input = input;
    }

    protected Boolean performChange(Context... params) {
        // An UpdatePwd result of 5 is the one value treated as success; every other value becomes
        // false.
        if (User.UpdatePwd(new User(this.listener.activity.prefs.getString("userid", ""), this.listener.activity.prefs.getString("pass", "")), this.input.getText().toString(), this.listener.activity.context) == 5) {
            return true;
        }
        return false;
    }

    protected void onChangeResult(Boolean result) {
        if (this.pbDialog != null && this.pbDialog.isShowing()) {
            this.pbDialog.dismiss();
        }
        if (result.booleanValue()) {
            SharedPreferences.Editor editor = this.listener.activity.prefs.edit();
            // Saved only after the server call reports success, keeping the stored password in
            // step with the account.
            editor.putString("pass", this.input.getText().toString());
            editor.commit();
            Toast.makeText(this.listener.activity.context, "修改成功", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.listener.activity.context, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        return performChange(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onChangeResult(result);
    }

    @Override
    protected void onPreExecute() {
        // The guard keeps a single progress dialog per task instance.
        if (this.pbDialog == null) {
            this.pbDialog = ProgressDialog.show(this.listener.activity.context, "提示", "正在修改...");
        }
    }
}
