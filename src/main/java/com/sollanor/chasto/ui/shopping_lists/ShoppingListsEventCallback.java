/*
 * Connects Event values to five static handlers on ShoppingListsFragment through one Function1
 * class, with the constructor's int fixing the handler and the fragment passed in front of the
 * event.
 */
package com.sollanor.chasto.ui.shopping_lists;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class ShoppingListsEventCallback implements Function1 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final ShoppingListsFragment target;

    public ShoppingListsEventCallback(ShoppingListsFragment shoppingListsFragment, int i) {
        this.classId = i;
        this.target = shoppingListsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 3 have their own case; any other id, such as 4 or 10, reaches the collection
        // list handler, and its return value is passed back to the caller.
        switch (this.classId) {
            case 0:
                return ShoppingListsFragment.onFavoriteProductResult(this.target, (Event) obj);
            case 1:
                return ShoppingListsFragment.onCollectionCreateResult(this.target, (Event) obj);
            case 2:
                return ShoppingListsFragment.onShoppingListUpdated(this.target, (Event) obj);
            case 3:
                return ShoppingListsFragment.onFavoriteProductLoaded(this.target, (Event) obj);
            default:
                return ShoppingListsFragment.onCollectionListResult(this.target, (Event) obj);
        }
    }
}
