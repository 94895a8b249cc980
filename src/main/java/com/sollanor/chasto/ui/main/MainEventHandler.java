/*
 * Wraps twelve MainActivity callbacks in one Kotlin Function1. It picks the callback by actionId
 * and passes the activity with the argument cast to the type that callback expects. Most ids take
 * an Event, id 4 takes a MainStateUpdate and id 5 a Boolean, and the callback's return value
 * becomes the function's result.
 */
package com.sollanor.chasto.ui.main;

import state.MainStateUpdate;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class MainEventHandler implements Function1 {
    public final int actionId;
    public final MainActivity activity;

    public MainEventHandler(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.actionId;
        MainActivity mainActivity = this.activity;
        // Ids 0 to 10 have their own cases; 11 and every other value reach onMainViewDataEvent.
        switch (i) {
            case 0:
                return MainActivity.onAppConfigEvent(mainActivity, (Event) obj);
            case 1:
                return MainActivity.onBasketFragmentEvent(mainActivity, (Event) obj);
            case 2:
                return MainActivity.onLoginEvent(mainActivity, (Event) obj);
            case 3:
                return MainActivity.onAgenciesEvent(mainActivity, (Event) obj);
            case 4:
                // Here the argument must be a MainStateUpdate, so an Event passed with id 4 fails
                // with ClassCastException.
                return MainActivity.handleDeepLink(mainActivity, (MainStateUpdate) obj);
            case 5:
                // The connection flag arrives as a boxed Boolean, and a null passes the cast
                // unchanged.
                return MainActivity.onConnectionChanged(mainActivity, (Boolean) obj);
            case 6:
                return MainActivity.handleFirebaseTokenEvent(mainActivity, (Event) obj);
            case 7:
                return MainActivity.onOrdersCountEvent(mainActivity, (Event) obj);
            case 8:
                return MainActivity.onLoadMainEvent(mainActivity, (Event) obj);
            case 9:
                return MainActivity.onAppVersionEvent(mainActivity, (Event) obj);
            case 10:
                return MainActivity.onBasketAdded(mainActivity, (Event) obj);
            default:
                return MainActivity.onMainViewDataEvent(mainActivity, (Event) obj);
        }
    }
}
