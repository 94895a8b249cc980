/*
 * Calls ApproveSuccessDialog.onNegativeClick for id 0 and onPositiveClick for any other id, giving
 * each the dialog and the clicked view.
 */
package com.sollanor.chasto.ui.main;

import android.view.View;

public final class ApproveSuccessClickListener implements View.OnClickListener {
    public final int actionId;
    public final ApproveSuccessDialog dialog;

    public ApproveSuccessClickListener(ApproveSuccessDialog approveSuccessDialog, int i) {
        this.actionId = i;
        this.dialog = approveSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ApproveSuccessDialog approveSuccessDialog = this.dialog;
        // Any id but 0, such as 1 or -1, runs the positive handler.
        switch (i) {
            case 0:
                ApproveSuccessDialog.onNegativeClick(approveSuccessDialog, view);
                return;
            default:
                ApproveSuccessDialog.onPositiveClick(approveSuccessDialog, view);
                return;
        }
    }
}
