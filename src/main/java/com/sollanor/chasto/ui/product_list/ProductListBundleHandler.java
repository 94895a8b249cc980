/*
 * Adapts a two-argument callback with a request key and a Bundle to ProductListFragment result
 * handlers for filter, subcategory choice, in-subcategory choice and sort, selected by the
 * constructor's kind.
 */
package com.sollanor.chasto.ui.product_list;

import function.BinaryFunction;

import android.os.Bundle;

public final class ProductListBundleHandler implements BinaryFunction {
    public final int kind;
    public final ProductListFragment fragment;

    @Override // function.BinaryFunction
    public final Object invoke(Object requestKey, Object bundle) {
        // Kinds 0 to 2 pick filter, choose subcategory and choose in subcategory; any other kind,
        // such as 3, reaches the sort handler. Both arguments are cast, so a non-String key or a
        // non-Bundle value fails here.
        switch (this.kind) {
            case 0:
                return ProductListFragment.onFilterResult(this.fragment, (String) requestKey, (Bundle) bundle);
            case 1:
                return ProductListFragment.onChooseSubcategoryResult(this.fragment, (String) requestKey, (Bundle) bundle);
            case 2:
                return ProductListFragment.onChooseInSubcategoryResult(this.fragment, (String) requestKey, (Bundle) bundle);
            default:
                return ProductListFragment.onSortResult(this.fragment, (String) requestKey, (Bundle) bundle);
        }
    }

    public ProductListBundleHandler(ProductListFragment productListFragment, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
    }
}
