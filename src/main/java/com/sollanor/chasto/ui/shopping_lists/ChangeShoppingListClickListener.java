/*
 * Forwards clicks to the edit or delete handler of ChangeShoppingListDialog, passing the dialog
 * and the clicked view.
 */
package com.sollanor.chasto.ui.shopping_lists;

import android.view.View;

public final class ChangeShoppingListClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    public final ChangeShoppingListDialog target;

    public ChangeShoppingListClickListener(ChangeShoppingListDialog changeShoppingListDialog, int i) {
        this.classId = i;
        this.target = changeShoppingListDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 edits; any other id, including 1 or a negative value, deletes, so a wrong id
        // triggers deletion rather than nothing.
        switch (this.classId) {
            case 0:
                ChangeShoppingListDialog.onEditClick(this.target, view);
                return;
            default:
                ChangeShoppingListDialog.onDeleteClick(this.target, view);
                return;
        }
    }
}
