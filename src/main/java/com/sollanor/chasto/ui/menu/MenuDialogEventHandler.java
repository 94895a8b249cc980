/*
 * Adapts a Kotlin one-argument callback to MenuDialog: the kind given at construction picks which
 * static MenuDialog handler each invoke call forwards to, passing the stored dialog and the cast
 * value, and the handler's return value is returned unchanged.
 */
package com.sollanor.chasto.ui.menu;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class MenuDialogEventHandler implements Function1 {
    public final int kind;
    public final MenuDialog dialog;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 0 expects an Event; any other kind casts to Void, which has no instances, so only
        // null gets past that cast.
        switch (this.kind) {
            case 0:
                return MenuDialog.onLogoutEvent(this.dialog, (Event) value);
            default:
                return MenuDialog.onLogOutSuccess(this.dialog, (Void) value);
        }
    }

    public MenuDialogEventHandler(MenuDialog menuDialog, int kind) {
        this.kind = kind;
        this.dialog = menuDialog;
    }
}
