/*
 * Routes a click on a sort control to one of three static SortProductAdapter handlers, picked by
 * the type fixed at construction and given the adapter and the clicked view.
 */
package com.sollanor.chasto.ui.product_list.action_ui;

import android.view.View;

public final class SortProductClickListener implements View.OnClickListener {
    public final int type;
    public final SortProductAdapter adapter;

    public SortProductClickListener(SortProductAdapter sortProductAdapter, int i) {
        this.type = i;
        this.adapter = sortProductAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SortProductAdapter.onRelevanceClick(this.adapter, view);
                break;
            case 1:
                SortProductAdapter.onCheapClick(this.adapter, view);
                break;
            // Every type other than 0 and 1 lands here, so 2, 7 or -1 all run the expensive-first
            // handler.
            default:
                SortProductAdapter.onExpensiveClick(this.adapter, view);
                break;
        }
    }
}
