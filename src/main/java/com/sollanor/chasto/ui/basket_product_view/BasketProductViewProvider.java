/*
 * Gives BasketProductViewFragment four no-argument callbacks through invoke. The stored type
 * chooses which static fragment method runs, and that method's result is returned as it is.
 */
package com.sollanor.chasto.ui.basket_product_view;

import H6.a_2;

public final class BasketProductViewProvider implements a_2 {
    public final int type;
    public final BasketProductViewFragment fragment;

    public BasketProductViewProvider(BasketProductViewFragment basketProductViewFragment, int type) {
        this.type = type;
        this.fragment = basketProductViewFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BasketProductViewFragment.onCancelRemoveCheck(this.fragment);
            case 1:
                return BasketProductViewFragment.onRemoveConfirmed(this.fragment);
            case 2:
                return BasketProductViewFragment.onVoteDismissed(this.fragment);
            // Type 3 and any value outside 0 to 2 go to onVoteConfirmed.
            default:
                return BasketProductViewFragment.onVoteConfirmed(this.fragment);
        }
    }
}
