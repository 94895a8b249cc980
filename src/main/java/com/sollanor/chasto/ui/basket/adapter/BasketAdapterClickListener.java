/*
 * Turns clicks on a basket row into calls on BasketAdapter's static handlers. Each instance
 * captures the adapter, the BasketProduct for its row and a type. The product handed to the
 * handler is therefore the one fixed at construction, not one taken from the clicked view.
 */
package com.sollanor.chasto.ui.basket.adapter;

import android.view.View;

import com.sollanor.chasto.ui.basket.model.BasketProduct;

public final class BasketAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final BasketAdapter adapter;
    public final BasketProduct product;

    public BasketAdapterClickListener(BasketAdapter basketAdapter, BasketProduct basketProduct, int type) {
        this.type = type;
        this.adapter = basketAdapter;
        this.product = basketProduct;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BasketAdapter.onConfirmClick(this.adapter, this.product, view);
                return;
            case 1:
                BasketAdapter.onGoToSiteClick(this.adapter, this.product, view);
                return;
            case 2:
                BasketAdapter.onOpenSearchOutsClick(this.adapter, this.product, view);
                return;
            case 3:
                BasketAdapter.onNotValidAlertClick(this.adapter, this.product, view);
                return;
            case 4:
                BasketAdapter.onProductClick(this.adapter, this.product, view);
                return;
            // Types 0 to 4 map to confirm, go-to-site, search-outs, not-valid alert and product
            // click, and every other value goes to the remove handler.
            default:
                BasketAdapter.onRemoveClick(this.adapter, this.product, view);
                return;
        }
    }
}
