/*
 * On click, calls AppVersionDialog.onUpdateLaterClick for id 0 and onUpdateNowClick for any other
 * id, passing the dialog and the view.
 */
package com.sollanor.chasto.ui.main;

import android.view.View;

public final class AppVersionClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppVersionDialog dialog;

    public AppVersionClickListener(AppVersionDialog appVersionDialog, int i) {
        this.actionId = i;
        this.dialog = appVersionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        AppVersionDialog appVersionDialog = this.dialog;
        // Only 0 picks the later action; 1 and any other value, even a mistyped one, run the
        // update-now handler.
        switch (i) {
            case 0:
                AppVersionDialog.onUpdateLaterClick(appVersionDialog, view);
                return;
            default:
                AppVersionDialog.onUpdateNowClick(appVersionDialog, view);
                return;
        }
    }
}
