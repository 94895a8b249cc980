/*
 * Keeps a ProductsFilterAdapter and a g0_2 value together as one immutable pair, so both can be
 * passed around as a single object.
 */
package com.sollanor.chasto.ui.products_filter.adapter;

import androidx.recyclerview.widget.g0_2;

public final class ProductsFilterAdapterPair {
    public final ProductsFilterAdapter adapter;
    public final g0_2 layoutManager;

    public ProductsFilterAdapterPair(ProductsFilterAdapter productsFilterAdapter, g0_2 layoutManager) {
        this.adapter = productsFilterAdapter;
        this.layoutManager = layoutManager;
    }
}
