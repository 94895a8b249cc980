/*
 * Adapts HistoryProductFragment result handlers to a Kotlin Function1. The argument is cast to
 * Event and passed with the fragment to onHistoryProductsResult for id 0 or to
 * onDeleteHistoryResult otherwise, and the handler's return value is handed back to the caller.
 */
package com.sollanor.chasto.ui.history_product;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class HistoryProductEventHandler implements Function1 {
    public final int actionId;
    public final HistoryProductFragment fragment;

    public HistoryProductEventHandler(HistoryProductFragment historyProductFragment, int i) {
        this.actionId = i;
        this.fragment = historyProductFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is untyped here, so a non-Event value throws ClassCastException.
        switch (this.actionId) {
            case 0:
                return HistoryProductFragment.onHistoryProductsResult(this.fragment, (Event) obj);
            default:
                return HistoryProductFragment.onDeleteHistoryResult(this.fragment, (Event) obj);
        }
    }
}
