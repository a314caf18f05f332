/*
 * Closes the selection dialog and submits update type 3 under the preference key sex, sending "0"
 * when the given radio button is checked and "1" otherwise.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class SexSelectListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;
    private final RadioButton sexRadio;

    SexSelectListener(PersonalInfoEditActivity activity, Dialog dialog, RadioButton sexRadio) {
        this.activity = activity;
        this.dialog = dialog;
        this.sexRadio = sexRadio;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.sexRadio.isChecked()) {
            this.activity.submitUserUpdate(3, "0", "sex");
        } else {
            this.activity.submitUserUpdate(3, "1", "sex");
        }
    }
}
