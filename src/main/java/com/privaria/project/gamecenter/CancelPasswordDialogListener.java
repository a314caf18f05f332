/*
 * Dismisses its dialog when clicked and nothing more, so unlike the submit listeners it starts no
 * background task and shows no toast.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;

class CancelPasswordDialogListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;

    CancelPasswordDialogListener(PersonalInfoEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
