package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;

    CancelDialogListener(PersonalInfoEditActivity activity2, Dialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
