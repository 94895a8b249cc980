/*
 * Routes clicks on FavoriteProductsFragment views to one of two static handlers, passing the
 * fragment and the clicked view.
 */
package com.sollanor.chasto.ui.shopping_lists;

import android.view.View;

public final class FavoriteProductsClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    /**
     * Final, so every click from this instance reaches the same fragment.
     */
    public final FavoriteProductsFragment target;

    public FavoriteProductsClickListener(FavoriteProductsFragment favoriteProductsFragment, int i) {
        this.classId = i;
        this.target = favoriteProductsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 selects the to-search handler; every other id, such as 1, selects the change-button
        // handler.
        switch (this.classId) {
            case 0:
                FavoriteProductsFragment.onToSearchClick(this.target, view);
                return;
            default:
                FavoriteProductsFragment.onChangeButtonClick(this.target, view);
                return;
        }
    }
}
