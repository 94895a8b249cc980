/*
 * Forwards Event values from Kotlin callbacks to one of four static OrdersFragment handlers picked
 * by the constructor's kind, passing the stored fragment first and returning the handler's result.
 */
package com.sollanor.chasto.ui.orders;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class OrdersEventHandler implements Function1 {
    public final int kind;
    public final OrdersFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 0 handles orders, 1 basket removal and 2 basket addition; any other kind goes to
        // the stop-basket handler.
        switch (this.kind) {
            case 0:
                return OrdersFragment.handleOrdersEvent(this.fragment, (Event) value);
            case 1:
                return OrdersFragment.handleRemoveBasketEvent(this.fragment, (Event) value);
            case 2:
                return OrdersFragment.handleAddBasketEvent(this.fragment, (Event) value);
            default:
                return OrdersFragment.handleStopBasketEvent(this.fragment, (Event) value);
        }
    }

    public OrdersEventHandler(OrdersFragment ordersFragment, int kind) {
        this.kind = kind;
        this.fragment = ordersFragment;
    }
}
