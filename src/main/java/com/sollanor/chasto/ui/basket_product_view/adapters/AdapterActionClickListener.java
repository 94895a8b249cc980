/*
 * Routes a click on a list row to one of three static handlers, chosen by the integer fixed at
 * construction, and passes each the stored g0_2 holder and the clicked view, so one class serves
 * both CancelOrderItemsAdapter and ProductsFilterAdapter rows.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters;

import android.view.View;

import androidx.recyclerview.widget.g0_2;

import com.sollanor.chasto.ui.products_filter.adapter.ProductsFilterAdapter;

public final class AdapterActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final g0_2 holder;

    public AdapterActionClickListener(g0_2 holder, int actionId) {
        this.actionId = actionId;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 goes to CancelOrderItemsAdapter.clearDescription and 1 to onItemClick; 2 and every
        // other value, even -1, fall to onItemCheckClick, so a mistyped id is not rejected.
        switch (this.actionId) {
            case 0:
                CancelOrderItemsAdapter.clearDescription(this.holder, view);
                return;
            case 1:
                ProductsFilterAdapter.onItemClick(this.holder, view);
                return;
            default:
                ProductsFilterAdapter.onItemCheckClick(this.holder, view);
                return;
        }
    }
}
