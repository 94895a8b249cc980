/*
 * Forwards a click in AppLimitsDialog to onLateClicked for id 0 or to onUpdateClicked for any
 * other id, giving each the dialog and the clicked view.
 */
package com.sollanor.chasto.ui.input_code;

import android.view.View;

public final class AppLimitsClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppLimitsDialog dialog;

    public AppLimitsClickListener(AppLimitsDialog appLimitsDialog, int i) {
        this.actionId = i;
        this.dialog = appLimitsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        AppLimitsDialog appLimitsDialog = this.dialog;
        // A value such as 1 or 5 behaves the same way; only 0 selects onLateClicked.
        switch (i) {
            case 0:
                AppLimitsDialog.onLateClicked(appLimitsDialog, view);
                return;
            default:
                AppLimitsDialog.onUpdateClicked(appLimitsDialog, view);
                return;
        }
    }
}
