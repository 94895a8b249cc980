/*
 * Adapts three static Event handlers on ChangeShoppingListDialog to Function1, with the
 * constructor's int choosing the handler and the dialog passed as the first argument.
 */
package com.sollanor.chasto.ui.shopping_lists;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class ChangeShoppingListEventCallback implements Function1 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final ChangeShoppingListDialog target;

    public ChangeShoppingListEventCallback(ChangeShoppingListDialog changeShoppingListDialog, int i) {
        this.classId = i;
        this.target = changeShoppingListDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 refreshes and 1 deletes; every other id updates button visibility, and the Event cast
        // throws ClassCastException on a non-Event argument.
        switch (this.classId) {
            case 0:
                return ChangeShoppingListDialog.refreshListOnSuccess(this.target, (Event) obj);
            case 1:
                return ChangeShoppingListDialog.deleteOnSuccess(this.target, (Event) obj);
            default:
                return ChangeShoppingListDialog.updateButtonVisibility(this.target, (Event) obj);
        }
    }
}
