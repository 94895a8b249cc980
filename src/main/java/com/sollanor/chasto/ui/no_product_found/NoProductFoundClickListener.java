/*
 * Routes clicks on views to NoProductFoundFragment: each listener stores a fragment and a kind,
 * and onClick calls the send handler for kind 0 or the clear handler for every other kind, passing
 * the clicked view along.
 */
package com.sollanor.chasto.ui.no_product_found;

import android.view.View;

public final class NoProductFoundClickListener implements View.OnClickListener {
    public final int kind;
    public final NoProductFoundFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0, including negative values, reaches the clear handler.
        switch (this.kind) {
            case 0:
                NoProductFoundFragment.onSendClick(this.fragment, view);
                return;
            default:
                NoProductFoundFragment.onClearClick(this.fragment, view);
                return;
        }
    }

    public NoProductFoundClickListener(NoProductFoundFragment noProductFoundFragment, int kind) {
        this.kind = kind;
        this.fragment = noProductFoundFragment;
    }
}
