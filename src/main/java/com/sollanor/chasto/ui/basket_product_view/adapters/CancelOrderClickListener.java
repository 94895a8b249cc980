/*
 * Sends a click to one of two static CancelOrderItemsAdapter handlers, sendButtonClick for id 0
 * and sendButtonPress for any other id, each given the adapter and the view.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters;

import android.view.View;

public final class CancelOrderClickListener implements View.OnClickListener {
    public final int actionId;
    public final CancelOrderItemsAdapter adapter;

    public CancelOrderClickListener(CancelOrderItemsAdapter cancelOrderItemsAdapter, int i) {
        this.actionId = i;
        this.adapter = cancelOrderItemsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is told apart; 1, 2 or any other value all reach sendButtonPress.
        switch (this.actionId) {
            case 0:
                CancelOrderItemsAdapter.sendButtonClick(this.adapter, view);
                return;
            default:
                CancelOrderItemsAdapter.sendButtonPress(this.adapter, view);
                return;
        }
    }
}
