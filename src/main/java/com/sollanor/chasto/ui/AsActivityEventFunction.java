/*
 * Adapts two AsActivity event handlers to Kotlin's Function1. The stored type picks the handler,
 * and invoke casts its argument to Event before passing it on with the activity and returning the
 * handler's result.
 */
package com.sollanor.chasto.ui;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class AsActivityEventFunction implements Function1 {
    public final int type;
    public final AsActivity activity;

    public AsActivityEventFunction(AsActivity asActivity, int type) {
        this.type = type;
        this.activity = asActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return AsActivity.handleBasketEvent(this.activity, (Event) value);
            // Every type except 0 goes to the notification handler.
            default:
                return AsActivity.handleNotificationEvent(this.activity, (Event) value);
        }
    }
}
