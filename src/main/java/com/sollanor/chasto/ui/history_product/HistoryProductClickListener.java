/*
 * Dispatches clicks to static HistoryProductFragment handlers, each given the fragment and the
 * clicked view: onClearHistoryClick for 0, onSearchClick for 1, onFavouriteListsClick for 2 and
 * onBasketClick for any other id.
 */
package com.sollanor.chasto.ui.history_product;

import android.view.View;

public final class HistoryProductClickListener implements View.OnClickListener {
    public final int actionId;
    public final HistoryProductFragment fragment;

    public HistoryProductClickListener(HistoryProductFragment historyProductFragment, int i) {
        this.actionId = i;
        this.fragment = historyProductFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        HistoryProductFragment historyProductFragment = this.fragment;
        // An id outside 0 to 2, such as 3 or -1, reaches onBasketClick rather than being ignored.
        switch (i) {
            case 0:
                HistoryProductFragment.onClearHistoryClick(historyProductFragment, view);
                return;
            case 1:
                HistoryProductFragment.onSearchClick(historyProductFragment, view);
                return;
            case 2:
                HistoryProductFragment.onFavouriteListsClick(historyProductFragment, view);
                return;
            default:
                HistoryProductFragment.onBasketClick(historyProductFragment, view);
                return;
        }
    }
}
