/*
 * Sends a click on the filter screen to either the confirm handler or the clear handler of
 * ProductsFilterFragment, based on the type set at construction.
 */
package com.sollanor.chasto.ui.products_filter;

import android.view.View;

public final class ProductsFilterClickListener implements View.OnClickListener {
    public final int type;
    public final ProductsFilterFragment fragment;

    public ProductsFilterClickListener(ProductsFilterFragment productsFilterFragment, int i) {
        this.type = i;
        this.fragment = productsFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProductsFilterFragment.onConfirmClick(this.fragment, view);
                break;
            // Only type 0 confirms; every other value clears.
            default:
                ProductsFilterFragment.onClearClick(this.fragment, view);
                break;
        }
    }
}
