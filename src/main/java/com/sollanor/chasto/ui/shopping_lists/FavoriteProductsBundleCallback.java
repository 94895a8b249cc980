/*
 * Adapts four static FavoriteProductsFragment handlers to a two-argument callback that receives a
 * request key and a result Bundle. The constructor's int selects the handler, and the fragment is
 * passed ahead of the two arguments.
 */
package com.sollanor.chasto.ui.shopping_lists;

import H6.o_2;

import android.os.Bundle;

public final class FavoriteProductsBundleCallback implements o_2 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final FavoriteProductsFragment target;

    public FavoriteProductsBundleCallback(FavoriteProductsFragment favoriteProductsFragment, int i) {
        this.classId = i;
        this.target = favoriteProductsFragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        switch (this.classId) {
            case 0:
                return FavoriteProductsFragment.onShoppingListActionAdd(this.target, (String) requestKey, (Bundle) result);
            case 1:
                return FavoriteProductsFragment.onShoppingListActionUpdate(this.target, (String) requestKey, (Bundle) result);
            case 2:
                return FavoriteProductsFragment.onShoppingListRemoveRequest(this.target, (String) requestKey, (Bundle) result);
            default:
                return FavoriteProductsFragment.onShoppingListChangeUpdate(this.target, (String) requestKey, (Bundle) result);
        }
    }
}
