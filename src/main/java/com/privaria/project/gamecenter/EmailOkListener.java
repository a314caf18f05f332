/*
 * Handles OK in the email dialog. It closes the dialog, then rejects blank input or text that
 * fails the address pattern with a toast, and otherwise submits the address through
 * submitUserUpdate. Toast texts are looked up by resource name.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.project.browser.utils.ApplicationUtils;

import java.util.regex.Pattern;

class EmailOkListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;
    private final EditText input;

    EmailOkListener(PersonalInfoEditActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before checking, so a rejected address closes the dialog too.
        this.dialog.dismiss();
        if (this.input.getText().toString() == null || "".equals(this.input.getText().toString().trim())) {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_emailNull", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        } else if (Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(this.input.getText().toString()).matches()) {
            this.activity.submitUserUpdate(2, this.input.getText().toString(), "email");
        } else {
            Toast.makeText(this.activity.context, ApplicationUtils.getResId("string", "browser_emailbad", this.activity.context.getPackageName()).intValue(), Toast.LENGTH_SHORT).show();
        }
    }
}
