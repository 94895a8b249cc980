/*
 * Forwards Event values from Kotlin callbacks to ProductListFragment: kind 0 goes to the order
 * count update handler and any other kind to the search result handler, with the stored fragment
 * first and the handler's result returned.
 */
package com.sollanor.chasto.ui.product_list;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class ProductListEventHandler implements Function1 {
    public final int kind;
    public final ProductListFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ProductListFragment.onOrderCountUpdate(this.fragment, (Event) value);
            default:
                return ProductListFragment.onSearchResult(this.fragment, (Event) value);
        }
    }

    public ProductListEventHandler(ProductListFragment productListFragment, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
    }
}
