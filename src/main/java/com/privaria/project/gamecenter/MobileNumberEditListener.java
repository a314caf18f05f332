/*
 * Validates a mobile number typed into a dialog and submits it through
 * PersonalInfoEditActivity.submitUserUpdateByName with choice 5 and the preference key
 * mobilenumber. Checks run in order: empty input, a value equal to the stored number, then the
 * pattern. The first check that fails shows its long toast and nothing is sent.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.project.browser.utils.ApplicationUtils;

import java.util.regex.Pattern;

class MobileNumberEditListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;
    private final EditText input;

    MobileNumberEditListener(PersonalInfoEditActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.input.getText().toString() == null || "".equals(this.input.getText().toString().trim())) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_mobileNull", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_LONG).show();
        } else if (this.activity.prefs.getString("mobilenumber", "").equals(this.input.getText().toString().trim())) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_mobileNotModify", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_LONG).show();
        } else if (Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$").matcher(this.input.getText().toString()).matches()) {
            this.activity.submitUserUpdateByName(5, this.input.getText().toString(), "mobilenumber");
        } else {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_mobileBad", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_LONG).show();
        }
    }
}
