/*
 * Routes Function1 calls to one of six static BasketFragment handlers, chosen by the type fixed at
 * construction, so each callback needs its own instance with its own type. invoke casts the
 * argument to Event and returns the handler's result unchanged.
 */
package com.sollanor.chasto.ui.basket;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class BasketFragmentEventFunction implements Function1 {
    public final int type;
    public final BasketFragment fragment;

    public BasketFragmentEventFunction(BasketFragment basketFragment, int type) {
        this.type = type;
        this.fragment = basketFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return BasketFragment.onConfirmBasketProduct(this.fragment, (Event) value);
            case 1:
                return BasketFragment.onProductUpdated(this.fragment, (Event) value);
            case 2:
                return BasketFragment.onNotifySuccess(this.fragment, (Event) value);
            case 3:
                return BasketFragment.onBasketListChanged(this.fragment, (Event) value);
            case 4:
                return BasketFragment.onStopBasketSuccess(this.fragment, (Event) value);
            // Types 0 to 4 have their own cases, and 5 or any other value goes to the
            // remove-product handler.
            default:
                return BasketFragment.onRemoveProductSuccess(this.fragment, (Event) value);
        }
    }
}
