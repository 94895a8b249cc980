/*
 * One click listener class serves several views. Its constructor stores an adapter, a product
 * model and an action code. Each click passes the adapter, that model and the clicked view to one
 * of two static adapter handlers, picked by the code.
 */
package com.sollanor.chasto.ui.shopping_lists.adapter;

import android.view.View;

import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModel;

public final class FavoriteProductClickListener implements View.OnClickListener {
    // selects which adapter handler this listener calls
    public final int action;
    public final FavoriteProductsAdapter adapter;
    public final FavoriteProductModel model;

    /**
     * The action code is fixed for the life of the instance, so each view and handler pair needs
     * its own listener object.
     */
    public FavoriteProductClickListener(FavoriteProductsAdapter favoriteProductsAdapter, FavoriteProductModel favoriteProductModel, int i) {
        this.action = i;
        this.adapter = favoriteProductsAdapter;
        this.model = favoriteProductModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 picks the open handler. Every other value, including 1 or a negative number,
        // falls to the change handler, so an unexpected code becomes a change click rather than
        // failing.
        switch (this.action) {
            case 0:
                FavoriteProductsAdapter.onOpenProductClick(this.adapter, this.model, view);
                return;
            default:
                FavoriteProductsAdapter.onChangeItemClick(this.adapter, this.model, view);
                return;
        }
    }
}
