/*
 * Hands a request key and result Bundle to one of two static ShoppingListsFragment handlers,
 * chosen by the constructor's int, and returns the handler's result.
 */
package com.sollanor.chasto.ui.shopping_lists;

import H6.o_2;

import android.os.Bundle;

public final class ShoppingListsBundleCallback implements o_2 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final ShoppingListsFragment target;

    public ShoppingListsBundleCallback(ShoppingListsFragment shoppingListsFragment, int i) {
        this.classId = i;
        this.target = shoppingListsFragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        // 0 selects the create-result handler; every other id selects the removal-result handler.
        switch (this.classId) {
            case 0:
                return ShoppingListsFragment.onShoppingCreateResult(this.target, (String) requestKey, (Bundle) result);
            default:
                return ShoppingListsFragment.onShoppingListRemoveResult(this.target, (String) requestKey, (Bundle) result);
        }
    }
}
