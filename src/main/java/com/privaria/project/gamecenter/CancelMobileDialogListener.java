/*
 * Dismisses the supplied dialog on click without reading any input from it, so whatever was typed
 * into that dialog is discarded rather than submitted.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;

class CancelMobileDialogListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;

    CancelMobileDialogListener(PersonalInfoEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
