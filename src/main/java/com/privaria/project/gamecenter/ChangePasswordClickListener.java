/*
 * Handles the confirm button of a password dialog by closing the dialog, checking connectivity and
 * validating the trimmed input with HttpUtils.validatePassword. Only when both checks pass does it
 * start a PasswordChangeTask that sends the new password, and each failure is reported with a
 * short toast instead.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.project.gamecenter.net.HttpUtils;

class ChangePasswordClickListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;
    private final EditText input;

    ChangePasswordClickListener(PersonalInfoEditActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (HttpUtils.checkNetworkAvailable(this.activity.context, true)) {
            // A non-null return is the message to show to the user; null means the password passed
            // validation and the change can be sent.
            String error = HttpUtils.validatePassword(this.input.getText().toString().trim());
            if (error != null) {
                Toast.makeText(this.activity.context, error, Toast.LENGTH_SHORT).show();
            } else {
                new PasswordChangeTask(this, this.input).execute(this.activity.context);
            }
        } else {
            Toast.makeText(this.activity.context, "网络错误！", Toast.LENGTH_SHORT).show();
        }
    }
}
