/*
 * Passes each dialog key event to AppVersionDialog.onBackKey, whose boolean says whether the key
 * was consumed.
 */
package com.sollanor.chasto.ui.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class AppVersionKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return AppVersionDialog.onBackKey(dialogInterface, i, keyEvent);
    }
}
