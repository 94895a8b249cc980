/*
 * Dispatches Function1 calls to three static DialogSearchOuts handlers by the stored type, casting
 * each argument to Event and returning the handler's result.
 */
package com.sollanor.chasto.ui.basket;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class DialogSearchOutsEventFunction implements Function1 {
    public final int type;
    public final DialogSearchOuts dialog;

    public DialogSearchOutsEventFunction(DialogSearchOuts dialogSearchOuts, int type) {
        this.type = type;
        this.dialog = dialogSearchOuts;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return DialogSearchOuts.handleSearchOutsEvent(this.dialog, (Event) value);
            case 1:
                return DialogSearchOuts.onBasketProductUpdated(this.dialog, (Event) value);
            // Types other than 0 and 1 all reach the not-match handler. The argument is cast the
            // same way as in the other cases, only into a local first.
            default:
                Event event = (Event) value;
                return DialogSearchOuts.onSearchOutNotMatchSent(this.dialog, event);
        }
    }
}
