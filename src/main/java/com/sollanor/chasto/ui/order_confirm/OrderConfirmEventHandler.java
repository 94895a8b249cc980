/*
 * Forwards Event values from Kotlin callbacks to one of six static OrderConfirmFragment handlers,
 * selected by the kind passed to the constructor; the stored fragment goes first and the handler's
 * return value is returned unchanged.
 */
package com.sollanor.chasto.ui.order_confirm;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class OrderConfirmEventHandler implements Function1 {
    public final int kind;
    public final OrderConfirmFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kinds 0 to 4 select the order, socket basket, profile, agencies and confirm handlers;
        // any other kind reaches the app config handler, and every branch casts the value to
        // Event.
        switch (this.kind) {
            case 0:
                return OrderConfirmFragment.onOrderEvent(this.fragment, (Event) value);
            case 1:
                return OrderConfirmFragment.onSocketBasketEvent(this.fragment, (Event) value);
            case 2:
                return OrderConfirmFragment.onProfileEvent(this.fragment, (Event) value);
            case 3:
                return OrderConfirmFragment.onAgenciesEvent(this.fragment, (Event) value);
            case 4:
                return OrderConfirmFragment.onConfirmEvent(this.fragment, (Event) value);
            default:
                return OrderConfirmFragment.onAppConfigEvent(this.fragment, (Event) value);
        }
    }

    public OrderConfirmEventHandler(OrderConfirmFragment orderConfirmFragment, int kind) {
        this.kind = kind;
        this.fragment = orderConfirmFragment;
    }
}
