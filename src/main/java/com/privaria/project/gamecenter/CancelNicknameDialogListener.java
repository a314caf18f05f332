/*
 * Click handler that just closes the dialog passed to its constructor; the activity reference is
 * held, but no request is started and no preference written.
 */
package com.privaria.project.gamecenter;

import android.app.Dialog;
import android.view.View;

class CancelNicknameDialogListener implements View.OnClickListener {
    final PersonalInfoEditActivity activity;
    private final Dialog dialog;

    CancelNicknameDialogListener(PersonalInfoEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
