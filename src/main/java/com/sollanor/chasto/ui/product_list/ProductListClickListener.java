/*
 * Routes clicks on ProductListFragment views to one of nine static handlers chosen by the kind
 * stored at construction, passing the fragment and the clicked view. Because kind is final, each
 * instance serves exactly one action.
 */
package com.sollanor.chasto.ui.product_list;

import android.view.View;

public final class ProductListClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductListFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 7 map to search, sort, filter, table view, tiles view, clear filters, empty
        // dialog close and basket; any other kind, such as 8, calls the favourite handler.
        switch (this.kind) {
            case 0:
                ProductListFragment.onSearchClick(this.fragment, view);
                return;
            case 1:
                ProductListFragment.onSortClick(this.fragment, view);
                return;
            case 2:
                ProductListFragment.onFilterClick(this.fragment, view);
                return;
            case 3:
                // Table and tile layouts use separate kinds, 3 and 4, so each layout control needs
                // its own listener.
                ProductListFragment.onTableViewClick(this.fragment, view);
                return;
            case 4:
                ProductListFragment.onTilesViewClick(this.fragment, view);
                return;
            case 5:
                ProductListFragment.onClearFiltersClick(this.fragment, view);
                return;
            case 6:
                ProductListFragment.onEmptyDialogClose(this.fragment, view);
                return;
            case 7:
                ProductListFragment.onBasketClick(this.fragment, view);
                return;
            default:
                ProductListFragment.onFavouriteClick(this.fragment, view);
                return;
        }
    }

    public ProductListClickListener(ProductListFragment productListFragment, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
    }
}
