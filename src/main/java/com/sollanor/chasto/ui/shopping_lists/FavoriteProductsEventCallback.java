/*
 * Feeds Event values into six static handlers on FavoriteProductsFragment from one Function1
 * class; each instance is fixed to one handler by the int passed at construction and returns
 * whatever that handler returns.
 */
package com.sollanor.chasto.ui.shopping_lists;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class FavoriteProductsEventCallback implements Function1 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final FavoriteProductsFragment target;

    public FavoriteProductsEventCallback(FavoriteProductsFragment favoriteProductsFragment, int i) {
        this.classId = i;
        this.target = favoriteProductsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 4 match a case each; any other id, including 5 or a negative one, reaches the
        // favorite list change handler. A non-Event argument throws ClassCastException at the
        // cast.
        switch (this.classId) {
            case 0:
                return FavoriteProductsFragment.onUpdateFavoriteProductState(this.target, (Event) obj);
            case 1:
                return FavoriteProductsFragment.onCollectionNameChanged(this.target, (Event) obj);
            case 2:
                return FavoriteProductsFragment.onFavoriteProductsState(this.target, (Event) obj);
            case 3:
                return FavoriteProductsFragment.onRemoveFavoriteProductState(this.target, (Event) obj);
            case 4:
                return FavoriteProductsFragment.onShoppingListState(this.target, (Event) obj);
            default:
                return FavoriteProductsFragment.onFavoriteListChanged(this.target, (Event) obj);
        }
    }
}
