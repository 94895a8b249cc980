/*
 * Forwards clicks to the save or add-wishlist handler of ShoppingListsFragment, with the fragment
 * and the clicked view as arguments.
 */
package com.sollanor.chasto.ui.shopping_lists;

import android.view.View;

public final class ShoppingListsClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    /**
     * Final, so every click from this instance reaches the same fragment.
     */
    public final ShoppingListsFragment target;

    public ShoppingListsClickListener(ShoppingListsFragment shoppingListsFragment, int i) {
        this.classId = i;
        this.target = shoppingListsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 saves; any other id runs the add-wishlist handler.
        switch (this.classId) {
            case 0:
                ShoppingListsFragment.onSaveClick(this.target, view);
                return;
            default:
                ShoppingListsFragment.onAddWishlistClick(this.target, view);
                return;
        }
    }
}
