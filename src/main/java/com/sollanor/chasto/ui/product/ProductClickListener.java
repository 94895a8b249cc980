/*
 * Routes clicks on ProductFragment views to one of four static handlers chosen by the
 * constructor's kind, passing the stored fragment and the clicked view.
 */
package com.sollanor.chasto.ui.product;

import android.view.View;

public final class ProductClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 confirms the order, 1 shares and 2 is the favorite button; any other kind calls
        // the category title handler.
        switch (this.kind) {
            case 0:
                ProductFragment.onConfirmOrderClick(this.fragment, view);
                return;
            case 1:
                ProductFragment.onShareClick(this.fragment, view);
                return;
            case 2:
                ProductFragment.onFavoriteButtonClick(this.fragment, view);
                return;
            default:
                ProductFragment.onCategoryTitleClick(this.fragment, view);
                return;
        }
    }

    public ProductClickListener(ProductFragment productFragment, int kind) {
        this.kind = kind;
        this.fragment = productFragment;
    }
}
