/*
 * Sends clicks from OrdersFragment views to its search, favourite list or basket handler, chosen
 * by the kind given at construction, with the stored fragment and the clicked view as arguments.
 */
package com.sollanor.chasto.ui.orders;

import android.view.View;

public final class OrdersClickListener implements View.OnClickListener {
    public final int kind;
    public final OrdersFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 is search and 1 is the favourite list; every other kind, including negatives,
        // reaches the basket handler.
        switch (this.kind) {
            case 0:
                OrdersFragment.onSearchClick(this.fragment, view);
                return;
            case 1:
                OrdersFragment.onFavouriteListClick(this.fragment, view);
                return;
            default:
                OrdersFragment.onBasketClick(this.fragment, view);
                return;
        }
    }

    public OrdersClickListener(OrdersFragment ordersFragment, int kind) {
        this.kind = kind;
        this.fragment = ordersFragment;
    }
}
