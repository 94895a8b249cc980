/*
 * Reports focus changes on the price-range inputs of a ProductsFilterAdapter row to the primary or
 * the secondary static handler, chosen by the type given at construction. The captured view holder
 * and adapter go with each call.
 */
package com.sollanor.chasto.ui.products_filter.adapter;

import android.view.View;

public final class ProductsFilterFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final ProductsFilterAdapter adapter;
    public final ProductsFilterAdapter.ViewHolderRangePrice viewHolder;

    public ProductsFilterFocusChangeListener(ProductsFilterAdapter.ViewHolderRangePrice viewHolderRangePrice, ProductsFilterAdapter productsFilterAdapter, int i) {
        this.type = i;
        this.viewHolder = viewHolderRangePrice;
        this.adapter = productsFilterAdapter;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                ProductsFilterAdapter.onPriceFocusChangePrimary(this.viewHolder, this.adapter, view, z);
                break;
            default:
                ProductsFilterAdapter.onPriceFocusChangeSecondary(this.viewHolder, this.adapter, view, z);
                break;
        }
    }
}
