/*
 * Checks a nickname typed into a dialog and, when it is non-blank and shorter than 16 characters,
 * submits it with choice 1 under the preference key nickname via submitUserUpdate; otherwise a
 * short toast explains the rejection.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.project.browser.utils.ApplicationUtils;

class NicknameEditListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;
    private final EditText input;

    NicknameEditListener(PersonalInfoEditActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.input.getText().toString() == null || "".equals(this.input.getText().toString().trim())) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_NickNull", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else if (this.input.getText().length() >= 16) {
            Toast.makeText(this.activity.context, "昵称必须小于16个字符", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.submitUserUpdate(1, this.input.getText().toString(), "nickname");
        }
    }
}
