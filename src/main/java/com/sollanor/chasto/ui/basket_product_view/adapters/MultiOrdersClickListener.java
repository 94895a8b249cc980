/*
 * Binds one SearchOut entry and its MultiOrdersAdapter to a click, then calls one of five static
 * adapter handlers chosen by actionId, each receiving the adapter, that entry and the view. Id 0
 * calls openSiteFromBasket, 1 alertNotValid, 2 confirm, 3 openSiteFromMerchant and anything else
 * alertNotValidMerchant.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters;

import android.view.View;

import com.sollanor.chasto.api.models.SearchOut;

public final class MultiOrdersClickListener implements View.OnClickListener {
    public final int actionId;
    public final MultiOrdersAdapter adapter;
    /**
     * The entry is fixed at construction, so the listener keeps acting on it until a new listener
     * is set on the view.
     */
    public final SearchOut searchOut;

    public MultiOrdersClickListener(MultiOrdersAdapter multiOrdersAdapter, SearchOut searchOut, int i) {
        this.actionId = i;
        this.adapter = multiOrdersAdapter;
        this.searchOut = searchOut;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        MultiOrdersAdapter multiOrdersAdapter = this.adapter;
        SearchOut searchOut = this.searchOut;
        // Ids 0 to 3 each have their own case; 4 and any value outside that range go to
        // alertNotValidMerchant.
        switch (i) {
            case 0:
                MultiOrdersAdapter.openSiteFromBasket(multiOrdersAdapter, searchOut, view);
                return;
            case 1:
                MultiOrdersAdapter.alertNotValid(multiOrdersAdapter, searchOut, view);
                return;
            case 2:
                MultiOrdersAdapter.confirm(multiOrdersAdapter, searchOut, view);
                return;
            case 3:
                MultiOrdersAdapter.openSiteFromMerchant(multiOrdersAdapter, searchOut, view);
                return;
            default:
                MultiOrdersAdapter.alertNotValidMerchant(multiOrdersAdapter, searchOut, view);
                return;
        }
    }
}
