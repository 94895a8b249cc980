/*
 * Forwards Kotlin callback values to one of ten static ProductFragment handlers chosen by the kind
 * fixed at construction, passing the stored fragment first and returning the handler's result.
 */
package com.sollanor.chasto.ui.product;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class ProductEventHandler implements Function1 {
    public final int kind;
    public final ProductFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 0 is the only branch that takes a Boolean, while every other branch casts to Event,
        // so pairing kind 0 with an Event stream, or another kind with a Boolean one, fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ProductFragment.onProductInBasketChanged(this.fragment, (Boolean) value);
            case 1:
                return ProductFragment.onBasketProductAddEvent(this.fragment, (Event) value);
            case 2:
                return ProductFragment.onSearchSourceEvent(this.fragment, (Event) value);
            case 3:
                return ProductFragment.onProductEvent(this.fragment, (Event) value);
            case 4:
                return ProductFragment.onFavoriteProductEvent(this.fragment, (Event) value);
            case 5:
                return ProductFragment.onFavoriteCollectionEvent(this.fragment, (Event) value);
            case 6:
                return ProductFragment.onFavoriteRefreshEvent(this.fragment, (Event) value);
            case 7:
                return ProductFragment.onProductDataEvent(this.fragment, (Event) value);
            case 8:
                return ProductFragment.onMinOrderCostEvent(this.fragment, (Event) value);
            // Kinds outside 0 to 8, such as 9 or -1, reach the search-source-create handler.
            default:
                return ProductFragment.onSearchSourceCreateEvent(this.fragment, (Event) value);
        }
    }

    public ProductEventHandler(ProductFragment productFragment, int kind) {
        this.kind = kind;
        this.fragment = productFragment;
    }
}
