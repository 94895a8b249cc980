/*
 * One click listener class serves three AsActivity buttons. The int given at construction chooses
 * which static AsActivity handler receives the activity and the clicked view.
 */
package com.sollanor.chasto.ui;

import android.view.View;

public final class AsActivityClickListener implements View.OnClickListener {
    public final int type;
    public final AsActivity activity;

    public AsActivityClickListener(AsActivity asActivity, int type) {
        this.type = type;
        this.activity = asActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AsActivity.openSearch(this.activity, view);
                return;
            case 1:
                AsActivity.openShoppingLists(this.activity, view);
                return;
            // Any type other than 0 or 1 opens the basket.
            default:
                AsActivity.openBasket(this.activity, view);
                return;
        }
    }
}
