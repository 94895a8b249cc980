/*
 * Adapts seven static BasketProductViewFragment handlers to Function1. The stored type picks the
 * handler, and invoke casts its argument to Event, so a value of another class fails with
 * ClassCastException before any handler runs. The handler's return value is passed back to the
 * caller.
 */
package com.sollanor.chasto.ui.basket_product_view;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class BasketProductViewEventFunction implements Function1 {
    public final int type;
    public final BasketProductViewFragment fragment;

    public BasketProductViewEventFunction(BasketProductViewFragment basketProductViewFragment, int type) {
        this.type = type;
        this.fragment = basketProductViewFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return BasketProductViewFragment.onFeedBackSent(this.fragment, (Event) value);
            case 1:
                return BasketProductViewFragment.onOrderLoaded(this.fragment, (Event) value);
            case 2:
                return BasketProductViewFragment.onSocketEvent(this.fragment, (Event) value);
            case 3:
                return BasketProductViewFragment.onProfileLoaded(this.fragment, (Event) value);
            case 4:
                return BasketProductViewFragment.onAgenciesLoaded(this.fragment, (Event) value);
            case 5:
                return BasketProductViewFragment.onSimilarProductsLoaded(this.fragment, (Event) value);
            // Type 6 and any value outside 0 to 5 end up here, in the basket-product-removed
            // handler.
            default:
                return BasketProductViewFragment.onBasketProductRemoved(this.fragment, (Event) value);
        }
    }
}
