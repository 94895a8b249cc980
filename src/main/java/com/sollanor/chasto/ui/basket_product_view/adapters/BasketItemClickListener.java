/*
 * Forwards a click to a handler that takes the adapter, the row position and the row's Parcelable
 * item, all captured when the listener was built. The actionId picks both the handler and the
 * casts applied to the stored adapter and item, so each id must be paired with matching objects.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.G_2;

import com.sollanor.chasto.api.models.SearchOut;
import com.sollanor.chasto.api.models.order.CancelOrderTitle;

public final class BasketItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final G_2 adapter;
    /**
     * Captured once at construction, so the handler gets this value even if the row has moved
     * since.
     */
    public final int position;
    /**
     * Kept as Parcelable and cast in onClick, so a wrong type throws ClassCastException at click
     * time, not at construction.
     */
    public final Parcelable item;

    public BasketItemClickListener(G_2 adapter, int position, Parcelable item, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id other than 0 takes the VoteFeedBackAdapter path, so a CancelOrderItemsAdapter
        // paired with id 1 fails on the cast.
        switch (this.actionId) {
            case 0:
                CancelOrderItemsAdapter.onItemClick((CancelOrderItemsAdapter) this.adapter, this.position, (CancelOrderTitle) this.item, view);
                return;
            default:
                VoteFeedBackAdapter.chooseItem((VoteFeedBackAdapter) this.adapter, this.position, (SearchOut) this.item, view);
                return;
        }
    }
}
