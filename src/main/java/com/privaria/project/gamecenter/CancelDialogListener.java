/*
 * Button handler whose only effect is dismissing the dialog supplied at construction, leaving the
 * activity and its stored profile values untouched.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;

    CancelDialogListener(PersonalInfoEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
