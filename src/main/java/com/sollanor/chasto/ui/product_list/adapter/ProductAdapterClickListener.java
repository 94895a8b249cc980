/*
 * Forwards a click on a product entry to one of two static ProductAdapter handlers. Each handler
 * gets the adapter, the ProductSearch captured when the listener was built, and the clicked view.
 * The type given to the constructor picks the handler.
 */
package com.sollanor.chasto.ui.product_list.adapter;

import android.view.View;

import com.sollanor.chasto.api.models.ProductSearch;

public final class ProductAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final ProductAdapter adapter;
    public final ProductSearch productSearch;

    public ProductAdapterClickListener(ProductAdapter productAdapter, ProductSearch productSearch, int i) {
        this.type = i;
        this.adapter = productAdapter;
        this.productSearch = productSearch;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProductAdapter.onSearchResultClick(this.adapter, this.productSearch, view);
                break;
            // Any type except 0, for example 1 or 3, reaches the search-item handler.
            default:
                ProductAdapter.onSearchItemClick(this.adapter, this.productSearch, view);
                break;
        }
    }
}
