/*
 * Forwards clicks to the change-profile adapter. The action code set in the constructor picks a
 * static handler, and the adapter and the clicked view are passed to it.
 */
package com.sollanor.chasto.ui.user.adapter;

import android.view.View;

public final class ChangeProfileClickListener implements View.OnClickListener {
    // selects which adapter handler this listener calls
    public final int action;
    public final ChangeProfileAdapter adapter;

    public ChangeProfileClickListener(ChangeProfileAdapter changeProfileAdapter, int i) {
        this.action = i;
        this.adapter = changeProfileAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 selects the change handler, and any other value, not only 1, selects the remove
        // handler.
        switch (this.action) {
            case 0:
                ChangeProfileAdapter.onChangeClick(this.adapter, view);
                return;
            default:
                ChangeProfileAdapter.onRemoveClick(this.adapter, view);
                return;
        }
    }
}
