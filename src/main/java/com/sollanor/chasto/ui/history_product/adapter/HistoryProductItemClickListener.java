/*
 * Runs the open or delete action for one history row, passing the stored model, adapter and view
 * to a static HistoryProductViewAdapter handler.
 */
package com.sollanor.chasto.ui.history_product.adapter;

import android.view.View;

import com.sollanor.chasto.api.models.product.HistoryProductModel;

public final class HistoryProductItemClickListener implements View.OnClickListener {
    /**
     * Set only by the two constructors, to 0 or 1, so callers cannot supply it and the default
     * branch means exactly 1.
     */
    public final int actionId;
    public final HistoryProductModel model;
    public final HistoryProductViewAdapter adapter;

    // Argument order selects the action: (model, adapter) opens the item.
    public HistoryProductItemClickListener(HistoryProductModel historyProductModel, HistoryProductViewAdapter historyProductViewAdapter) {
        this.actionId = 0;
        this.model = historyProductModel;
        this.adapter = historyProductViewAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both handlers take the model first and then the adapter, whichever order the constructor
        // used.
        switch (this.actionId) {
            case 0:
                HistoryProductViewAdapter.onItemClick(this.model, this.adapter, view);
                return;
            default:
                HistoryProductViewAdapter.onDeleteClick(this.model, this.adapter, view);
                return;
        }
    }

    // (adapter, model) deletes the item.
    public HistoryProductItemClickListener(HistoryProductViewAdapter historyProductViewAdapter, HistoryProductModel historyProductModel) {
        this.actionId = 1;
        this.adapter = historyProductViewAdapter;
        this.model = historyProductModel;
    }
}
