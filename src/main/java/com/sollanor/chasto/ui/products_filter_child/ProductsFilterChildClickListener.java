/*
 * Sends a click on the filter-child screen to the clear-search, confirm or clear-filters handler
 * of ProductsFilterChildFragment, chosen by the type given at construction.
 */
package com.sollanor.chasto.ui.products_filter_child;

import android.view.View;

public final class ProductsFilterChildClickListener implements View.OnClickListener {
    public final int type;
    public final ProductsFilterChildFragment fragment;

    public ProductsFilterChildClickListener(ProductsFilterChildFragment productsFilterChildFragment, int i) {
        this.type = i;
        this.fragment = productsFilterChildFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProductsFilterChildFragment.onClearSearchClick(this.fragment, view);
                break;
            case 1:
                ProductsFilterChildFragment.onConfirmClick(this.fragment, view);
                break;
            // Any type other than 0 and 1 clears the filters, so a wrong type silently triggers a
            // reset.
            default:
                ProductsFilterChildFragment.onClearFiltersClick(this.fragment, view);
                break;
        }
    }
}
