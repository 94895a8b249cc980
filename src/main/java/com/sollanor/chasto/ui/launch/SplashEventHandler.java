/*
 * Turns SplashActivity event handlers into a Kotlin Function1 and returns the handler's result. Id
 * 0 calls onLoginEvent, 1 onAgenciesEvent and any other id onOrdersEvent, each with the activity
 * and the argument cast to Event.
 */
package com.sollanor.chasto.ui.launch;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class SplashEventHandler implements Function1 {
    public final int actionId;
    public final SplashActivity activity;

    public SplashEventHandler(SplashActivity splashActivity, int i) {
        this.actionId = i;
        this.activity = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens inside each case, and a null argument passes it and reaches the handler
        // as null.
        switch (this.actionId) {
            case 0:
                return SplashActivity.onLoginEvent(this.activity, (Event) obj);
            case 1:
                return SplashActivity.onAgenciesEvent(this.activity, (Event) obj);
            default:
                return SplashActivity.onOrdersEvent(this.activity, (Event) obj);
        }
    }
}
